/*
 * Each endpoint method builds its body in a fixed order: the common parameters, then the named
 * pairs, then any map entries, so a later key replaces an earlier one with the same name. post
 * sends the body on a new thread for each request and returns the outcome through Run.onUiAsync.
 * Replies to separate calls can therefore arrive in any order. BASE_URL must be set before the
 * first call.
 */
package com.obnetia.framework.util;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.framework.bean.DcRoleParam;
import com.zy.Handler.Run;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 聚合平台服务器的请求：公共参数（DcHttpUtil.jsonParam）加各接口参数，以 JSON POST 到 BASE_URL + 接口名。
 * 应答 {"result","code","msg","data"}：result 为 true 时 onSuccess(data)，否则 onFail(整个应答)；
 * 连不上或应答无法解析时 onMessage。每次请求最后都 onComplete，回调都在主线程。
 */
public class DcHttp {

    /** 聚合平台服务器地址，以 "/" 结尾 */
    public static String BASE_URL;

    /**
     * For each request, exactly one of onSuccess, onFail or onMessage runs, followed by
     * onComplete. The array form of onSuccess is used only when data is an array; the object form
     * gets an empty object when data is missing or is a plain value such as a string.
     */
    public interface HttpCallback {
        void onSuccess(JSONObject jsObj);

        void onSuccess(JSONArray array);

        void onFail(JSONObject jsObj);

        void onMessage(String msg);

        void onComplete();
    }

    public static void SdkInit(HttpCallback callback) {
        post("SdkInit", params(), callback);
    }

    public static void SdkLog(String type, String uid, String username, String roleId, String roleLevel, String roleName,
                              String serverId, String serverName, HttpCallback callback) {
        // Every value is already a string, so callers format numbers such as role level
        // themselves; a null value is left out of the body.
        post("SdkLog", params("type", type, "user_id", uid, "username", username, "role_id", roleId, "role_level",
                roleLevel, "role_name", roleName, "server_id", serverId, "server_name", serverName), callback);
    }

    public static void SdkArriveRoleLog(String type, String event, String uid, String username, HttpCallback callback) {
        post("SdkArriveRoleLog", params("type", type, "event", event, "user_id", uid, "username", username), callback);
    }

    public static void SdkEventLog(String type, String event, String eventTime, String ext1, HttpCallback callback) {
        post("SdkEventLog", params("type", type, "event", event, "event_time", eventTime, "ext1", ext1), callback);
    }

    public static void SdkCrashEventLog(String type, String event, String eventTime, String ext1, HttpCallback callback) {
        post("SdkCrashEventLog", params("type", type, "event", event, "event_time", eventTime, "ext1", ext1), callback);
    }

    public static void SdkPush(Map<String, String> map, String eventTime, String ext1, DcRoleParam param,
                               HttpCallback callback) {
        post("SdkPush", push(map, eventTime, ext1, param), callback);
    }

    public static void SdkPushSign(Map<String, String> map, String eventTime, String ext1, DcRoleParam param,
                                   HttpCallback callback) {
        post("SdkPushSign", push(map, eventTime, ext1, param), callback);
    }

    public static void sendCreateBoxHasInstall(HttpCallback callback) {
        post("sendCreateBoxHasInstall", params(), callback);
    }

    public static void sendWeiXinOfficeAccountMsg(String gameId, String partnerId, String userId, HttpCallback callback) {
        post("sendWeiXinOfficeAccountMsg", params("game_id", gameId, "partner_id", partnerId, "user_id", userId), callback);
    }

    /** 把微信绑到当前登录的账号 */
    public static void sendWeiXinBindAccount(String gameId, String partnerId, HttpCallback callback) {
        // Reads PrileLorConfig's uid and token at call time; while either is still null, its key
        // is left out.
        post("sendWeiXinBindAccount", params("game_id", gameId, "partner_id", partnerId, "user_id", PrileLorConfig.sUid,
                "token", PrileLorConfig.sToken), callback);
    }

    public static void SdkAuthLogin(Map<String, String> map, HttpCallback callback) {
        // Map entries go on last, so a map key that matches a common parameter replaces it.
        post("SdkAuthLogin", put(params(), map), callback);
    }

    public static void SdkPartneridOrderId(Map<String, String> map, DcPayParam p, HttpCallback callback) {
        // Sends only these seven payment fields, with price as "" + price (6f becomes "6.0"), and
        // puts the map on top; neither p nor map may be null.
        post("SdkPartneridOrderId", put(params("product_id", p.getProductId(), "product_name", p.getProductName(),
                "price", "" + p.getPrice(), "role_id", p.getRoleId(), "server_id", p.getServerId(), "cp_bill",
                p.getCpBill(), "extension", p.getExtension()), map), callback);
    }

    public static void SdkPartneridPay(Map<String, String> map, String jsonStr, HttpCallback callback) {
        // jsonStr goes in as one escaped string value under data, not as a nested object.
        post("SdkPartneridPay", put(params("data", jsonStr), map), callback);
    }

    public static void SdkPayOrder(String uid, String arg2, String productId, String productName, String productDesc,
                                   String price, String roleId, String roleName, String cpBill, String extension,
                                   String serverId, String serverName, HttpCallback callback) {
        post("SdkPayOrder", params("user_id", uid, "token", PrileLorConfig.sToken, "product_id", productId,
                "product_name", productName, "product_desc", productDesc, "price", price, "role_id", roleId,
                "role_name", roleName, "cp_bill", cpBill, "extension", extension, "server_id", serverId,
                "server_name", serverName), callback);
    }

    private static JSONObject push(Map<String, String> map, String eventTime, String ext1, DcRoleParam param) {
        // param must not be null. Its level becomes a string, so 35 becomes "35", and map entries
        // overwrite keys with the same name.
        return put(params("event_time", eventTime, "ext1", ext1, "role_id", param.getRoleId(), "role_name",
                param.getRoleName(), "role_level", "" + param.getRoleLevel(), "server_id", param.getServerId(),
                "server_name", param.getServerName()), map);
    }

    /** 公共参数加上成对给出的键值 */
    private static JSONObject params(String... pairs) {
        JSONObject js = DcHttpUtil.jsonParam(PrileLorConfig.JYSL_SEXISTUSER, "", "");
        // Pairs are read as key, then value: params("a", "1", "b", "2") adds a=1 and b=2. A null
        // value removes that key instead, as org.json put does.
        for (int i = 0; i < pairs.length; i += 2) {
            try {
                // A put that throws is logged and skipped; the pairs after it are still added.
                js.put(pairs[i], pairs[i + 1]);
            } catch (Exception e) {
                DcLogUtil.e(e.toString());
            }
        }
        return js;
    }

    private static JSONObject put(JSONObject js, Map<String, String> map) {
        // The loop sits outside the try, so a null map throws on the caller's thread before any
        // request starts.
        for (Map.Entry<String, String> e : map.entrySet()) {
            try {
                js.put(e.getKey(), e.getValue());
            } catch (Exception ex) {
                DcLogUtil.e(ex.toString());
            }
        }
        return js;
    }

    private static void post(final String api, final JSONObject params, final HttpCallback callback) {
        new Thread(() -> {
            JSONObject answer = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(BASE_URL + api).openConnection();
                // Connect and read each time out after 10000 ms of waiting, and a timeout ends in
                // onMessage.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(params.toString().getBytes("UTF-8"));
                }
                // getInputStream throws for status 400 and above, so such replies end in onMessage
                // and never in onFail.
                try (Scanner in = new Scanner(conn.getInputStream(), "UTF-8")) {
                    // The \A delimiter makes next() return the whole body. An empty body, or JSON
                    // that is not an object, throws and also leads to onMessage.
                    answer = new JSONObject(in.useDelimiter("\\A").next());
                }
            } catch (Exception e) {
                DcLogUtil.e(api + " 请求失败：" + e);
            }
            final JSONObject body = answer;
            Run.onUiAsync(() -> {
                if (body == null) {
                    callback.onMessage("网络连接失败，请稍后重试");
                } else if (body.optBoolean("result")) {
                    Object data = body.opt("data");
                    if (data instanceof JSONArray) {
                        callback.onSuccess((JSONArray) data);
                    } else {
                        callback.onSuccess(data instanceof JSONObject ? (JSONObject) data : new JSONObject());
                    }
                } else {
                    callback.onFail(body);
                }
                callback.onComplete();
            });
        }).start();
    }
}
