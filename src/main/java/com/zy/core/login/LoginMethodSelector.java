/*
 * Login-method chooser page offering quick game and account login. initView binds the two buttons,
 * optionally embeds an extra login fragment supplied by OfficialSdk's ExtraView, sets square icons
 * and attaches the click listeners. Quick game calls BaseLogin.visitor() straight away, and
 * account login asks the callback to switch to the account page.
 */
package com.zy.core.login;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.zy.fragment.ZyBaseFragment;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ResIdUtil;

/**
 * 登录方式选择
 */
public class LoginMethodSelector extends BaseLogin<LoginMethodSelector.Callback> {

    public interface Callback extends BaseLogin.Callback {

        void onToAccountLogin();

    }

    /**
     * Used only to attach the extra login fragment into the container view.
     */
    private FragmentManager mFragmentManager;

    private TextView mQuickGameBtn;
    private TextView mAccountLoginBtn;

    public LoginMethodSelector(Context context, FragmentManager fragmentManager, Callback callback) {
        super(context, callback);
        this.mFragmentManager = fragmentManager;
    }

    @Override
    public int getLayoutId() {
        return ResIdUtil.getLayoutId(mContext, "zy_view_login_method_selector");
    }

    @Override
    public void initView(View view) {
        // Ids are resolved by resource name, and the casts assume the views are TextViews.
        mQuickGameBtn = (TextView) view.findViewById(ResIdUtil.getViewId(mContext, "zy_login_method_quick_game_btn"));
        mAccountLoginBtn = (TextView) view.findViewById(ResIdUtil.getViewId(mContext, "zy_login_method_account_login_btn"));
        // 设置 extraView
        setExtraView();
        // 设置图标
        initIconsView();
        initEvent();
    }

    /**
     * The fragment is added only when the container has no fragment yet, so running initView again
     * does not embed a second copy; with no ExtraView or no fragment, the container is left empty.
     */
    private void setExtraView() {
        OfficialSdk.ExtraView extraView = OfficialSdk.getInstance().getExtraView();
        if (extraView != null) {
            ZyBaseFragment fragment = extraView.getOtherLoginFragment();
            if (fragment != null) {
                // 查找 Fragment 是否被加载到容器中
                Fragment result = mFragmentManager.findFragmentById(ResIdUtil.getViewId(mContext, "zy_container_other_login"));
                if (result == null) {
                    // 开启事务
                    FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
                    // 加载 Fragment 到 指定容器
                    fragmentTransaction.add(ResIdUtil.getViewId(mContext, "zy_container_other_login"), fragment);
                    fragmentTransaction.commit();
                }
            }
        }
    }

    /**
     * Both icons use the dp_25 dimension for width and height, and their bounds are set before
     * setCompoundDrawables so they get that size.
     */
    private void initIconsView() {
        int width = mContext.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(mContext, "dp_25"));
        int height = mContext.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(mContext, "dp_25"));

        // 快速游戏
        Drawable drawable = ContextCompat.getDrawable(mContext, ResIdUtil.getDrawableId(mContext, "zy_ic_quick_game"));
        drawable.setBounds(0, 0, width, height);
        mQuickGameBtn.setCompoundDrawables(drawable, null, null, null);

        // 账号登录
        drawable = ContextCompat.getDrawable(mContext, ResIdUtil.getDrawableId(mContext, "zy_ic_account_login"));
        drawable.setBounds(0, 0, width, height);
        mAccountLoginBtn.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Unlike AccountLogin, quick game here starts the visitor login without a confirmation dialog.
     */
    public void initEvent() {
        // 快速游戏
        mQuickGameBtn.setOnClickListener(view -> visitor());
        // 账号登陆
        mAccountLoginBtn.setOnClickListener(view -> mCallback.onToAccountLogin());
    }

}
