package com.zy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 让gridView的高度为自己的实际高度
 *
 */
public class SmartGridView extends GridView {

    public SmartGridView(Context context) {
        super(context);
    }

    public SmartGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A measure spec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the
        // largest allowed size. With AT_MOST that large, GridView measures every row and takes
        // their full height, so a scrolling parent shows it without inner scrolling.
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

}
