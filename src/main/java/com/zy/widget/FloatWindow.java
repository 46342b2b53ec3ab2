/*
 * Shows a draggable logo as its own window through WindowManager, snaps it to the nearest screen
 * side, and docks it there as a half-width, dimmed logo after a delay with no touches. Every
 * visual change goes through the updateView state machine, which shares mCurState and the one
 * mParams object with the touch, click and timer paths; mParams changes take effect only after
 * updateViewLayout. A tap on an awake logo hides this window and opens the web drawer through
 * WebDrawerDialogManager. Cancelling that dialog shows the window again.
 */
package com.zy.widget;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zy.config.AppConfig;
import com.zy.utils.DisplayUtil;
import com.zy.utils.ResIdUtil;
import com.zy.utils.ResUtil;

/**
 * 浮动窗口，在屏幕上任意位置显示，用户可以拖动改变位置
 *
 */
public class FloatWindow extends RelativeLayout {

    /**延迟时间*/
    private static final int DELAY_TIME = 3000;

    /**用于隐藏浮动logo的标识*/
    private static final int HANDLER_HIDE_LOGO = 1;

    /**
     * 浮动窗口状态
     */
    @SuppressWarnings("unused")
    private enum State {
        /**初始化状态*/
        INIT,
        /**激活状态*/
        ACTIVE,
        /**激活左边*/
        ACTIVE_LEFT,
        /**激活右边*/
        ACTIVE_RIGHT,
        /**激活并且显示webView红抽屉界面*/
        ACTIVE_SHOWING_WEB_DRAWER,
        /**停靠在左边*/
        BERTH_LEFT,
        /**停靠在右边*/
        BERTH_RIGHT,
        /**移动状态*/
        MOVING
    }

    /*以下是窗口布局变量*/
    private WindowManager mWindowManager;
    /*窗口参数*/
    private WindowManager.LayoutParams mParams;

    /*当前状态*/
    private State mCurState;

    /*上一次拖动时X坐标*/
    private float mLastX;
    /*上一次拖动时Y坐标*/
    private float mLastY;

    /**
     * Its layout width is the only size that changes between the awake and docked looks, so the
     * wrap-content window follows it; toRight reads it to compute the right-edge position.
     */
    private ImageView mLogoIv;

    /*handler*/
    private FloatWindowHandler mHandler;
    /*是否正在显示*/
    private boolean isShowing;
    /*是否正在显示webView红抽屉层*/
    private boolean isShowingWebDrawer;

    /**
     * Nothing is attached to the screen here; the window appears only when show() adds it.
     */
    public FloatWindow(Context context) {
        super(context);
        mCurState = State.INIT;
        isShowing = false;
        isShowingWebDrawer = false;
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // The no-argument Handler binds to the looper of the thread that constructs this view. The
        // callback runs DELAY_TIME after notifyHideLogo and docks only from ACTIVE_LEFT or
        // ACTIVE_RIGHT, so a logo that is moving or showing the drawer by then is left alone.
        mHandler = new FloatWindowHandler(() -> {
            //窗口已隐藏时不处理
            if(!isShowing) {
                return;
            }
            switch (mCurState) {
                case ACTIVE_LEFT:
                    updateView(State.BERTH_LEFT);
                    break;
                case ACTIVE_RIGHT:
                    updateView(State.BERTH_RIGHT);
                    break;
                default:
                    break;
            }
        });

        initView();
        initEvent();
    }

    /**
     * 初始化Views
     */
    private void initView() {
        // Inflating against this layout without attaching lets the root keep its XML layout
        // params; addView then attaches it.
        View view = LayoutInflater.from(getContext()).inflate(ResIdUtil.getLayoutId(getContext(), "zy_view_float_window"), this, false);
        mLogoIv = (ImageView) ResUtil.getView(view, "zy_float_window_logo_iv");

        addView(view);

        // With START|TOP gravity, x and y are pixel offsets from the top-left corner, which
        // dragging, toLeft and toRight all rely on. NOT_FOCUSABLE leaves key input with the window
        // underneath. The first position is the left edge at half the display height, for example
        // y 960 on a 1920 px tall display.
        mParams = new WindowManager.LayoutParams();
        mParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.x = 0;
        mParams.y = DisplayUtil.getDisplayHeight(getContext()) / 2;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.gravity = Gravity.START | Gravity.TOP;

        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * 初始化事件监听
     */
    private void initEvent() {
        // The pending dock is cancelled first so it cannot fire during the change. A tap on a logo
        // awake at a side opens the drawer; any other state, such as docked, is only woken up, so
        // a docked logo needs two taps to open the drawer.
        setOnClickListener(v -> {
            mHandler.removeMessages(HANDLER_HIDE_LOGO);
            if(mCurState == State.ACTIVE_LEFT || mCurState == State.ACTIVE_RIGHT) {
                updateView(State.ACTIVE_SHOWING_WEB_DRAWER);
            } else {
                updateView(State.ACTIVE);
            }
        });
    }

    /**
     * 显示浮动窗口
     */
    public void show() {
        //任意窗口正在显示不做处理
        if(isShowing || isShowingWebDrawer) {
            // A second show, or one while the drawer is open, would add the same view to
            // WindowManager twice.
            return;
        }

        // The view must be attached before updateView, because that path calls updateViewLayout.
        // From INIT it ends in ACTIVE_LEFT with a dock scheduled.
        mWindowManager.addView(this, mParams);
        updateView(State.ACTIVE);
        isShowing = true;
    }

    /**
     * 隐藏浮动窗口
     */
    public void hide() {
        // Keeps removeView away from a view that is not attached.
        if(!isShowing) {
            return;
        }

        if(mWindowManager != null) {
            mWindowManager.removeView(this);
        }

        // A dock pending from before would otherwise fire later; the handler callback also checks
        // isShowing.
        mHandler.removeMessages(HANDLER_HIDE_LOGO);

        isShowing = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //用户点击时清空隐藏LOGO任务
        mHandler.removeMessages(HANDLER_HIDE_LOGO);

        // Every event has already cleared the dock timer, and it is scheduled again only when the
        // logo settles on a side.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // Consuming DOWN is what makes the MOVE and UP events reach this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                //需要区分点击和拖拽两种类型
                int dx = (int) (event.getRawX() - mLastX);
                int dy = (int) (event.getRawY() - mLastY);
                //当移动大于3时，认为是在移动
                if(Math.abs(dx) > 3 || Math.abs(dy) > 3) {
                    // A drag from a docked logo first wakes it to full size inside updateView. The
                    // deltas are raw screen pixels.
                    updateView(State.MOVING);
                    mParams.x += dx;
                    mParams.y += dy;
                    mWindowManager.updateViewLayout(this, mParams);
                    // The reference point moves only when the window moves, so small steps add up.
                    // Two moves of 2 px give dx 2 and then 4, and the window moves 4 px at once.
                    mLastX = event.getRawX();
                    mLastY = event.getRawY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // After a drag, ACTIVE snaps the logo to the nearer side. Any other release counts
                // as a tap and runs the click listener through performClick.
                switch (mCurState) {
                    case MOVING:
                        updateView(State.ACTIVE);
                        return true;
                    default:
                        performClick();
                        break;
                }
                break;
            default:
                break;
        }

        // A MOVE below the threshold and a non-drag UP still reach RelativeLayout's own handling.
        return super.onTouchEvent(event);
    }

    /**
     * 停靠到左边
     */
    private void toLeft() {
        // The layout is pushed only when x would actually change.
        if(mParams.x > 0) {
            mParams.x = 0;
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * 停靠到右边
     */
    private void toRight() {
        int displayWidth = DisplayUtil.getDisplayWidth(getContext());
        // mParams.width holds WRAP_CONTENT (-2), not pixels; the window is as wide as the logo,
        // whose width active() and berth() set in pixels. A window off either side of the right
        // edge, such as one docked there, is put flush with it.
        int width = mLogoIv.getLayoutParams().width;
        // For example, a 1080 px display and a 135 px logo give x = 945.
        if(mParams.x + width != displayWidth) {
            mParams.x = displayWidth - width;
            mWindowManager.updateViewLayout(this, mParams);
        }
    }

    /**
     * 更新窗口布局
     */
    private void updateView(State state) {
        // Transitions can call updateView again for other states, and those nested calls overwrite
        // mCurState, so the entry state is saved first. Each case returns at once when already in
        // its target state, which is what ends the recursion.
        State previous = mCurState;
        switch (state) {
            case MOVING: //移动状态
                if(mCurState != State.MOVING) {
                    // A docked logo is restored to full size before it follows the finger.
                    if(previous == State.BERTH_LEFT || previous == State.BERTH_RIGHT) {
                        updateView(State.ACTIVE);
                    }
                    mCurState = State.MOVING;
                }
                break;
            case ACTIVE_LEFT: //激活左边状态
                if(mCurState != State.ACTIVE_LEFT) {
                    mCurState = State.ACTIVE_LEFT;
                    // Coming from anywhere other than ACTIVE, the ACTIVE transition runs once more
                    // to restore the logo and snap it to its side.
                    switch (previous) {
                        case INIT:
                        case MOVING:
                        case BERTH_LEFT:
                        case BERTH_RIGHT:
                        case ACTIVE_RIGHT:
                        case ACTIVE_SHOWING_WEB_DRAWER:
                            updateView(State.ACTIVE);
                            break;
                        default:
                            break;
                    }
                    // Every fresh entry into an awake side state schedules docking after
                    // DELAY_TIME (3000 ms).
                    notifyHideLogo();
                }
                break;
            case ACTIVE_RIGHT: //激活右边状态
                if(mCurState != State.ACTIVE_RIGHT) {
                    mCurState = State.ACTIVE_RIGHT;
                    switch (previous) {
                        case ACTIVE_LEFT:
                        case MOVING:
                        case BERTH_LEFT:
                        case BERTH_RIGHT:
                        case ACTIVE_SHOWING_WEB_DRAWER:
                            updateView(State.ACTIVE);
                            break;
                        default:
                            break;
                    }
                    notifyHideLogo();
                }
                break;
            case BERTH_LEFT: //停靠左边状态
                if(mCurState != State.BERTH_LEFT) {
                    // berth resizes and dims the logo; the state is recorded only after it has
                    // run.
                    berth(State.BERTH_LEFT);
                    mCurState = State.BERTH_LEFT;
                }
                break;
            case BERTH_RIGHT: //停靠右边状态
                if(mCurState != State.BERTH_RIGHT) {
                    berth(State.BERTH_RIGHT);
                    mCurState = State.BERTH_RIGHT;
                }
                break;
            case ACTIVE_SHOWING_WEB_DRAWER: //激活并显示web红抽屉状态
                if(mCurState != State.ACTIVE_SHOWING_WEB_DRAWER) {
                    // The state is set before hide() so that a repeated request is ignored.
                    // isShowingWebDrawer blocks show() until the dialog is cancelled. Then the
                    // listener clears the flag and show() runs ACTIVE from this state, which
                    // restores the full logo. The listener is a cancel listener, so it runs on
                    // cancel (back key or cancel()), not on a plain dismiss().
                    mCurState = State.ACTIVE_SHOWING_WEB_DRAWER;
                    hide();
                    isShowingWebDrawer = true;
                    WebDrawerDialogManager.show(getContext(), AppConfig.getFloatUrl(), dialog -> {
                        isShowingWebDrawer = false;
                        show();
                    });

                    // After the first opening, berth chooses the plain docked drawables instead of
                    // the "new" ones.
                    AppConfig.setShowFloatLogoNew(false);
                }
                break;
            case ACTIVE:
                if(mCurState != State.ACTIVE) {
                    mCurState = State.ACTIVE;
                    switch (previous) {
                        // The first show goes on to ACTIVE_LEFT, which schedules the dock. The
                        // side check below then finds the state already set.
                        case INIT:
                            updateView(State.ACTIVE_LEFT);
                            break;
                        case ACTIVE_RIGHT:
                        case ACTIVE_LEFT:
                            break;
                        case BERTH_LEFT:
                        case BERTH_RIGHT:
                        case ACTIVE_SHOWING_WEB_DRAWER:
                            // Coming back from docked or from the drawer restores the full-size
                            // opaque logo; the missing break only falls into the empty default.
                            active();
                        default:
                            break;
                    }
                    // The side comes from the window's left edge against half the display width.
                    // On a 1080 px display, x 539 goes left and x 540 goes right.
                    if(mParams.x < DisplayUtil.getDisplayWidth(getContext()) / 2) {
                        toLeft();
                        updateView(State.ACTIVE_LEFT);
                    } else {
                        toRight();
                        updateView(State.ACTIVE_RIGHT);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 停靠状态
     *
     * @param state 必须是停靠左边或停靠右边，不然抛异常
     */
    private void berth(State state) {
        // Only the two docked states have a side to pick drawables for.
        if(state != State.BERTH_LEFT && state != State.BERTH_RIGHT) {
            throw new IllegalArgumentException("Transfer parameters is error: state=" + state.name());
        }
        if(AppConfig.isShowFloatLogoNew()) {
            mLogoIv.setImageDrawable(ContextCompat.getDrawable(getContext(), ResIdUtil.getDrawableId(getContext(), state == State.BERTH_LEFT ? "zy_ic_float_logo_left_new" : "zy_ic_float_logo_right_new")));
        } else {
            mLogoIv.setImageDrawable(ContextCompat.getDrawable(getContext(), ResIdUtil.getDrawableId(getContext(), state == State.BERTH_LEFT ? "zy_ic_float_logo_left" : "zy_ic_float_logo_right")));
        }

        ViewGroup.LayoutParams params = mLogoIv.getLayoutParams();
        // For example, if the dimension resolves to 135 px, the docked logo is 67 px wide (integer
        // division).
        params.width = getContext().getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_45")) / 2;
        mLogoIv.setLayoutParams(params);

        if(state == State.BERTH_RIGHT) {
            // The narrower logo is kept flush with the right edge.
            mParams.x = DisplayUtil.getDisplayWidth(getContext()) - params.width;
            mWindowManager.updateViewLayout(this, mParams);
        }

        // Docked logos are drawn at 0.7 alpha; active() sets them back to opaque.
        translucence(true);
    }

    /**
     * 激活状态
     */
    private void active() {
        mLogoIv.setImageDrawable(ContextCompat.getDrawable(getContext(), ResIdUtil.getDrawableId(getContext(), "zy_ic_float_logo")));
        ViewGroup.LayoutParams params = mLogoIv.getLayoutParams();
        // This width is the reverse of the halving in berth, and it is the width toRight uses.
        params.width = getContext().getResources().getDimensionPixelOffset(ResIdUtil.getDimenId(getContext(), "dp_45"));
        mLogoIv.setLayoutParams(params);

        translucence(false);
    }

    /**
     * 窗口透明度
     *
     * @param isBerth 是否是停靠状态，停靠状态为透明
     */
    private void translucence(boolean isBerth) {
        if(isBerth) {
            mParams.alpha = 0.7f;
        } else {
            mParams.alpha = 1.0f;
        }
        // Alpha belongs to the window parameters, so it only takes effect once pushed to
        // WindowManager.
        mWindowManager.updateViewLayout(this, mParams);
    }

    /**
     * 延迟隐藏logo
     */
    private void notifyHideLogo() {
        // Several calls can queue several messages; the click handler, touches and hide() each
        // remove all of them.
        mHandler.sendEmptyMessageDelayed(HANDLER_HIDE_LOGO, DELAY_TIME);
    }

    /**
     * Passes HANDLER_HIDE_LOGO to the callback; any other message code is ignored.
     */
    private static class FloatWindowHandler extends Handler {
        private FloatWindowCallback mCallback;

        public FloatWindowHandler(FloatWindowCallback callback) {
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case HANDLER_HIDE_LOGO:
                    mCallback.hideLogo();
                    break;
            }
        }
    }

    /**
     * Lets the handler call back into the window to dock the logo.
     */
    private interface FloatWindowCallback {
        void hideLogo();
    }

}
