/*
 * Accepts a share call after the timeout and in-progress checks, successful init and login, and a
 * check that params[0] is either a ShareImage with a non-null image or a ShareMessage with a
 * non-empty message.
 */
package com.zy.sdk.call.rule;

import android.text.TextUtils;

import com.zy.config.AppConfig;
import com.zy.log.Logger;
import com.zy.model.ShareImage;
import com.zy.model.ShareMessage;
import com.zy.utils.WrapStringUtil;

/**
 * 允许分享规则
 *
 */
public class ShareFilterRule extends TimeoutFilterRule {

    @Override
    public boolean filter(Object... params) {
        if (!super.filter(params)) {
            return false;
        }

        boolean filter = true;
        // 检测初始化
        if (!AppConfig.isInitSuccess()) {
            Logger.e("Uninitialized or failed to initialize");
            filter = false;
        }

        // 检测登录
        if (filter && !AppConfig.isLoginSuccess()) {
            Logger.e("User not logged in");
            filter = false;
        }

        // 检测参数
        if (filter) {
            // A non-empty array whose first element is null is not caught here; it falls through
            // to the last branch, because instanceof is false for null.
            if (params == null || params.length <= 0) {
                Logger.e("ShareInfo is null");
                filter = false;
            } else {
                // Only the first element is checked, and any type other than these two is
                // rejected.
                if (params[0] instanceof ShareImage) {
                    if (((ShareImage) params[0]).image == null) {
                        Logger.e("ShareImage.image is null");
                        filter = false;
                    }
                } else if (params[0] instanceof ShareMessage) {
                    if (TextUtils.isEmpty(((ShareMessage) params[0]).message)) {
                        Logger.e("ShareMessage.message is null/empty");
                        filter = false;
                    }
                } else {
                    Logger.e("Parameter error: shareInfo");
                    filter = false;
                }
            }
        }

        // One share failure message covers every failed check; only the logged text tells them
        // apart.
        if (!filter) {
            setMsg(WrapStringUtil.getString("zy_msg_share_failure"));
        }
        return filter;
    }

}
