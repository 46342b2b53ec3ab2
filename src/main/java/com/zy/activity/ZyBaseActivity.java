/*
 * Base activity that builds its screen in a fixed order and keeps its own stack of the fragments
 * shown in one container view, found by the resource name "zy_container". onCreate sets up the
 * window and lets a subclass accept or reject the launch extras. It then inflates the layout and
 * calls initView and initData, while a rejected launch finishes at once. addFragment and
 * replaceFragment commit to the fragment manager's back stack and mirror each fragment in
 * mFragmentStack, whose top is the current fragment. Back pops one fragment while more than one is
 * stacked, and otherwise goes through onClose, which finishes only if the current fragment allows
 * it.
 */
package com.zy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zy.fragment.ZyBaseFragment;
import com.zy.utils.ResIdUtil;
import com.zy.utils.WindowUtil;

import java.util.Stack;

public abstract class ZyBaseActivity extends FragmentActivity {

    /**
     * Each push matches one addToBackStack commit and each pop matches one popBackStack call, so
     * its size is the count used for the back and close decisions below.
     */
    protected Stack<Fragment> mFragmentStack = new Stack<>();

    public void addFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int containerId = ResIdUtil.getViewId(this, "zy_container");
        transaction.replace(containerId, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        mFragmentStack.push(fragment);
    }


    /**
     * Returning false makes onCreate finish without inflating a layout; the bundle may be null
     * when the intent carries no extras.
     */
    protected boolean initArgs(Bundle bundle){
        return true;
    }

    protected abstract int getLayoutId();

    protected void initView(){}

    protected void initData(){}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because requestWindowFeature is only accepted before content
        // is added.
        initWindow();
        if (initArgs(getIntent().getExtras())) {
            setContentView(getLayoutId());
            initView();
            initData();
        } else {
            finish();
        }
    }

    protected void onClose() {
        if (isCloseActivity()) {
            finish();
        }
    }

    protected boolean isCloseActivity() {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ZyBaseFragment) {
            return ((ZyBaseFragment) fragment).onActivityClose();
        }
        // Fragments not extending ZyBaseFragment, and an empty stack, never block closing.
        return true;
    }

    protected void initWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowUtil.immersionNavigationAndStatus(window);
    }

    public void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Example: with A and B stacked, replacing with C pops B and leaves A, C, so the count
        // stays at two; on an empty stack nothing is popped and this acts like addFragment.
        if (mFragmentStack.size() > 0) {
            fragmentManager.popBackStack();
            mFragmentStack.pop();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        int containerId = ResIdUtil.getViewId(this, "zy_container");
        transaction.replace(containerId, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
        mFragmentStack.push(fragment);
    }

    protected int getFragmentCount() {
        return mFragmentStack.size();
    }

    protected Fragment getCurrentFragment() {
        try {
            // lastElement throws on an empty stack, and the catch turns that into a null result.
            return mFragmentStack.lastElement();
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getFragmentCount() > 0) {
            Fragment fragment = getCurrentFragment();
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    protected void onBack() {
        back();
    }

    protected void back() {
        if (mFragmentStack.size() > 1) {
            getSupportFragmentManager().popBackStack();
            mFragmentStack.pop();
        } else {
            onClose();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes the key, so the framework's default back handling never
                // finishes the activity directly.
                if (mFragmentStack.size() > 1) {
                    onBack();
                } else {
                    onClose();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
