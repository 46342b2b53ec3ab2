package com.zy.demo;

import com.zy.common.App;
import com.zy.model.result.InitResult;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: a demo game started under Robolectric with ZYYXApplication as its application, calling the
 * SDK as a game does against the SDK server stand-in and printing what happens. Run: mvn -B test -Dtest=Example
 */
public class Example extends SdkTestBase {

    @Test
    public void run() {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        System.out.println("SDK log dir: " + App.getSdkLogDirPath());
        System.out.println("game activity started: " + game.getClass().getSimpleName());

        InitResult init = init(SdkServer.APP_ID);
        System.out.println("init: code " + init.getResultCode() + ", " + init.getMsg());
    }
}
