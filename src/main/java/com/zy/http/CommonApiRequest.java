/*
 * Routes every ApiRequest call to one delegate transport, picked by API level, and adds local side
 * effects to some responses. Init and pay-config responses are written into AppConfig. Register,
 * login, third-party, fusion-login and visitor responses update AppConfig's login state, fire
 * FusionSdk registration and login events, and save credentials through AccountManager. The
 * remaining calls pass the caller's listener straight through. The single shared instance is built
 * lazily, the first time getDefault() is called.
 */
package com.zy.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zy.account.AccountManager;
import com.zy.config.AppConfig;
import com.zy.http.httpClient.HttpClientApiRequest;
import com.zy.http.retrofit.RetrofitApiRequest;
import com.zy.listener.HttpRequestListener;
import com.zy.listener.HttpRequestSuccessListener;
import com.zy.model.RoleInfo;
import com.zy.model.account.Account;
import com.zy.model.response.InitInfo;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.PayConfig;
import com.zy.model.response.RequestResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.platform.Platform;
import com.zy.platform.PlatformManager;
import com.zy.sdk.FusionSdk;
import com.zy.utils.Base64;

import java.io.File;
import java.util.Map;

@SuppressWarnings("ALL")
public class CommonApiRequest implements ApiRequest {
    /**
     * Delegate that receives every call; set once in the constructor and never replaced.
     */
    private final ApiRequest mApiRequest;

    /**
     * API 21 (Lollipop) and above gets RetrofitApiRequest, older devices get HttpClientApiRequest;
     * for example, a device on API 19 uses the HttpClient transport.
     */
    private static CommonApiRequest createInstance() {
        AbsHttpApiRequest httpApiRequest;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            httpApiRequest = new RetrofitApiRequest();
        } else {
            httpApiRequest = new HttpClientApiRequest();
        }

        return new Builder().httpRequest(httpApiRequest).build();
    }

    /**
     * Holder's static initializer runs on the first call, so createInstance executes once, and JVM
     * class initialization keeps this correct across threads.
     */
    public static CommonApiRequest getDefault() {
        return Holder.INSTANCE;
    }

    private CommonApiRequest(ApiRequest apiRequest) {
        this.mApiRequest = apiRequest;
    }

    @Override
    public void commonRequest(Context context, String url, Map<String, String> params, String payParams, boolean showLoading, HttpRequestListener httpRequestListener) {
        mApiRequest.commonRequest(context, url, params, payParams, showLoading, httpRequestListener);
    }

    @Override
    public void initConfig(Context context, HttpRequestListener listener) {
        // The data is cast to InitInfo, which matches ResponseParser mapping the init endpoints to
        // RequestResult<InitInfo>; the side effect sits in onSuccess of the wrapper that also
        // holds the caller's listener.
        mApiRequest.initConfig(context, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                AppConfig.initConfig((InitInfo) result.getData());
            }
        });
    }

    @Override
    public void fusionInit(Context context, HttpRequestListener listener) {
        mApiRequest.fusionInit(context, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                AppConfig.initConfig((InitInfo) result.getData());
            }
        });
    }

    @Override
    public void checkUpdate(Context context, HttpRequestListener listener) {
        mApiRequest.checkUpdate(context, listener);
    }

    @Override
    public void getVerifyCode(Context context, String mobile, HttpRequestListener listener) {
        mApiRequest.getVerifyCode(context, mobile, listener);
    }

    @Override
    public void phoneRegister(Context context, String mobile, String verifyCode, boolean isBeforeLogin, HttpRequestListener listener) {
        // The verification code is passed as the password, so the stored PHONE account keeps the
        // code as its password. The login event fires inside phoneLoginSuccess, before the
        // registration event.
        mApiRequest.phoneRegister(context, mobile, verifyCode, isBeforeLogin, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                LoginInfo data = (LoginInfo) result.getData();
                phoneLoginSuccess(context, data, verifyCode);
                logCompleteRegistrationEvent("official");
            }
        });
    }

    @Override
    public void accountRegister(Context context, String username, String password, boolean isBeforeLogin, HttpRequestListener listener) {
        // Same order as phone registration: AppConfig login, login event, account save, then the
        // registration event. The typed password is the one stored.
        mApiRequest.accountRegister(context, username, password, isBeforeLogin, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                LoginInfo data = (LoginInfo) result.getData();
                accountLoginSuccess(context, data, password);
                logCompleteRegistrationEvent("official");
            }
        });
    }

    private void logCompleteRegistrationEvent(String type) {
        FusionSdk.getInstance().onCompleteRegistration(type);
    }

    private void logUserLoginEvent(String type) {
        FusionSdk.getInstance().onUserLogin(type);
    }

    private void loginSuccess(LoginInfo data) {
        AppConfig.loginConfig(data);
    }

    /**
     * Shared by phone registration and phone login. AppConfig is updated first, then the event
     * fires, then the save runs; the save is skipped silently when the username or password is
     * empty.
     */
    private void phoneLoginSuccess(Context context, LoginInfo data, String password) {
        loginSuccess(data);
        logUserLoginEvent("official");

        saveAccount(context, data.getUserName(), password, data.getUid(), Account.UserType.PHONE);
    }

    private void accountLoginSuccess(Context context, LoginInfo data, String password) {
        loginSuccess(data);
        logUserLoginEvent("official");

        saveAccount(context, data.getUserName(), password, data.getUid(), Account.UserType.ACCOUNT);
    }

    @Override
    public void getVisitorAccount(Context context, HttpRequestListener listener) {
        // Uses a plain listener rather than the success wrapper, so the data can be altered before
        // the caller sees it. Results are forwarded whether isResult is true or false, and a null
        // listener is tolerated for both responses and errors.
        mApiRequest.getVisitorAccount(context, new HttpRequestListener() {
            @Override
            public <T> void onResponse(RequestResult<T> result) {
                if (result.isResult()) {
                    LoginInfo data = (LoginInfo) result.getData();
                    data.setVisitor(true);
                    // Appends a query parameter to the server's float URL; for example "?a=1"
                    // becomes "?a=1&hide=1".
                    data.setFloatUrl(data.getFloatUrl() + "&hide=1");
                    loginSuccess(data);

                    // 海外需要存储账号密码
                    if (AppConfig.isOverseas()) {
                        // Unlike thirdLogin, the server's pwd is stored here as-is, without Base64
                        // decoding or trimming.
                        saveAccount(context, data.getUserName(), data.getPwd(), data.getUid(), Account.UserType.ACCOUNT);
                    }

                    // Writes the modified LoginInfo back, so the caller receives the visitor flag
                    // and the changed URL.
                    result.setData((T) data);
                }

                if (listener != null) {
                    listener.onResponse(result);
                }
            }

            @Override
            public void onError(String msg) {
                if (listener != null) {
                    listener.onError(msg);
                }
            }
        });
    }

    @Override
    public void hasVisitor(Context context, HttpRequestListener listener) {
        mApiRequest.hasVisitor(context, listener);
    }

    @Override
    public void phoneLogin(Context context, String username, String password, HttpRequestListener listener) {
        mApiRequest.phoneLogin(context, username, password, new HttpRequestSuccessListener(listener) {

            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                LoginInfo data = (LoginInfo) result.getData();

                // The password the user typed is saved under the PHONE type.
                phoneLoginSuccess(context, data, password);
            }
        });
    }

    @Override
    public void accountLogin(Context context, String username, String password, HttpRequestListener listener) {
        mApiRequest.accountLogin(context, username, password, new HttpRequestSuccessListener(listener) {

            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                LoginInfo data = (LoginInfo) result.getData();

                accountLoginSuccess(context, data, password);
            }
        });
    }

    @Override
    public void thirdLogin(Context context, final String type, String thirdCode, HttpRequestListener listener) {
        // Events use the type string as their label instead of "official". The registration event
        // fires only when the server reports isRegister, and both events fire before loginSuccess,
        // which is the reverse of the phone and account flows.
        mApiRequest.thirdLogin(context, type, thirdCode, new HttpRequestSuccessListener(listener) {

            @Override
            public <T> void onSuccess(RequestResult<T> result) {

                LoginInfo data = (LoginInfo) result.getData();

                // 埋点
                if (data.isRegister()) {
                    logCompleteRegistrationEvent(type);
                }
                logUserLoginEvent(type);

                loginSuccess(data);

                // Exact, case-sensitive match: "facebook" maps to FACEBOOK, "line" maps to LINE,
                // and any other type, "google" included, is stored as ACCOUNT.
                Account.UserType userType = Account.UserType.ACCOUNT;
                if ("facebook".equals(type)) {
                    userType = Account.UserType.FACEBOOK;
                } else if ("line".equals(type)) {
                    userType = Account.UserType.LINE;
                }

                // 存储账号密码
                saveThirdAccount(context, data.getUserName(), data.getPwd(), data.getUid(), userType);

            }

        });
    }

    @Override
    public void fusionLoginVerify(Context context, String token, HttpRequestListener listener) {
        // Fires no analytics events. The account is typed GOOGLE only when a login platform exists
        // and its name equals "google" exactly; otherwise it is typed ACCOUNT.
        mApiRequest.fusionLoginVerify(context, token, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                LoginInfo data = (LoginInfo) result.getData();
                AppConfig.loginConfig(data);

                // 存储账号密码
                final Platform loginPlatform = PlatformManager.getInstance().getLoginPlatform();
                if (loginPlatform != null && loginPlatform.getPlatformName().equals("google")) {
                    saveThirdAccount(context, data.getUserName(), data.getPwd(), data.getUid(), Account.UserType.GOOGLE);
                } else {
                    saveThirdAccount(context, data.getUserName(), data.getPwd(), data.getUid(), Account.UserType.ACCOUNT);
                }
            }
        });
    }

    /**
     * Nothing is stored, and no error is reported, unless both the username and the password are
     * non-empty.
     */
    private void saveAccount(Context context, String username, String password, String uid, Account.UserType type) {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            AccountManager.getDefault().addAccount(context, new Account(username, password, uid, type));
        }
    }

    /**
     * The server password is Base64-decoded, and the emptiness check runs on the decoded value.
     * Only the first decodedLength − usernameLength − 4 characters are kept; for example, a
     * 15-character decoded value with username "alice" (5 characters) keeps 6 characters.
     */
    private void saveThirdAccount(Context context, String username, String password, String uid, Account.UserType type) {
        password = Base64.decode(password);
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            password = password.substring(0, password.length() - username.length() - 4);
            saveAccount(context, username, password, uid, type);
        }
    }

    @Override
    public void getPayConfig(Context context, String productId, HttpRequestListener listener) {
        mApiRequest.getPayConfig(context, productId, new HttpRequestSuccessListener(listener) {
            @Override
            public <T> void onSuccess(RequestResult<T> result) {
                // Stores the parsed PayConfig in AppConfig, where later pay calls can read it.
                AppConfig.payConfig((PayConfig) result.getData());
            }
        });
    }

    @Override
    public void pay(Context context, SdkPayParams params, String payChar, String payTarget, HttpRequestListener listener) {
        // From here on, the pay, upload, query, certification and logout calls forward their
        // arguments and listener unchanged, with no local side effects.
        mApiRequest.pay(context, params, payChar, payTarget, listener);
    }

    @Override
    public void commonPay(Context context, SdkPayParams params, String payChar, HttpRequestListener listener) {
        mApiRequest.commonPay(context, params, payChar, listener);
    }

    @Override
    public void platformPay(Context context, SdkPayParams params, HttpRequestListener listener) {
        mApiRequest.platformPay(context, params, listener);
    }

    @Override
    public void smsPay(Context context, SdkPayParams params, HttpRequestListener listener) {
        mApiRequest.smsPay(context, params, listener);
    }

    @Override
    public void fusionPlaceOrder(Context context, SdkPayParams params, String paychar, HttpRequestListener listener) {
        mApiRequest.fusionPlaceOrder(context, params, paychar, listener);
    }

    @Override
    public void getAuthCode(Context context, SdkPayParams params, boolean isSandBoxMode, HttpRequestListener listener) {
        mApiRequest.getAuthCode(context, params, isSandBoxMode, listener);
    }

    @Override
    public void uploadFile(Context context, File file, HttpRequestListener listener) {
        mApiRequest.uploadFile(context, file, listener);
    }

    @Override
    public void currencyConvert(Context context, String from, String to, HttpRequestListener listener) {
        mApiRequest.currencyConvert(context, from, to, listener);
    }

    @Override
    public void getOrderStatus(Context context, String cpOrderId, HttpRequestListener listener) {
        mApiRequest.getOrderStatus(context, cpOrderId, listener);
    }

    @Override
    public void uploadLoginTime(Context context, HttpRequestListener listener) {
        mApiRequest.uploadLoginTime(context, listener);
    }

    @Override
    public void certification(Context context, String name, String identity, boolean isLimit, HttpRequestListener listener) {
        mApiRequest.certification(context, name, identity, isLimit, listener);
    }

    @Override
    public void submitRealNameInfo(Context context, boolean isAdult, HttpRequestListener listener) {
        mApiRequest.submitRealNameInfo(context, isAdult, listener);
    }

    @Override
    public void getRealNameInfo(Context context, HttpRequestListener listener) {
        mApiRequest.getRealNameInfo(context, listener);
    }

    @Override
    public void uploadRoleInfo(Context context, RoleInfo roleInfo, HttpRequestListener listener) {
        mApiRequest.uploadRoleInfo(context, roleInfo, listener);
    }

    @Override
    public void logout(Context context, HttpRequestListener listener) {
        mApiRequest.logout(context, listener);
    }

    @Override
    public void payCallback(Context context, Map<String, String> params, String vermodule, HttpRequestListener listener) {
        mApiRequest.payCallback(context, params, vermodule, listener);
    }

    /**
     * Only carries the delegate into the private constructor. If httpRequest is never called,
     * build passes null.
     */
    private static class Builder {
        private ApiRequest mApiRequest;

        public Builder httpRequest(ApiRequest apiRequest) {
            this.mApiRequest = apiRequest;
            return this;
        }

        public CommonApiRequest build() {
            return new CommonApiRequest(mApiRequest);
        }
    }

    private static class Holder {
        /**
         * Evaluated during Holder class initialization, so it runs on the first getDefault() call
         * and never again.
         */
        private static final CommonApiRequest INSTANCE = createInstance();
    }
}
