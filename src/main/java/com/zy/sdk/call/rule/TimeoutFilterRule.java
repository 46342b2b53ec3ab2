/*
 * Lets a call through, even while another is still in progress, once more than CALL_TIMEOUT
 * milliseconds have passed since the last onBefore, so a call whose last callback never arrives
 * does not block later calls.
 */
package com.zy.sdk.call.rule;

import com.zy.config.AppConfig;

/**
 * 调用超时次数规则<br/>
 * <li>先检测是否处于onBefore和onAfter之间</li>
 * <li>之后检测是否超过10秒</li>
 *
 */
public class TimeoutFilterRule extends CallbackFilterRule {

    private long mCallTime;

    @Override
    public void onBefore() {
        super.onBefore();
        mCallTime = System.currentTimeMillis();
    }

    @Override
    public boolean filter(Object... params) {
        boolean filter = super.filter(params);

        if (!filter && (System.currentTimeMillis() - mCallTime) > AppConfig.Constance.CALL_TIMEOUT) {
            return true;
        } else {
            return filter;
        }
    }

}
