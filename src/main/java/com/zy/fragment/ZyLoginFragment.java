/*
 * Login screen that picks one of two BaseLogin implementations in initArgs, based on
 * AppConfig.isOverseas, then hands its layout id, view binding and data loading to that object.
 * ZyBaseFragment calls initArgs before getLayoutId, and both branches assign mLogin, so it is set
 * before any delegate call. Callbacks from either implementation come back here: a successful
 * login goes to the SDK callbacks and closes the activity, while register or account-login
 * requests push new fragments onto the host.
 */
package com.zy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zy.config.AppConfig;
import com.zy.core.login.AccountLogin;
import com.zy.core.login.BaseLogin;
import com.zy.core.login.LoginMethodSelector;
import com.zy.model.response.RequestResult;
import com.zy.sdk.OfficialSdk;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ZyLoginFragment extends ZyBaseFragment {

    // Argument keys written by newInstance(userName, password) and read back in initArgs.
    public static final String KEY_USER_NAME = "key_user_name";
    public static final String KEY_PASSWORD = "key_password";

    private BaseLogin mLogin;

    private String userName;
    private String password;

    public static Fragment newInstance() {
        return new ZyLoginFragment();
    }

    // The credentials travel in the arguments bundle, which the framework restores when it
    // recreates the fragment.
    public static Fragment newInstance(String userName, String password) {
        Fragment fragment = new ZyLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_USER_NAME, userName);
        bundle.putString(KEY_PASSWORD, password);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // With the no-argument newInstance the bundle is null, so both fields stay null and are
        // passed on as null.
        if (bundle != null) {
            userName = bundle.getString(KEY_USER_NAME);
            password = bundle.getString(KEY_PASSWORD);
        }
        if (AppConfig.isOverseas()) {
            // The selector uses the child fragment manager; choosing account login opens
            // ZyAccountLoginFragment with the stored credentials.
            mLogin = new LoginMethodSelector(getActivity(), getChildFragmentManager(), new LoginMethodSelector.Callback() {
                @Override
                public void onToAccountLogin() {
                    toAccountLogin();
                }

                @Override
                public void onLoginSuccess(RequestResult result) {
                    loginSuccess(result);
                }

                @Override
                public void onRealNameRegister() {
                    addFragment(ZyPhoneRegisterFragment.newInstance());
                }
            });
        } else {
            // Both real-name register and plain register open the phone registration screen;
            // forgotten password opens the drawer web view.
            mLogin = new AccountLogin(getActivity(), userName, password, new AccountLogin.Callback() {

                @Override
                public void onLoginSuccess(RequestResult result) {
                    loginSuccess(result);
                }

                @Override
                public void onRealNameRegister() {
                    addFragment(ZyPhoneRegisterFragment.newInstance());
                }

                @Override
                public void onToForgetPass() {
                    startDrawerWebView(AppConfig.getDrawerForgetPwUrl());
                }

                @Override
                public void onToRegister() {
                    addFragment(ZyPhoneRegisterFragment.newInstance());
                }
            });
        }
        // Always true, so the base class never throws for this fragment.
        return true;
    }

    @Override
    protected void initView(View root) {
        mLogin.initView(root);
    }

    @Override
    protected int getLayoutId() {
        return mLogin.getLayoutId();
    }

    @Override
    protected void initData() {
        mLogin.initData();
    }

    /**
     * 登录成功
     */
    private void loginSuccess(RequestResult result) {
        //登录成功判断是否绑定手机
        OfficialSdk.getInstance().getSdkCallbacks().loginSuccessAppendBindPhone(result);
        // The SDK callback is told about the login first, and only then is the activity finished.
        finishActivity();
    }


    private void toAccountLogin() {
        addFragment(ZyAccountLoginFragment.newInstance(userName, password));
    }
}
