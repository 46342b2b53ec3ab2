/*
 * Accepts a login call only after the timeout and in-progress checks pass and initialization has
 * succeeded; otherwise it logs the reason and sets the init failure message.
 */
package com.zy.sdk.call.rule;

import com.zy.config.AppConfig;
import com.zy.log.Logger;
import com.zy.utils.WrapStringUtil;

/**
 * 允许登录规则<br/>
 * <li>检测是否初始化成功或已初始化</li>
 *
 */
public class LoginFilterRule extends TimeoutFilterRule {

    @Override
    public boolean filter(Object... params) {
        if (!super.filter(params)) {
            return false;
        }

        // 检测初始化
        if (AppConfig.isInitSuccess()) {
            return true;
        } else {
            Logger.e("Uninitialized or failed to initialize");
            setMsg(WrapStringUtil.getString("zy_msg_init_failure"));
            return false;
        }
    }
}
