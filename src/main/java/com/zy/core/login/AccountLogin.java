/*
 * Account-and-password login page built on BaseLogin, which supplies the request logic. initView
 * binds the views by resource name, sets the icons and edit-text modes, prefills any saved
 * credentials, makes the user-agreement link clickable and attaches the listeners. One click
 * handler tells the views apart by id. Forgot-password and register hand off to the Callback, the
 * login button passes the trimmed fields to BaseLogin.login, and quick game asks for confirmation
 * before calling visitor().
 */
package com.zy.core.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;
import com.zy.utils.SpannableStringUtil;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonDialog;
import com.zy.widget.CommonEditText;
import com.zy.widget.UserAgreementDialog;

/**
 * 账号登录业务
 *
 */
public class AccountLogin extends BaseLogin<AccountLogin.Callback> implements View.OnClickListener {

    /**
     * Values used to prefill the fields; null or empty leaves the field blank.
     */
    private String userName;
    private String password;

    private CommonEditText mAccountEt;
    private CommonEditText mPasswordEt;
    private TextView mForgetPassTv;
    private Button mLoginBtn;
    private ViewGroup mQuickGameLayout;
    private ViewGroup mRegisterLayout;
    private TextView mQuickGameTv;
    private TextView mRegisterTv;

    public AccountLogin(Context context, String userName, String password, Callback callback) {
        super(context, callback);
        this.userName = userName;
        this.password = password;
    }

    /**
     * The layout is resolved by resource name at runtime, and initView looks up its child views by
     * name in the same way.
     */
    @Override
    public int getLayoutId() {
        return ResIdUtil.getLayoutId(mContext, "zy_view_login");
    }

    /**
     * The given view must contain every named id with the expected widget type, otherwise the
     * casts throw ClassCastException.
     */
    @Override
    public void initView(View view) {
        mAccountEt = (CommonEditText) ResUtil.getView(view, "zy_login_account_et");
        mPasswordEt = (CommonEditText) ResUtil.getView(view, "zy_login_account_password_et");
        mForgetPassTv = (TextView) ResUtil.getView(view, "zy_login_account_forget_password_tv");
        mLoginBtn = (Button) ResUtil.getView(view, "zy_login_account_login_btn");
        mQuickGameLayout = (ViewGroup) ResUtil.getView(view, "zy_login_method_quick_game_rl");
        mRegisterLayout = (ViewGroup) ResUtil.getView(view, "zy_login_method_register_rl");
        mQuickGameTv = (TextView) ResUtil.getView(view, "zy_login_method_quick_game_tv");
        mRegisterTv = (TextView) ResUtil.getView(view, "zy_login_method_register_tv");
        TextView agreementTv = (TextView) ResUtil.getView(view, "zy_login_user_agreement");
        // 图标
        initIconView();
        // 填充
        mAccountEt.preType(CommonEditText.PreType.TYPE_CLEAR);
        mPasswordEt.preType(CommonEditText.PreType.TYPE_PASSWORD_AND_CLEAR);
        // TextUtils.isEmpty treats null and "" alike, so either one skips the prefill.
        if (!TextUtils.isEmpty(userName)) {
            mAccountEt.setText(userName);
        }
        if (!TextUtils.isEmpty(password)) {
            mPasswordEt.setText(password);
        }
        // 用户协议
        final String text = ResUtil.getString(mContext, "zy_login_user_agreement");
        final String link = ResUtil.getString(mContext, "zy_user_agreement_link");
        final int color = ResUtil.getColor(mContext, "zy_user_agreement_link");
        // The span covers the link text inside the agreement text, and tapping it opens
        // UserAgreementDialog.
        SpannableStringUtil.setClickableSpan(agreementTv, text, link, color, v -> UserAgreementDialog.show(mContext));
        // Listeners are attached last, after every field they use has been bound.
        initEvent();
    }

    /**
     * Width and height both come from the dp_25 dimension, giving square icons.
     * setCompoundDrawables uses the drawable's own bounds, so setBounds must come first or the
     * icon gets no size.
     */
    private void initIconView() {
        int width = mContext.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(mContext, "dp_25"));
        int height = mContext.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(mContext, "dp_25"));

        // 游客登录图标
        Drawable drawable = ContextCompat.getDrawable(mContext, ResIdUtil.getDrawableId(mContext, "zy_ic_quick_game"));
        drawable.setBounds(0, 0, width, height);
        mQuickGameTv.setCompoundDrawables(drawable, null, null, null);

        // 注册图标
        drawable = ContextCompat.getDrawable(mContext, ResIdUtil.getDrawableId(mContext, "zy_ic_register"));
        drawable.setBounds(0, 0, width, height);
        mRegisterTv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The same listener, this page, serves all four views, and onClick dispatches on the view id.
     */
    public void initEvent() {
        mForgetPassTv.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mQuickGameLayout.setOnClickListener(this);
        mRegisterLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click and compared with the clicked view's id; a view
        // matching none of them does nothing.
        if (v.getId() == ResIdUtil.getViewId(mContext, "zy_login_account_forget_password_tv")) {
            // 忘记密码
            mCallback.onToForgetPass();
        } else if (v.getId() == ResIdUtil.getViewId(mContext, "zy_login_account_login_btn")) {
            // 登录
            String username = mAccountEt.getText().toString().trim();
            // Trimming means whitespace-only input counts as empty: "   " becomes "", and login()
            // shows the not-null toast without sending a request.
            String password = mPasswordEt.getText().toString().trim();
            login(username, password);
        } else if (v.getId() == ResIdUtil.getViewId(mContext, "zy_login_method_quick_game_rl")) {
            // 快速游戏
            new CommonDialog.Builder(mContext).setMessage(WrapStringUtil.getString("zy_msg_quick_game_reminder"))
                    .setPositiveButton(WrapStringUtil.getString("zy_text_confirm"), view -> visitor())
                    .setCanceledOnTouchOutside(true).build().show();
        } else if (v.getId() == ResIdUtil.getViewId(mContext, "zy_login_method_register_rl")) {
            // 注册
            mCallback.onToRegister();
        }
    }

    /**
     * Adds navigation to the forgot-password and register pages on top of the base login
     * callbacks.
     */
    public interface Callback extends BaseLogin.Callback {

        /**
         * 忘记密码
         */
        void onToForgetPass();

        /**
         * 注册
         */
        void onToRegister();

    }

}
