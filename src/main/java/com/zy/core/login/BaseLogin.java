/*
 * Base for login pages, holding the context and a typed callback that subclasses extend with their
 * own navigation. Subclasses supply the layout id and bind views in initView; initData and
 * initView default to doing nothing. The shared visitor() and login() methods send requests
 * through CommonApiRequest. Success reaches Callback.onLoginSuccess through loginSucceed, and
 * failures and errors become a toast through loginFailed. A visitor account that must be real-name
 * registered shows a toast and calls onRealNameRegister instead of logging in.
 */
package com.zy.core.login;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.model.response.LoginInfo;
import com.zy.model.response.RequestResult;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;

/**
 * 登录基础业务
 *
 */
public abstract class BaseLogin<T extends BaseLogin.Callback> {

    /**
     * Used by subclasses for resource lookups, dialogs and toasts.
     */
    protected Context mContext;
    /**
     * Typed to the subclass's callback so pages can call their own navigation methods without
     * casting.
     */
    protected T mCallback;

    public BaseLogin(Context context, T callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    /**
     * 获取视图ID
     *
     * @return 返回布局资源ID
     */
    public abstract int getLayoutId();

    /**
     * 初始化数据
     */
    public void initData() {

    }

    /**
     * 初始化布局
     *
     * @param view 视图
     */
    public void initView(View view) {

    }

    /**
     * 游客登录
     */
    protected void visitor() {
        // 游客登录
        CommonApiRequest.getDefault().getVisitorAccount(mContext, new HttpRequestListenerHelper() {
            @Override
            public <M> void onSuccess(RequestResult<M> result) {
                // Assumes the visitor endpoint returns LoginInfo data; any other type throws
                // ClassCastException here.
                LoginInfo info = (LoginInfo) result.getData();
                // When real-name registration is required, the visitor session ends here and
                // onLoginSuccess is never called.
                if (info.isMustRealName()) {
                    ToastUtil.showToast(mContext, WrapStringUtil.getString("zy_msg_experience_end"));
                    mCallback.onRealNameRegister();
                } else {
                    // 游戏登录
                    loginSucceed(result);
                }
            }

            @Override
            public void onFailure(String message) {
                loginFailed(message);
            }

            @Override
            public void onError(String message) {
                loginFailed(message);
            }
        });
    }

    /**
     * 账号登录
     */
    protected void login(String account, String password) {
        // 校验账号密码
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(mContext, WrapStringUtil.getString("zy_msg_account_is_not_null"));
            return;
        }
        // Both checks run before any request, and the account is checked first, so with both
        // fields empty only the account message is shown.
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(mContext, WrapStringUtil.getString("zy_msg_pwd_is_not_null"));
            return;
        }
        // 登录接口
        CommonApiRequest.getDefault().accountLogin(mContext, account, password, new HttpRequestListenerHelper() {
            @Override
            public <M> void onSuccess(RequestResult<M> result) {
                loginSucceed(result);
            }

            @Override
            public void onFailure(String message) {
                loginFailed(message);
            }

            @Override
            public void onError(String message) {
                loginFailed(message);
            }
        });
    }

    /**
     * 登录成功
     *
     * @param result 返回数据
     */
    protected void loginSucceed(RequestResult result) {
        // Passes the raw result to the callback; subclasses may override this to change what
        // happens after a login.
        mCallback.onLoginSuccess(result);
    }

    /**
     * 登录失败
     *
     * @param msg 返回错误提示语
     */
    protected void loginFailed(String msg) {
        // A failure only shows the message, and the page stays open so the user can try again.
        ToastUtil.showToast(mContext, msg);
    }


    /**
     * Outcomes that every login page reports to its host.
     */
    public interface Callback {

        /**
         * 实名注册
         */
        void onRealNameRegister();

        /**
         * 登录成功
         */
        void onLoginSuccess(RequestResult result);

    }

}
