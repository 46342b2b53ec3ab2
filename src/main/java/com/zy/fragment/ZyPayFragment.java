/*
 * Payment method picker. initData reads SdkPayParams from the host activity's intent, fills in the
 * account, amount and customer-service text, and shows the pay modes in a grid whose adapter
 * reports clicks back through onItemClick. Each click is dispatched by pay tag: platform-currency
 * pay swaps in a confirmation fragment, SMS pay sends its own request, and any other tag requests
 * an order whose pay URL opens in ZyPayWebFragment. A failed order request reports payFailure and
 * closes the activity, while the host's close hook reports payCancel.
 */
package com.zy.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.zy.activity.ZyPayActivity;
import com.zy.adapter.PayModeListAdapter;
import com.zy.config.AppConfig;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListener;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.listener.OnItemClickListener;
import com.zy.model.response.OrderInfo;
import com.zy.model.response.PayType;
import com.zy.model.response.RequestResult;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.OfficialSdk;
import com.zy.utils.ResIdUtil;
import com.zy.utils.WrapStringUtil;

import java.util.List;

@SuppressWarnings({"unused", "WeakerAccess"})
public class ZyPayFragment extends ZyBaseFragment implements OnItemClickListener {
    private TextView mAccountTv;
    private TextView mOrderAmountTv;
    private GridView mPayModeGv;
    private TextView mCustomerServiceQq;

    // Created together with the fragment and given its click listener in initView, before initData
    // supplies the data.
    private PayModeListAdapter mAdapter = new PayModeListAdapter();
    // Assigned in initData; onItemClick and the pay requests read it, so they depend on initData
    // having run.
    private SdkPayParams mPayParams;

    public static Fragment newInstance() {
        return new ZyPayFragment();
    }

    @Override
    protected int getLayoutId() {
        return ResIdUtil.getLayoutId(getActivity(), "zy_view_pay");
    }

    @Override
    protected void initView(View root) {
        mAccountTv = root.findViewById(ResIdUtil.getViewId(getActivity(), "zy_pay_account_tv"));
        mOrderAmountTv = root.findViewById(ResIdUtil.getViewId(getActivity(), "zy_pay_order_amount_tv"));
        mPayModeGv = root.findViewById(ResIdUtil.getViewId(getActivity(), "zy_pay_mode_gv"));
        mCustomerServiceQq = root.findViewById(ResIdUtil.getViewId(getActivity(), "zy_pay_cs_qq_tv"));
        initEvent();
    }

    protected void initEvent() {
        // The fragment itself is the listener; the reported position indexes the same pay-mode
        // list that initData hands the adapter.
        mAdapter.setOnItemClickListener(this);
    }

    private void toWebPay(String url) {
        replaceFragment(ZyPayWebFragment.newInstance(url));
    }

    @Override
    protected void initData() {
        // Expects the host intent to carry SdkPayParams under ZyPayActivity.EXTRA_PAY_PARAMS;
        // mPayParams is used below without a null check.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            mPayParams = bundle.getParcelable(ZyPayActivity.EXTRA_PAY_PARAMS);
            String userName = AppConfig.getUserName();
            // Falls back to the uid when no user name is stored.
            if (TextUtils.isEmpty(userName)) {
                userName = AppConfig.getUid();
            }
            mAccountTv.setText(getString(ResIdUtil.getStringId(getActivity(), "zy_pay_account"), userName)); //账号
            // The amount is formatted into the string resource, then recoloured from the currency
            // symbol onward by getAmountSpannableString.
            mOrderAmountTv.setText(getAmountSpannableString(getString(ResIdUtil.getStringId(getActivity(), "zy_pay_order_amount"), mPayParams.getAmount()))); //价格
            mCustomerServiceQq.setText(getString(ResIdUtil.getStringId(getActivity(), "zy_pay_cs_qq"), AppConfig.getCustomerServiceQq())); //客服QQ

            List<SdkPayParams.PayMode> payModes = mPayParams.getOfficialParams().getPayModes();
            mAdapter.setData(payModes);

            // With fewer than three modes, there is one column per mode, e.g. 2 modes give 2
            // columns. With three or more, landscape gets 3 columns and portrait keeps the
            // layout's own column count.
            if (payModes.size() < 3) {
                mPayModeGv.setNumColumns(payModes.size());
            } else {
                Configuration configuration = getResources().getConfiguration();
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    mPayModeGv.setNumColumns(3);
                }
            }
            mPayModeGv.setAdapter(mAdapter);
        }
    }

    private SpannableString getAmountSpannableString(String payAmount) {
        SpannableString spannableString = new SpannableString(payAmount);
        // For example, a 10-character string with the currency symbol at index 5 turns characters
        // 5 to 9 red; if the symbol is missing, the text stays uncoloured.
        int indexMoney = payAmount.indexOf(WrapStringUtil.getString("zy_char_money"));
        if (indexMoney > -1) {
            spannableString.setSpan(new ForegroundColorSpan(Color.RED), indexMoney, payAmount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //从货币符号起到末尾设置为红色
        }
        return spannableString;
    }

    // Reports the failure to the SDK first, then closes the activity.
    private void payFailure(String errorMsg) {
        OfficialSdk.getInstance().getSdkCallbacks().payFailure(errorMsg);
        finishActivity();
    }


    @Override
    public void onItemClick(View view, int position) {
        // Looks up the same list the adapter shows, so grid positions line up with pay modes.
        SdkPayParams.PayMode payMode = mPayParams.getOfficialParams().getPayModes().get(position);
        // The constant is on the left, so a null pay tag matches neither branch and falls through
        // to pay().
        if (PayType.PAY_TYPE_PLATFORM.equals(payMode.getPayTag())) { //平台币支付
            platformPay();
        } else if (PayType.PAY_TYPE_SMS.equals(payMode.getPayTag())) {
            smsPay();
        } else {
            pay(payMode.getPayTag());
        }
    }

    private void pay(String payTag) {
        // The server creates an order for this pay tag; on success the returned pay URL replaces
        // this screen with the web pay page.
        CommonApiRequest.getDefault().commonPay(
                getActivity(),
                mPayParams,
                payTag,
                new HttpRequestListenerHelper() {
                    @Override
                    public <T> void onSuccess(RequestResult<T> result) {
                        // The cast assumes the commonPay request delivers OrderInfo data.
                        OrderInfo orderInfo = (OrderInfo) result.getData();
                        toWebPay(orderInfo.getPayUrl());
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        payFailure(errorMsg);
                    }

                    @Override
                    public void onError(String errorMsg) {
                        payFailure(errorMsg);
                    }
                }
        );
    }


    /**
     * 平台币支付
     */
    private void platformPay() {
        // Replaces this screen rather than stacking on top of it.
        replaceFragment(ZyPlatformConfirmFragment.newInstance());
    }


    /**
     * 话费支付
     */
    private void smsPay() {
        CommonApiRequest.getDefault().smsPay(getActivity(), mPayParams, new HttpRequestListener() {
            @Override
            public <T> void onResponse(RequestResult<T> result) {

            }

            @Override
            public void onError(String errorMsg) {

            }
        });
    }


    @Override
    public boolean onActivityClose() {
        // Whenever the host calls this hook, payCancel is reported before the base result is
        // returned.
        OfficialSdk.getInstance().getSdkCallbacks().payCancel();
        return super.onActivityClose();
    }
}
