/*
 * Adapts a channel SDK to the framework's JyslSDK result callback as a lazily created singleton.
 * initChannelSDK must run first: it captures the current activity and registers the init and
 * account callbacks. Login, payment, role upload, back handling and the lifecycle forwards all use
 * that captured activity. A successful channel login is checked by the framework server in
 * loginVerifyToken. Success marks the user logged in and keeps uid and account; failure runs
 * logout, which switches account, reports code 7 and, for h5 games, opens login again. Payments
 * first fetch an order id and then, depending on the returned payType, start the channel payment.
 */
package com.prilelor.zhiyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.obnetia.framework.PrileLorConfig;
import com.obnetia.framework.bean.DcPayParam;
import com.obnetia.framework.util.DcHttpUtil;
import com.obnetia.framework.util.DcLogUtil;
import com.obnetia.framework.util.PlatformConfig;
import com.obnetia.framework.util.StringUtil;
import com.obnetia.openapi.JyslSDK;
import com.prilelor.zhiyu.plugin.ProxyPayPlugin;
import com.zy.common.ZYYXApi;
import com.zy.common.ZYYXApi.ResultCode;
import com.zy.listener.AccountCallback;
import com.zy.listener.ExitCallback;
import com.zy.listener.InitCallback;
import com.zy.listener.PayCallback;
import com.zy.log.Logger;
import com.zy.model.InitParams;
import com.zy.model.PayParams;
import com.zy.model.RoleInfo;
import com.zy.model.result.ExitResult;
import com.zy.model.result.InitResult;
import com.zy.model.result.LoginResult;
import com.zy.model.result.PayResult;
import com.zy.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyPluginSDK {

    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread cannot
     * see a partly built instance.
     */
    private static volatile ProxyPluginSDK instance;
    private Activity mActivity;
    /**
     * uid and account as they stood after the last successful token check. They stay empty until
     * then, and they are what logout reports.
     */
    private String mUid = "";
    private String mAccount = "";
    private String gameId = "";
    private String channelId = "";
    private String sunChannelId = "";
    private String appKey = "";
    private String useruid = "";
    private int splashTime = 1500;
    private Handler splashLogoHandler = null;
    private final String TAG = "9130ZhiYu";
    /**
     * 是否已登录
     */
    private boolean isLogin = false;

    private ProxyPluginSDK() {
    }

    /**
     * Checks once without the lock and again inside it, so two racing first callers still create
     * only one instance.
     */
    public static ProxyPluginSDK getInstance() {
        if (instance == null) {
            synchronized (ProxyPluginSDK.class) {
                if (instance == null) {
                    instance = new ProxyPluginSDK();
                }
            }
        }
        return instance;
    }

    public void initChannelSDK() {
        DcLogUtil.d(TAG, "ZYinit start");
        // Captured once here. Later calls keep using this activity even if JyslSDK's current
        // activity changes, and it stays null if there was none at init.
        mActivity = JyslSDK.getInstance().getActivity();
        String appId = PlatformConfig.getInstance().getData("appId", "");
        String appKey = PlatformConfig.getInstance().getData("appKey", "");
        DcLogUtil.d("appId = " + appId);
        DcLogUtil.d("app_key = " + (TextUtils.isEmpty(appKey) ? "" : "***"));

        final InitParams initParams = new InitParams();
        initParams.appId = appId;
        initParams.appKey = appKey;
        ZYYXApi.init(mActivity, initParams, new InitCallback() {
            @Override
            public void onInitResult(InitResult result) {
                DcLogUtil.d("9130 init" + initParams);
                switch (result.getResultCode()) {
                    // The init flag is set before code 1 is reported, so the game can rely on it
                    // inside its handler. The JSON carries game id, partner id, channel id and
                    // package; if building it throws, neither the flag nor the report happens.
                    case ResultCode.INIT_SUCCESS:
                        DcLogUtil.d("ZYsdk init success");
                        Logger.i(result.getMsg());
                        final JSONObject obj = new JSONObject();
                        try {
                            obj.put("game_id", PrileLorConfig.JYSL_GAMEID);
                            obj.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
                            obj.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
                            obj.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
                            PrileLorConfig.getInstance().setIsInit(true);
                            JyslSDK.getInstance().getResultCallback().onResult(1, obj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Failure reports code 2 with the same ids, then shows a toast and logs the
                    // message; the init flag is left unchanged.
                    case ResultCode.INIT_FAILURE:
                        final JSONObject obj2 = new JSONObject();
                        try {
                            obj2.put("game_id", PrileLorConfig.JYSL_GAMEID);
                            obj2.put("partner_id", PrileLorConfig.JYSL_PARTNERID);
                            obj2.put("channel_id", PrileLorConfig.JYSL_CHANNEL_ID);
                            obj2.put("game_pkg", PlatformConfig.getInstance().getData("JYSL_GAME_PKG", ""));
                            JyslSDK.getInstance().getResultCallback().onResult(2, obj2);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Logger.i(result.getMsg());
                        ToastUtil.showToast(mActivity, "初始化失败");
                        DcLogUtil.d("initfaild" + result.getMsg());
                        break;
                    default:
                        break;
                }
            }
        });

        // Registered right after the init call rather than in its success branch, so account
        // events are handled whatever the init outcome.
        ZYYXApi.registerAccountCallback(new AccountCallback() {

            @Override
            public void onSwitchAccount() {
                // A switch-account request from the channel simply starts a new login on the
                // captured activity.
                login();
            }

            @Override
            public void onLoginResult(LoginResult result) {
                StringBuilder sb = new StringBuilder();
                switch (result.getResultCode()) {
                    case ResultCode.LOGIN_SUCCESS:
                        sb.append("登录成功：");
                        sb.append("uid=").append(result.getUid());
                        // 凭证不写入日志
                        sb.append("token=").append("***");
                        sb.append("time=").append(result.getTime());
                        sb.append("sessid=").append("***");
                        // TreeMap sorts its keys, so authLogin receives them in the order sessid,
                        // time, token, uid.
                        SortedMap<String,String> params = new TreeMap<String, String>();
                        params.put("uid",result.getUid());
                        params.put("token",result.getGameToken());
                        params.put("time",result.getTime());
                        params.put("sessid",result.getSessionId());
                        loginVerifyToken(params);
                        Logger.i(sb.toString());
                        Log.d("9130",sb.toString());
                        break;
                    case ResultCode.LOGIN_FAILURE:
                        // Failure reports code 4 to the game; a cancelled login is only logged and
                        // reports nothing.
                        JyslSDK.getInstance().getResultCallback().onResult(4, StringUtil.toJSON("{msg:'登录失败'}"));
                        Logger.i(result.getMsg());
                        break;
                    case ResultCode.LOGIN_CANCEL:
                        Logger.i(result.getMsg());
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Does nothing before initChannelSDK has captured an activity.
     */
    public void login() {
        DcLogUtil.d(TAG, "知鱼SDK开始登录");
        if (mActivity != null) {
            ZYYXApi.login(mActivity);
        }

    }

    /**
     * On success uid and account are copied from PrileLorConfig so logout can report them later. On
     * failure the user is logged out, which reopens login for h5 games.
     */
    public void loginVerifyToken(SortedMap<String,String> params) {
        DcHttpUtil.authLogin(params, new DcHttpUtil.SuccessCallback() {
            @Override
            public void onSuccess(JSONObject data) {
                DcLogUtil.d("9130loginVerifyToken", "onSuccess data: "+data);
                mUid = PrileLorConfig.sUid;
                mAccount =  PrileLorConfig.sAccount;
                PrileLorConfig.getInstance().setIsLogin(true);
            }

            @Override
            public void onFaile(String msg) {
                DcLogUtil.e("9130loginVerifyToken", "onFaile msg: "+msg);
                logout();
            }
        });
    }

    public void logout() {
        DcLogUtil.d(TAG, "logout start");
        // The channel account is switched and the login flag cleared before the game gets code 7
        // with the last verified uid and account.
        ZYYXApi.switchAccount(mActivity);
        PrileLorConfig.getInstance().setIsLogin(false);
        JSONObject object = new JSONObject();
        try {
            object.put("uid", mUid);
            object.put("account", mAccount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JyslSDK.getInstance().getResultCallback().onResult(7, object);
        // Game_Type defaults to h5, so login reopens unless the config names another game type.
        if (PlatformConfig.getInstance().getData("Game_Type", "h5").equals("h5")) {
            login();
        }
    }

    public void pay(final DcPayParam dcPayParam) {
        // The framework uid and token must both be present. Otherwise the call starts a login and
        // this payment is dropped, so the game has to request it again after logging in.
        if (!TextUtils.isEmpty(PrileLorConfig.sUid) && !TextUtils.isEmpty(PrileLorConfig.sToken)) {
            if (mActivity != null) {
                DcLogUtil.d(TAG, "start get orderId");
                ProxyPayPlugin.payOrderId(mActivity,PrileLorConfig.sUid, dcPayParam, new DcHttpUtil.SuccessCallback() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        DcLogUtil.d(TAG, "get orderId success");
                        String orderID = "";
                        // The notify address is built from the partner id and the game package in
                        // PlatformConfig; each part is empty when not configured.
                        String payNotifyUrl = "http://sdk.example/partner/pay/" +  PlatformConfig.getInstance().getData("JYSL_PARTNERID", "")  +   "/" + PlatformConfig.getInstance().getData("JYSL_GAME_PKG", "");
                        try {
                            // A response without orderId still goes ahead, with an empty order id.
                            if (data.has("orderId")) {
                                orderID = data.getString("orderId");
                            }
                            dcPayParam.setOrderID(orderID);
                            dcPayParam.setPayNotifyUrl(payNotifyUrl);
                            // payType defaults to 1. Types 2 and 3 do nothing here, while 1 and
                            // any other value, say 5, start the channel payment through ZhiYuPay.
                            // A JSONException skips the payment and only prints a stack trace.
                            int payType = 1;
                            if (data.has("payType")) {
                                payType = data.getInt("payType");
                            }
                            DcLogUtil.d(TAG, "payType = "+ payType);
                            switch (payType) {
                                case 1:
                                    //调用原支付方式
                                    ZhiYuPay(dcPayParam);
                                    break;
                                case 2:
                                case 3:
                                    break;
                                default:
                                    //调用原支付方式
                                    ZhiYuPay(dcPayParam);
                                    break;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFaile(String msg) {
                        // A failed order request is only logged; no result reaches the game.
                        DcLogUtil.e(TAG, "get orderId failed"+" - "+"Exception: "+msg);
                    }
                });
            }
        } else {
            login();
        }
    }

    /**
     * Needs the activity captured in initChannelSDK and the order id that pay has set. Role level
     * is sent as text.
     */
    public void ZhiYuPay(DcPayParam dcPayParam) {
        if (mActivity != null) {
            DcLogUtil.d(TAG, "start pay");
            PayParams par = new PayParams();
            par.productName = dcPayParam.getProductName();
            par.productDesc = dcPayParam.getProductDesc();
            // Amount is sent as the price's plain decimal text: 6.99 gives "6.99" and 6 gives "6".
            par.amount = new BigDecimal(String.valueOf(dcPayParam.getPrice())).stripTrailingZeros().toPlainString();
            par.orderId = dcPayParam.getOrderID();
            par.extraInfo = "";
            par.isTest = "0";
            par.roleId = dcPayParam.getRoleId();
            par.roleName = dcPayParam.getRoleName();
            par.roleLevel = String.valueOf(dcPayParam.getRoleLevel());
            par.serverId = dcPayParam.getServerId();
            Log.d("9130","apyParams : "+ par.amount +" :"+par.productId +" :"+ par.orderId +" :"+ par.roleId +" :"+ par.roleName +" :"+ par.roleLevel +" :"+ par.serverId);
            ZYYXApi.pay(mActivity, par, new PayCallback() {

                @Override
                public void onPayResult(PayResult result) {
                    // Only a cancel shows a toast. Success and failure are only logged, and no
                    // outcome is reported through JyslSDK here.
                    switch (result.getResultCode()) {
                        case ResultCode.PAY_SUCCESS:
                            Logger.i(result.getMsg());
                            break;
                        case ResultCode.PAY_CANCEL:
                            // 支付取消
                            Logger.i(result.getMsg());
                            ToastUtil.showToast(mActivity, "支付取消");
                            break;
                        case ResultCode.PAY_FAILURE:
                            Logger.i(result.getMsg());
                            Log.i("9130",result.getMsg());
                            break;
                        default:
                            break;
                    }

                }
            });
        }
    }
    /**
     * Scales a price string by 100: "6.99" gives 699. longValue drops any remaining fraction, so
     * "6.999" also gives 699, and a non-numeric string throws NumberFormatException.
     */
    private Long convertMoneyToLong(String price) {
        return new BigDecimal(price).multiply(new BigDecimal("100")).longValue();
    }

    /**
     * Uploads role info only when an activity was captured and PrileLorConfig.onEnterRoleInfo is
     * set. The scene id is always enterServer, and balance and party name are fixed values rather
     * than taken from the role.
     */
    public void createRole() {
        DcLogUtil.d(TAG, "创建角色日志上报");
        if (mActivity == null) {
            return;
        }
        if (PrileLorConfig.onEnterRoleInfo == null) {
            return;
        }
        RoleInfo roleInfo = new RoleInfo();
        roleInfo.sceneId = "enterServer";
        roleInfo.roleId = PrileLorConfig.onEnterRoleInfo.getRoleId();
        roleInfo.roleName = PrileLorConfig.onEnterRoleInfo.getRoleName();
        roleInfo.roleLevel = String.valueOf(PrileLorConfig.onEnterRoleInfo.getRoleLevel());
        roleInfo.zoneId = PrileLorConfig.onEnterRoleInfo.getServerId();
        roleInfo.zoneName = PrileLorConfig.onEnterRoleInfo.getServerName();
        roleInfo.balance = "80";
        roleInfo.partyName = "逍遥";
        roleInfo.roleCreateTime = PrileLorConfig.onEnterRoleInfo.getRoleCreateTime();
        roleInfo.roleLevelMTime = PrileLorConfig.onEnterRoleInfo.getRoleLevelTime();
        ZYYXApi.uploadRoleInfo(mActivity,roleInfo);
    }
    //知鱼SDK插件预留方法
    public void attachBaseContext(Context base) {
    }

    public void applicationOnCreate(Context context) {

    }
    public void onCreate() {
    }

    public void onResume() {
    }
    /**
     * Lifecycle calls pass the activity captured in initChannelSDK, which is null if init never
     * ran or found no activity.
     */
    public void onPause() {
        ZYYXApi.onPause(mActivity);
    }

    public void onStop() {
        ZYYXApi.onStop(mActivity);
    }
    // 身份验证
    private void verifyIdCard(String name, String id) {

    }

    /**
     * Forwarded with the captured activity; onNewIntent below is the one forward that passes no
     * activity.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZYYXApi.onActivityResult(mActivity, requestCode, resultCode ,data);
    }
    public void onRestart() {
        ZYYXApi.onRestart(mActivity);
    }

    public void onNewIntent(Intent intent) {
        ZYYXApi.onNewIntent(intent);
    }

    /**
     * Always returns true, whether or not an activity exists or the exit call throws. An exit
     * confirmed by the channel ends the process with System.exit(0); failure and cancel only log.
     */
    public boolean onBackPressed() {
        try {
            if (mActivity != null) {
                ZYYXApi.exit(mActivity, new ExitCallback() {
                    @Override
                    public void onExitResult(ExitResult result) {
                        switch (result.getResultCode()) {
                            case ResultCode.EXIT_SUCCESS:
                                // 退出
                                Logger.i(result.getMsg());
                                System.exit(0);
                                break;
                            case ResultCode.EXIT_FAILURE:
                                Logger.i(result.getMsg());
                                break;
                            case ResultCode.EXIT_CANCEL:
                                Logger.i(result.getMsg());
                                break;
                            default:
                                break;
                        }

                    }
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    /**
     * Ends the whole process when the host is destroyed, so nothing after this runs in the app.
     */
    public void onDestroy() {
        DcLogUtil.d("m4399", "onDestroy");
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
