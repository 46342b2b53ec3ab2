/*
 * Stand-in for the SDK's account/payment server (the host of com.zy.http.WebApi.BASE_URL), for tests and
 * the example: a JDK HttpServer on 127.0.0.1 with in-memory apps, sessions, accounts and orders.
 * Answers {"result","code","msg","data"} (RequestResult), checks com.zy.utils.SignUtil's "sign".
 * An order stays unpaid until markPaid(billno) is called.
 */
package com.zy.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zy.utils.SignUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class SdkServer {
    public static final String APP_ID = "1001";
    public static final String APP_KEY = "zy1001test";

    private static final String VER_BACK = "Api/PayBack/VerBack";
    private static final Set<String> UNSIGNED = new HashSet<>(Arrays.asList("Api/Member/Logshiming",
            "Api/Game/avatarUpload", "Api/Mycard/getAuthCode", "Api/PayBack/getPayconfig", VER_BACK, "Api/Game/agreement"));

    private interface Api {
        Object call(Map<String, String> p) throws Exception;
    }

    private static class User {
        String uid, uname, password, idCard;
        boolean visitor;
    }

    private static class Session {
        String token, uid;
    }

    private static class Order {
        final String id;
        boolean paid;

        Order(String id) {
            this.id = id;
        }
    }

    private final Map<String, Api> apis = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, User> users = new HashMap<>(), byUid = new HashMap<>(), visitors = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), channelTokens = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, Map<String, String>> roles = new HashMap<>();
    private final Map<String, String> avatars = new HashMap<>();
    private final Map<String, User> gameTokens = new HashMap<>();
    private final Random random = new Random();
    private HttpServer server;
    private int nextUid = 10001, nextOrder = 1;
    private String updateType;
    private int loginTimeCode;
    private String loginTimeMsg;
    private String changeSdk = "0", paySelf = "0";
    private final Map<String, Integer> calls = new HashMap<>();
    private boolean realNameAsked, realNameMust, logTime, noFloat;
    private String bindUrl = "";

    private SdkServer() {
        apis.put("Api/Common/SdkInit", this::init);
        apis.put("Api/Common/FusionInit", this::init);
        apis.put("Api/Common/SdkUpdate", p -> ok("", new JSONObject().put("newversion", updateType != null)
                .put("updatetype", updateType == null ? "0" : updateType).put("updatecontent", page("update"))
                .put("versionurl", page("apk"))));
        apis.put("Api/Common/RequestSMS", this::sms);
        apis.put("Api/Common/Register", this::register);
        apis.put("Api/Common/Login", this::login);
        apis.put("Api/common/HasVisitor", p -> {
            User v = visitors.get(p.get("udid"));
            return v == null ? fail(106, "该设备没有游客账号") : ok("", new JSONObject().put("uid", v.uid));
        });
        apis.put("Api/Common/FusionLogin", this::fusionLogin);
        apis.put("Api/Common/FBLogin", p -> thirdLogin(p, p.get("channel") + "_" + p.get("userid")));
        apis.put("Api/Common/LineLogin", p -> thirdLogin(p, "line_" + p.get("userid")));
        apis.put("Api/Common/ResetPwd", this::resetPwd);
        apis.put("Api/Member/GetPay", this::payConfig);
        apis.put("Api/Member/CenterToPay", this::centerToPay);
        apis.put("Api/Member/FusionPay", this::fusionPay);
        apis.put("Api/Member/GetOrderStatus", this::orderStatus);
        apis.put("Api/Member/Loginout", p -> {
            Session s = sessions.get(p.get("sessid"));
            if (s != null) s.uid = null;
            return ok("已退出登录", null);
        });
        apis.put("Api/Rolemember/Roleinfo", p -> {
            User u = user(p);
            if (u == null) return fail(110, "请先登录");
            roles.put(u.uid, p);
            return ok("角色信息已保存", null);
        });
        apis.put("Api/Member/Isshiming", p -> {
            User u = user(p);
            return u == null ? fail(110, "请先登录") : ok("", new JSONObject().put("shiming", u.idCard != null));
        });
        apis.put("home/Rolemember/memberinfo", p -> {
            User u = byUid.get(p.get("uid"));
            if (u == null) return fail(107, "用户不存在");
            return ok("", new JSONObject().put("usertype", u.idCard == null ? "0" : "1").put("age", u.idCard == null ? 0 : age(u.idCard)));
        });
        apis.put("Api/Member/Logshiming", this::certification);
        apis.put("Api/Member/login_time", p -> {
            if (user(p) == null) return fail(110, "请先登录");
            return loginTimeCode == 0 ? ok("上报成功", null) : fail(loginTimeCode, loginTimeMsg);
        });
        apis.put("Api/Game/avatarUpload", p -> {
            User u = user(p);
            if (u == null) return fail(110, "请先登录");
            if (p.get("avatar") == null || p.get("avatar").isEmpty()) return fail(113, "未收到头像文件");
            avatars.put(u.uid, p.get("avatar"));
            return ok("上传成功", null);
        });
        apis.put("Api/Game/agreement", p -> html("用户协议"));
        apis.put(VER_BACK, p -> "success");
        apis.put("Api/Mycard/getAuthCode", p -> ok("", new JSONObject().put("AuthCode", id())
                .put("FacTradeSeq", p.get("FacTradeSeq"))));
        apis.put("Api/PayBack/getPayconfig", p -> ok("", new JSONObject().put("from", p.get("from")).put("to", p.get("to"))));
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static SdkServer start() throws IOException {
        SdkServer s = new SdkServer();
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    /** The value for WebApi.BASE_URL (ends with "/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Marks the order placed with this game order number (billno) paid; false if there is none. */
    public synchronized boolean markPaid(String billno) {
        Order o = orders.get(billno);
        if (o != null) o.paid = true;
        return o != null;
    }

    /** The last verify code sent to a mobile number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Makes SdkUpdate offer a newer version. */
    public synchronized void offerUpdate(boolean forced) {
        updateType = forced ? "1" : "0";
    }

    /** The changesdk of FusionInit's answer and the payself of FusionPay's ("1": the official SDK takes over). */
    public synchronized void answerFusion(String changeSdk, String paySelf) {
        this.changeSdk = changeSdk;
        this.paySelf = paySelf;
    }

    /** Makes login_time answer a failure with this code (201/202/203...) and message; 0 accepts again. */
    public synchronized void answerLoginTime(int code, String msg) {
        loginTimeCode = code;
        loginTimeMsg = msg;
    }

    /** An account registered elsewhere (e.g. on the user page); returns its uid. */
    public synchronized String addUser(String uname, String password) {
        return newUser(uname, password).uid;
    }

    /** Makes init answer sdkfloat false (no float window). */
    public synchronized void noFloatWindow() {
        noFloat = true;
    }

    /** Issues a channel login token, to be sent in FusionLogin's verinfo as {"userid":..,"token":..}. */
    public synchronized String channelToken(String userId) {
        String token = id();
        channelTokens.put(token, userId);
        return token;
    }

    /** Whether a session is logged in as this uid (Loginout ends it). */
    public synchronized boolean loggedIn(String uid) {
        for (Session s : sessions.values()) {
            if (uid.equals(s.uid)) return true;
        }
        return false;
    }

    /** The last avatar file this uid uploaded (bytes as ISO-8859-1 text), or null. */
    public synchronized String avatar(String uid) {
        return avatars.get(uid);
    }

    /** The parameters of the last Roleinfo upload of this uid, or null. */
    public synchronized Map<String, String> roleInfo(String uid) {
        return roles.get(uid);
    }

    /** Makes later login answers ask unverified users for real-name certification; must: refusing fails the login. */
    public synchronized void askRealName(boolean must) {
        realNameAsked = true;
        realNameMust = must;
    }

    /** Makes later login answers ask for phone binding on the stand-in's bind page. */
    public synchronized void askBindPhone() {
        bindUrl = page("bindphone");
    }

    /** Makes later login answers turn the play timer on. */
    public synchronized void askLogTime() {
        logTime = true;
    }

    /** Changes an account's password, as a reset elsewhere would. */
    public synchronized void setPassword(String uname, String password) {
        users.get(uname).password = password;
    }

    /** How many requests reached this path (e.g. "Api/Common/Login"). */
    public synchronized int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    /** The account name of the uid whose login issued this game token, or null. */
    public synchronized String userOfGameToken(String uid, String gametoken) {
        User u = gameTokens.get(gametoken);
        return u != null && u.uid.equals(uid) ? u.uname : null;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().toString().replaceAll("^/+|\\?.*", "");
        if (path.startsWith(VER_BACK + "/")) path = VER_BACK;
        Object answer;
        synchronized (this) {
            calls.merge(path, 1, Integer::sum);
            Api api = apis.get(path);
            try {
                Map<String, String> p = params(ex);
                // Any page/ path answers a bare HTML page titled with its name, where the real
                // server serves the actual content.
                answer = path.startsWith("page/") ? html(path.substring(5))
                        : api == null ? null : UNSIGNED.contains(path) ? api.call(p) : signed(path, p);
            } catch (Exception e) {
                answer = fail(500, "服务器错误：" + e);
            }
        }
        byte[] out = String.valueOf(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", (answer instanceof JSONObject ? "application/json" : "text/html") + "; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object signed(String path, Map<String, String> p) throws Exception {
        if (!APP_ID.equals(p.get("appid"))) return fail(101, "游戏不存在（appid错误）");
        Map<String, String> copy = new HashMap<>(p);
        copy.remove("sign");
        copy = path.startsWith("home/") ? SignUtil.signV2(copy, APP_KEY) : SignUtil.sign(copy, APP_KEY);
        return copy.get("sign").equals(p.get("sign")) ? apis.get(path).call(p) : fail(102, "签名错误");
    }

    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bytes.write(buf, 0, n);
        String body = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
            for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"");
                if (head > 0 && name > 0 && name < head) {
                    p.put(part.substring(name + 6, part.indexOf('"', name + 6)), part.substring(head + 4, part.length() - 2));
                }
            }
        } else {
            for (String pair : ((ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery()) + "&" + body).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private Object init(Map<String, String> p) throws Exception {
        Session s = new Session();
        s.token = id();
        String sessid = id();
        sessions.put(sessid, s);
        return ok("初始化成功", new JSONObject().put("sessid", sessid).put("token", s.token).put("sdkfloat", !noFloat)
                .put("notautologin", 0).put("fpwd", page("fpwd")).put("fpwd_1", page("fpwd")).put("qq", "800000001")
                .put("phone", "400-000-0001").put("servicenew", "0").put("libaonew", "0").put("changesdk", changeSdk));
    }

    private Object sms(Map<String, String> p) throws Exception {
        String mobile = p.get("mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(103, "手机号码格式不正确");
        if ("1".equals(p.get("type")) && users.containsKey(mobile)) return fail(105, "该手机号已注册");
        // No SMS goes out; the code is only stored, for smsCode() to read.
        smsCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
        return ok("验证码已发送", null);
    }

    private Object register(Map<String, String> p) throws Exception {
        Session s = sessions.get(p.get("sessid"));
        if (s == null) return fail(104, "会话已失效，请重新初始化");
        String uname = p.get("uname"), pwd = p.get("password"), code = p.get("verifycode");
        User u;
        if ("1".equals(p.get("visitor"))) {
            u = visitors.get(p.get("udid"));
            if (u == null) {
                u = newUser("yk" + nextUid, id().substring(0, 8));
                u.visitor = true;
                visitors.put(p.get("udid"), u);
            }
            return loginInfo(s, u, false, u.password);
        }
        if (code != null && !code.isEmpty()) {
            if (!code.equals(smsCodes.remove(uname))) return fail(103, "验证码错误");
            pwd = code;
        } else if (uname == null || uname.isEmpty() || pwd == null || pwd.isEmpty()) {
            return fail(103, "账号和密码不能为空");
        }
        if (users.containsKey(uname)) return fail(105, "账号已存在");
        u = byUid.get(p.get("uid"));
        if (u != null && u.visitor) {
            // binds the device's visitor account: same uid, new name and password
            users.remove(u.uname);
            visitors.values().remove(u);
            u.visitor = false;
            u.uname = uname;
            u.password = pwd;
            users.put(uname, u);
        } else {
            u = newUser(uname, pwd);
        }
        return loginInfo(s, u, true, "");
    }

    private Object login(Map<String, String> p) throws Exception {
        Session s = sessions.get(p.get("sessid"));
        if (s == null) return fail(104, "会话已失效，请重新初始化");
        User u = users.get(p.get("uname"));
        if (u == null) return fail(107, "账号不存在");
        if (!u.password.equals(p.get("password"))) return fail(108, "密码错误");
        return loginInfo(s, u, false, "");
    }

    private Object fusionLogin(Map<String, String> p) throws Exception {
        String v = p.get("verinfo");
        JSONObject info = v.startsWith("[") ? new JSONArray(v).getJSONObject(0) : new JSONObject(v);
        String userId = info.optString("userid");
        if (userId.isEmpty() || !userId.equals(channelTokens.get(info.optString("token")))) return fail(109, "渠道登录验证失败");
        return thirdLogin(p, "ch_" + userId);
    }

    private Object thirdLogin(Map<String, String> p, String uname) throws Exception {
        Session s = sessions.get(p.get("sessid"));
        if (s == null) return fail(104, "会话已失效，请重新初始化");
        User u = users.get(uname);
        boolean isNew = u == null;
        if (isNew) u = newUser(uname, id().substring(0, 8));
        // the client decodes pwd and drops uname plus 4 characters from its end
        String pwd = u.password + uname + "zyyx";
        return loginInfo(s, u, isNew, java.util.Base64.getEncoder().encodeToString(pwd.getBytes(StandardCharsets.UTF_8)));
    }

    private Object resetPwd(Map<String, String> p) throws Exception {
        User u = users.get(p.get("mobile"));
        if (u == null || !String.valueOf(p.get("verifycode")).equals(smsCodes.remove(p.get("mobile")))) return fail(103, "验证码错误");
        if (p.get("password") == null || p.get("password").isEmpty()) return fail(103, "密码不能为空");
        u.password = p.get("password");
        return ok("密码已重置", null);
    }

    private Object payConfig(Map<String, String> p) throws Exception {
        if (user(p) == null) return fail(110, "请先登录");
        JSONArray list = new JSONArray();
        String[][] types = {{"支付宝", "alipaywap"}, {"微信支付", "wechat"}, {"平台币", "platform"}};
        for (String[] t : types) {
            list.put(new JSONObject().put("payname", t[0]).put("paychar", t[1]).put("paytype", t[1]).put("overdrawn", 0));
        }
        return ok("", new JSONObject().put("paylist", list).put("platformmoney", "0").put("platformpayurl", page("platform")));
    }

    private Object centerToPay(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) return fail(110, "请先登录");
        // every account's platform-coin balance is 0
        if ("2".equals(p.get("paytarget"))) return fail(204, "平台币余额不足，请先充值");
        Order o = order(p.get("billno"));
        return o == null ? fail(111, "订单已支付") : ok("下单成功", new JSONObject().put("Billno", o.id)
                .put("PayUrl", page("pay") + "?billno=" + o.id));
    }

    private Object fusionPay(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) return fail(110, "请先登录");
        Order o = order(p.get("billno"));
        return o == null ? fail(111, "订单已支付") : ok("下单成功", new JSONObject().put("payself", paySelf)
                .put("orderid", o.id).put("uid", u.uid));
    }

    /** A new unpaid order under the game's billno, or null if that one is paid already. */
    private Order order(String billno) {
        Order o = orders.get(billno);
        if (o != null && o.paid) return null;
        o = new Order("ZY" + (nextOrder++));
        orders.put(billno, o);
        return o;
    }

    private Object orderStatus(Map<String, String> p) throws Exception {
        Order o = orders.get(p.get("billno"));
        if (o == null) return fail(112, "订单不存在");
        String status = o.paid ? "0" : "1";
        return ok(o.paid ? "支付成功" : "订单未支付", new JSONObject().put("platformstatus", status).put("gamestatus", status));
    }

    private Object certification(Map<String, String> p) throws Exception {
        User u = user(p);
        if (u == null) return fail(110, "请先登录");
        if (!p.containsKey("is_adult")) {
            String name = p.get("realname"), idCard = p.get("idcard");
            // Only the name's characters and the ID number's form and check digit are tested; no
            // identity register is consulted, as it is in a real certification.
            if (name == null || !name.matches("[\\u4e00-\\u9fa5·]{2,15}") || !validIdCard(idCard)) return fail(114, "姓名或身份证号码不正确");
            u.idCard = idCard;
        }
        return ok("实名认证成功", new JSONObject().put("logtime", false));
    }

    private static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static int age(String idCard) {
        Calendar c = Calendar.getInstance();
        int monthDay = (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
        return c.get(Calendar.YEAR) - Integer.parseInt(idCard.substring(6, 10))
                - (monthDay < Integer.parseInt(idCard.substring(10, 14)) ? 1 : 0);
    }

    private User newUser(String uname, String password) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.uname = uname;
        u.password = password;
        users.put(uname, u);
        byUid.put(u.uid, u);
        return u;
    }

    private User user(Map<String, String> p) {
        Session s = sessions.get(p.get("sessid"));
        return s == null || s.uid == null ? null : byUid.get(s.uid);
    }

    private JSONObject loginInfo(Session s, User u, boolean isNew, String pwd) throws Exception {
        s.uid = u.uid;
        String gametoken = id();
        gameTokens.put(gametoken, u);
        return ok("登录成功", new JSONObject().put("uid", u.uid).put("uname", u.uname).put("pwd", pwd)
                .put("gametoken", gametoken).put("time", String.valueOf(System.currentTimeMillis() / 1000))
                .put("gameurl", page("game")).put("float_url", page("float") + "?uid=" + u.uid).put("userurl", page("user"))
                .put("bindurl", bindUrl).put("accountId", u.uid).put("new_user", isNew).put("shiming", u.idCard != null)
                .put("valid", realNameAsked ? "1" : "").put("must_real_name", realNameAsked && realNameMust).put("logtime", logTime));
    }

    private String page(String name) {
        return baseUrl() + "page/" + name;
    }

    private static String html(String title) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3></body></html>";
    }

    private static String id() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static JSONObject ok(String msg, JSONObject data) throws Exception {
        return new JSONObject().put("result", true).put("code", 200).put("msg", msg).put("data", data);
    }

    private static JSONObject fail(int code, String msg) {
        try {
            return new JSONObject().put("result", false).put("code", code).put("msg", msg);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
