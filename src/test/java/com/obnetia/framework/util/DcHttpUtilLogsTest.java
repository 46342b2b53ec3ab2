/*
 * Checks which DcHttpUtil log calls reach the aggregator server before and after a plug-in login,
 * and which fields each call sends. Before login only the event log goes out, while the role log
 * and arrive-role log are dropped. After pluginLogin each call is awaited in turn through sent,
 * which reads the last request recorded under a call name.
 */
package com.obnetia.framework.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.obnetia.framework.bean.DcRoleParam;
import com.obnetia.testing.PluginTestBase;

import org.json.JSONObject;
import org.junit.Test;

import java.util.SortedMap;
import java.util.TreeMap;

public class DcHttpUtilLogsTest extends PluginTestBase {

    /**
     * Polls until the aggregator has recorded a request for this call and then returns the latest
     * one; if the same call was seen earlier in the test, the wait passes at once.
     */
    private JSONObject sent(String call) {
        waitFor(() -> aggregator.last(call) != null);
        return aggregator.last(call);
    }

    @Test
    public void logsReachTheAggregatorOnlyAfterLogin() throws Exception {
        start();
        DcRoleParam role = new DcRoleParam();
        role.setRoleId("r1");
        role.setRoleName("张三");
        role.setRoleLevel(12);
        role.setServerId("s1");
        role.setServerName("一区");
        // no user name before login: role logs are skipped
        DcHttpUtil.sendPlayInfo(role, "createRole");
        DcHttpUtil.sendArriveRole();
        DcHttpUtil.sendEvent("open", "event", "t0", "x");
        assertEquals("open", sent("SdkEventLog").getString("event"));
        // These null checks run only after the event log, the last of the three calls, has
        // arrived.
        assertNull(aggregator.last("SdkLog"));
        assertNull(aggregator.last("SdkArriveRoleLog"));

        pluginLogin();
        DcHttpUtil.sendPlayInfo(role, "createRole");
        JSONObject log = sent("SdkLog");
        assertEquals("createRole", log.getString("type"));
        // 10001 and yk10001 are the user id and user name of the visitor that pluginLogin creates.
        assertEquals("10001", log.getString("user_id"));
        assertEquals("yk10001", log.getString("username"));
        assertEquals("12", log.getString("role_level"));
        assertEquals("一区", log.getString("server_name"));
        DcHttpUtil.sendArriveRole();
        assertEquals("arrive_role_page", sent("SdkArriveRoleLog").getString("event"));
        DcHttpUtil.sendCrashEvent("crash", "event", "t1", "x");
        assertEquals("crash", sent("SdkCrashEventLog").getString("event"));
        // The same map, holding only push_token, is passed to both push calls.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("push_token", "pt1");
        DcHttpUtil.sendPushEvent("push", map, "t2", "x", role);
        assertEquals("pt1", sent("SdkPush").getString("push_token"));
        DcHttpUtil.sendPushTokenEvent("sign", map, "t3", "x", role);
        assertEquals("r1", sent("SdkPushSign").getString("role_id"));
        DcHttpUtil.sendCreateBoxEvent();
        // Only the arrival of the box-install request is checked, not its fields.
        sent("sendCreateBoxHasInstall");
        DcHttpUtil.sendWeiXin("101", "1", "10001");
        assertEquals("10001", sent("sendWeiXinOfficeAccountMsg").getString("user_id"));
    }
}
