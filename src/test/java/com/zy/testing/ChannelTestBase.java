package com.zy.testing;

import com.zy.common.ZYYXApi;
import com.zy.listener.AccountCallback;
import com.zy.model.PayParams;
import com.zy.model.result.LoginResult;
import com.zy.model.result.PayResult;

import org.junit.Before;

/** Channel mode: meta-data zysdk_channel_sdk names TestChannelSdk before the game first calls the SDK. */
public abstract class ChannelTestBase extends SdkTestBase {

    protected final TestChannelSdk channel = TestChannelSdk.getInstance();

    @Before
    @Override
    public void startServerAndGame() throws Exception {
        TestChannelSdk.install();
        super.startServerAndGame();
    }

    /** The channel's login answering with a String token that the server issued for this channel user. */
    protected String token(String userId) {
        return "{\"userid\":\"" + userId + "\",\"token\":\"" + server.channelToken(userId) + "\"}";
    }

    /** Pays for game order "g1" of product "p1"; the result arrives at the returned holder. */
    protected PayResult[] pay() {
        PayParams params = new PayParams();
        params.serverId = "s1";
        params.orderId = "g1";
        params.productId = "p1";
        params.roleId = "r1";
        params.roleName = "勇者";
        params.roleLevel = "1";
        PayResult[] result = new PayResult[1];
        ZYYXApi.pay(game, params, r -> result[0] = r);
        return result;
    }

    /** Logs in through the channel, which answers with this result. */
    protected LoginResult channelLogin(Object channelResult) {
        channel.loginResult = channelResult;
        LoginResult[] result = new LoginResult[1];
        ZYYXApi.registerAccountCallback(new AccountCallback() {
            @Override
            public void onLoginResult(LoginResult r) {
                result[0] = r;
            }

            @Override
            public void onSwitchAccount() {
                channel.calls.add("game: onSwitchAccount");
            }
        });
        ZYYXApi.login(game);
        waitFor(() -> result[0] != null);
        return result[0];
    }
}
