/*
 * Shows one saved account for quick login, starting with the last login account and letting the
 * user swap it through a popup list of accounts. The chosen account is kept in mCurrentAccount.
 * updateCurrentAccount refreshes the name, elapsed-time text and type icon from it, and the login
 * and other-login actions both read from it. Login sends the stored user name and password
 * directly; on success it notifies the SDK callbacks and closes the activity, and failures show a
 * toast.
 */
package com.zy.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.account.AccountManager;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.model.account.Account;
import com.zy.model.response.RequestResult;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;
import com.zy.utils.TimeUtil;
import com.zy.utils.ToastUtil;
import com.zy.widget.AccountListPopupWindow;

public class ZyAccountSelectorFragment extends ZyBaseFragment {

    private ViewGroup mAccountLayout;
    private ImageView mIconIv;
    private TextView mAccountTv;
    private TextView mLastTimeTv;
    private Button mLoginBtn;
    private TextView mOtherTv;

    /**
     * Shared by the display methods, login and the other-login link; each change goes through
     * updateCurrentAccount.
     */
    private Account mCurrentAccount;

    public static Fragment newInstance() {
        return new ZyAccountSelectorFragment();
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(getActivity(), "zy_view_account_selector");
    }

    @Override
    protected void initView(View rootView) {

        mAccountLayout = (ViewGroup) ResUtil.getView(rootView, "zy_account_selector_account_rl");
        mIconIv = (ImageView) ResUtil.getView(rootView, "zy_account_selector_icon_iv");
        mAccountTv = (TextView) ResUtil.getView(rootView, "zy_account_selector_account_tv");
        mLastTimeTv = (TextView) ResUtil.getView(rootView, "zy_account_selector_last_time_tv");
        mLoginBtn = (Button) ResUtil.getView(rootView, "zy_account_selector_login_btn");
        mOtherTv = (TextView) ResUtil.getView(rootView, "zy_account_selector_other_tv");
        // The listeners are wired here, right after the view lookups they depend on.
        initEvent();
    }

    protected void initEvent() {
        mAccountLayout.setOnClickListener(view -> showAccountSelectorPopupWindow(mAccountLayout));

        mLoginBtn.setOnClickListener(view -> login());

        // Opens the general login screen prefilled with the current account's credentials, added
        // on top of this fragment.
        mOtherTv.setOnClickListener(view ->
                addFragment(ZyLoginFragment.newInstance(
                        mCurrentAccount.getUserName(),
                        mCurrentAccount.getPassword()))
        );
    }

    @Override
    protected void initData() {
        updateCurrentAccount(AccountManager.getDefault().getLastLoginAccount());
    }

    private void showAccountSelectorPopupWindow(View anchor) {
        AccountListPopupWindow popupWindow = new AccountListPopupWindow(
                getActivity(),
                anchor.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width matches the anchor, and the negative vertical offset of the anchor's height
        // lifts the drop-down so its top lines up with the anchor's top, covering the row instead
        // of appearing below it.
        popupWindow.showAsDropDown(anchor, 0, -anchor.getHeight());

        // Adding a user replaces this fragment with an empty login screen, while picking an
        // account only updates this screen in place.
        popupWindow.setAddUserListener(() -> replaceFragment(new ZyLoginFragment()));
        popupWindow.setSelectAccountListener(account -> updateCurrentAccount(account));
    }

    /**
     * The name, elapsed time and icon are refreshed together so they describe the same account.
     */
    private void updateCurrentAccount(Account account) {
        mCurrentAccount = account;

        mAccountTv.setText(mCurrentAccount.getUserName());
        showLoginInterval();
        showIconByUserType();
    }

    /**
     * Picks the largest unit with a nonzero count: days first, then hours, then minutes. If
     * millisToDay returns 2, the day text is shown with 2; when all three counts are zero, the
     * just-now text is used.
     */
    private void showLoginInterval() {
        long interval = mCurrentAccount.getLastLoginIntervalMillis();
        String timeTxt;

        int day = TimeUtil.millisToDay(interval);
        if (day > 0) {
            timeTxt = ResUtil.getString(getContext(), "zy_account_selector_last_time_day", day);
        } else {
            int hour = TimeUtil.millisToHour(interval);
            if (hour > 0) {
                timeTxt = ResUtil.getString(getContext(), "zy_account_selector_last_time_hour", hour);
            } else {
                int min = TimeUtil.millisToMinute(interval);
                timeTxt = min > 0 ?
                        ResUtil.getString(getContext(), "zy_account_selector_last_time_minute", min) :
                        ResUtil.getString(getContext(), "zy_account_selector_last_time_just_now");
            }
        }

        mLastTimeTv.setText(timeTxt);
    }

    private void showIconByUserType() {
        // Each user type picks a drawable by name; a type without a case leaves the previous icon
        // in place.
        switch (mCurrentAccount.getUserType()) {
            case VISITOR:
                mIconIv.setImageDrawable(ContextCompat.getDrawable(getActivity(), ResIdUtil.getDrawableId(getActivity(), "zy_ic_quick_game")));
                break;
            case FACEBOOK:
                mIconIv.setImageDrawable(ContextCompat.getDrawable(getActivity(), ResIdUtil.getDrawableId(getActivity(), "zy_ic_facebook")));
                break;
            case GOOGLE:
                mIconIv.setImageDrawable(ContextCompat.getDrawable(getActivity(), ResIdUtil.getDrawableId(getActivity(), "zy_ic_google")));
                break;
            case PHONE:
                mIconIv.setImageDrawable(ContextCompat.getDrawable(getActivity(), ResIdUtil.getDrawableId(getActivity(), "zy_ic_phone_login")));
                break;
            case ACCOUNT:
                mIconIv.setImageDrawable(ContextCompat.getDrawable(getActivity(), ResIdUtil.getDrawableId(getActivity(), "zy_ic_account_login")));
                break;
            case LINE:
                mIconIv.setImageDrawable(ContextCompat.getDrawable(getActivity(), ResIdUtil.getDrawableId(getActivity(), "zy_ic_line")));
                break;
        }
    }

    /**
     * No checkInput runs here, unlike the typed login screen; the saved user name and password are
     * sent as stored.
     */
    private void login() {
        CommonApiRequest.getDefault().accountLogin(getActivity(), mCurrentAccount.getUserName(), mCurrentAccount.getPassword(),
                new HttpRequestListenerHelper() {
                    @Override
                    public <T> void onSuccess(RequestResult<T> result) {
                        OfficialSdk.getInstance().getSdkCallbacks().loginSuccessAppendBindPhone(result);
                        finishActivity();
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showToast(getActivity(), msg);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtil.showToast(getActivity(), errorMessage);
                    }
                });
    }
}
