/*
 * Loads extra Application classes by name and forwards Application lifecycle calls to each of
 * them. addApplication creates an instance, lets AppUtils set its callbacks and keeps it in a
 * shared list. The public lifecycle methods then call the same-named method on every loaded
 * instance through reflection, in load order. A per-method flag stops a forwarded call from being
 * forwarded again while it is still running.
 */
package com.zy.core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zy.log.Logger;
import com.zy.utils.AppUtils;
import com.zy.utils.ClazzUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApplicationLoader {

	private static class Holder {
		private static ApplicationLoader INSTANCE = new ApplicationLoader();
	}

	public static ApplicationLoader getInstance() {
		return Holder.INSTANCE;
	}

	/**
	 * Kept in load order, which is also the order calls are forwarded in; getApplications returns
	 * this same list object.
	 */
	private List<Application> mApplications = new ArrayList<>();

	private Map<String, Boolean> mExecutedMethodMap = new HashMap<>();

	public void addApplication(String className) {

		if (TextUtils.isEmpty(className)) {

			Logger.d("Loaded application failed: class name is empty/null");
			return;
		}

		// A class already loaded, matched by its exact getName() value, is not created a second
		// time.
		if (contains(className)) {
			return;
		}

		try {

			Application application = (Application) ClazzUtil.newInstance(className);

			if (application != null) {

				// Callbacks are set before the instance joins the list, and a null from ClazzUtil
				// adds nothing.
				AppUtils.setAppCallbacks(application);

				mApplications.add(application);

				Logger.d("Loaded %s success", className);
			}

		} catch (Exception e) {
			Logger.e(e, "Loaded %s fail", className);
		}
	}

	public void addApplications(String[] classNames) {

		// Each name is handled on its own, so a failed one does not stop the rest; a null array
		// throws NullPointerException.
		for (String className : classNames) {
			addApplication(className);
		}
	}

	private boolean contains(String className) {

		for (Application application : mApplications) {

			if (application.getClass().getName().equals(className)) {
				return true;
			}
		}
		return false;
	}

	private void invoke(String methodName) {
		invoke(methodName, null);
	}

	/**
	 * The state is keyed by method name only: a nested call of a method that is still being
	 * forwarded is skipped. Calls in a row are each forwarded.
	 */
	private void invoke(String methodName, Class<?>[] parameterTypes, Object... args) {

		// 同一方法正在执行时（重入）本次跳过
		Boolean executed = mExecutedMethodMap.get(methodName);

		if (executed == null || !executed) {

			mExecutedMethodMap.put(methodName, true);

			// Each application has its own try, so an exception from one is logged and the
			// remaining applications still get this call.
			for (Application application : mApplications) {
				try {

					Logger.d("Invoke: %s.%s()", application.getClass().getName(), methodName);

					ClazzUtil.invoke(application, methodName, parameterTypes, args);

				} catch (Exception e) {
					Logger.e(e);
				}
			}

			// Cleared after the loop so that the next call of this method is forwarded again.
			mExecutedMethodMap.put(methodName, false);
		}
	}

	public void attachBaseContext(Context base) {
		invoke("attachBaseContext", new Class[]{Context.class}, base);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		invoke("onConfigurationChanged", new Class[]{Configuration.class}, newConfig);
	}

	public void onCreate() {
		invoke("onCreate");
	}

	public void onLowMemory() {
		invoke("onLowMemory");
	}

	public void onTerminate() {
		invoke("onTerminate");
	}

	public void onTrimMemory(int level) {
		invoke("onTrimMemory", new Class[]{int.class}, level);
	}

	public List<Application> getApplications() {
		return mApplications;
	}
}
