/*
 * Shows a message dialog with one or two buttons, set up through a Builder that collects the text,
 * listeners, width and cancel flags and applies them to a new dialog in build. In onCreate the
 * dialog picks its button layout from which texts are set: both texts give the two-button row, and
 * a single text goes on the single button. Every button dismisses the dialog and then calls the
 * matching listener, if there is one. When no width is given, the Builder uses a share of the
 * display width that depends on screen orientation.
 */
package com.zy.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zy.utils.DisplayUtil;
import com.zy.utils.ResIdUtil;

public class CommonDialog extends BaseDialog implements View.OnClickListener {

    private TextView mNegativeTv;
    private TextView mPositiveTv;
    private TextView mSingleTv;

    private String mMessage;
    private String mNegative;
    private String mPositive;

    private View.OnClickListener mNegativeListener;
    private View.OnClickListener mPositiveListener;

    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected CommonDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initEvent uses the buttons found in initView, so initView must run first.
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return ResIdUtil.getLayoutId(getContext(), "zy_view_common_dialog");
    }

    private void initView() {
        TextView messageTv = findViewById(ResIdUtil.getViewId(getContext(), "zy_common_dialog_msg_tv"));
        ViewGroup multiLayout = findViewById(ResIdUtil.getViewId(getContext(), "zy_common_dialog_bottom_multi_ll"));
        ViewGroup singleLayout = findViewById(ResIdUtil.getViewId(getContext(), "zy_common_dialog_bottom_single_ll"));
        mNegativeTv = findViewById(ResIdUtil.getViewId(getContext(), "zy_common_dialog_multi_negative_tv"));
        mPositiveTv = findViewById(ResIdUtil.getViewId(getContext(), "zy_common_dialog_multi_positive_tv"));
        mSingleTv = findViewById(ResIdUtil.getViewId(getContext(), "zy_common_dialog_single_tv"));

        // A message the Builder never passed stays null, and TextView shows that as empty text.
        messageTv.setText(mMessage);
        // Both texts set uses the two-button row, and exactly one text set puts it on the single
        // button. With neither text set, this code makes no button layout visible.
        if (!TextUtils.isEmpty(mNegative) && !TextUtils.isEmpty(mPositive)) {
            multiLayout.setVisibility(View.VISIBLE);
            mNegativeTv.setText(mNegative);
            mPositiveTv.setText(mPositive);
        } else if (!TextUtils.isEmpty(mNegative)) {
            singleLayout.setVisibility(View.VISIBLE);
            mSingleTv.setText(mNegative);
        } else if (!TextUtils.isEmpty(mPositive)) {
            singleLayout.setVisibility(View.VISIBLE);
            mSingleTv.setText(mPositive);
        }
    }

    private void initEvent() {
        mNegativeTv.setOnClickListener(this);
        mPositiveTv.setOnClickListener(this);
        mSingleTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The single button takes the negative branch when it shows the negative text, that is
        // when no positive text is set, and the positive branch otherwise.
        if (v.getId() == ResIdUtil.getViewId(getContext(), "zy_common_dialog_multi_negative_tv") ||
                v.getId() == ResIdUtil.getViewId(getContext(), "zy_common_dialog_single_tv") && TextUtils.isEmpty(mPositive)) {
            // Each button dismisses the dialog before calling its listener, so the dialog closes
            // even without a listener.
            dismiss();
            if (mNegativeListener != null) {
                mNegativeListener.onClick(v);
            }
        } else if (v.getId() == ResIdUtil.getViewId(getContext(), "zy_common_dialog_multi_positive_tv") ||
                v.getId() == ResIdUtil.getViewId(getContext(), "zy_common_dialog_single_tv")) {
            dismiss();
            if (mPositiveListener != null) {
                mPositiveListener.onClick(v);
            }
        }
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setNegativeButton(String negative, View.OnClickListener listener) {
        this.mNegative = negative;
        this.mNegativeListener = listener;
    }

    public void setPositiveButton(String positive, View.OnClickListener listener) {
        this.mPositive = positive;
        this.mPositiveListener = listener;
    }

    public static class Builder {
        private CommonDialog dialog;
        private Context context;
        private String message;
        private String negativeText;
        private String positiveText;
        private View.OnClickListener negativeListener;
        private View.OnClickListener positiveListener;
        private int width;
        /**
         * By default the back key cancels the dialog, an outside touch does not, and a width of 0
         * means build derives the width from the display.
         */
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(String negativeText, View.OnClickListener negativeListener) {
            this.negativeText = negativeText;
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setPositiveButton(String positiveText, View.OnClickListener positiveListener) {
            this.positiveText = positiveText;
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CommonDialog build() {
            // Each build makes a new dialog and replaces the stored one, so calling build twice
            // gives two separate dialogs.
            dialog = new CommonDialog(context, ResIdUtil.getStyleId(context, "ZyThemeGeneralDialog"));
            // Empty strings are not passed on, so the dialog treats an empty button text like an
            // unset one and skips its listener too.
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                dialog.setNegativeButton(negativeText, negativeListener);
            }
            if (!TextUtils.isEmpty(positiveText)) {
                dialog.setPositiveButton(positiveText, positiveListener);
            }
            // In portrait, a display width of 1080 gives (int)(1080 * 0.8f) = 864. In landscape, a
            // display width of 2400 gives (int)(2400 * 0.4f) = 960. Any other orientation leaves
            // the width at its non-positive value.
            if (width <= 0) {
                Configuration configuration = context.getResources().getConfiguration();
                if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    width = (int) (DisplayUtil.getDisplayWidth(context) * 0.8f);
                } else if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    width = (int) (DisplayUtil.getDisplayWidth(context) * 0.4f);
                }
            }
            dialog.setWidth(width);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.setCancelable(cancelable);
            // Dialog.create exists from API 21 on and runs onCreate right away, so the views and
            // button layout are ready before show.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                dialog.create();
            }
            return dialog;
        }

        public CommonDialog show() {
            // show builds only when build was never called, so a dialog built earlier is reused
            // with the settings it had at that time.
            if (dialog == null) {
                build();
            }
            dialog.show();
            return dialog;
        }
    }

}
