/*
 * Phone-number registration screen: it reads a phone number and a verification code, requests the
 * code with a countdown that blocks repeat requests, and submits the registration. initView finds
 * the views, makes the user-agreement link clickable and wires one click listener. onClick
 * dispatches by the clicked view's resource id. sendVerifyCode checks the phone and calls the code
 * API, and only a successful result starts the countdown. register checks both fields, fetches a
 * bind result through BindVisitor, and passes it with the inputs to phoneRegister. On success it
 * reports the login to the SDK callbacks and closes the hosting activity.
 */
package com.zy.fragment;

import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zy.common.BindVisitor;
import com.zy.common.CountDownTimer;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListener;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.model.response.RequestResult;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;
import com.zy.utils.SpannableStringUtil;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonEditText;
import com.zy.widget.UserAgreementDialog;

/**
 * 手机号注册
 */
public class ZyPhoneRegisterFragment extends ZyBaseFragment implements View.OnClickListener {

    /**
     * Starting value handed to CountDownTimer; the button shows the remaining time until the tick
     * callback receives 0.
     */
    public static final int SEND_VERIFY_CODE_TIME = 60;

    public static Fragment newInstance() {
        return new ZyPhoneRegisterFragment();
    }

    /**
     * Created on the first successful code request and reused afterwards; onDestroy stops it if it
     * exists.
     */
    private CountDownTimer mCountDownTimer;

    private CommonEditText mPhoneEt;
    private CommonEditText mVerifyCodeEt;

    private Button mGetVerifyCodeBtn;

    private TextView mAccountRegisterTv;
    private Button mSubmitBtn;

    @Override
    protected int getLayoutId() {
        // Layout and view ids are looked up by resource name at runtime rather than through
        // generated R constants.
        return ResIdUtil.getLayoutId(getContext(), "zy_view_phone_register");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mPhoneEt = (CommonEditText) ResUtil.getView(view, "zy_phone_register_phone_et");
        mVerifyCodeEt = (CommonEditText) ResUtil.getView(view,
                "zy_phone_register_verify_code_et");

        mGetVerifyCodeBtn = (Button) ResUtil.getView(view,
                "zy_phone_register_get_verify_code_btn");

        mAccountRegisterTv = (TextView) ResUtil.getView(view,
                "zy_phone_register_account_register_tv");

        mSubmitBtn = (Button) ResUtil.getView(view, "zy_phone_register_submit_btn");

        TextView userAgreementTv = (TextView) ResUtil.getView(view,
                "zy_phone_register_user_agreement");

        // Passes the full agreement text, the link text and the link colour, all read from
        // resources; tapping the link opens UserAgreementDialog.
        SpannableStringUtil.setClickableSpan(
                userAgreementTv,
                getContext().getResources().getString(ResIdUtil.getStringId(getContext(),
                        "zy_register_user_agreement")),
                getContext().getResources().getString(ResIdUtil.getStringId(getContext(),
                        "zy_user_agreement_link")),
                ResUtil.getColor(getContext(), "zy_user_agreement_link"),
                v -> UserAgreementDialog.show(getContext())
        );

        // Runs after every view field is assigned, because initEvent dereferences them.
        initEvent();

    }

    private void initEvent() {
        mGetVerifyCodeBtn.setOnClickListener(this);
        mAccountRegisterTv.setOnClickListener(this);
        mSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click and compared with the three views registered in
        // initEvent; any other view id does nothing.
        if (v.getId() == ResIdUtil.getViewId(getContext(), "zy_phone_register_get_verify_code_btn")) {
            sendVerifyCode();
        } else if (v.getId() == ResIdUtil.getViewId(getContext(), "zy_phone_register_account_register_tv")) {
            addFragment(ZyAccountRegisterFragment.newInstance());
        } else if (v.getId() == ResIdUtil.getViewId(getContext(), "zy_phone_register_submit_btn")) {
            register();
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        // Trimmed, so a whitespace-only number counts as empty and is rejected with a toast before
        // any request is sent.
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getContext(), WrapStringUtil.getString("zy_msg_phone_nonnull"));
            return;
        }

        CommonApiRequest.getDefault().getVerifyCode(getContext(), phone, new HttpRequestListener() {
            @Override
            public <T> void onResponse(RequestResult<T> result) {
                // The server message is shown whether or not the request succeeded; only a true
                // result starts the countdown.
                ToastUtil.showToast(getContext(), result.getMsg());
                if (result.isResult()) {
                    sendVerifyCodeSucceed();
                }
            }

            @Override
            public void onError(String message) {
                ToastUtil.showToast(getContext(), message);
            }
        });
    }

    private void sendVerifyCodeSucceed() {
        // Disabled first so the user cannot request another code until the tick callback sees 0
        // and re-enables the button.
        mGetVerifyCodeBtn.setEnabled(false);
        if (mCountDownTimer == null) {
            // Each tick writes the remaining time into the button label. At 0 the countdown text
            // is written and then immediately replaced by the normal label.
            mCountDownTimer = new CountDownTimer(SEND_VERIFY_CODE_TIME, time -> {
                mGetVerifyCodeBtn.setText(WrapStringUtil.getString("zy_phone_register_get_verify_code_2",
                        time));
                if (time == 0) {
                    mGetVerifyCodeBtn.setEnabled(true);
                    mGetVerifyCodeBtn.setText(WrapStringUtil.getString("zy_phone_register_get_verify_code",
                            time));
                }
            });
        }
        mCountDownTimer.start();
    }

    /**
     * 手机注册
     */
    public void register() {
        // Trimmed in the same way as in sendVerifyCode, so whitespace-only input fails checkInput.
        String phone = mPhoneEt.getText().toString().trim();
        String verifyCode = mVerifyCodeEt.getText().toString().trim();

        if (!checkInput(phone, verifyCode)) return;

        // The registration request is sent only from inside the queryBind callback, so it always
        // carries the bind result; if that callback never runs, nothing is sent.
        BindVisitor.queryBind(
                getContext(),
                bindResult -> CommonApiRequest.getDefault().phoneRegister(getContext(),
                        phone, verifyCode, bindResult, new HttpRequestListenerHelper() {
                            @Override
                            public <T> void onSuccess(RequestResult<T> result) {
                                // The whole result goes to the SDK as a login before the activity
                                // closes; failure and error only show a toast, leaving the screen
                                // open for another try.
                                OfficialSdk.getInstance().getSdkCallbacks().loginSuccess(result);
                                finishActivity();
                            }

                            @Override
                            public void onFailure(String message) {
                                ToastUtil.showToast(getContext(), message);
                            }

                            @Override
                            public void onError(String message) {
                                ToastUtil.showToast(getContext(), message);
                            }
                        })
        );
    }

    /**
     * The phone is checked first, so when both fields are empty only the phone message appears.
     * Returns true only when both are non-empty, with no format check.
     */
    private boolean checkInput(String phone, String verifyCode) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(getContext(),
                    WrapStringUtil.getString("zy_msg_phone_nonnull"));
            return false;
        }
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtil.showToast(getContext(),
                    WrapStringUtil.getString("zy_msg_verify_code_nonnull"));
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown ends with the screen, so it no longer fires into or holds its views.
        if (mCountDownTimer != null) {
            mCountDownTimer.stop();
        }
    }

}
