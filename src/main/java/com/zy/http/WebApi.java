/*
 * Holds the server base URL and the relative paths of the SDK's HTTP endpoints, with a getter for
 * each that puts BASE_URL in front of the path. BASE_URL is set once in the static initializer,
 * chosen by AppConfig.isOverseas(). Every getter, join and getPayCallbackUrl read it when they are
 * called, so all endpoint URLs follow whatever value it holds at that moment. Callers such as
 * HttpClientApiRequest use these getters to build the full URL they hand to the request layer.
 */
package com.zy.http;

import com.zy.config.AppConfig;

/**
 * 网络请求api地址
 */

public class WebApi {
    /**
     * Public and non-final, so code elsewhere can reassign it; each getter concatenates at call
     * time and picks up any such change. Both values set below end with a slash, which is why the
     * endpoint paths carry no leading slash.
     */
    public static String BASE_URL;//http请求域名

    static {
        // This branch runs once, when the class is first loaded; AppConfig.isOverseas() is not
        // consulted again afterwards.
        if (AppConfig.isOverseas()) {
            BASE_URL = "https://api.service-host.example/";
        } else {
            BASE_URL = "https://api.service-host.example/";
        }
    }

    /**连接server，作为路径url*/
    public static String join(String suffix) {
        // Plain concatenation with no separator handling: join("Api/Game/agreement") gives
        // BASE_URL followed directly by that text, so a suffix starting with a slash would produce
        // a double slash.
        return BASE_URL + suffix;
    }

    /**get user agreement*/
    public static final String API_USER_AGREEMENT = "Api/Game/agreement";
    public static String getApiUserAgreement() {
        return BASE_URL + API_USER_AGREEMENT;
    }


    /**sdk初始化*/
    public static final String API_INIT = "Api/Common/SdkInit";

    public static String getApiInit() {
        return BASE_URL + API_INIT;
    }

    /**sdk更新*/
    public static final String API_UPDATE = "Api/Common/SdkUpdate";
    public static String getApiUpdate() {
        return BASE_URL + API_UPDATE;
    }

    /**请求验证码*/
    public static final String API_SMS = "Api/Common/RequestSMS";
    public static String getApiSms() {
        return BASE_URL + API_SMS;
    }

    /**注册账号*/
    public static final String API_REGISTER = "Api/Common/Register";
    public static String getApiRegister() {
        return BASE_URL + API_REGISTER;
    }

    /**登录账号*/
    public static final String API_LOGIN = "Api/Common/Login";
    public static String getApiLogin() {
        return BASE_URL + API_LOGIN;
    }

    /**游客登录*/
    public static final String API_HAS_VISITOR = "Api/common/HasVisitor";
    public static String getApiHasVisitor() {
        return BASE_URL + API_HAS_VISITOR;
    }

    /**融合sdk初始化*/
    public static final String API_FUSION_INIT = "Api/Common/FusionInit";
    public static String getApiFusionInit() {
        return BASE_URL + API_FUSION_INIT;
    }

    /**融合登录账号*/
    public static final String API_FUSION_LOGIN = "Api/Common/FusionLogin";
    public static String getApiFusionLogin() {
        return BASE_URL + API_FUSION_LOGIN;
    }

    /**融合获取订单信息*/
    public static final String API_FUSION_PAY = "Api/Member/FusionPay";
    public static String getApiFusionPay() {
        return BASE_URL + API_FUSION_PAY;
    }

    /**融合支付回调*/
    public static final String API_FUSION_PAY_CALLBACK = "Api/PayBack/VerBack";
    /**
     * Returns the bare VerBack path; getPayCallbackUrl below builds the same path with order,
     * member and app id segments appended.
     */
    public static String getApiSdkPayCallback() {
        return BASE_URL + API_FUSION_PAY_CALLBACK;
    }

    /**第三方登录*/
    public static final String API_THIRD_LOGIN = "Api/Common/FBLogin";
    public static String getApiThirdLogin() {
        return BASE_URL + API_THIRD_LOGIN;
    }

    /**Line第三方登录*/
    public static final String API_LINE_LOGIN = "Api/Common/LineLogin";
    public static String getApiLineLogin() {
        return BASE_URL + API_LINE_LOGIN;
    }

    /**获取支付渠道*/
    public static final String API_GET_PAY_CONFIG = "Api/Member/GetPay";
    public static String getApiGetPayConfig() {
        return BASE_URL + API_GET_PAY_CONFIG;
    }

    /**支付订单*/
    public static final String API_PAY = "Api/Member/CenterToPay";
    public static String getApiPay() {
        return BASE_URL + API_PAY;
    }

    /**退出登录*/
    public static final String API_LOGOUT = "Api/Member/Loginout";
    public static String getApiLogout() {
        return BASE_URL + API_LOGOUT;
    }

    /**重置密码*/
    public static final String API_RESET_PWD = "Api/Common/ResetPwd";
    public static String getApiResetPwd() {
        return BASE_URL + API_RESET_PWD;
    }

    /**提交角色信息*/
    public static final String API_ROLE_INFO = "Api/Rolemember/Roleinfo";
    public static String getApiRoleInfo() {
        return BASE_URL + API_ROLE_INFO;
    }

    /**实名信息提交*/
    public static final String API_REAL_NAME = "Api/Member/Isshiming";
    public static String getApiRealName() {
        return BASE_URL + API_REAL_NAME;
    }

    /**头像上传*/
    public static final String API_UPLOAD_PORTRAIT = "Api/Game/avatarUpload";
    public static String getApiUploadPortrait() {
        return BASE_URL + API_UPLOAD_PORTRAIT;
    }

    /**获取订单状态*/
    public static final String API_GET_ORDER_STATUS = "Api/Member/GetOrderStatus";
    public static String getApiOrderStatus() {
        return BASE_URL + API_GET_ORDER_STATUS;
    }

    /**上传登录时间*/
    public static final String API_LOGIN_TIME = "Api/Member/login_time";
    public static String getApiLoginTime() {
        return BASE_URL + API_LOGIN_TIME;
    }

    /**提交实名认证*/
    public static final String API_CERTIFICATION = "Api/Member/Logshiming";
    public static String getApiCertification() {
        return BASE_URL + API_CERTIFICATION;
    }

    /**获取实名信息*/
    public static final String API_GET_REAL_NAME_INFO = "home/Rolemember/memberinfo";
    public static String getApiGetRealNameInfo() {
        return BASE_URL + API_GET_REAL_NAME_INFO;
    }

    /**mycard获取授权码*/
    public static final String API_GET_AUTH_CODE = "Api/Mycard/getAuthCode";
    public static String getApiAuthCode() {
        return BASE_URL + API_GET_AUTH_CODE;
    }

    /**获取货币汇率*/
    public static final String API_CURRENCY_CONVERT = "Api/PayBack/getPayconfig";
    public static String getApiCurrencyConvert() {
        return BASE_URL + API_CURRENCY_CONVERT;
    }

    /**支付回调url*/
    public static String getPayCallbackUrl(String orderId, String memberId, String partner) {
        // Arguments are inserted into the path by String.format without URL encoding. For example,
        // orderId "A1", memberId "7" and partner "9" yield BASE_URL +
        // "Api/PayBack/VerBack/A1/vm/7/appid/9". A null argument is formatted as the text "null".
        return BASE_URL + String.format("Api/PayBack/VerBack/%s/vm/%s/appid/%s", orderId, memberId, partner);
    }

}
