/*
 * Checks for an app update and shows an update dialog when the server reports a newer version.
 * checkUpdate sends the request, and its listener passes a successful result's data to updateApp,
 * which builds the dialog inside a Runnable given to Run.onUiAsync.
 */
package com.zy.core;

import android.content.Context;

import com.zy.Handler.Run;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListener;
import com.zy.model.response.AppUpdateInfo;
import com.zy.model.response.RequestResult;
import com.zy.widget.AppUpdateDialog;

public class AppUpdateManager {

	private static class Holder {
		private static final AppUpdateManager INSTANCE = new AppUpdateManager();
	}

	public static AppUpdateManager getInstance() {
		return Holder.INSTANCE;
	}

	private AppUpdateManager() {}

	/**
	 * 检查更新
	 */
	public void checkUpdate(final Context c) {

		HttpRequestListener httpRequestListener = new HttpRequestListener() {

			@Override
			public <T> void onResponse(RequestResult<T> result) {

				if (result.isResult()) {
					updateApp(c, (AppUpdateInfo) result.getData());
				}
			}

			// Request errors are dropped: no dialog is shown and nothing is reported.
			@Override
			public void onError(String msg) {

			}
		};

		CommonApiRequest.getDefault().checkUpdate(c, httpRequestListener);
	}

	/**
	 * 更新应用
	 * 
	 * @param c
	 * @param updateInfo
	 */
	private void updateApp(final Context c, final AppUpdateInfo updateInfo) {

		if (updateInfo.isNewVersion()) {

			Run.onUiAsync(new Runnable() {

				@Override
				public void run() {

					// setConstraint gets true only when the update type is exactly the string "1";
					// null or any other value gives false.
					new AppUpdateDialog.Builder(c).setContentUrl(updateInfo.getUpdateContent())
						.setConstraint("1".equals(updateInfo.getUpdateType()))
						.show();
				}
			});
		}
	}
}
