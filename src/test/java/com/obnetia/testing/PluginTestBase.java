package com.obnetia.testing;

import com.obnetia.framework.util.DcHttp;
import com.obnetia.openapi.JyslSDK;
import com.obnetia.stub.AggregatorServer;
import com.prilelor.zhiyu.ProxyPluginSDK;
import com.zy.activity.ZyLoginActivity;
import com.zy.testing.SdkTestBase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/**
 * SdkTestBase plus the aggregator server stand-in (checking logins against the SDK server stand-in) and the
 * game's results from JyslSDK's result callback.
 */
public abstract class PluginTestBase extends SdkTestBase {

    protected AggregatorServer aggregator;
    protected final List<Integer> codes = new ArrayList<>();
    protected final List<JSONObject> results = new ArrayList<>();

    @Before
    public void startAggregator() throws Exception {
        aggregator = AggregatorServer.start(server);
        DcHttp.BASE_URL = aggregator.baseUrl();
    }

    @After
    public void stopAggregator() {
        aggregator.stop();
    }

    /** Starts the plug-in as a game does; returns the first result code. */
    protected int start() {
        JyslSDK.getInstance().init(game, (code, data) -> {
            codes.add(code);
            results.add(data);
        });
        waitFor(() -> !codes.isEmpty());
        return codes.get(0);
    }

    /** Waits for the game's result with this code; returns its data. */
    protected JSONObject result(int code) {
        waitFor(() -> codes.contains(code));
        return results.get(codes.indexOf(code));
    }

    /** Logs a new visitor in through the login screen that the plug-in opens; returns result 3's data. */
    protected JSONObject pluginLogin() {
        ProxyPluginSDK.getInstance().login();
        quickGame();
        return result(3);
    }

    /** How many login screens the SDK has opened. */
    protected long loginScreens() {
        return launched.stream().filter(a -> a instanceof ZyLoginActivity).count();
    }
}
