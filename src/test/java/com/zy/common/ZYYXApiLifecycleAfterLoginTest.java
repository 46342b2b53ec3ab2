package com.zy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.zy.stub.SdkServer;
import com.zy.testing.FloatWindows;
import com.zy.testing.SdkTestBase;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

/**
 * After login: onPause hides and onResume shows the float window; a chosen file that is no image is reported, a
 * photo chosen for the SDK is uploaded. Images are decoded for real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZYYXApiLifecycleAfterLoginTest extends SdkTestBase {

    @Test
    public void floatWindowFollowsGameAndChosenPhotoIsUploaded() throws Exception {
        init(SdkServer.APP_ID);
        String uid = login().getUid();
        assertTrue(FloatWindows.shown(game));
        ZYYXApi.onPause(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(FloatWindows.shown(game));
        ZYYXApi.onResume(game);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FloatWindows.shown(game));

        File notAPhoto = new File(game.getFilesDir(), "notes.jpg");
        Files.write(notAPhoto.toPath(), "not an image".getBytes());
        ZYYXApi.onActivityResult(game, 0x77, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notAPhoto)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("上传失败：图片无法读取", ShadowToast.getTextOfLatestToast());

        File photo = new File(game.getFilesDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // 0x77: the request code of PhotoUploader's photo chooser
        ZYYXApi.onActivityResult(game, 0x77, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> server.avatar(uid) != null);
    }
}
