package com.prilelor.gameapi.shanyan;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.util.DcHttpUtil;
import com.obnetia.testing.PluginTestBase;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;

/**
 * The started plug-in with the logo mode from the aggregator's init answer, and what the ShanYan plug-in reports to
 * its callback.
 */
public abstract class ShanYanTestBase extends PluginTestBase {

    protected final List<Integer> statuses = new ArrayList<>();
    protected final List<Integer> phoneCodes = new ArrayList<>();
    protected final List<SortedMap<String, String>> phones = new ArrayList<>();
    protected final DcAppPlug_ShanYan.ShanYanCallback callback = new DcAppPlug_ShanYan.ShanYanCallback() {
        @Override
        public void getPhone(int code, SortedMap<String, String> phoneInfo) {
            phoneCodes.add(code);
            phones.add(phoneInfo);
        }

        @Override
        public void onPhoneInfoStatus(int code, String result) {
            statuses.add(code);
        }
    };

    /** Starts the plug-in and takes the logo mode ("1" or "0") from the aggregator's init answer. */
    protected void start(String sdkHelp) {
        start();
        aggregator.sdkHelp = sdkHelp;
        DcHttpUtil.init(null);
        waitFor(() -> PrileLorConfig.is_Logo != 0);
    }

    /** Sets ShanYan up and opens the auth page; returns the page. */
    protected OneKeyLoginManager.AuthActivity openPage() {
        DcAppPlug_ShanYan.initAppPlug(game);
        DcAppPlug_ShanYan.openLoginAuth(callback);
        waitFor(() -> activity(OneKeyLoginManager.AuthActivity.class) != null);
        return activity(OneKeyLoginManager.AuthActivity.class);
    }
}
