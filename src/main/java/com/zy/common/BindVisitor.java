/*
 * Asks the server whether a visitor account exists and reports the user's choice through Callback.
 * On success it stores the returned uid in AppConfig and shows a dialog whose confirm button
 * answers true and cancel answers false; on failure or error it logs the message and answers
 * false.
 */
package com.zy.common;

import android.content.Context;

import com.zy.config.AppConfig;
import com.zy.http.CommonApiRequest;
import com.zy.listener.HttpRequestListenerHelper;
import com.zy.log.Logger;
import com.zy.model.response.RequestResult;
import com.zy.model.response.VisitorRsp;
import com.zy.utils.WrapStringUtil;
import com.zy.widget.CommonDialog;

public class BindVisitor {

    public interface Callback {
        void onResult(boolean isBind);
    }

    public static void queryBind(Context context, Callback callback) {

        CommonApiRequest.getDefault().hasVisitor(context, new HttpRequestListenerHelper() {

            @Override
            public <T> void onSuccess(RequestResult<T> rqr) {
                // With no callback the result is dropped entirely, including the uid.
                if (callback == null) {
                    return;
                }
                // The response data is cast to VisitorRsp, so hasVisitor must deliver that type.
                AppConfig.setUid(((VisitorRsp) rqr.getData()).getUid());
                new CommonDialog.Builder(context).setMessage(WrapStringUtil.getString(
                        "zy_is_bind_visitor"))
                        .setPositiveButton(WrapStringUtil.getString("zy_text_confirm"), view -> {
                            callback.onResult(true);
                        })
                        .setNegativeButton(WrapStringUtil.getString("zy_text_cancel"), v -> {
                            callback.onResult(false);
                        })
                        .build()
                        .show();
            }

            @Override
            public void onFailure(String msg) {
                Logger.d(msg);
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onError(String msg) {
                Logger.d(msg);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

}
