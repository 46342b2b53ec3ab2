/*
 * Request parameter map that starts with four device identifiers from DeviceDetails and turns any
 * null value into an empty string.
 */
package com.zy.http;

import com.zy.common.DeviceDetails;
import com.zy.log.Logger;

import java.util.HashMap;

@SuppressWarnings("ALL")
public class ParamMap extends HashMap<String, String> {
    public ParamMap() {
        super();

        // These calls go through the overridden put below, so a missing identifier is stored as
        // "".
        put("_imei_compat", DeviceDetails.getImeiCompat());
        put("_androidid", DeviceDetails.getAndroidId());
        put("_oaid", DeviceDetails.getOAid());
        put("_did", DeviceDetails.getDid());
        Logger.e("PARAMS: \ngetOAid:" + DeviceDetails.getOAid() + "\ngetDid:" + DeviceDetails.getDid() + "\ngetImeiCompat:" + DeviceDetails.getImeiCompat());
    }

    @Override
    public String put(String key, String value) {
        // For example, put("k", null) stores "" under "k".
        return super.put(key, value == null ? "" : value);
    }
}
