/*
 * Holds the context and callback shared by the registration forms and sends the account-register
 * request for them. Subclasses supply the layout and view setup through the hook methods, which
 * the hosting fragment calls. Each request outcome is turned into one of the two callback methods.
 */
package com.zy.core.register;

import android.content.Context;
import android.view.View;

import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.model.response.RequestResult;

public abstract class BaseAccountRegister<T extends BaseAccountRegister.Callback> {

    protected Context mContext;
    private T mCallback;

    public BaseAccountRegister(Context context, T callback) {
        mContext = context;
        mCallback = callback;
    }

    public abstract int getLayoutId();

    /**
     * Empty defaults, so a subclass overrides only the steps it needs.
     */
    public void initView(View rootView) {
    }

    public void initEvent() {
    }

    public void initData() {
    }

    /**
     * Both onFailure and onError map to onRegisterFailed, so the callback sees a single failure
     * path carrying whichever message arrived.
     */
    protected void register(String account, String password, boolean isBind) {
        CommonApiRequest.getDefault().accountRegister(mContext, account, password, isBind,
                new HttpRequestListenerHelper() {
                    @Override
                    public <M> void onSuccess(RequestResult<M> result) {
                        mCallback.onRegisterSucceed(result);
                    }

                    @Override
                    public void onFailure(String msg) {
                        mCallback.onRegisterFailed(msg);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        mCallback.onRegisterFailed(errorMessage);
                    }
                });
    }

    public interface Callback {
        void onRegisterSucceed(RequestResult result);

        void onRegisterFailed(String msg);
    }
}
