package com.zy.http;

import android.content.Context;

import com.zy.listener.HttpRequestListener;
import com.zy.model.RoleInfo;
import com.zy.model.sdk.SdkPayParams;

import java.io.File;
import java.util.Map;

/**
 * 接口请求接口
 */
public interface ApiRequest {

    /**
     * 通用请求接口, 默认添加appid与ver字段并签名
     * @param context
     * @param apiSuffix Api后缀
     * @param params
     * @param payParams 支付参数
     * @param showLoading 是否显示加载框
     * @param listener
     */
    void commonRequest(Context context, String apiSuffix, Map<String, String> params, String payParams,
                       boolean showLoading, HttpRequestListener listener);

    /**
     * 初始化配置接口
     * @param context
     * @param listener
     */
    void initConfig(Context context, HttpRequestListener listener);

    /**
     * 融合初始化配置接口
     * @param context
     * @param listener
     */
    void fusionInit(Context context, HttpRequestListener listener);

    /**
     * 检测更新
     * @param context
     * @param listener
     */
    void checkUpdate(Context context, HttpRequestListener listener);

    /**
     * 获取短信验证码
     * @param context
     * @param mobile 手机号码
     * @param listener
     */
    void getVerifyCode(Context context, String mobile, HttpRequestListener listener);

    /**
     * 手机注册+组合登陆
     * @param context
     * @param phone 手机号码
     * @param verifyCode 短信验证码
     * @param isBeforeLogin 是否组合登录
     * @param listener
     */
    void phoneRegister(Context context, String phone, String verifyCode, boolean isBeforeLogin,
                       HttpRequestListener listener);

    /**
     * 游戏账号注册+组合登陆
     * @param context
     * @param uname
     * @param password
     * @param isBeforeLogin 是否组合登陆
     * @param listener
     */
    void accountRegister(Context context, String uname, String password, boolean isBeforeLogin,
                         HttpRequestListener listener);

    /**
     * 获取试玩账号
     * @param context
     * @param listener
     */
    void getVisitorAccount(Context context, HttpRequestListener listener);

    /**
     * 查询用户是否存在游客账号
     * @param context
     * @param listener
     */
    void hasVisitor(Context context, HttpRequestListener listener);

    /**
     * 手机登录
     * @param context
     * @param phone
     * @param verifyCode
     * @param listener
     */
    void phoneLogin(Context context, String phone, String verifyCode, HttpRequestListener listener);

    /**
     * 游戏账号登陆
     * @param context
     * @param uname
     * @param password
     * @param listener
     */
    void accountLogin(Context context, String uname, String password, HttpRequestListener listener);

    /**
     * 第三方登录
     * @param context
     * @param channel 第三方渠道
     * @param userId 渠道返回的用户ID
     * @param listener
     */
    void thirdLogin(Context context, String channel, String userId, HttpRequestListener listener);

    /**
     * 融合登录
     * @param context
     * @param verinfo
     * @param listener
     */
    void fusionLoginVerify(Context context, String verinfo, HttpRequestListener listener);

    /**
     * 获取支付配置
     * @param context
     * @param productId 产品id
     * @param listener
     */
    void getPayConfig(Context context, String productId, HttpRequestListener listener);

    /**
     * 对外支付接口
     * @param context
     * @param payParams 支付参数
     * @param payChar
     * @param payTarget
     * @param listener
     */
    void pay(Context context, SdkPayParams payParams, String payChar, String payTarget,
             HttpRequestListener listener);

    /**
     * (游戏)普通支付
     * @param context
     * @param payParams
     * @param payChar
     * @param listener
     */
    void commonPay(Context context, SdkPayParams payParams, String payChar, HttpRequestListener listener);

    /**
     * 平台支付
     * @param context
     * @param payParams 支付参数
     * @param listener
     */
    void platformPay(Context context, SdkPayParams payParams, HttpRequestListener listener);

    /**
     * 短信支付
     * @param context
     * @param payParams
     * @param listener
     */
    void smsPay(Context context, SdkPayParams payParams, HttpRequestListener listener);

    /**
     * 融合支付下单
     * @param context
     * @param payParams 支付参数
     * @param paychar
     * @param listener
     */
    void fusionPlaceOrder(Context context, SdkPayParams payParams, String paychar,
                          HttpRequestListener listener);

    /**
     * 支付回调
     * @param context
     * @param params
     * @param vermodule
     * @param listener
     */
    void payCallback(Context context, Map<String, String> params, String vermodule,
                     HttpRequestListener listener);

    /**
     * 上报角色信息
     * @param context
     * @param roleInfo 角色信息
     * @param listener
     */
    void uploadRoleInfo(Context context, RoleInfo roleInfo, HttpRequestListener listener);

    /**
     * 账号注销
     * @param context
     * @param listener
     */
    void logout(Context context, HttpRequestListener listener);

    /**
     * 获取授权码
     * @param context
     * @param payParams 支付参数
     * @param isSandBoxMode 是否沙盒模式
     * @param listener
     */
    void getAuthCode(Context context, SdkPayParams payParams, boolean isSandBoxMode,
                     HttpRequestListener listener);

    /**
     * 文件上传请求
     * @param context
     * @param file
     * @param listener
     */
    void uploadFile(Context context, File file, HttpRequestListener listener);

    /**
     * 货币转换
     * @param context
     * @param cnyConvertAmount
     * @param otherAmountStr
     * @param listener
     */
    void currencyConvert(Context context, String cnyConvertAmount, String otherAmountStr,
                         HttpRequestListener listener);

    /**
     * 获取订单状态
     * @param context
     * @param cpOrderId
     * @param listener
     */
    void getOrderStatus(Context context, String cpOrderId, HttpRequestListener listener);

    /**
     * 上报登录时间
     * @param context
     * @param listener
     */
    void uploadLoginTime(Context context, HttpRequestListener listener);

    /**
     * 实名+防沉迷提交
     * @param context
     * @param name
     * @param code
     * @param isLimit 是否限制
     * @param listener
     */
    void certification(Context context, String name, String code, boolean isLimit, HttpRequestListener listener);

    /**
     * 实名+防沉迷提交
     *
     * @param context
     * @param isAdult  是否成年
     * @param listener
     */
    void submitRealNameInfo(Context context, boolean isAdult, HttpRequestListener listener);

    /**
     * 获取用户实名+防沉迷信息
     * @param context
     * @param listener
     */
    void getRealNameInfo(Context context, HttpRequestListener listener);
}
