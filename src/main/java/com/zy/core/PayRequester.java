/*
 * Fetches the pay configuration for a product, then opens the pay screen. startPay builds a
 * progress dialog and sends the request, keyed by product id. A successful response dismisses the
 * dialog, appends the config to the caller's params and starts ZyPayActivity. A failed response or
 * a request error dismisses the dialog and reports the message through the OfficialSdk callbacks.
 */
package com.zy.core;

import android.content.Context;

import com.zy.activity.ZyPayActivity;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListener;
import com.zy.model.response.PayConfig;
import com.zy.model.response.RequestResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonProgressDialog;

public class PayRequester {

	private static class Holder {
		private static final PayRequester INSTANCE = new PayRequester();
	}

	public static PayRequester getInstance() {
		return Holder.INSTANCE;
	}

	private CommonProgressDialog mProgressDialog;

	private PayRequester() {
	}

	/**
	 * 获取支付配置并打开支付页面
	 *
	 * @param c
	 * @param params
	 */
	public void startPay(final Context c, final SdkPayParams params) {

		// Each call replaces the stored dialog, so dismissProgressDialog only reaches the dialog
		// from the latest startPay.
		mProgressDialog = new CommonProgressDialog.Builder(c)
			.setMessage(WrapStringUtil.getString("zy_msg_creating_order"))
			.setCanceledOnTouchOutside(false)
			.create();

		HttpRequestListener httpRequestListener = new HttpRequestListener() {

			@Override
			public <T> void onResponse(RequestResult<T> result) {

				if (result.isResult()) {

					dismissProgressDialog();

					PayConfig payConfig = (PayConfig) result.getData();

					params.append(payConfig);

					ZyPayActivity.startAction(c, params);
				} else {
					payFailure(result.getMsg());
				}
			}

			@Override
			public void onError(String msg) {
				payFailure(msg);
			}
		};

		CommonApiRequest.getDefault().getPayConfig(c, params.getProductId(), httpRequestListener);
	}

    private void payFailure(String msg) {
        dismissProgressDialog();

        OfficialSdk.getInstance().getSdkCallbacks().payFailure(msg);
    }

	private void dismissProgressDialog() {

		// Does nothing when no dialog was built or the dialog is not showing.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
