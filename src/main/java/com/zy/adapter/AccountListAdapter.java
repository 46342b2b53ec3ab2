/*
 * Lists saved accounts as rows and switches between a normal mode, where tapping a row reports it
 * to the item-click listener, and a delete mode, where each row shows a delete icon and row taps
 * are ignored. getView inflates or reuses a row and refreshView paints it for the current mode, so
 * deleteUser flips the mode and redraws every row. Tapping a delete icon opens a confirmation
 * dialog; confirming removes the account through AccountManager, refreshes the list and, once the
 * list is empty, calls the add-user listener.
 */
package com.zy.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zy.account.AccountManager;
import com.zy.listener.AddUserListener;
import com.zy.listener.OnItemClickListener;
import com.zy.model.account.Account;
import com.zy.utils.ResIdUtil;
import com.zy.widget.CommonDialog;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {

    private enum State {
        NORMAL,
        DELETE_USER
    }

    /**
     * Shared by every row: refreshView and the row click handler both read it, and only deleteUser
     * changes it.
     */
    private State mState = State.NORMAL;
    /**
     * Set from the parent on each getView; removeItem and the ViewHolder id lookups use it, so
     * they need a row to have been bound first.
     */
    private Context mContext;
    private List<Account> mAccounts;
    private OnItemClickListener mOnItemClickListener;
    private AddUserListener mAddUserListener;

    public AccountListAdapter(List<Account> accounts) {
        this.mAccounts = accounts;
    }

    @Override
    public int getCount() {
        // A null list is shown as empty rather than failing.
        return mAccounts == null ? 0 : mAccounts.size();
    }

    @Override
    public Object getItem(int position) {
        return mAccounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {

        // Assigned before inflation because the new ViewHolder resolves its view ids through this
        // context.
        mContext = parent.getContext();

        ViewHolder viewHolder;

        if (contentView == null) {

            contentView = LayoutInflater.from(mContext).inflate(ResIdUtil.getLayoutId(mContext, "zy_view_account_list_item"), parent, false);
            viewHolder = new ViewHolder(contentView);
            // The holder rides on the view's tag so a recycled row skips the findViewById lookups.
            contentView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) contentView.getTag();
        }

        refreshView(viewHolder, position);

        return contentView;
    }

    private void refreshView(ViewHolder viewHolder, int position) {

        viewHolder.accountTv.setText(mAccounts.get(position).getUserName());
        // Refreshed on every bind because recycled rows keep their click listeners, and those
        // listeners read this field to learn which row they now show.
        viewHolder.position = position;

        switch (mState) {

            case NORMAL:
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout is the same
                // in both modes.
                if (viewHolder.deleteIv.getVisibility() == View.VISIBLE) {
                    viewHolder.deleteIv.setVisibility(View.INVISIBLE);
                }
                if (!viewHolder.rootView.isClickable()) {
                    viewHolder.rootView.setClickable(true);
                }
                break;
            case DELETE_USER:
                if (viewHolder.deleteIv.getVisibility() != View.VISIBLE) {
                    viewHolder.deleteIv.setVisibility(View.VISIBLE);
                }
                // Disabling the row click keeps a tap in delete mode from counting as a selection;
                // the click handler also checks the mode.
                if (viewHolder.rootView.isClickable()) {
                    viewHolder.rootView.setClickable(false);
                }
                break;
        }

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setAddUserListener(AddUserListener addUserListener) {
        this.mAddUserListener = addUserListener;
    }

    /**
     * The position captured at the icon tap is passed to AccountManager.removeAccount only after
     * the user confirms; the cancel button has no action.
     */
    public void removeItem(final int position) {

        Resources res = mContext.getResources();
        String msg = res.getString(ResIdUtil.getStringId(mContext, "zy_delete_user_dialog_msg"));
        String negative = res.getString(ResIdUtil.getStringId(mContext, "zy_delete_user_dialog_negative"));
        String positive = res.getString(ResIdUtil.getStringId(mContext, "zy_delete_user_dialog_positive"));
        new CommonDialog.Builder(mContext)
                .setMessage(msg)
                .setNegativeButton(negative, null)
                .setPositiveButton(positive, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AccountManager.getDefault().removeAccount(mContext, position);
                        notifyDataSetChanged();
                        // If that leaves no rows the add-user listener runs, so deleting the only
                        // account hands control to the add-user flow.
                        if (mAccounts.size() <= 0 && mAddUserListener != null) {
                            mAddUserListener.execute();
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * Each call flips the mode, so two calls return to NORMAL; notifyDataSetChanged then redraws
     * every row in the new mode.
     */
    public void deleteUser() {

        switch (mState) {

            case NORMAL:
                mState = State.DELETE_USER;
                break;
            case DELETE_USER:
                mState = State.NORMAL;
                break;
        }

        notifyDataSetChanged();
    }

    /**
     * Inner class, so it reads the adapter's mode, context and listeners directly; one is built
     * per inflated row.
     */
    class ViewHolder {

        View rootView;

        TextView accountTv;

        ImageView deleteIv;

        int position;

        public ViewHolder(View view) {

            initView(view);
            // Listeners are attached once here and read position and mState at tap time, so they
            // stay correct after the row is reused.
            initEvent();
        }

        private void initView(View view) {

            rootView = view;

            accountTv = view.findViewById(ResIdUtil.getViewId(mContext, "zy_account_list_item_account_tv"));

            deleteIv = view.findViewById(ResIdUtil.getViewId(mContext, "zy_account_list_item_delete_iv"));
        }

        private void initEvent() {

            // In DELETE_USER the tap is dropped, so item selection only fires in NORMAL.
            rootView.setOnClickListener(view -> {
                switch (mState) {

                    case NORMAL:
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(view, position);
                        }
                        break;
                    case DELETE_USER:
                        break;
                }
            });

            // Delete taps go to removeItem whatever the mode; the icon is only visible in delete
            // mode.
            deleteIv.setOnClickListener(v -> removeItem(position));
        }

    }

}
