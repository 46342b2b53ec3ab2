/*
 * Stand-in for the aggregator platform's server (the host of com.obnetia.framework.util.DcHttp.BASE_URL), for tests
 * and the example: a JDK HttpServer on 127.0.0.1 with in-memory logins, orders and WeChat bindings. Takes DcHttp's
 * JSON body at /<call name>, answers {"result","code","msg","data"} and keeps each call's last body (last(call)).
 * SdkAuthLogin accepts only a uid and game token that the given SDK server stand-in issued.
 */
package com.obnetia.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zy.stub.SdkServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

public class AggregatorServer {

    private interface Api {
        JSONObject call(JSONObject p) throws Exception;
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, JSONObject> last = new HashMap<>();
    /** token -> user_id of the logins this server confirmed */
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> weixinBound = new HashSet<>();
    private HttpServer server;
    private int nextOrder = 1;
    /** SdkInit's sdk_help: "1" ShanYan page with logo, "0" without. */
    public volatile String sdkHelp = "1";

    private AggregatorServer(SdkServer sdk) {
        apis.put("SdkInit", p -> ok(new JSONObject().put("sdk_help", sdkHelp)));
        apis.put("SdkAuthLogin", p -> {
            String uid = p.optString("uid"), name = sdk.userOfGameToken(uid, p.optString("token"));
            if (name == null) return fail(201, "登录验证失败");
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, uid);
            return ok(new JSONObject().put("user_id", uid).put("token", token).put("username", name));
        });
        apis.put("SdkPayOrder", p -> {
            if (!loggedIn(p)) return fail(202, "请先登录");
            if (!(p.optDouble("price") > 0)) return fail(203, "订单金额错误");
            return ok(new JSONObject().put("orderId", "JY" + nextOrder++).put("payType", 1));
        });
        apis.put("sendWeiXinBindAccount", p -> {
            if (!loggedIn(p)) return fail(1, "微信授权失败");
            return weixinBound.add(p.getString("user_id")) ? ok(new JSONObject()) : fail(2, "该账号已绑定微信");
        });
        for (String log : new String[]{"SdkLog", "SdkArriveRoleLog", "SdkEventLog", "SdkCrashEventLog", "SdkPush",
                "SdkPushSign", "sendCreateBoxHasInstall", "sendWeiXinOfficeAccountMsg"}) {
            apis.put(log, p -> ok(new JSONObject()));
        }
    }

    /** Starts a server on a free port of 127.0.0.1 that checks logins against this SDK server stand-in. */
    public static AggregatorServer start(SdkServer sdk) throws IOException {
        AggregatorServer s = new AggregatorServer(sdk);
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    /** The value for DcHttp.BASE_URL (ends with "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The body of the last request to this call, or null. */
    public synchronized JSONObject last(String call) {
        return last.get(call);
    }

    private void handle(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().substring(1);
        JSONObject answer;
        synchronized (this) {
            try (Scanner in = new Scanner(ex.getRequestBody(), "UTF-8")) {
                JSONObject p = new JSONObject(in.useDelimiter("\\A").next());
                last.put(call, p);
                Api api = apis.get(call);
                answer = api == null ? fail(404, "接口不存在") : api.call(p);
            } catch (Exception e) {
                answer = fail(500, "服务器错误：" + e);
            }
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private boolean loggedIn(JSONObject p) {
        return p.optString("user_id").equals(tokens.get(p.optString("token")));
    }

    private static JSONObject ok(JSONObject data) throws Exception {
        return new JSONObject().put("result", true).put("code", 200).put("msg", "").put("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        try {
            return new JSONObject().put("result", false).put("code", code).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
