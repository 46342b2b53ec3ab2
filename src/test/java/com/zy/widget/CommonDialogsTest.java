/*
 * Builds the SDK's dialogs directly: a message dialog with only a negative button runs that
 * button's action and closes, and a progress dialog shows its message in the given colour and
 * takes a new text after it was built.
 */
package com.zy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import com.zy.testing.SdkTestBase;

import org.junit.Test;

/** The SDK's own dialogs as its screens build them. */
public class CommonDialogsTest extends SdkTestBase {

    @Test
    public void aSingleNegativeButtonRunsItsActionAndAProgressMessageTakesItsColourAndLaterText() {
        boolean[] left = new boolean[1];
        CommonDialog dialog = new CommonDialog.Builder(game).setMessage("确定离开？")
                .setNegativeButton("离开", v -> left[0] = true).build();
        dialog.show();
        // With only a negative button the dialog shows it in its single-button view.
        click(view(dialog, "zy_common_dialog_single_tv"));
        assertTrue(left[0]);
        assertFalse(dialog.isShowing());

        CommonProgressDialog progress = new CommonProgressDialog.Builder(game).setMessage("加载中")
                .setMessageTextColor(Color.RED).build();
        // The TextView is taken before setMessage, so the last check sees the same view updated in
        // place.
        TextView message = view(progress, "zy_common_progress_dialog_msg_tv");
        assertEquals(Color.RED, message.getCurrentTextColor());
        progress.setMessage("支付中");
        assertEquals("支付中", message.getText().toString());
    }
}
