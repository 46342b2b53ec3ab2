/*
 * Base for the SDK's screens. onCreateView runs initArgs on the fragment arguments, inflates the
 * layout from getLayoutId, then calls initView and initData in that order, so a subclass can set
 * up state in initArgs that getLayoutId and initView depend on. The navigation helpers forward to
 * the hosting ZyBaseActivity and do nothing when the host is some other activity or is absent.
 * onActivityClose is a hook for the host to call before it closes; subclasses override it to
 * report cancellation.
 */
package com.zy.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zy.activity.ZyBaseActivity;
import com.zy.widget.WebDrawerDialogManager;

@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class ZyBaseFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A false result from initArgs stops view creation with an exception naming the concrete
        // subclass, instead of inflating a screen without its arguments.
        if (!initArgs(getArguments())) {
            throw new IllegalArgumentException(String.format("Parameter initialization failed of %s", getClass().getName()));
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(getLayoutId(), container, false);
        initView(root);
        initData();
        return root;
    }

    protected abstract int getLayoutId();

    protected boolean initArgs(Bundle bundle) {
        return true;
    }

    protected void initView(View root) {

    }

    protected void initData() {

    }

    // Returns null, rather than throwing, when the fragment is detached or the host is not a
    // ZyBaseActivity; addFragment and replaceFragment check for that.
    protected ZyBaseActivity getBaseActivity() {
        if (getActivity() instanceof ZyBaseActivity) {
            return (ZyBaseActivity) getActivity();
        }
        return null;
    }

    protected void addFragment(Fragment fragment) {
        ZyBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.addFragment(fragment);
        }
    }

    protected void replaceFragment(Fragment fragment) {
        ZyBaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.replaceFragment(fragment);
        }
    }

    public void startDrawerWebView(String url) {
        WebDrawerDialogManager.show(getContext(), url);
    }

    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    // The default is true; subclasses do their own work first and then return this value.
    public boolean onActivityClose() {
        return true;
    }

}
