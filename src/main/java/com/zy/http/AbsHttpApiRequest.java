/*
 * Builds the parameter map for each SDK server call (init, update check, registration, login,
 * payment, role and real-name reporting) and hands it to the `request` method that subclasses
 * supply. Most calls start from shared app, device and session fields read at call time from
 * AppConfig, DeviceDetails and SdkParamUtil. They sign the map with the app key through SignUtil
 * and send it either directly or through requestWithLoading. requestWithLoading shows one shared
 * progress dialog and wraps the listener in ProgressHttpListener, which hides the dialog before
 * passing on the result or error. All dialog work is posted through Run.onUiAsync.
 */
package com.zy.http;

import android.content.Context;

import com.zy.Handler.Run;
import com.zy.common.DeviceDetails;
import com.zy.config.AppConfig;
import com.zy.listener.HttpRequestListener;
import com.zy.log.Logger;
import com.zy.model.RoleInfo;
import com.zy.model.response.PayType;
import com.zy.model.response.RequestResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.utils.SdkParamUtil;
import com.zy.utils.SignUtil;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonProgressDialog;

import java.io.File;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口请求基类, 实现常用接口请求实现, 可基于此类扩展.
 */
public abstract class AbsHttpApiRequest implements ApiRequest, UltimatelyApiRequest {

    /**
     * Sent as the platform field by getPayConfig and as paytarget by commonPay; the two uses share
     * this one value.
     */
    private static final String PAY_TARGET_GAME = "5";
    /**
     * The paytarget value that platformPay passes to pay.
     */
    private static final String PAY_TARGET_PLATFORM = "2";
    // 验证码类型: 注册
    private static final String SMS_TYPE_PHONE_REGISTER = "1";
    // 设备类型
    private static final String DEVICE = "1";

    /**
     * One dialog per instance, built on the first start call and reused by every later loading
     * request; it is only touched inside Run.onUiAsync callbacks.
     */
    private CommonProgressDialog mProgressDialog;

    @Override
    public void requestWithLoading(Context context, String url, Map<String, String> params, HttpRequestListener listener) {
        // The dialog show is queued before the request goes out. ProgressHttpListener calls end on
        // both the response and the error path, so each started dialog is hidden once the request
        // reports back. Overlapping loading requests share the one dialog, so whichever finishes
        // first hides it for all of them.
        start(context);
        request(context, url, params, new ProgressHttpListener(listener));
    }

    @Override
    public void commonRequest(Context context, String url, Map<String, String> params,
                              String payParams, boolean showLoading, HttpRequestListener listener) {
        // A null map is replaced by a fresh ParamMap; otherwise the caller's own map gains appid
        // and ver, overwriting any values it already had, before signing.
        if (params == null) {
            params = new ParamMap();
        }
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        // showLoading only chooses between the dialog-wrapped path and the plain request; the
        // signed map is the same either way.
        if (showLoading) {
            requestWithLoading(context, url, SignUtil.sign(params, AppConfig.getAppKey()), listener);
        } else {
            request(context, url, SignUtil.sign(params, AppConfig.getAppKey()), listener);
        }
    }

    @Override
    public void initConfig(Context context, HttpRequestListener listener) {
        // No sessid or token is sent here; the map carries the device profile plus app and SDK
        // versions.
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("udid", DeviceDetails.getUdid());
        params.put("device", DEVICE);
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("mac", DeviceDetails.getMac());
        // requestid is the current time in milliseconds turned into a string, e.g. 1234567 becomes
        // "1234567"; every builder below sets it the same way.
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("imei", DeviceDetails.getImei());
        params.put("screen", DeviceDetails.getDisplaySize());
        params.put("serial", DeviceDetails.getSimSerialNumber());
        params.put("systeminfo", DeviceDetails.getSystemInfo());
        params.put("sysversion", DeviceDetails.getSystemVersion());
        params.put("model", DeviceDetails.getPhoneModel());
        params.put("imsi", DeviceDetails.getImsi());
        // idfa, idfv and ua are always sent as empty strings and iscrack as the constant "1", so
        // these keys are present even though they carry nothing from the device.
        params.put("idfa", "");
        params.put("idfv", "");
        params.put("iscrack", "1");
        params.put("ua", "");

        requestWithLoading(context, WebApi.getApiInit(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void fusionInit(Context context, HttpRequestListener listener) {
        // Carries the same nineteen keys and values as initConfig but goes to
        // WebApi.getApiFusionInit(); a change to one builder usually needs the same change in the
        // other.
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("imei", DeviceDetails.getImei());
        params.put("screen", DeviceDetails.getDisplaySize());
        params.put("serial", DeviceDetails.getSimSerialNumber());
        params.put("systeminfo", DeviceDetails.getSystemInfo());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sysversion", DeviceDetails.getSystemVersion());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("model", DeviceDetails.getPhoneModel());
        params.put("imsi", DeviceDetails.getImsi());
        params.put("mac", DeviceDetails.getMac());
        params.put("idfa", "");
        params.put("idfv", "");
        params.put("iscrack", "1");
        params.put("ua", "");

        requestWithLoading(context, WebApi.getApiFusionInit(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void checkUpdate(Context context, HttpRequestListener listener) {
        // From here on most builders add the session pair sessid and token, read from AppConfig
        // when the method runs, so they reflect whatever session is stored at that moment.
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());

        // Uses the plain request with no dialog, so the update check runs without any visible
        // loading indicator.
        request(context, WebApi.getApiUpdate(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void getVerifyCode(Context context, String mobile, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        params.put("mobile", mobile);
        // type is fixed to the registration constant, so every code requested through this method
        // is of the registration kind whatever flow calls it.
        params.put("type", SMS_TYPE_PHONE_REGISTER);

        requestWithLoading(context, WebApi.getApiSms(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    /**
     * Shared body of phoneRegister, accountRegister and getVisitorAccount. They differ only in
     * which of uname, password, verifycode and visitor they fill, and each unused field is still
     * sent as an empty string rather than left out of the map.
     */
    private void register(Context context, String uname, String password, String verifyCode,
                          String visitor, boolean withUid, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        params.put("uname", uname);
        params.put("password", password);
        params.put("verifycode", verifyCode);
        params.put("visitor", visitor);
        // uid from AppConfig is added only when withUid is true; getVisitorAccount always passes
        // false, so visitor requests never carry it.
        if (withUid) {
            params.put("uid", AppConfig.getUid());
        }

        requestWithLoading(context, WebApi.getApiRegister(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void phoneRegister(Context context, String phone, String verifyCode, boolean withUid,
                              HttpRequestListener listener) {
        // The phone number travels in the uname field, with empty password and visitor values and
        // the SMS code in verifycode.
        register(context, phone, "", verifyCode, "", withUid, listener);
    }

    @Override
    public void accountRegister(Context context, String uname, String password,
                                boolean withUid, HttpRequestListener listener) {
        // Account registration leaves verifycode and visitor empty.
        register(context, uname, password, "", "", withUid, listener);
    }

    @Override
    public void getVisitorAccount(Context context, HttpRequestListener listener) {
        // A visitor value of "1" with every credential empty is the only thing that sets this
        // request apart from the two register calls above.
        register(context, "", "", "", "1", false, listener);
    }

    @Override
    public void hasVisitor(Context context, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());

        // The bare path is passed, not the full URL that WebApi.getApiHasVisitor() builds.
        requestWithLoading(context, WebApi.API_HAS_VISITOR, SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    /**
     * Because the call is forwarded unchanged, the SMS code ends up in the password field of the
     * account login request.
     */
    @Override
    public void phoneLogin(Context context, String phone, String verifyCode, HttpRequestListener listener) {
        // 暂无差别
        accountLogin(context, phone, verifyCode, listener);
    }

    @Override
    public void accountLogin(Context context, String uname, String password, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        params.put("uname", uname);
        params.put("password", password);

        // Sent with the loading dialog; the listener is reached only through ProgressHttpListener.
        requestWithLoading(context, WebApi.getApiLogin(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void thirdLogin(Context context, String channel, String userId, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        // channel and userid are passed through as given, with no check for null or empty values.
        params.put("channel", channel);
        params.put("userid", userId);

        requestWithLoading(context, WebApi.getApiThirdLogin(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void fusionLoginVerify(Context context, String verinfo, HttpRequestListener listener) {
        // Wraps the single JSON object in a one-element array, so verinfo {"a":1} is sent as
        // [{"a":1}]. If verinfo does not parse as a JSON object, the exception is logged and the
        // original string is sent unchanged.
        JSONArray verinfoJson = new JSONArray();
        try {
            JSONObject json = new JSONObject(verinfo);
            verinfoJson.put(json);
            verinfo = verinfoJson.toString();
        } catch (JSONException e) {
            Logger.e(e);
        }
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        params.put("verinfo", verinfo);

        requestWithLoading(context, WebApi.getApiFusionLogin(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void getPayConfig(Context context, String productId, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        // The platform field reuses PAY_TARGET_GAME ("5"), the same value commonPay sends as
        // paytarget.
        params.put("platform", PAY_TARGET_GAME);
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        params.put("productId", productId);

        requestWithLoading(context, WebApi.getApiGetPayConfig(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void pay(Context context, SdkPayParams payParams, String payChar, String payTarget,
                    HttpRequestListener listener) {
        // payParams is read directly below, so a null payParams throws a NullPointerException
        // before any dialog or request starts.
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        // uid comes from AppConfig, not from payParams, so it is the logged-in user at call time.
        params.put("uid", AppConfig.getUid());
        params.put("amount", payParams.getAmount());
        params.put("paytarget", payTarget);
        params.put("paychar", payChar);
        // pwd is always sent empty.
        params.put("pwd", "");
        // The game's own order id is sent as billno, the key getOrderStatus later uses to look it
        // up.
        params.put("billno", payParams.getCpOrderId());
        params.put("extrainfo", payParams.getExtraInfo());
        params.put("subject", payParams.getProductDesc());
        params.put("serverid", payParams.getServerId());
        params.put("istest", payParams.getTest());
        params.put("rolename", payParams.getRoleName());
        params.put("rolelevel", payParams.getRoleLevel());
        params.put("roleid", payParams.getRoleId());

        requestWithLoading(context, WebApi.getApiPay(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void commonPay(Context context, SdkPayParams payParams, String payChar,
                          HttpRequestListener listener) {
        // Game payments pass the caller's payChar with paytarget fixed to PAY_TARGET_GAME.
        pay(context, payParams, payChar, PAY_TARGET_GAME, listener);
    }

    @Override
    public void platformPay(Context context, SdkPayParams payParams, HttpRequestListener listener) {
        // paytarget is PAY_TARGET_PLATFORM, and paychar is the platform pay type.
        pay(context, payParams, PayType.PAY_TYPE_PLATFORM, PAY_TARGET_PLATFORM, listener);
    }

    @Override
    public void smsPay(Context context, SdkPayParams payParams, HttpRequestListener listener) {
        // No request is made and no dialog is shown. A non-null listener gets onError at once with
        // the localized message looked up by key, and a null listener turns the call into a no-op.
        if (listener != null) {
            listener.onError(WrapStringUtil.getString("zy_msg_not_support_sms_pay"));
        }
    }

    @Override
    public void fusionPlaceOrder(Context context, SdkPayParams params, String paychar,
                                 HttpRequestListener listener) {
        Map<String, String> reqParams = new ParamMap();
        reqParams.put("appid", AppConfig.getAppId());
        reqParams.put("ver", AppConfig.getAgent());
        reqParams.put("device", DEVICE);
        reqParams.put("udid", DeviceDetails.getUdid());
        reqParams.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        reqParams.put("pkversion", SdkParamUtil.getVersion());
        reqParams.put("requestid", System.currentTimeMillis() + "");
        reqParams.put("sessid", AppConfig.getSessionId());
        reqParams.put("token", AppConfig.getToken());
        // A null paychar is sent as an empty string, and it travels under the verinfo key rather
        // than paychar.
        reqParams.put("verinfo", paychar == null ? "" : paychar);
        reqParams.put("billno", params.getCpOrderId());
        reqParams.put("productName", params.getProductName());
        reqParams.put("productDesc", params.getProductDesc());
        reqParams.put("amount", params.getAmount());
        reqParams.put("extrainfo", params.getExtraInfo());
        reqParams.put("serverid", params.getServerId());
        reqParams.put("istest", params.getTest());
        reqParams.put("rolename", params.getRoleName());
        reqParams.put("rolelevel", params.getRoleLevel());
        reqParams.put("roleid", params.getRoleId());
        // Unlike pay, this order also sends productName and productId from the pay params.
        reqParams.put("productId", params.getProductId());

        requestWithLoading(context, WebApi.getApiFusionPay(), SignUtil.sign(reqParams, AppConfig.getAppKey()), listener);
    }

    @Override
    public void payCallback(Context context, Map<String, String> params, String vermodule, HttpRequestListener listener) {
        // A null map is replaced by a fresh one; otherwise the caller's map is changed in place.
        // The map is not passed through SignUtil.sign, so it goes out as received plus appid, ver
        // and vermodule.
        if (params == null) {
            params = new ParamMap();
        }
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("vermodule", vermodule);

        requestWithLoading(context, WebApi.getApiSdkPayCallback(), params, listener);
    }

    @Override
    public void uploadRoleInfo(Context context, RoleInfo roleInfo, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        // RoleInfo's zone fields are sent as serverid and servername; no sdkversion, requestid or
        // token is included in this request.
        params.put("serverid", roleInfo.zoneId);
        params.put("servername", roleInfo.zoneName);
        params.put("roleid", roleInfo.roleId);
        params.put("rolename", roleInfo.roleName);
        params.put("rolelevel", roleInfo.roleLevel);
        params.put("sessid", AppConfig.getSessionId());
        params.put("uid", AppConfig.getUid());
        params.put("idfa", "");

        // Reported with the plain request, so no dialog appears while role info is uploaded.
        request(context, WebApi.getApiRoleInfo(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void logout(Context context, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());

        // Sends only the common session fields; nothing in this method clears the stored session
        // itself.
        requestWithLoading(context, WebApi.getApiLogout(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void getAuthCode(Context context, SdkPayParams sdkPayParams, boolean isSandBoxMode, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        // Unlike the other calls, the keys are capitalized and no appid, session field or
        // signature is added. SandBoxMode is the text "true" or "false" from String.valueOf.
        params.put("FacTradeSeq", sdkPayParams.getOrderId());
        params.put("TradeType", "1");
        params.put("ServerId", sdkPayParams.getServerId());
        params.put("CustomerId", sdkPayParams.getUid());
        params.put("SandBoxMode", String.valueOf(isSandBoxMode));
        params.put("ProductName", sdkPayParams.getProductName());
        params.put("Amount", sdkPayParams.getAmount());

        requestWithLoading(context, WebApi.getApiAuthCode(), params, listener);
    }

    @Override
    public void uploadFile(Context context, File file, HttpRequestListener listener) {
        // Shows the dialog itself, then hands off to the four-argument uploadFile overload that
        // subclasses supply, passing the current session id and the progress-wrapped listener.
        start(context);
        uploadFile(context, AppConfig.getSessionId(), file, new ProgressHttpListener(listener));
    }

    @Override
    public void currencyConvert(Context context, String cnyConvertAmount, String otherAmountStr,
                                HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        // Both amounts are sent as the caller's strings under from and to, with no app fields and
        // no signature.
        params.put("from", cnyConvertAmount);
        params.put("to", otherAmountStr);

        requestWithLoading(context, WebApi.getApiCurrencyConvert(), params, listener);
    }

    @Override
    public void getOrderStatus(Context context, String cpOrderId, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        // cpOrderId is sent as billno, the same key pay and fusionPlaceOrder use for the game's
        // order id.
        params.put("billno", cpOrderId);

        requestWithLoading(context, WebApi.getApiOrderStatus(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void uploadLoginTime(Context context, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("ver", AppConfig.getAgent());
        params.put("device", DEVICE);
        params.put("udid", DeviceDetails.getUdid());
        params.put("sdkversion", AppConfig.Constance.SDK_VERSION);
        params.put("pkversion", SdkParamUtil.getVersion());
        params.put("requestid", System.currentTimeMillis() + "");
        params.put("sessid", AppConfig.getSessionId());
        params.put("token", AppConfig.getToken());
        params.put("uid", AppConfig.getUid());

        // Sent without the dialog, so recording the login time stays invisible to the user.
        request(context, WebApi.getApiLoginTime(), SignUtil.sign(params, AppConfig.getAppKey()), listener);
    }

    @Override
    public void certification(Context context, String name, String code, boolean isLimit, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        // certification and submitRealNameInfo post to the same endpoint; this one sends the name,
        // ID number and check flag, the other only is_adult. Both send sessid but no appid and no
        // signature, and check is "true" or "false".
        params.put("sessid", AppConfig.getSessionId());
        params.put("realname", name);
        params.put("idcard", code);
        params.put("check", String.valueOf(isLimit));

        requestWithLoading(context, WebApi.getApiCertification(), params, listener);
    }

    @Override
    public void submitRealNameInfo(Context context, boolean isAdult, HttpRequestListener listener){
        Map<String, String> params = new ParamMap();
        params.put("sessid", AppConfig.getSessionId());
        // is_adult is the text "true" or "false", sent alongside sessid only.
        params.put("is_adult", String.valueOf(isAdult));

        requestWithLoading(context, WebApi.getApiCertification(), params, listener);
    }

    @Override
    public void getRealNameInfo(Context context, HttpRequestListener listener) {
        Map<String, String> params = new ParamMap();
        params.put("appid", AppConfig.getAppId());
        params.put("uid", AppConfig.getUid());
        // 单位:秒
        long ts = System.currentTimeMillis() / 1000;
        // Integer division drops the milliseconds, e.g. 12345999 ms becomes ts "12345".
        params.put("ts", ts + "");

        // This is the one request signed with signV2 instead of sign, over just appid, uid and ts,
        // and it is sent without the dialog.
        request(context, WebApi.getApiGetRealNameInfo(), SignUtil.signV2(params, AppConfig.getAppKey()), listener);
    }

    /**
     * 显示加载对话框
     */
    protected void start(Context context) {
        // Posted through Run.onUiAsync, so start returns before the dialog exists. The first
        // call's context builds the dialog and later calls reuse it whatever context they pass.
        // Any exception from building or showing is logged and dropped, so the request still goes
        // ahead without a dialog.
        Run.onUiAsync(() -> {
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new CommonProgressDialog.Builder(context)
                            .setCanceledOnTouchOutside(false)
                            .create();
                }
                mProgressDialog.show();

            } catch (Exception e) {
                Logger.e(e);
            }
        });
    }

    /**
     * Counterpart of start, called only from ProgressHttpListener once a wrapped request has
     * answered.
     */
    private void end() {
        Run.onUiAsync(() -> {
            // Only a dialog that exists and is showing is dismissed, so an end with no dialog
            // built, or one that is already hidden, does nothing; dismiss errors are logged.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                try {
                    mProgressDialog.dismiss();
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        });
    }

    /**
     * Wraps the caller's listener so the shared dialog is hidden on both outcomes; it holds no
     * other state.
     */
    private class ProgressHttpListener implements HttpRequestListener {

        private HttpRequestListener mListener;

        ProgressHttpListener(HttpRequestListener listener) {
            this.mListener = listener;
        }

        @Override
        public <T> void onResponse(RequestResult<T> result) {
            // end is queued before the inner listener runs, and a null inner listener is allowed:
            // the dialog is still hidden and the result is dropped.
            end();
            if (mListener != null) {
                mListener.onResponse(result);
            }
        }

        @Override
        public void onError(String message) {
            // Errors take the same path as responses: hide the dialog first, then forward the
            // message if a listener exists.
            end();
            if (mListener != null) {
                mListener.onError(message);
            }
        }
    }

}
