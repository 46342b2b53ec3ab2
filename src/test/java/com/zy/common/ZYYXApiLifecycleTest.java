package com.zy.common;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zy.testing.RecordingChannelSdk;
import com.zy.testing.SdkTestBase;

import org.junit.Before;
import org.junit.Test;

/**
 * onCreate makes the game's window immersive; the other hooks reach FusionSdk's delegate (here a channel SDK);
 * getGameUrl reads meta-data zysdk_game_url.
 */
public class ZYYXApiLifecycleTest extends SdkTestBase {

    @Before
    @Override
    public void startServerAndGame() throws Exception {
        RecordingChannelSdk.install();
        super.startServerAndGame();
    }

    @Test
    public void hooksReachTheDelegate() {
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        assertEquals(immersive, game.getWindow().getDecorView().getSystemUiVisibility() & immersive);

        ZYYXApi.onRestart(game);
        ZYYXApi.onNewIntent(new Intent("open"));
        ZYYXApi.onActivityResult(game, 7, Activity.RESULT_OK, null);
        ZYYXApi.onStop(game);
        ZYYXApi.onDestroy(game);
        assertEquals("[restart, newIntent open, activityResult 7, stop, destroy]", RecordingChannelSdk.hooks.toString());

        RecordingChannelSdk.metaData().putString("zysdk_game_url", server.baseUrl() + "page/game");
        assertEquals(server.baseUrl() + "page/game", ZYYXApi.getGameUrl(game));
    }
}
