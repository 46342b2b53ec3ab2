/*
 * Shows a focusable popup listing the accounts held by AccountManager's default instance, with a
 * footer row for adding a user and for switching the list into and out of a delete mode. The
 * constructor builds the content view first and then wires the clicks, so the views and the
 * adapter exist before any listener is attached. Picking a row or asking to add a user first
 * dismisses the popup and then hands off to a listener set by the caller. A row click passes the
 * account at that position to SelectAccountListener, and an add request runs
 * AddUserListener.execute.
 */
package com.zy.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zy.account.AccountManager;
import com.zy.adapter.AccountListAdapter;
import com.zy.listener.AddUserListener;
import com.zy.listener.OnItemClickListener;
import com.zy.model.account.Account;
import com.zy.utils.ResIdUtil;

public class AccountListPopupWindow extends PopupWindow implements View.OnClickListener, OnItemClickListener {

    private Context mContext;

    private ViewGroup mAddDeleteLayout;
    private TextView mAddUserTv;
    private TextView mDeleteUserTv;
    private TextView mDeleteFinishTv;
    private ListView mListView;
    private AccountListAdapter mAdapter;
    private AddUserListener mAddUserListener;
    private SelectAccountListener mSelectAccountListener;

    public AccountListPopupWindow(Context context, int width, int height) {
        super(context);
        mContext = context;
        setBackgroundDrawable(ContextCompat.getDrawable(mContext, ResIdUtil.getDrawableId(mContext, "zy_shape_popup_window_background")));
        setOutsideTouchable(true);
        setTouchable(true);
        // With focus and outside touches both enabled, a touch outside the popup or the back key
        // can close it.
        setFocusable(true);
        setWidth(width);
        setHeight(height);
        View view = LayoutInflater.from(context).inflate(ResIdUtil.getLayoutId(mContext, "zy_view_account_selector_popup"), null);
        setContentView(view);
        // initEvent uses the views and the adapter made in initView, so this order must stay.
        initView(view);
        initEvent();
        initData();
    }

    private void initView(View view) {
        mListView = view.findViewById(ResIdUtil.getViewId(mContext, "zy_account_selector_popup_lv"));
        // The adapter gets the account list only once, here. onItemClick later reads the manager's
        // list again, so a position matches the right account only while that list is unchanged.
        mAdapter = new AccountListAdapter(AccountManager.getDefault().getAccounts());
        mListView.setAdapter(mAdapter);
        initFloorView();
    }

    private void initFloorView() {
        // The footer is inflated against the list so it gets the list's layout params, but it is
        // not attached here. addFooterView at the end places it after the last account.
        View view = LayoutInflater.from(mContext).inflate(ResIdUtil.getLayoutId(mContext, "zy_view_account_list_floor"), mListView, false);
        mAddDeleteLayout = view.findViewById(ResIdUtil.getViewId(mContext, "zy_account_list_floor_add_delete_ll"));
        mAddUserTv = view.findViewById(ResIdUtil.getViewId(mContext, "zy_account_list_floor_add_user_tv"));
        mDeleteUserTv = view.findViewById(ResIdUtil.getViewId(mContext, "zy_account_list_floor_delete_user_tv"));
        mDeleteFinishTv = view.findViewById(ResIdUtil.getViewId(mContext, "zy_account_list_floor_delete_finish_tv"));
        // Index 0 is the left compound drawable, so the layout must give each button one or
        // setBounds fails on null. setCompoundDrawables keeps the bounds set here, so both icons
        // draw as a dp_20 square rather than at their own size.
        Drawable drawable = mAddUserTv.getCompoundDrawables()[0];
        drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(mContext, "dp_20")),
                mContext.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(mContext, "dp_20")));
        mAddUserTv.setCompoundDrawables(drawable, null, null, null);
        drawable = mDeleteUserTv.getCompoundDrawables()[0];
        drawable.setBounds(0, 0, mContext.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(mContext, "dp_20")),
                mContext.getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(mContext, "dp_20")));
        mDeleteUserTv.setCompoundDrawables(drawable, null, null, null);
        mListView.addFooterView(view);
    }

    private void initEvent() {
        mAddUserTv.setOnClickListener(this);
        mDeleteUserTv.setOnClickListener(this);
        mDeleteFinishTv.setOnClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        // Each branch compares against the same ResIdUtil lookup by name that initFloorView used
        // to find these views.
        if (v.getId() == ResIdUtil.getViewId(mContext, "zy_account_list_floor_add_user_tv")) {
            addUser();
        } else if (v.getId() == ResIdUtil.getViewId(mContext, "zy_account_list_floor_delete_user_tv")) {
            // This enters delete mode: the finish button appears and the add/delete row is hidden,
            // so only one of the two shows at a time.
            mAdapter.deleteUser();
            if (mDeleteFinishTv.getVisibility() != View.VISIBLE) {
                mDeleteFinishTv.setVisibility(View.VISIBLE);
            }
            if (mAddDeleteLayout.getVisibility() == View.VISIBLE) {
                mAddDeleteLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == ResIdUtil.getViewId(mContext, "zy_account_list_floor_delete_finish_tv")) {
            // This leaves delete mode by reversing the swap above, which brings back the
            // add/delete row.
            mAdapter.deleteUser();
            if (mDeleteFinishTv.getVisibility() == View.VISIBLE) {
                mDeleteFinishTv.setVisibility(View.GONE);
            }
            if (mAddDeleteLayout.getVisibility() != View.VISIBLE) {
                mAddDeleteLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The popup is dismissed first, so it closes even when no listener is set.
        dismiss();
        if (mSelectAccountListener != null) {
            mSelectAccountListener.select(AccountManager.getDefault().getAccounts().get(position));
        }
    }

    public void setAddUserListener(AddUserListener addUserListener) {
        mAddUserListener = addUserListener;
        // The adapter's own add request is routed through addUser, so it also dismisses the popup
        // and reaches the same listener. Until this setter is called, the adapter gets no add
        // listener from this class.
        mAdapter.setAddUserListener(() -> addUser());
    }

    private void addUser() {
        dismiss();
        if (mAddUserListener != null) {
            mAddUserListener.execute();
        }
    }

    public void setSelectAccountListener(SelectAccountListener selectAccountListener) {
        mSelectAccountListener = selectAccountListener;
    }

    public interface SelectAccountListener {
        void select(Account account);
    }

}
