/*
 * Shared setup for the refusal tests: play ten minutes in the background, return to the
 * foreground, and wait for the refusal dialog. Two helpers then read the dialog's buttons through
 * text(), which returns null for hidden views.
 */
package com.zy.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.zy.testing.LoggedInTestBase;

/** The visitor plays ten minutes with timing on and the server refuses the login_time upload. */
abstract class RefusedUploadTestBase extends LoggedInTestBase {

    /**
     * The server is told both to ask for time logging and how to answer it before login. The ten
     * minutes then start from the logged-in state.
     */
    protected Dialog refused(int code, String msg) {
        server.askLogTime();
        server.answerLoginTime(code, msg);
        loggedIn();
        background();
        played(600);
        foreground();
        // The wait matches the message text as well, so an earlier dialog, such as one from login,
        // is not taken for the refusal.
        waitFor(() -> latestDialog().isShowing() && text(latestDialog(), "zy_common_dialog_msg_tv").equals(msg));
        // The back press must leave the dialog showing; it is returned only after that check.
        latestDialog().onBackPressed();
        assertTrue("blocking", latestDialog().isShowing());
        return latestDialog();
    }

    protected static String text(Dialog d, String name) {
        TextView v = view(d, name);
        // Hidden views give null, so asserting a label against a hidden button fails instead of
        // matching stale text.
        return v.isShown() ? v.getText().toString() : null;
    }

    protected static void assertButtons(Dialog d, String positive, String negative) {
        // With no negative label the single-button view is checked; otherwise the two-button
        // positive and negative views are checked, and the single button is not read.
        assertEquals(positive, text(d, negative == null ? "zy_common_dialog_single_tv" : "zy_common_dialog_multi_positive_tv"));
        if (negative != null) assertEquals(negative, text(d, "zy_common_dialog_multi_negative_tv"));
    }
}
