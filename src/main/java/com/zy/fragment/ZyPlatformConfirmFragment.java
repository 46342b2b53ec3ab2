/*
 * Confirms a payment made with platform currency. initData reads SdkPayParams from the hosting
 * activity's intent and fills in the balance, product name and amount. The confirm button sends
 * the platformPay request and disables itself. The response decides the outcome: success reports
 * paySuccess and finishes; code 204 shows the message and opens the recharge URL while staying
 * open; any other failure or error goes through payFailure, which reports and finishes. Closing
 * the activity reports payCancel.
 */
package com.zy.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zy.activity.ZyPayActivity;
import com.zy.config.AppConfig;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListener;
import com.zy.model.response.RequestResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;
import com.zy.utils.ToastUtil;
import com.zy.utils.WrapStringUtil;

/**
 * 平台币消耗弹框
 */
public class ZyPlatformConfirmFragment extends ZyBaseFragment {

    public static Fragment newInstance() {
        return new ZyPlatformConfirmFragment();
    }

    /**
     * Set only in initData and sent unchanged by platformPay.
     */
    private SdkPayParams mPayParams;

    private TextView mPlatformMoneyTv;
    private TextView mProductNameTv;
    private TextView mAmountTv;
    private Button mConfirmBtn;

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(getContext(), "zy_view_platform_confirm");
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPlatformMoneyTv = (TextView) ResUtil.getView(view, "zy_platform_confirm_money_tv");
        mProductNameTv = (TextView) ResUtil.getView(view, "zy_platform_confirm_product_name_tv");
        mAmountTv = (TextView) ResUtil.getView(view, "zy_platform_confirm_amount_tv");
        mConfirmBtn = (Button) ResUtil.getView(view, "zy_platform_confirm_btn");

        // Fake bold draws the amount in bold on the existing typeface, without loading a bold
        // font.
        mAmountTv.getPaint().setFakeBoldText(true);

        initEvent();
    }

    private void initEvent() {
        // The button is disabled on tap and re-enabled only in the failure and error paths; on
        // success the activity finishes instead.
        mConfirmBtn.setOnClickListener(view -> {
            // 用平台币支付
            platformPay();
            mConfirmBtn.setEnabled(false);
        });
    }

    /**
     * 发起支付订单
     */
    private void platformPay() {
        CommonApiRequest.getDefault().platformPay(getContext(),
                mPayParams, new HttpRequestListener() {
                    @Override
                    public <T> void onResponse(RequestResult<T> result) {
                        // Success reports to the SDK and closes. Every non-success result takes
                        // one of two paths, chosen by the result code.
                        if (result.isResult()) {
                            OfficialSdk.getInstance().getSdkCallbacks().paySuccess();
                            finishActivity();
                        } else {
                            // 204: 平台币不足
                            if (result.getCode() == 204) {
                                // No SDK pay callback fires on this path, so the payment is
                                // neither reported as failed nor closed; the user may recharge and
                                // tap confirm again.
                                ToastUtil.showToast(getContext(), result.getMsg());
                                // 跳转到官网充值
                                goPayToPlatform(AppConfig.getPlatformPayUrl());
                            } else {
                                payFailure(result.getMsg());
                            }
                            // Re-enabled for both non-success branches, including the payFailure
                            // branch, which has already asked the activity to finish.
                            mConfirmBtn.setEnabled(true);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        payFailure(message);
                        mConfirmBtn.setEnabled(true);
                    }
                });
    }

    private void goPayToPlatform(String url) {
        // ACTION_VIEW with the parsed URL lets the system pick a handler such as a browser; the
        // launch is skipped when the fragment has no activity.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (getActivity() != null) {
            getActivity().startActivity(intent);
        }
    }

    /**
     * 支付失败
     * @param message 失败消息
     */
    private void payFailure(final String message) {
        // Shared by server failures and request errors: the message goes to the SDK callback, then
        // the activity closes.
        OfficialSdk.getInstance().getSdkCallbacks().payFailure(message);
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        // The pay params come from the hosting activity's intent under EXTRA_PAY_PARAMS, not
        // from fragment arguments. platformPay sends whatever mPayParams holds.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            mPayParams = extras.getParcelable(ZyPayActivity.EXTRA_PAY_PARAMS);
            // Balance and amount are inserted into string resources that take a format argument.
            mPlatformMoneyTv.setText(WrapStringUtil.getString("zy_text_platform_money",
                             mPayParams.getOfficialParams().getPlatformMoney()));
            mProductNameTv.setText(mPayParams.getProductName());
            mAmountTv.setText(WrapStringUtil.getString("zy_text_platform_amount",
                    mPayParams.getAmount()));
        }
    }

    @Override
    public boolean onActivityClose() {
        // Closing the activity counts as cancelling the payment; the base class's return value is
        // passed through unchanged.
        OfficialSdk.getInstance().getSdkCallbacks().payCancel();
        return super.onActivityClose();
    }
}
