/*
 * Logs in and uploads a create-role RoleInfo, then checks the server's record for the uid. It then
 * sends a level-up through setExtData and waits for level 12 to replace level 1.
 */
package com.zy.common;

import static org.junit.Assert.assertEquals;

import com.zy.model.RoleInfo;
import com.zy.stub.SdkServer;
import com.zy.testing.SdkTestBase;

import org.junit.Test;

import java.util.Map;

/** uploadRoleInfo and the deprecated setExtData send the role to the server's Roleinfo after login. */
public class ZYYXApiRoleInfoTest extends SdkTestBase {

    @Test
    public void roleReachesServer() {
        init(SdkServer.APP_ID);
        String uid = login().getUid();
        RoleInfo role = new RoleInfo();
        role.sceneId = RoleInfo.SCENE_CREATE_ROLE;
        role.roleId = "r1";
        role.roleName = "勇者";
        role.roleLevel = "1";
        role.zoneId = "s1";
        role.zoneName = "一区";
        ZYYXApi.uploadRoleInfo(game, role);
        waitFor(() -> server.roleInfo(uid) != null);
        Map<String, String> sent = server.roleInfo(uid);
        // Joining the five fields into one string shows all of them in a single failure message.
        assertEquals("r1 勇者 1 s1 一区", sent.get("roleid") + " " + sent.get("rolename") + " " + sent.get("rolelevel")
                + " " + sent.get("serverid") + " " + sent.get("servername"));

        // Only the fields the server record shows are checked; the trailing arguments are zeros
        // and empty strings.
        ZYYXApi.setExtData(game, RoleInfo.SCENE_LEVEL_UP, "r1", "勇者", "12", "s1", "一区", "0", "0", "", "", "");
        waitFor(() -> "12".equals(server.roleInfo(uid).get("rolelevel")));
    }
}
