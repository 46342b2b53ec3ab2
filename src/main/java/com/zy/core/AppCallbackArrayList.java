/*
 * Routes list edits to the running Application instead of storing them. add and remove never keep
 * the element, so the list itself stays empty. They register or unregister the element as an
 * Application callback, picked by which callback interface it implements.
 */
package com.zy.core;

import android.app.Application;
import android.content.ComponentCallbacks;

import com.zy.utils.AppUtils;

import java.util.ArrayList;

/**
 * 代理添加 Application 的回调对象，改为直接向当前运行的 Application 注册/注销
 * 
 */

public class AppCallbackArrayList<E> extends ArrayList<E> {

	private Application mApplication;

	/**
	 * Looked up once through AppUtils, then reused for every later add and remove.
	 */
	private Application getApplication() {
		if (mApplication == null) {
			mApplication = AppUtils.getRunningApplication();
		}
		return mApplication;
	}

	@Override
	public boolean add(E object) {

		// Checked in this order, so an object implementing several interfaces is registered only
		// for the first match; one matching none is ignored yet still reported as added.
		if (object instanceof Application.ActivityLifecycleCallbacks) {
			getApplication().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) object);

		} else if (object instanceof ComponentCallbacks) {
			getApplication().registerComponentCallbacks((ComponentCallbacks) object);

		} else if (object instanceof Application.OnProvideAssistDataListener) {
			getApplication().registerOnProvideAssistDataListener((Application.OnProvideAssistDataListener) object);
		}
		return true;
	}

	@Override
	public boolean remove(Object object) {

		if (object instanceof Application.ActivityLifecycleCallbacks) {
			getApplication().unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) object);

		} else if (object instanceof ComponentCallbacks) {
			getApplication().unregisterComponentCallbacks((ComponentCallbacks) object);

		} else if (object instanceof Application.OnProvideAssistDataListener) {
			getApplication().unregisterOnProvideAssistDataListener((Application.OnProvideAssistDataListener) object);
		}
		return true;
	}

}
