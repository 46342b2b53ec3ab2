/*
 * Sets a URL that the server answers with 404, then checks that the view made three requests and
 * kept its earlier drawable.
 */
package com.prilelor.gameapi.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class NetImageViewBadUrlTest extends ImageServerTestBase {

    @Test
    public void aMissingImageIsTriedThreeTimesAndLeavesTheViewAsItWas() {
        ColorDrawable before = new ColorDrawable();
        view.setImageDrawable(before);
        // the download runs at once on this thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        view.setImageUrl(url("/missing.png"));
        // Idling the main looper delivers any posted result, so a drawable change would show up in
        // the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, requests.get());
        // assertSame checks identity, so even an equal replacement drawable would fail.
        assertSame(before, view.getDrawable());
    }
}
