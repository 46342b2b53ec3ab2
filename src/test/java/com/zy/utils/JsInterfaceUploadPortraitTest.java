/*
 * After the page asks to upload a portrait, the game has started a pick intent for a result. The
 * test writes an 800 by 600 JPEG to the cache directory, returns it through
 * ZYYXApi.onActivityResult with the same request code, and waits for the page to reload once.
 */
package com.zy.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;

import com.zy.common.ZYYXApi;
import com.zy.testing.LoggedInTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

public class JsInterfaceUploadPortraitTest extends LoggedInTestBase {

    @Test
    public void chosenPhotoIsUploadedAndThePageRefreshed() throws Exception {
        loggedIn();
        WebView page = view(openDrawer(), "zy_web_view");
        js(page, JsInterface::JavascriptUploadPortrait);
        // The request code comes from the for-result queue, the action from the plain
        // started-intent queue.
        ShadowActivity.IntentForResult pick = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, shadowOf(game).getNextStartedActivity().getAction());

        File photo = new File(game.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Using the request code the SDK started with lets it route this result to the portrait
        // upload.
        ZYYXApi.onActivityResult(game, pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> shadowOf(page).getReloadInvocations() == 1);
    }
}
