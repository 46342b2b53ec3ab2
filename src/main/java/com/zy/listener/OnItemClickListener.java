package com.zy.listener;

import android.view.View;

/**
 * The interface On item click listener.
 */
public interface OnItemClickListener {

    /**
     * 选项点击回调
     *
     * @param view     view
     * @param position 位置
     */
    void onItemClick(View view, int position);
}
