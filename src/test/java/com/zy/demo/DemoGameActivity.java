/*
 * Forwards each lifecycle callback and each activity result to ZYYXApi, always after the
 * superclass call. The SDK therefore reacts only once the Activity has already entered the new
 * state, and it sees events in the order the platform delivers them.
 */
package com.zy.demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zy.common.ZYYXApi;

/**
 * A game's main Activity: it hands its lifecycle to the SDK as a game does.
 */
public class DemoGameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZYYXApi.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZYYXApi.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZYYXApi.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZYYXApi.onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes pass through unchanged, so the SDK can match results of
        // activities it started from this one.
        ZYYXApi.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZYYXApi.onDestroy(this);
    }
}
