/*
 * Loads /logo.png into the view and checks that the shown bitmap is 2x3. It also checks that a 2x3
 * PNG was written under the cache directory in imageCache, named by the URL's MD5 in 32 hex
 * digits. Setting the same URL again must show the image without a second request.
 */
package com.prilelor.gameapi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

import javax.imageio.ImageIO;

public class NetImageViewTest extends ImageServerTestBase {

    @Test
    public void showsTheDownloadedImageAndCachesItAsPngNamedByTheUrlsMd5() throws Exception {
        String url = url("/logo.png");
        view.setImageUrl(url);
        // One ten-second deadline covers both waits.
        long end = System.currentTimeMillis() + 10_000;
        while (view.getDrawable() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The download runs off the main thread; idling the looper delivers its posted result,
            // and the sleep gives the download time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(2, shown.getWidth());
        assertEquals(3, shown.getHeight());

        // %032x pads the BigInteger with leading zeros, so the name keeps 32 digits even when the
        // hash starts with zero bits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(url.getBytes())));
        BufferedImage cached = ImageIO.read(new File(view.getContext().getCacheDir(), "imageCache/" + md5));
        assertEquals(2, cached.getWidth());
        assertEquals(3, cached.getHeight());

        // the same URL again is shown from the cache
        view.setImageDrawable(null);
        view.setImageUrl(url);
        while (view.getDrawable() == null) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One request in all means the second load came from the cache.
        assertEquals(1, requests.get());
    }
}
