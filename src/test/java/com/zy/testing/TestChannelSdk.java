/*
 * A channel SDK for the tests that the SDK loads by class name from meta-data zysdk_channel_sdk;
 * install writes that entry and returns the one shared instance. Each override appends a short
 * text entry to calls, so a test can assert the exact sequence of lifecycle, account, payment and
 * event calls the SDK passed on. The calls with an outcome (init, login, pay, share, exit) answer
 * at once, on the calling thread, through mSdkCallbacks with success. The instance is shared by
 * every caller of getInstance, so calls, loginResult and supportSwitch keep what earlier code set.
 */
package com.zy.testing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zy.model.RoleInfo;
import com.zy.model.ShareInfo;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.base.ChannelSdk;

import java.util.ArrayList;
import java.util.List;

/** The integrator's channel SDK for the tests (meta-data zysdk_channel_sdk): notes each call it gets. */
public class TestChannelSdk extends ChannelSdk {

    /**
     * Each entry is the method name, followed for some methods by their arguments joined with
     * spaces.
     */
    public final List<String> calls = new ArrayList<>();
    /** What the channel's login answers. */
    public Object loginResult;
    /**
     * Read by isSupportSwitchAccount, so a test decides whether switching accounts is offered;
     * true unless changed.
     */
    public boolean supportSwitch = true;

    public static TestChannelSdk getInstance() {
        // The nested holder class is loaded only on first use, so the instance is created lazily
        // and only once.
        return Holder.INSTANCE;
    }

    /** Names this class in meta-data zysdk_channel_sdk; call before the game first calls the SDK. */
    public static TestChannelSdk install() {
        // Writes straight into the application's meta-data Bundle; the SDK only sees this entry if
        // it reads the meta-data afterwards, hence the call order.
        SdkTestBase.metaData().putString("zysdk_channel_sdk", TestChannelSdk.class.getName());
        return getInstance();
    }

    @Override
    protected void onInit(Context context) {
        calls.add("init");
        mSdkCallbacks.initSuccess();
    }

    @Override
    protected void onLogin(Context context) {
        calls.add("login");
        // loginResult is handed over as it is, so it is null if a test never set it.
        mSdkCallbacks.loginSuccess(loginResult);
    }

    @Override
    protected void onPay(Context context, SdkPayParams params) {
        // For cp order "c1", order "o1" and uid "u1" this records "pay c1 o1 u1".
        calls.add("pay " + params.getCpOrderId() + " " + params.getOrderId() + " " + params.getUid());
        mSdkCallbacks.paySuccess();
    }

    @Override
    protected void onShare(Context context, ShareInfo info) {
        calls.add("share");
        mSdkCallbacks.shareSuccess();
    }

    @Override
    protected void onExit(Context context) {
        calls.add("exit");
        // Reports a successful exit, passing true.
        mSdkCallbacks.exitSuccess(true);
    }

    @Override
    public void uploadRoleInfo(Context context, RoleInfo roleInfo) {
        calls.add("uploadRoleInfo " + roleInfo.roleId);
    }

    @Override
    public boolean isSupportSwitchAccount() {
        calls.add("isSupportSwitchAccount");
        return supportSwitch;
    }

    @Override
    public void logout(Activity activity) {
        calls.add("logout");
    }

    @Override
    public void onCompleteRegistration(String method) {
        calls.add("onCompleteRegistration " + method);
    }

    @Override
    public void onUserLogin(String type) {
        calls.add("onUserLogin " + type);
    }

    @Override
    public void onStartLevel(String level) {
        calls.add("onStartLevel " + level);
    }

    @Override
    public void onAchieveLevel(String level) {
        calls.add("onAchieveLevel " + level);
    }

    @Override
    public void onStartTutorial(String id, String description) {
        calls.add("onStartTutorial " + id + " " + description);
    }

    @Override
    public void onCompleteTutorial(String id, String description, boolean success) {
        calls.add("onCompleteTutorial " + id + " " + description + " " + success);
    }

    @Override
    public void onUnlockAchievement(String id, String description) {
        calls.add("onUnlockAchievement " + id + " " + description);
    }

    @Override
    public void onRoleUp(String role, String level) {
        calls.add("onRoleUp " + role + " " + level);
    }

    @Override
    public void onLogEvent(String name, Bundle params) {
        // Only the bundle's "item" value is recorded; a null params Bundle makes this throw
        // NullPointerException.
        calls.add("onLogEvent " + name + " " + params.getString("item"));
    }

    @Override
    public void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    @Override
    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    @Override
    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    @Override
    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        calls.add("onNewIntent");
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult " + requestCode);
    }

    private static class Holder {
        private static final TestChannelSdk INSTANCE = new TestChannelSdk();
    }
}
