/*
 * Rejects a call while an earlier call is still in progress, between onBefore and onAfter, and
 * stores a processing message for the caller.
 */
package com.zy.sdk.call.rule;

import com.zy.utils.WrapStringUtil;

/**
 * 仅允许在接口方法回调之前允许接口调用的规则
 *
 */
public class CallbackFilterRule extends FilterRule {

    @Override
    public boolean filter(Object... params) {
        if (isCalling) {
            setMsg(WrapStringUtil.getString("zy_msg_processing"));
            return false;
        } else {
            return true;
        }
    }
}
