package com.zy.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.zy.sdk.base.ChannelSdk;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * An integrator's channel SDK as meta-data zysdk_channel_sdk names it: it records the events and hooks FusionSdk hands on
 * and does not support switching account.
 */
public class RecordingChannelSdk extends ChannelSdk {

    public static final List<String> events = new ArrayList<>(), hooks = new ArrayList<>();

    /** The application's manifest meta-data as the SDK reads it. */
    public static Bundle metaData() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;
    }

    /** Names this class in meta-data zysdk_channel_sdk; call before the SDK is first used. */
    public static void install() {
        metaData().putString("zysdk_channel_sdk", RecordingChannelSdk.class.getName());
    }

    @Override
    public boolean isSupportSwitchAccount() {
        return false;
    }

    @Override
    public void onRoleUp(String role, String level) {
        events.add("roleUp " + role + " " + level);
    }

    @Override
    public void onStartLevel(String level) {
        events.add("startLevel " + level);
    }

    @Override
    public void onAchieveLevel(String level) {
        events.add("achieveLevel " + level);
    }

    @Override
    public void onStartTutorial(String id, String description) {
        events.add("startTutorial " + id + " " + description);
    }

    @Override
    public void onCompleteTutorial(String id, String description, boolean success) {
        events.add("completeTutorial " + id + " " + description + " " + success);
    }

    @Override
    public void onUnlockAchievement(String id, String description) {
        events.add("unlockAchievement " + id + " " + description);
    }

    @Override
    public void onLogEvent(String name, Bundle params) {
        events.add("logEvent " + name + " " + params.getString("item"));
    }

    @Override
    public void onRestart(Activity activity) {
        hooks.add("restart");
    }

    @Override
    public void onStop(Activity activity) {
        hooks.add("stop");
    }

    @Override
    public void onDestroy(Activity activity) {
        hooks.add("destroy");
    }

    @Override
    public void onNewIntent(Intent intent) {
        hooks.add("newIntent " + intent.getAction());
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        hooks.add("activityResult " + requestCode);
    }
}
