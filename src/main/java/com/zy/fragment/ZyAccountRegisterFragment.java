/*
 * Hosts account registration and delegates its layout, views and data to one of two
 * BaseAccountRegister implementations, chosen in onCreate by AppConfig.isOverseas. Both variants
 * report success to registerSucceed, which passes the result to the SDK loginSuccess callback and
 * closes the activity, and report failure to registerFailed, which shows the message as a toast.
 * Only the domestic variant can also push the phone registration fragment.
 */
package com.zy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.zy.config.AppConfig;
import com.zy.core.register.AccountRegister;
import com.zy.core.register.AccountRegisterOversea;
import com.zy.core.register.BaseAccountRegister;
import com.zy.model.response.RequestResult;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ToastUtil;

public class ZyAccountRegisterFragment extends ZyBaseFragment {

    /**
     * Set in onCreate and used by getLayoutId, initView and initData, which therefore rely on
     * onCreate having run first.
     */
    private BaseAccountRegister mAccountRegister;

    public static Fragment newInstance() {
        return new ZyAccountRegisterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.isOverseas()) {
            mAccountRegister = new AccountRegisterOversea(getContext(), new BaseAccountRegister.Callback() {
                @Override
                public void onRegisterSucceed(RequestResult result) {
                    registerSucceed(result);
                }

                @Override
                public void onRegisterFailed(String msg) {
                    registerFailed(msg);
                }
            });
        } else {
            mAccountRegister = new AccountRegister(getContext(), new AccountRegister.Callback() {
                @Override
                public void onToPhoneRegister() {
                    addFragment(ZyPhoneRegisterFragment.newInstance());
                }

                @Override
                public void onRegisterSucceed(RequestResult result) {
                    registerSucceed(result);
                }

                @Override
                public void onRegisterFailed(String msg) {
                    registerFailed(msg);
                }
            });
        }
    }

    private void registerSucceed(RequestResult result) {
        OfficialSdk.getInstance().getSdkCallbacks().loginSuccess(result);
        finishActivity();
    }

    private void registerFailed(String msg) {
        ToastUtil.showToast(getContext(), msg);
    }

    @Override
    protected int getLayoutId() {
        return mAccountRegister.getLayoutId();
    }

    @Override
    protected void initView(View rootView) {
        // initEvent follows initView because the delegate's listeners attach to the views it has
        // just found.
        mAccountRegister.initView(rootView);
        mAccountRegister.initEvent();
    }

    @Override
    protected void initData() {
        mAccountRegister.initData();
    }
}
