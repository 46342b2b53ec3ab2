/*
 * Exposes methods to JavaScript in a WebView through @JavascriptInterface, so web pages can drive
 * native actions: opening web dialogs or the login screen, saving an account, starting or stopping
 * the play timer, switching account, choosing a portrait photo or opening a URL in another app.
 * The methods act on App.getCurActivity() or App.getContext(), so a current activity is expected
 * to be set. The WebView calls them on its own background thread, not the main thread.
 */
package com.zy.utils;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.zy.account.AccountManager;
import com.zy.activity.ZyLoginActivity;
import com.zy.activity.ZyWebDialogActivity;
import com.zy.common.App;
import com.zy.config.AppConfig;
import com.zy.core.Notifier;
import com.zy.core.PhotoUploader;
import com.zy.core.PlayTimerManager;
import com.zy.log.Logger;
import com.zy.model.account.Account;
import com.zy.widget.WebDrawerDialogManager;

public class JsInterface {

    @JavascriptInterface
    public void JavaScriptToJumppassword() {
        ZyWebDialogActivity.startAction(App.getCurActivity(), AppConfig.getUserInfoUrl());
    }

    @JavascriptInterface
    public void JavaScriptSavepassword(String userName, String password, String phone) {
        // Stores the credentials sent by the page as an Account through AccountManager's default
        // instance.
        AccountManager.getDefault()
                .addAccount(App.getContext(), new Account(userName, password, phone));
    }

    @JavascriptInterface
    public void JavaScriptRealNameResult(String logTime) {
        Logger.d("logTime: %s", logTime);
        ZyWebDialogActivity.close();
        WebDrawerDialogManager.hide();
        // Boolean.valueOf is true only for "true" in any letter case, so any other value,
        // including null, stops the play timer; the dialog and drawer are closed first either way.
        if (Boolean.valueOf(logTime)) {
            PlayTimerManager.getInstance().start();
        } else {
            PlayTimerManager.getInstance().stop();
        }
    }

    @JavascriptInterface
    public void JavaScriptBindPhoneResult() {
        Logger.d("登录之后绑定手机号成功");
        ZyWebDialogActivity.close();
    }

    @JavascriptInterface
    public void JavaScriptToJumpLogin(){
        WebDrawerDialogManager.hide();
        ZyLoginActivity.startAction(App.getCurActivity());
    }

    @JavascriptInterface
    public void JavaScriptRetrievePassSucceed() {
        ZyLoginActivity.startAction(App.getCurActivity());
    }

    @JavascriptInterface
    public void JavascriptToDown(String url) {
        // ACTION_VIEW hands the URL to any app that can show it, such as a browser for an http
        // link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        App.getCurActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void JavascriptSwitchUser() {
        WebDrawerDialogManager.hide();
        // The drawer is hidden before Notifier switches account on the current activity.
        Notifier.getInstance().switchAccount(App.getCurActivity());
    }

    @JavascriptInterface
    public void JavascriptGoToout(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        App.getCurActivity().startActivity(intent);
    }

    @JavascriptInterface
    public void JavascriptUploadPortrait() {
        PhotoUploader.choose(App.getCurActivity());
    }
}
