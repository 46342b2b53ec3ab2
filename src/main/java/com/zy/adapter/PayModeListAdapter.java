/*
 * Shows the available pay modes as a list of icons and reports taps to the item-click listener
 * with the row index. getView inflates or reuses a row, refreshView picks the icon from the mode's
 * pay tag through getIconDrawableResId, and the holder's click listener reads the bound position.
 * Data comes in through setData, and the context is captured from the first inflated row.
 */
package com.zy.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zy.listener.OnItemClickListener;
import com.zy.model.response.PayType;
import com.zy.model.sdk.SdkPayParams;
import com.zy.utils.ResIdUtil;

import java.util.List;

public class PayModeListAdapter extends BaseAdapter {

    /**
     * Captured only when a row is inflated; the icon lookup uses it, which works because the first
     * getView call always inflates.
     */
    private Context mContext;
    private List<SdkPayParams.PayMode> mData;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Replaces the list without refreshing; callers call notifyDataSetChanged to show it.
     */
    public void setData(List<SdkPayParams.PayMode> data) {
        this.mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (contentView == null) {

            mContext = parent.getContext();
            contentView = LayoutInflater.from(mContext).inflate(ResIdUtil.getLayoutId(mContext, "zy_view_pay_mode_item"), parent, false);
            viewHolder = new ViewHolder(contentView);
            contentView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        refreshView(viewHolder, position);

        return contentView;
    }

    private void refreshView(ViewHolder viewHolder, int position) {

        // The tag is lower-cased first, so matching against the PayType constants is done on that
        // lower-case form.
        int resId = getIconDrawableResId(mData.get(position).getPayTag().toLowerCase());
        // A result of 0 or less leaves the image untouched, so a recycled row keeps its previous
        // icon.
        if (resId > 0) viewHolder.iconIv.setImageDrawable(ContextCompat.getDrawable(viewHolder.iconIv.getContext(), resId));

        viewHolder.position = position;
    }

    /**
     * Chained comparisons pick one drawable per tag; deposit and union tags share the same icon,
     * and any other tag, including an unknown one, gets the credit icon.
     */
    private int getIconDrawableResId(String payTag) {

        return PayType.PAY_TYPE_ALI.equals(payTag) ? ResIdUtil.getDrawableId(mContext, "zy_ic_alipay")
                : PayType.PAY_TYPE_WECHAT.equals(payTag) ? ResIdUtil.getDrawableId(mContext, "zy_ic_wechat")
                : PayType.PAY_TYPE_DEPOSIT.equals(payTag) ? ResIdUtil.getDrawableId(mContext, "zy_ic_deposit")
                : PayType.PAY_TYPE_UNION.equals(payTag) ? ResIdUtil.getDrawableId(mContext, "zy_ic_deposit")
                : PayType.PAY_TYPE_PLATFORM.equals(payTag) ? ResIdUtil.getDrawableId(mContext, "zy_ic_platform")
                : ResIdUtil.getDrawableId(mContext, "zy_ic_credit");
    }

    class ViewHolder {

        View rootView;

        ImageView iconIv;

        /**
         * Row index last bound by refreshView.
         */
        int position;

        public ViewHolder(View view) {

            initView(view);
            initEvent();
        }

        private void initView(View view) {

            rootView = view;

            iconIv = view.findViewById(ResIdUtil.getViewId(mContext, "zy_pay_mode_item_icon_iv"));
        }

        private void initEvent() {

            // Reads position at tap time, so the listener reports the row currently bound even
            // after recycling.
            rootView.setOnClickListener(view -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, position);
                }
            });
        }
    }

}
