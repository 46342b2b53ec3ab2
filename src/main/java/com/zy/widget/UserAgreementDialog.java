/*
 * Shows the user agreement page in a WebView inside a sized, themed dialog with a close icon.
 */
package com.zy.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.zy.http.WebApi;
import com.zy.utils.DisplayUtil;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;

/**
 * 用户协议dialog
 *
 */
public class UserAgreementDialog extends BaseDialog {

    public static UserAgreementDialog show(Context context) {
        // The size is 80% of display width and 90% of height, for example 864 × 1728 px on a 1080
        // × 1920 display. The size is set before show() creates the dialog.
        UserAgreementDialog dialog = new UserAgreementDialog(context, ResIdUtil.getStyleId(context, "ZyThemeUserAgreementDialog"));
        dialog.setWidth((int) (DisplayUtil.getDisplayWidth(context) * 0.8f));
        dialog.setHeight((int) (DisplayUtil.getDisplayHeight(context) * 0.9f));
        dialog.show();
        return dialog;
    }

    public UserAgreementDialog(Context context) {
        super(context);
    }

    public UserAgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected UserAgreementDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A touch outside does not close the agreement; the close icon does.
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public int getLayoutId() {
        return ResIdUtil.getLayoutId(getContext(), "zy_view_agreement");
    }

    private void initView() {
        ImageView closeIv = (ImageView) ResUtil.getView(this, "zy_agreement_close_iv");
        WebView wv = (WebView) ResUtil.getView(this, "zy_agreement_wv");

        // The close icon dismisses without cancelling, so cancel listeners do not run.
        closeIv.setOnClickListener(v -> dismiss());

        wv.getSettings().setJavaScriptEnabled(true);
        // Having a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        wv.setWebViewClient(new WebViewClient());
        // The address comes from WebApi each time the dialog is created.
        wv.loadUrl(WebApi.getApiUserAgreement());
    }
}
