/*
 * Wraps the SDK's DcHttp requests and turns their results into caller callbacks, toasts, log lines
 * and the global result callback. Each public method starts one request through DcHttp and handles
 * its outcome in an anonymous HttpCallback. PrileLorConfig statics are the shared state. authLogin
 * writes the login identity. The role reports read sUserName and sNewUid, and payOrderId reads
 * sUid. A successful login must therefore come before role reports and payment. The login and pay
 * wrappers show a progress bar before the request and hide it in onComplete.
 */
package com.obnetia.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.framework.bean.DcRoleParam;
import com.obnetia.framework.plugin.DcPublicPlugin;
import com.obnetia.framework.utils.DeviceUtil;
import com.obnetia.openapi.JyslSDK;

import java.util.SortedMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DcHttpUtil {

    /**
     * Codes returned by getNetType: 0 for no active network, 1 for Wi-Fi, 2 to 4 for mobile
     * generations, and 5 for anything else, including unrecognized mobile subtypes.
     */
    private static final int NET_TYPE_UNKNOW = 0;
    private static final int NET_TYPE_WIFI = 1;
    private static final int NET_TYPE_2G = 2;
    private static final int NET_TYPE_3G = 3;
    private static final int NET_TYPE_4G = 4;
    private static final int NET_TYPE_OTHER = 5;

    /**
     * Builds the base parameter object. Game ids come from PlatformConfig with "" defaults, except
     * ad_code and inter_mode, which default to "0". Device identifiers come from DcDeviceUtil, and
     * the three arguments go under existuser, server_id and role_level.
     */
    public static JSONObject jsonParam(String DC_SEXISTUSER, String DC_SERVERID, String DC_LEVEL) {
        JSONObject js = new JSONObject();
        // A JSONException from any put is printed, and the object built so far is still returned,
        // so a caller may get fewer keys.
        try {
            js.put("game_id", PlatformConfig.getInstance().getData("JYSL_GAMEID", ""));
            js.put("partner_id", PlatformConfig.getInstance().getData("JYSL_PARTNERID", ""));
            js.put("ad_code", PlatformConfig.getInstance().getData("AK_CHANNEL_ID", "0"));
            js.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
            js.put("uuid", DcDeviceUtil.getImei());
            // idfv is always sent empty, and device is fixed at "1".
            js.put("idfv", "");
            js.put("dname", DcDeviceUtil.getDeviceName());
            js.put("oneuuid", DcDeviceUtil.getOneDeviceId());
            js.put("inter_mode", PlatformConfig.getInstance().getData("AK_INTER_MODE", "0"));
            js.put("mac",  DcDeviceUtil.getMac(JyslSDK.getInstance().getActivity()));
            js.put("device", "1");
            js.put("server_id", DC_SERVERID);
            js.put("role_level", DC_LEVEL);
            js.put("net_type", DeviceUtil.getNetWork(JyslSDK.getInstance().getActivity()));
            js.put("os_ver", android.os.Build.VERSION.RELEASE);
            js.put("existuser", DC_SEXISTUSER);
            // The reported SDK version is a fixed string here and is not read from configuration.
            js.put("sdk_ver", "5.4.3.6");
            js.put("vCode", DcDeviceUtil.getVersionCode());
            js.put("vName", DcDeviceUtil.getVersionName());
            // The install flag comes from the "PrileLorData" preferences under "PrileLorInstall", and
            // defaults to "1" when it was never stored.
            js.put("install", SharePreferencesHelper.getInstance().getCommonPreferences(JyslSDK.getInstance()
                    .getActivity(), 0, "PrileLorData", "PrileLorInstall", "1"));
            // getPackageName is called directly on the SDK activity, so that activity must be
            // available before this method runs.
            js.put("package", JyslSDK.getInstance().getActivity().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return js;
    }


    /**
     * SDK 初始化
     */
    public static void init(final SuccessCallback callback) {
        // Requests the SDK start-up config. On success, sdk_help maps onto PrileLorConfig.is_Logo:
        // "0" gives 2, "1" gives 1, and any other value leaves it unchanged.
        DcHttp.SdkInit(new DcHttp.HttpCallback() {
            @Override
            public void onSuccess(JSONObject jsObj) {
                String isLogo = jsObj.optString("sdk_help");
                if (isLogo.equals("0")) {
                    PrileLorConfig.is_Logo = 2;
                } else if (isLogo.equals("1")) {
                    PrileLorConfig.is_Logo = 1;
                }
                // The caller is notified before the log line, and a null callback is allowed.
                if (callback != null) {
                    callback.onSuccess(jsObj);
                }
                DcLogUtil.d("init Success : game_id = " + PrileLorConfig.JYSL_GAMEID + " partner_id = " + PrileLorConfig
                        .JYSL_PARTNERID);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onFail(JSONObject jsObj) {
                // Failure reaches the caller as empty text, so no server message is passed on.
                if (callback != null) {
                    callback.onFaile("");
                }

                JSONObject js = new JSONObject();
                try {
                    js.put("msg", "初始化失败");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                DcLogUtil.d("init Fail : game_id = " + PrileLorConfig.JYSL_GAMEID + " partner_id = " + PrileLorConfig
                        .JYSL_PARTNERID);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onMessage(String s) {
                // Server messages are shown as a toast on the SDK activity.
                ToastUtil.showToast(JyslSDK.getInstance().getActivity(), s);
            }
        });
    }

    /**
     * 角色信息上报
     */
    public static void sendPlayInfo(final DcRoleParam param, final String type) {

        // Reports only after a login has stored a non-empty username, which authLogin does from
        // its response. Otherwise the call is dropped without notice.
        if (PrileLorConfig.sUserName.equals("")) {
            return;
        }
        String uid = "";
        String username = "";
        try {
            uid = PrileLorConfig.sNewUid;
            username = PrileLorConfig.sUserName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The role level becomes text by concatenation. uid is sNewUid, which authLogin sets to
        // the same user_id as sUid.
        DcHttp.SdkLog(type, uid, username, param.getRoleId(), "" + param.getRoleLevel(), param.getRoleName(), param
                .getServerId(), param.getServerName(), new DcHttp.HttpCallback() {
            // Failures are ignored, and only success and messages are logged.
            @Override
            public void onFail(JSONObject jsObj) {

            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d(type + "Send playInfo" + param.toString());
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d(s);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public static void sendArriveRole() {
        // Uses the same login gate as sendPlayInfo, so nothing is sent before a username exists.
        if (PrileLorConfig.sUserName.equals("")) {
            return;
        }
        String uid = "";
        String username = "";
        try {
            uid = PrileLorConfig.sNewUid;
            username = PrileLorConfig.sUserName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Arrival at the role page is sent as an event-type record named arrive_role_page.
        String event = "arrive_role_page";
        String type = "event";
        DcHttp.SdkArriveRoleLog(type, event, uid, username, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {

            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d("Send ArriveRole" + jsObj.toString());
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d(s);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 通用事件日志
     *
     * @param evetTime
     * @param event
     * @param ext1
     */
    public static void sendEvent(final String event, final String type, String evetTime, String ext1) {
        // Unlike the role reports, sendEvent applies no login check of its own.
        DcHttp.SdkEventLog(type, event, evetTime, ext1, new DcHttp.HttpCallback() {
            // Failures are swallowed, and callers get no result from this method.
            @Override
            public void onFail(JSONObject jsObj) {

            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d(type + " Send event " + event);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d(s);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 闪退事件日志
     *
     * @param evetTime
     * @param event
     * @param ext1
     */
    public static void sendCrashEvent(final String event, final String type, String evetTime, String ext1) {
        // Follows the same flow as sendEvent but goes through the crash-log request.
        DcHttp.SdkCrashEventLog(type, event, evetTime, ext1, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {

            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d(type + " Send crash event " + event);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d(s);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * 消息上报
     *
     * @param evetTime
     * @param event
     * @param ext1
     */
    public static void sendPushEvent(final String event, SortedMap<String, String> map, String evetTime, String ext1,
                                     DcRoleParam param) {
        // event only labels the log lines. The request itself carries the map, time, ext1 and role
        // parameters.
        DcHttp.SdkPush(map, evetTime, ext1, param, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {
                DcLogUtil.d(event + " SdkPush onFail + " + jsObj);
            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d(event + " SdkPush onSuccess + " + jsObj);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d(event + " SdkPush onMessage + " + s);
            }

            @Override
            public void onComplete() {
                DcLogUtil.d(event + " SdkPush onComplete + ");
            }
        });
    }

    /**
     * token签名上报
     *
     * @param evetTime
     * @param event
     * @param ext1
     */
    public static void sendPushTokenEvent(final String event, SortedMap<String, String> map, String evetTime, String
            ext1, DcRoleParam param) {
        // Follows the same pattern as sendPushEvent, sent through the push signing request.
        DcHttp.SdkPushSign(map, evetTime, ext1, param, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {
                DcLogUtil.d(event + " SdkPushSign onFail + " + jsObj);
            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d(event + " SdkPushSign onSuccess + " + jsObj);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d(event + " SdkPushSign onMessage + " + s);
            }

            @Override
            public void onComplete() {
                DcLogUtil.d(event + " SdkPushSign onComplete");
            }
        });
    }

    /**
     * 创建桌面角标上上报
     */
    public static void sendCreateBoxEvent() {
        // Takes no arguments, and every outcome is only logged.
        DcHttp.sendCreateBoxHasInstall(new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {
                DcLogUtil.d(" create box onFail + " + jsObj);
            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d("create box onSuccess + " + jsObj);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d(" create box onMessage + " + s);
            }

            @Override
            public void onComplete() {
                DcLogUtil.d(" create box onComplete + ");
            }
        });
    }

    /**
     * 关注微信公众号
     */
    public static void sendWeiXin(String game_id, String partner_id, String user_id) {
        // The arguments pass straight through, and all outcomes, messages included, are only
        // logged.
        DcHttp.sendWeiXinOfficeAccountMsg(game_id, partner_id, user_id, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {
                DcLogUtil.d("订阅失败:" + jsObj);
            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d("订阅成功:" + jsObj);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d("订阅失败 info:" + s);
            }

            @Override
            public void onComplete() {
                DcLogUtil.d("订阅完成 onComplete");
            }
        });
    }

    /**
     * 绑定微信
     */
    public static void bindWeiXin(String game_id, String partner_id) {
        DcHttp.sendWeiXinBindAccount(game_id, partner_id, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {
                DcLogUtil.d("绑定微信失败:" + jsObj);
                // A null body ends handling right after the log line, with no toast.
                if (jsObj == null) return;
                try {
                    // optInt yields 0 when code is absent, so that case falls into the generic
                    // bind-failure toast. Code 2 means already bound, and code 1 means
                    // authorization failed.
                    int code = jsObj.optInt("code");
                    if (code == 2) {
                        ToastUtil.showToast(JyslSDK.getInstance().getActivity(), "该账号已绑定微信");
                    } else if (code == 1) {
                        ToastUtil.showToast(JyslSDK.getInstance().getActivity(), "微信授权失败");
                    } else {
                        ToastUtil.showToast(JyslSDK.getInstance().getActivity(), "微信绑定失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuccess(JSONObject jsObj) {
                DcLogUtil.d("绑定微信成功:" + jsObj);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                DcLogUtil.d("绑定微信失败 info:" + s);
            }

            @Override
            public void onComplete() {
                DcLogUtil.d("绑定微信完成 onComplete");
            }
        });
    }

    public static void authLogin(SortedMap<String, String> map, final SuccessCallback callback) {
        // The progress bar shown here is hidden only in onComplete.
        ProgressBarUtil.showProgressBar(JyslSDK.getInstance().getActivity());
        DcHttp.SdkAuthLogin(map, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {
                if (callback != null) {
                    // The server's msg is passed on when present. A null body or a missing msg
                    // gives empty text.
                    callback.onFaile(jsObj != null && jsObj.has("msg") ? jsObj.optString("msg") : "");
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // The plugin hook runs first, before any login state is stored.
                    DcPublicPlugin.getInstance().loginSuccessData(object);
                    // user_id is copied into sUid, sAccount and sNewUid; payOrderId reads sUid and
                    // the role reports read sNewUid. If user_id or token is missing, getString
                    // throws and the catch prints it. callback.onSuccess is then skipped, and
                    // fields assigned so far keep their new values.
                    PrileLorConfig.sUid = object.getString("user_id");
                    PrileLorConfig.sAccount = object.getString("user_id");
                    PrileLorConfig.sNewUid = object.getString("user_id");
                    PrileLorConfig.sToken = object.getString("token");
                    // optString turns a missing username into empty text, and sendPlayInfo and
                    // sendArriveRole then skip their reports.
                    PrileLorConfig.sUserName = object.optString("username");
                    callback.onSuccess(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                // A message is treated as a login failure. Result code 4 goes to the global result
                // callback, not to the caller's callback.
                JyslSDK.getInstance().getResultCallback().onResult(4, StringUtil.toJSON("{msg:'登录失败'}"));
            }

            @Override
            public void onComplete() {
                ProgressBarUtil.hideProgressBar(JyslSDK.getInstance().getActivity());
            }
        });
    }

    /**
     * Creates a partner order, and the progress bar shown here is hidden in onComplete.
     */
    public static void SdkParentOrderId(SortedMap<String, String> map, DcPayParam payParam, final SuccessCallback
            callback) {
        ProgressBarUtil.showProgressBar(JyslSDK.getInstance().getActivity());
        DcHttp.SdkPartneridOrderId(map, payParam, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {
                // A null failure body is not passed to the caller at all.
                if (jsObj != null) {
                    try {
                        int code = jsObj.optInt("code");
                        // Code 991 first passes the whole body to the plugin's authPaySuccessData.
                        // The failure is then still reported to the caller as the body's JSON
                        // text.
                        if (code == 991) {
                            DcPublicPlugin.getInstance().authPaySuccessData(jsObj);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    callback.onFaile(jsObj.toString());
                    System.out.println(jsObj.toString());
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                // The success body passes through to the caller unchanged.
                callback.onSuccess(object);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                if (s != null)
                    System.out.println(s);
            }

            @Override
            public void onComplete() {
                ProgressBarUtil.hideProgressBar(JyslSDK.getInstance().getActivity());
            }
        });
    }

    /**
     * Has the same shape as SdkParentOrderId without the 991 check. The failure text is the body's
     * JSON, and a null body triggers no callback.
     */
    public static void SdkParentPay(SortedMap<String, String> map, String jsonStr, final SuccessCallback callback) {
        ProgressBarUtil.showProgressBar(JyslSDK.getInstance().getActivity());
        DcHttp.SdkPartneridPay(map, jsonStr, new DcHttp.HttpCallback() {
            @Override
            public void onFail(JSONObject jsObj) {
                if (jsObj != null) {
                    callback.onFaile(jsObj.toString());
                    System.out.println(jsObj.toString());
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                callback.onSuccess(object);
            }

            @Override
            public void onSuccess(JSONArray array) {

            }

            @Override
            public void onMessage(String s) {
                if (s != null)
                    System.out.println(s);
            }

            @Override
            public void onComplete() {
                ProgressBarUtil.hideProgressBar(JyslSDK.getInstance().getActivity());
            }
        });
    }

    /**
     * Places an order for payParam with PrileLorConfig.sUid as the user id, so it depends on a
     * prior successful authLogin.
     */
    public static void payOrderId(final Context context, String uid, DcPayParam payParam, final SuccessCallback
            callback) {
        // A null or empty sUid means there is no usable login. In that case it shows a toast when
        // an activity exists, then logs out instead of sending a request.
        if (PrileLorConfig.sUid != null) {
            if (!TextUtils.isEmpty(PrileLorConfig.sUid)) {
                ProgressBarUtil.showProgressBar(JyslSDK.getInstance().getActivity());
                // The price is sent as text, and the second argument is always empty.
                DcHttp.SdkPayOrder(PrileLorConfig.sUid, "", payParam.getProductId(), payParam.getProductName(),
                        payParam.getProductDesc(), "" + payParam.getPrice(), payParam.getRoleId(), payParam
                                .getRoleName(), payParam.getCpBill(), payParam.getExtension(), payParam.getServerId(),
                        payParam.getServerName(), new DcHttp.HttpCallback() {
                            @Override
                            public void onFail(JSONObject jsObj) {
                                String event = "pay_make_order_error";
                                String type = "event";
                                // On failure it first logs a pay_make_order_error event, then
                                // builds the result payload from payParam.
                                sendEvent(event, type, "", "");

                                JSONObject js = new JSONObject();
                                try {

                                    js.put("uid", PrileLorConfig.sUid);
                                    js.put("account", PrileLorConfig.sAccount);
                                    js.put("cpOrderNo", payParam.getCpBill());
                                    js.put("orderNo", payParam.getOrderID());
                                    // amount holds the price as text while price holds it cast to
                                    // int. cpOrderNo and cpBill carry the same value.
                                    js.put("amount", payParam.getPrice() + "");
                                    js.put("extension", payParam.getExtension());

                                    js.put("cpBill", payParam.getCpBill());
                                    js.put("productId", payParam.getProductId());
                                    js.put("productName", payParam.getProductName());
                                    js.put("price", (int) payParam.getPrice());
                                    js.put("payType", payParam.getPayType());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // 11: pay failed result code
                                JyslSDK.getInstance().getResultCallback().onResult(11, js);

                                if (callback != null) {
                                    // The caller sees the failure only after the global result
                                    // callback has already received code 11. A null body gives
                                    // empty text.
                                    callback.onFaile(jsObj != null ? jsObj.toString() : "");
                                }
                            }

                            @Override
                            public void onSuccess(JSONObject jsObj) {
                                if (callback != null) {
                                    callback.onSuccess(jsObj);
                                }
                            }

                            @Override
                            public void onSuccess(JSONArray array) {

                            }

                            @Override
                            public void onMessage(String s) {
                                // Messages are toasted on the context passed in, not on the SDK
                                // activity.
                                ToastUtil.showToast(context, s);
                            }

                            @Override
                            public void onComplete() {
                                ProgressBarUtil.hideProgressBar(JyslSDK.getInstance().getActivity());
                            }
                        });
            } else {
                if (JyslSDK.getInstance().getActivity() != null) {
                    ToastUtil.showToast(JyslSDK.getInstance().getActivity(), "支付状态异常请重新登录!");
                }
                JyslSDK.getInstance().logout();
            }
        } else {
            if (JyslSDK.getInstance().getActivity() != null) {
                ToastUtil.showToast(JyslSDK.getInstance().getActivity(), "支付状态异常请重新登录!");
            }
            JyslSDK.getInstance().logout();
        }
    }

    /**
     * Result listener for the request wrappers. onSuccess gets the response body. onFaile gets a
     * message, empty text or the raw failure JSON, depending on the method.
     */
    public interface SuccessCallback {
        void onSuccess(JSONObject jsObj);

        void onFaile(String resultMsg);
    }


    /**
     * Classifies the active connection. No active network gives 0, Wi-Fi gives 1, a mobile
     * connection maps by subtype to 2, 3 or 4, and anything else gives 5. For example, an LTE
     * mobile connection returns 4.
     */
    public static int getNetType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return NET_TYPE_UNKNOW;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NET_TYPE_WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            switch (info.getSubtype()) {

                //2G
                case TelephonyManager.NETWORK_TYPE_GPRS:         //联通2g
                case TelephonyManager.NETWORK_TYPE_CDMA:         //电信2g
                case TelephonyManager.NETWORK_TYPE_EDGE:         //移动2g
                case TelephonyManager.NETWORK_TYPE_1xRTT:        //电信2g
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NET_TYPE_2G;

                //3G
                case TelephonyManager.NETWORK_TYPE_EVDO_A:       //电信3g
                case TelephonyManager.NETWORK_TYPE_UMTS:         //联通3g
                case TelephonyManager.NETWORK_TYPE_EVDO_0:       //电信3g
                case TelephonyManager.NETWORK_TYPE_HSDPA:        //联通3g
                case TelephonyManager.NETWORK_TYPE_HSUPA:        //联通3g
                case TelephonyManager.NETWORK_TYPE_HSPA:         //联通3g
                case TelephonyManager.NETWORK_TYPE_EVDO_B:       //电信3g
                case TelephonyManager.NETWORK_TYPE_EHRPD:        //电信3g
                case TelephonyManager.NETWORK_TYPE_HSPAP:        //电信3g
                    return NET_TYPE_3G;

                //4G
                case TelephonyManager.NETWORK_TYPE_LTE:          //4g
                    return NET_TYPE_4G;
                default:
                    // Unlisted subtypes fall back to the subtype name, so a TD-SCDMA, WCDMA or
                    // CDMA2000 name in any case still counts as 3G. Any other name gives 5.
                    String subtypeName = info.getSubtypeName();
                    if (subtypeName.equalsIgnoreCase("TD-SCDMA")
                            || subtypeName.equalsIgnoreCase("WCDMA")
                            || subtypeName.equalsIgnoreCase("CDMA2000")) {
                        return NET_TYPE_3G;
                    } else {
                        return NET_TYPE_OTHER;
                    }
            }
        } else {
            // Any connection type other than Wi-Fi or mobile is reported as 5.
            return NET_TYPE_OTHER;
        }
    }
}
