/*
 * Checks that in channel mode, after a channel login, the game's SDK calls reach the channel SDK
 * in order. Share and exit come back as successes. Role upload, analytics events, lifecycle
 * callbacks and activity results are then forwarded. Switching account asks the channel whether it
 * supports switching, logs out and then notifies the game. The channel records each call as a
 * string in channel.calls, which is cleared after login so the list holds only this test's calls.
 */
package com.zy.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;

import com.zy.common.ZYYXApi;
import com.zy.listener.ExitCallback;
import com.zy.model.RoleInfo;
import com.zy.model.ShareMessage;
import com.zy.model.result.ExitResult;
import com.zy.model.result.ShareResult;
import com.zy.sdk.analytics.Event;
import com.zy.sdk.analytics.UserEventsLogger;
import com.zy.stub.SdkServer;
import com.zy.testing.ChannelTestBase;

import org.junit.Test;

import java.util.Arrays;

public class ChannelForwardTest extends ChannelTestBase {

    @Test
    public void gameCallsReachTheChannel() {
        init(SdkServer.APP_ID);
        channelLogin(token("u1"));
        channel.calls.clear();

        ShareResult[] shared = new ShareResult[1];
        ZYYXApi.share(game, new ShareMessage("来玩"), r -> shared[0] = r);
        ExitResult[] exited = new ExitResult[1];
        // The cast picks the ExitCallback overload of exit for the lambda.
        ZYYXApi.exit(game, (ExitCallback) r -> exited[0] = r);
        waitFor(() -> shared[0] != null && exited[0] != null);
        assertEquals(ZYYXApi.ResultCode.SHARE_SUCCESS, shared[0].getResultCode());
        assertEquals(ZYYXApi.ResultCode.EXIT_SUCCESS, exited[0].getResultCode());

        RoleInfo role = new RoleInfo();
        role.roleId = "r1";
        ZYYXApi.uploadRoleInfo(game, role);
        ZYYXApi.switchAccount(game);
        Bundle level = new Bundle();
        level.putString("level", "3");
        UserEventsLogger.getInstance().logEvent(Event.START_LEVEL, level);
        UserEventsLogger.getInstance().logEvent("boss_killed", new Bundle());
        ZYYXApi.onPause(game);
        ZYYXApi.onStop(game);
        ZYYXApi.onRestart(game);
        ZYYXApi.onResume(game);
        ZYYXApi.onNewIntent(new Intent());
        ZYYXApi.onActivityResult(game, 7, 0, null);
        ZYYXApi.onDestroy(game);
        // The game's switch notification comes last in the expected list, so once it arrives the
        // whole list can be compared.
        waitFor(() -> channel.calls.contains("game: onSwitchAccount"));
        // The switch-account entries come after onDestroy even though switchAccount was called
        // earlier, so the comparison depends on that part finishing later.
        assertEquals(Arrays.asList("share", "exit", "uploadRoleInfo r1", "onStartLevel 3", "onLogEvent boss_killed null",
                "onPause", "onStop", "onRestart", "onResume", "onNewIntent", "onActivityResult 7", "onDestroy",
                "isSupportSwitchAccount", "logout", "game: onSwitchAccount"), channel.calls);
    }
}
