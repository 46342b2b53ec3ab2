/*
 * Installs TestChannelSdk before the base setup. Role info is then uploaded with the level-up
 * scene before init, and with the enter-server and level-up scenes after it. Exactly one onRoleUp
 * call must reach the channel SDK, carrying role r9 and level 12.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zy.model.RoleInfo;
import com.zy.stub.SdkServer;
import com.zy.testing.TestChannelSdk;
import com.zy.testing.SdkTestBase;

import org.junit.Before;
import org.junit.Test;

/** Role info does nothing before init; after it the "levelUp" scene, and only that, raises the role-up event. */
public class ZYYXApiRoleUpEventTest extends SdkTestBase {

    /**
     * Overrides the base setup so the channel SDK is in place before the server and game start.
     */
    @Before
    @Override
    public void startServerAndGame() throws Exception {
        TestChannelSdk.install();
        super.startServerAndGame();
    }

    @Test
    public void levelUpRaisesRoleUpAfterInit() {
        ZYYXApi.uploadRoleInfo(game, role(RoleInfo.SCENE_LEVEL_UP));
        init(SdkServer.APP_ID);
        ZYYXApi.uploadRoleInfo(game, role(RoleInfo.SCENE_ENTER_SERVER));
        ZYYXApi.uploadRoleInfo(game, role(RoleInfo.SCENE_LEVEL_UP));
        assertEquals(1, TestChannelSdk.getInstance().calls.stream().filter(c -> c.startsWith("onRoleUp")).count());
        assertTrue(TestChannelSdk.getInstance().calls.contains("onRoleUp r9 12"));
    }

    /**
     * Builds role r9 at level 12 for the given scene, without zone fields.
     */
    private static RoleInfo role(String scene) {
        RoleInfo role = new RoleInfo();
        role.sceneId = scene;
        role.roleId = "r9";
        role.roleName = "勇者";
        role.roleLevel = "12";
        return role;
    }
}
