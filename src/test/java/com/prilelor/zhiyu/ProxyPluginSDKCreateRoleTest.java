/*
 * Checks that createRole sends the entered role to the server. The test logs in through the plugin
 * and puts a DcRoleParam in PrileLorConfig.onEnterRoleInfo before the call. The server's role
 * record for uid 10001 must then carry the role's id, name, level, server id and server name.
 */
package com.prilelor.zhiyu;

import static org.junit.Assert.assertEquals;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.bean.DcRoleParam;
import com.obnetia.testing.PluginTestBase;

import org.junit.Test;

import java.util.Map;

public class ProxyPluginSDKCreateRoleTest extends PluginTestBase {

    @Test
    public void createRoleUploadsTheEnteredRole() {
        start();
        pluginLogin();
        DcRoleParam role = new DcRoleParam();
        role.setRoleId("r1");
        role.setRoleName("张三");
        role.setRoleLevel(12);
        role.setServerId("s1");
        role.setServerName("一区");
        role.setRoleCreateTime("1700000000");
        role.setRoleLevelTime("1700000600");
        // createRole takes no argument, so the role goes in through this static field, which must
        // be set before the call.
        PrileLorConfig.onEnterRoleInfo = role;
        ProxyPluginSDK.getInstance().createRole();
        // The upload completes later, so the test waits for the record.
        waitFor(() -> server.roleInfo("10001") != null);
        Map<String, String> p = server.roleInfo("10001");
        assertEquals("r1", p.get("roleid"));
        assertEquals("张三", p.get("rolename"));
        assertEquals("12", p.get("rolelevel"));
        assertEquals("s1", p.get("serverid"));
        assertEquals("一区", p.get("servername"));
    }
}
