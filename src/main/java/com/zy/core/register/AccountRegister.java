/*
 * Builds the domestic account-registration form from a layout looked up by name, checks the typed
 * account and password, then asks BindVisitor for a bind flag before handing everything to the
 * shared register request in BaseAccountRegister. The hosting fragment must call initView before
 * initEvent, because the listeners set in initEvent use the views found in initView. Results reach
 * the Callback: success and failure through the base class, and a tap on the phone-registration
 * link through onToPhoneRegister.
 */
package com.zy.core.register;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zy.common.BindVisitor;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;
import com.zy.utils.SpannableStringUtil;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonEditText;
import com.zy.widget.UserAgreementDialog;

public class AccountRegister extends BaseAccountRegister<AccountRegister.Callback> {

    /**
     * Kept here as the subtype because the base class stores its copy privately and only as the
     * plain base Callback, which has no onToPhoneRegister.
     */
    private Callback mCallback;

    private CommonEditText mAccountEt;
    private CommonEditText mPasswordEt;
    private TextView mPhoneRegisterTv;
    private Button mRegisterBtn;


    public AccountRegister(Context context, Callback callback) {
        super(context, callback);
        mCallback = callback;
    }

    @Override
    public int getLayoutId() {
        return ResIdUtil.getLayoutId(mContext, "zy_view_account_register");
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mAccountEt = (CommonEditText) ResUtil.getView(rootView, "zy_account_register_account_et");
        mPasswordEt = (CommonEditText) ResUtil.getView(rootView, "zy_account_register_password_et");
        mRegisterBtn = (Button) ResUtil.getView(rootView, "zy_account_register_submit_btn");
        mPhoneRegisterTv = (TextView) ResUtil.getView(rootView, "zy_account_register_phone_register_tv");


        TextView tv = (TextView) ResUtil.getView(rootView, "zy_account_register_user_agreement");

        mAccountEt.preType(CommonEditText.PreType.TYPE_CLEAR);
        mPasswordEt.preType(CommonEditText.PreType.TYPE_PASSWORD_AND_CLEAR);

        // Only the link part of the agreement sentence is clickable, and it opens the user
        // agreement dialog.
        SpannableStringUtil.setClickableSpan(tv,
                ResUtil.getString(mContext, "zy_register_user_agreement"),
                ResUtil.getString(mContext, "zy_user_agreement_link"),
                ResUtil.getColor(mContext, "zy_user_agreement_link"),
                v -> UserAgreementDialog.show(mContext));
    }

    @Override
    public void initEvent() {
        super.initEvent();
        mRegisterBtn.setOnClickListener(view -> register());

        mPhoneRegisterTv.setOnClickListener(view -> mCallback.onToPhoneRegister());
    }

    private void register() {
        // Both values are trimmed, so surrounding spaces neither pass the empty check nor count
        // toward the length limits.
        String account = mAccountEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();

        if (!checkInput(account, password)) {
            return;
        }

        // The network request waits for the bind query, and its boolean is passed straight through
        // as isBind.
        BindVisitor.queryBind(mContext, isBind -> register(account, password, isBind));
    }

    /**
     * Stops at the first failing rule and shows one toast for it, so this order decides which
     * message appears: empty account, empty password, account length, password length.
     */
    private boolean checkInput(String account, String password) {
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast(mContext, WrapStringUtil.getString("zy_msg_account_is_not_null"));
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtil.showToast(mContext, WrapStringUtil.getString("zy_msg_pwd_is_not_null"));
            return false;
        }

        int accountLength = account.length();
        // Bounds are inclusive: 6 and 18 characters pass, while 5 or 19 fail, so "abc12" is
        // rejected.
        if (accountLength < 6 || accountLength > 18) {
            ToastUtil.showToast(mContext, WrapStringUtil.getString("zy_user_name_length_error"));
            return false;
        }

        int passwordLength = password.length();
        if (passwordLength < 6 || passwordLength > 18) {
            ToastUtil.showToast(mContext, WrapStringUtil.getString("zy_password_length_error"));
            return false;
        }

        return true;
    }

    public interface Callback extends BaseAccountRegister.Callback {
        void onToPhoneRegister();
    }
}
