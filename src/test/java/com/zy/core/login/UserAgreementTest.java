/*
 * Opens the login screen and finds the first clickable span in the agreement text. It checks that
 * the span covers the link string and clicks it. It then checks that a UserAgreementDialog shows,
 * that the page its WebView loaded contains the agreement title, and that the close button
 * dismisses the dialog.
 */
package com.zy.core.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.zy.stub.SdkServer;
import com.zy.testing.LoginTestBase;
import com.zy.widget.UserAgreementDialog;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

public class UserAgreementTest extends LoginTestBase {

    @Test
    public void linkOpensTheAgreementPage() throws Exception {
        init(SdkServer.APP_ID);
        TextView text = shown(openLogin(), "zy_login_user_agreement");
        Spanned spanned = (Spanned) text.getText();
        // Index 0 takes the first ClickableSpan in the whole text, so the test expects the link to
        // be the only one or the first one.
        ClickableSpan link = spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0];
        assertEquals(string("zy_user_agreement_link"),
                spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
        link.onClick(text);
        Dialog dialog = latestDialog();
        assertTrue(dialog instanceof UserAgreementDialog && dialog.isShowing());
        String url = shadowOf((WebView) view(dialog, "zy_agreement_wv")).getLastLoadedUrl();
        // With the \A delimiter, Scanner returns the whole stream as one token, so contains
        // searches the full page fetched from the loaded URL.
        assertTrue(new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next().contains("用户协议"));
        click(view(dialog, "zy_agreement_close_iv"));
        assertFalse(dialog.isShowing());
    }
}
