/*
 * Accepts an initialization call only if the timeout and in-progress checks pass, the App reports
 * itself initialized, and both the app id and the app key are non-empty.
 */
package com.zy.sdk.call.rule;

import android.text.TextUtils;

import com.zy.common.App;
import com.zy.config.AppConfig;
import com.zy.log.Logger;
import com.zy.utils.WrapStringUtil;

/**
 * 允许初始化规则
 *
 */
public class InitFilterRule extends TimeoutFilterRule {

    @Override
    public boolean filter(Object... params) {
        // A rejection from the parent returns here and keeps the processing message the parent
        // set, instead of the init failure message.
        if (!super.filter(params)) {
            return false;
        }

        // Checks run in order and the later ones are skipped after the first failure, so only one
        // error is logged per call.
        boolean filter = true;
        // 检测是否初始化
        if (!App.initialized()) {
            Logger.e("App未初始化，请检查是否继承ZYYXApplication，或直接在manifest中声明");
            filter = false;
        }

        // 检测appId
        if (filter && TextUtils.isEmpty(AppConfig.getAppId())) {
            Logger.e("AppId is null/empty");
            filter = false;
        }

        // 检测appKey
        if (filter && TextUtils.isEmpty(AppConfig.getAppKey())) {
            Logger.e("AppKey is null/empty");
            filter = false;
        }

        if (!filter) {
            setMsg(WrapStringUtil.getString("zy_msg_init_failure"));
        }
        return filter;
    }
}
