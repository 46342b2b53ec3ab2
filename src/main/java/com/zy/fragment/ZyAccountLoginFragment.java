/*
 * Shows the account login screen. It is prefilled either with the user name and password passed
 * through newInstance or, when either of them is missing, with the last login account from
 * AccountManager. Arguments are read in initArgs before initView runs autoInputAccount, and
 * initView then wires the listeners itself through initEvent. Tapping login trims the fields,
 * checks that neither is empty and sends the login request; success notifies the SDK callbacks and
 * closes the activity, while failures and errors are shown as toasts.
 */
package com.zy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zy.Handler.Run;
import com.zy.account.AccountManager;
import com.zy.config.AppConfig;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.model.account.Account;
import com.zy.model.response.RequestResult;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;
import com.zy.utils.SpannableStringUtil;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonEditText;
import com.zy.widget.UserAgreementDialog;

public class ZyAccountLoginFragment extends ZyBaseFragment {

    private static final String KEY_PHONE_NUM = "key_phone_num";

    /**
     * These start as the fragment arguments and may be replaced by the last login account in
     * autoInputAccount.
     */
    private String userName, password;

    private CommonEditText mAccountEt;
    private CommonEditText mPasswordEt;
    private Button mLoginBtn;
    private TextView mRegisterTv;
    private TextView mForgetPassword;

    /**
     * The argument keys here must match the ones read back in initArgs.
     */
    public static Fragment newInstance(String userName, String password) {
        Bundle args = new Bundle();
        args.putString("key_user_name", userName);
        args.putString("key_password", password);
        Fragment fragment = new ZyAccountLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean initArgs(Bundle arguments) {
        // A missing key gives null, which autoInputAccount treats the same as empty.
        userName = arguments.getString("key_user_name");
        password = arguments.getString("key_password");
        return super.initArgs(arguments);
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(getActivity(), "zy_view_account_login");
    }

    @Override
    protected void initView(View rootView) {

        mAccountEt = (CommonEditText) ResUtil.getView(rootView, "zy_login_account_et");
        mPasswordEt = (CommonEditText) ResUtil.getView(rootView, "zy_login_account_password_et");
        mLoginBtn = (Button) ResUtil.getView(rootView, "zy_login_account_login_btn");
        mRegisterTv = (TextView) ResUtil.getView(rootView, "zy_login_account_register_tv");
        mForgetPassword = (TextView) ResUtil.getView(rootView, "zy_login_account_forget_password_tv");

        TextView tv = (TextView) ResUtil.getView(rootView, "zy_account_login_user_agreement");

        mAccountEt.preType(CommonEditText.PreType.TYPE_CLEAR);
        mPasswordEt.preType(CommonEditText.PreType.TYPE_PASSWORD_AND_CLEAR);

        SpannableStringUtil.setClickableSpan(tv,
                ResUtil.getString(getContext(), "zy_login_user_agreement"),
                ResUtil.getString(getContext(), "zy_user_agreement_link"),
                ResUtil.getColor(getContext(), "zy_user_agreement_link"),
                v -> UserAgreementDialog.show(getContext()));

        // Must follow the view lookups above, since it writes into both fields.
        autoInputAccount();

        initEvent();
    }

    private void autoInputAccount() {
        //如果有默认账号密码值，则填充到输入框
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            //如果没有默认密码，则获取上次登陆账号
            Account account = AccountManager.getDefault().getLastLoginAccount();
            // When either argument was empty, both values are replaced together, so a supplied
            // user name is dropped in favour of the stored account's pair. With no stored account
            // the original values stay.
            if (account != null) {
                userName = account.getUserName();
                password = account.getPassword();
            }
        }

        // The fields are filled only when both values are present; a lone user name is not shown.
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
            mAccountEt.setText(userName);
            mPasswordEt.setText(password);
        }
    }

    protected void initEvent() {
        // The register link stacks the registration fragment on this one, and the forgot-password
        // link opens the configured drawer web page.
        mRegisterTv.setOnClickListener(view -> addFragment(ZyAccountRegisterFragment.newInstance()));

        // The values are read at tap time, so edits made after the prefill are what get sent.
        mLoginBtn.setOnClickListener(view -> login(mAccountEt.getText().toString().trim(),
                mPasswordEt.getText().toString().trim()));

        mForgetPassword.setOnClickListener(view -> startDrawerWebView(AppConfig.getDrawerForgetPwUrl()));
    }

    private void login(final String account, final String password) {
        if (!checkInput(account, password)) {
            return;
        }

        CommonApiRequest.getDefault().accountLogin(getActivity(), account, password,
                new HttpRequestListenerHelper() {
                    @Override
                    public <T> void onSuccess(RequestResult<T> result) {
                        // The success work is posted through Run.onUiAsync before it calls the SDK
                        // callback and finishes the activity.
                        Run.onUiAsync(() -> {
                            OfficialSdk.getInstance().getSdkCallbacks().loginSuccessAppendBindPhone(result);
                            finishActivity();
                        });
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(getContext(), msg);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtil.showToast(getContext(), errorMessage);
                    }
                });
    }

    /**
     * Only emptiness is checked here; the 6 to 18 length rules of the registration forms are not
     * applied to login.
     */
    private boolean checkInput(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(getActivity(), WrapStringUtil.getString("zy_msg_account_is_not_null"));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(getActivity(), WrapStringUtil.getString("zy_msg_pwd_is_not_null"));
            return false;
        }

        return true;
    }
}
