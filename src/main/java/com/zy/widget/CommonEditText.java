/*
 * An EditText with no background that draws a thin bottom divider, an optional left icon and up to
 * two clickable icons on the right. The first right icon is a normal compound drawable, used as
 * the clear button in TYPE_CLEAR and as the eye toggle in TYPE_PASSWORD_AND_CLEAR. The second
 * right icon, mDrawableRight2, is painted by hand in onDraw to the left of the first, and
 * getCompoundPaddingRight reserves room for it. preType picks which icons appear, and the focus
 * and text callbacks show or hide the clear icon. onTouchEvent maps the x position of an ACTION_UP
 * to the two click handlers, which run the mode's action and then the registered listener.
 */
package com.zy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;
import com.zy.utils.WrapResIdUtil;

/**
 * 自定义编辑框
 */
public class CommonEditText extends EditText {

    /**
     * Callback for a tap on a right icon; it is called after the mode's own action (clear or
     * toggle) has run.
     */
    public interface OnDrawableClickListener {

        void onClick();
    }

    private Paint mBottomLinePaint;
    /**
     * Not a compound drawable: it is drawn manually in onDraw, and its bounds width is added to
     * the right compound padding.
     */
    private Drawable mDrawableRight2;
    /**
     * Gap in pixels between the first right icon and the second one; onDraw and onTouchEvent both
     * subtract it, so the drawn icon and its touch area line up.
     */
    private int mRight2Offset = 10;
    private OnDrawableClickListener mDrawableRightListener;

    private OnDrawableClickListener mDrawableRight2Listener;
    /**
     * 是否显示密码
     */
    private boolean isOpenPassword;
    /**
     * Drives the behaviour of onFocusChanged, onTextChanged and both click handlers; it stays
     * TYPE_NORMAL until preType is called.
     */
    private PreType mPreType = PreType.TYPE_NORMAL;

    public enum PreType {
        /**
         * 普通输入
         */
        TYPE_NORMAL,
        /**
         * 可选择清空
         */
        TYPE_CLEAR,
        /**
         * 用于输入密码,可打开/关闭密码显示,可选择清空
         */
        TYPE_PASSWORD_AND_CLEAR
    }

    public CommonEditText(Context context) {
        super(context);
        mBottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        init(null);
    }

    public CommonEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        init(attrs);
    }

    public CommonEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        init(attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * The constructors create mBottomLinePaint right before calling this, because it is configured
     * here and used in onDraw.
     */
    private void init(AttributeSet attrs) {
        // 1.恢复默认background
        setBackground(null);

        // 2.设置底部的Line属性
        mBottomLinePaint.setStyle(Paint.Style.STROKE);
        mBottomLinePaint.setStrokeWidth(getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_0_5")));
        mBottomLinePaint.setColor(ResUtil.getColor(getContext(), "zy_border_line"));

        // 3.根据自定义Attr设置属性
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, WrapResIdUtil.getStyleableArray(getContext(), "CommonEditText"));

            // -1 is the fallback meaning the attribute was not set in XML, so no left icon is
            // installed.
            int leftResId = typedArray.getResourceId(ResIdUtil.getStyleableId(getContext(), "zy_edit_text_left_icon"), -1);
            if (leftResId != -1) {
                final Drawable leftDrawable = ContextCompat.getDrawable(getContext(), leftResId);
                // Fixed 14dp square bounds are set before setDrawableLeft, so that method keeps
                // them instead of using the intrinsic size.
                leftDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_14")), getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_14")));
                setDrawableLeft(leftDrawable);
            }

            typedArray.recycle();
        }
    }

    /**
     * TYPE_PASSWORD_AND_CLEAR installs the eye icon from the current isOpenPassword, which is
     * false by default, so the text starts hidden, and the clear icon as the second right icon.
     * TYPE_CLEAR needs no setup here because the focus and text callbacks add its icon.
     */
    public void preType(PreType type) {
        mPreType = type;

        switch (mPreType) {
            case TYPE_CLEAR:
                break;
            case TYPE_PASSWORD_AND_CLEAR:
                // 显隐操作
                changePasswordState(isOpenPassword);

                // 清空操作
                Drawable clearDrawable = ContextCompat.getDrawable(getContext(), ResIdUtil.getDrawableId(getContext(), "zy_img_src_icon_float_editor_delete"));
                clearDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_14")), getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_14")));
                setDrawableRight2(clearDrawable);
                break;
            case TYPE_NORMAL:
            default:
                break;
        }
    }

    /**
     * 作用：控制密码是否显示
     *
     * @param openState true：为开启密码可见性，false：关闭
     */
    private void changePasswordState(boolean openState) {
        Drawable eyeDrawable;
        if (openState) {
            eyeDrawable = ContextCompat.getDrawable(getContext(), ResIdUtil.getDrawableId(getContext(), "zy_selector_edit_passwd_eye_open"));

            openPassword(true);
        } else {
            eyeDrawable = ContextCompat.getDrawable(getContext(), ResIdUtil.getDrawableId(getContext(), "zy_selector_edit_passwd_eye_close"));

            openPassword(false);
        }

        eyeDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_14")), getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_14")));
        setDrawableRight(eyeDrawable);
    }

    /**
     * 设置右侧Drawable
     */
    public void setDrawableRight(Drawable drawable) {
        // setCompoundDrawables uses bounds as they are, so a drawable with zero-sized bounds would
        // be invisible; intrinsic size is used in that case.
        if (drawable != null && (drawable.getBounds().width() == 0 || drawable.getBounds().height() == 0)) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Keeps the current left drawable (index 0) and replaces only the right one; top and
        // bottom are always cleared.
        setCompoundDrawables(getCompoundDrawables()[0], null, drawable, null);
    }

    /**
     * 设置右侧-2Drawable
     */
    public void setDrawableRight2(Drawable drawable) {
        mDrawableRight2 = drawable;
    }

    /**
     * 设置左侧Drawable
     */
    public void setDrawableLeft(Drawable drawable) {
        if (drawable != null && (drawable.getBounds().width() == 0 || drawable.getBounds().height() == 0)) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        // Keeps the current right drawable (index 2) while replacing the left one.
        setCompoundDrawables(drawable, null, getCompoundDrawables()[2], null);
    }

    /**
     * 设置Right2Icon右侧偏移值
     *
     * @param right2Offset 单位像素
     */
    public void setRight2Offset(int right2Offset) {
        mRight2Offset = right2Offset;
    }

    public void setOnDrawableRightClickListener(OnDrawableClickListener listener) {
        this.mDrawableRightListener = listener;
    }

    public void setOnDrawableRight2ClickListener(OnDrawableClickListener listener) {
        mDrawableRight2Listener = listener;
    }

    public void openPassword(boolean openFlag) {
        isOpenPassword = openFlag;

        // The cursor position is saved before setInputType and restored after, so toggling
        // visibility does not move the cursor.
        int index = getSelectionStart();
        if (openFlag) {
            // 显示
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // 隐藏
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        setSelection(index);
    }

    public boolean isOpenPassword() {
        return isOpenPassword;
    }

    public void clearText() {
        setText("");
    }

    @Override
    public int getCompoundPaddingRight() {
        // Widens the right padding by the second icon's width so the text does not run under it;
        // for example, a super padding of 60px and a 42px icon give 102px. mRight2Offset is not
        // included.
        if (mDrawableRight2 != null) {
            return super.getCompoundPaddingRight() + mDrawableRight2.getBounds().width();
        } else {
            return super.getCompoundPaddingRight();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        // Adds a fixed 5dp gap between the left edge or left icon and the text.
        return super.getCompoundPaddingLeft() + getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_5"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final ViewParent parent = getParent();
        if (parent instanceof LinearLayout) {
            // 只绘制不是最后一个View的时候的底边线
            LinearLayout linearLayout = (LinearLayout) parent;
            // The divider is drawn only when this field is not the last child of a LinearLayout,
            // so stacked fields get separators between them but none below the last one. It is
            // drawn before super.onDraw, so the text paints over it.
            if (linearLayout.getChildAt(linearLayout.getChildCount() - 1) != this) {
                canvas.drawLine(0, getHeight(), getWidth(), getHeight(), mBottomLinePaint);
            }
        }
        super.onDraw(canvas);

        // The second icon appears only while the field is focused and has text.
        if (isFocused() && mDrawableRight2 != null && getText().length() > 0) {
            // 右侧-2位置如果存在, canvas需要移动到特定位置再绘制该区域
            canvas.save();

            final Drawable drawableRight = getCompoundDrawables()[2];
            // getScrollX and getScrollY are added so the icon stays fixed in the visible area
            // while the text scrolls. Example: width 600, right padding 20, first icon 42, offset
            // 10 and second icon 42 give x = 600-20-42-10-42 = 486. Vertically the icon is centred
            // between the top and bottom compound paddings.
            canvas.translate(
                    getScrollX() +
                            getWidth() - getPaddingRight() - (drawableRight != null ? drawableRight.getBounds().width() : 0) - mRight2Offset - mDrawableRight2.getBounds().width(),
                    getScrollY() + getCompoundPaddingTop() + (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom() - mDrawableRight2.getBounds().height()) / 2
            );
            mDrawableRight2.draw(canvas);

            canvas.restore();
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        // Only TYPE_CLEAR reacts. Gaining focus shows the clear icon only if there is text, and
        // losing focus hides it.
        switch (mPreType) {
            case TYPE_CLEAR:
                // 显隐清空按钮
                showDrawableRight(focused);
                break;
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // onTextChanged can run from the superclass constructor before the field initializer
        // assigns TYPE_NORMAL, so mPreType may still be null here.
        if (mPreType == null) {
            mPreType = PreType.TYPE_NORMAL;
        }
        switch (mPreType) {
            case TYPE_CLEAR:
                // 显隐清空按钮
                showDrawableRight(text.length() > 0);
                break;
            case TYPE_PASSWORD_AND_CLEAR:
                break;
            case TYPE_NORMAL:
            default:
                break;
        }
    }

    /**
     * A new 14dp clear icon is built each time it is shown. Passing false, or having empty text,
     * removes the right icon and keeps the left one.
     */
    private void showDrawableRight(boolean show) {
        if (show && getText().length() > 0) {
            final Drawable clearDrawable = ContextCompat.getDrawable(getContext(), ResIdUtil.getDrawableId(getContext(), "zy_img_src_icon_float_editor_delete"));
            clearDrawable.setBounds(0, 0, getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_14")), getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_14")));
            setDrawableRight(clearDrawable);
        } else {
            setDrawableRight(null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked, and the event is always passed on to super so the cursor
        // still moves. Using the example width of 600, padding 20, icons 42 and offset 10: x > 538
        // hits the first icon, 486 < x ≤ 538 hits the second, and that second range includes the
        // 10px gap.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // (右侧)清空按键, (右侧)显隐密码按键
            Drawable drawable = getCompoundDrawables()[2];
            // 先判断是否触碰到右侧按键(考虑右侧padding), 否则再判断右侧-2按键
            if (drawable != null && event.getX() > getWidth() - getPaddingRight() - drawable.getBounds().width()) {
                onClickDrawableRight();
            } else if (mDrawableRight2 != null) {
                // (右侧)-2按键
                int widthDrawableRight = drawable == null ? 0 : drawable.getBounds().width();
                if (event.getX() > getWidth() - getPaddingRight() - widthDrawableRight - mRight2Offset - mDrawableRight2.getBounds().width()) {
                    onClickDrawableRight2();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 右侧按键(-1)点击处理
     */
    private void onClickDrawableRight() {
        // In TYPE_CLEAR, clearing the text fires onTextChanged, which removes the clear icon. In
        // TYPE_PASSWORD_AND_CLEAR, the tap flips visibility and the icon. The listener runs in
        // every mode, including TYPE_NORMAL with a custom right icon.
        switch (mPreType) {
            case TYPE_CLEAR:
                clearText();
                break;
            case TYPE_PASSWORD_AND_CLEAR:
                // 按照当前密码可见性, 修改icon和密码可见性
                changePasswordState(!isOpenPassword);
                break;
            case TYPE_NORMAL:
            default:
        }

        if (mDrawableRightListener != null) {
            mDrawableRightListener.onClick();
        }
    }

    /**
     * 右侧按键(-2)点击处理
     */
    private void onClickDrawableRight2() {
        // Only TYPE_PASSWORD_AND_CLEAR clears the text on a tap of the second icon; the listener
        // is notified in every mode.
        switch (mPreType) {
            case TYPE_PASSWORD_AND_CLEAR:
                clearText();
                break;
            case TYPE_NORMAL:
            default:
        }

        if (mDrawableRight2Listener != null) {
            mDrawableRight2Listener.onClick();
        }
    }
}
