// Stand-in for ByteDance AppLog (com.bytedance.applog.AppLog), a device-id/analytics service: makes the
// device id and OAID once on this device (kept in preferences) and reports them to the observers; no network.
package com.bytedance.applog;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppLog {
    private static final List<IDataObserver> sDataObservers = new CopyOnWriteArrayList<>();
    private static volatile IOaidObserver sOaidObserver;
    private static volatile String sDid;
    private static volatile IOaidObserver.Oaid sOaid;

    public static void init(Context context, InitConfig config) {
        SharedPreferences preferences = context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
        // The OAID is a random UUID kept in preferences, not the device's own OAID as the real SDK
        // reads.
        sOaid = new IOaidObserver.Oaid(id(preferences, "oaid"));
        sDid = id(preferences, "device_id");
        if (config.logger != null) {
            config.logger.log("appId=" + config.appId + ", channel=" + config.channel + ", did=" + sDid, null);
        }
        for (IDataObserver observer : sDataObservers) {
            // iid and ssid are always empty here.
            observer.onIdLoaded(sDid, "", "");
        }
        if (sOaidObserver != null) {
            sOaidObserver.onOaidLoaded(sOaid);
        }
    }

    private static String id(SharedPreferences preferences, String key) {
        String id = preferences.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(key, id).apply();
        }
        return id;
    }

    public static String getDid() {
        return sDid;
    }

    public static void addDataObserver(IDataObserver observer) {
        sDataObservers.add(observer);
    }

    public static void setOaidObserver(IOaidObserver observer) {
        sOaidObserver = observer;
        if (sOaid != null) {
            observer.onOaidLoaded(sOaid);
        }
    }
}
