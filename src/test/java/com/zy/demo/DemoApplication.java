package com.zy.demo;

import android.app.Application;
import android.content.Context;

/**
 * The game's own Application, named in meta-data zysdk_application: ApplicationLoader creates it and forwards the
 * lifecycle to it.
 */
public class DemoApplication extends Application {

    public static boolean attached;
    public static boolean created;
    public static int trimmed;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        attached = true;
        System.out.println("DemoApplication.attachBaseContext");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        created = true;
        System.out.println("DemoApplication.onCreate");
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        trimmed++;
    }
}
