/*
 * Runs with no init. It checks that the game window has all three immersive flags and that
 * getGameUrl returns the zysdk_game_url meta-data value.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zy.testing.SdkTestBase;

import org.junit.Test;

/** onCreate makes the game's window immersive; getGameUrl reads meta-data zysdk_game_url. */
public class ZYYXApiLifecycleTest extends SdkTestBase {

    @Test
    public void immersiveWindowAndGameUrl() {
        int immersive = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Masking with the three flags ignores any other UI flags and passes only when all three
        // are set.
        assertEquals(immersive, game.getWindow().getDecorView().getSystemUiVisibility() & immersive);

        metaData().putString("zysdk_game_url", server.baseUrl() + "page/game");
        assertEquals(server.baseUrl() + "page/game", ZYYXApi.getGameUrl(game));
    }
}
