/*
 * Runs a subclass action only when its FilterRule allows it, and otherwise reports the rule's
 * message to the subclass.
 */
package com.zy.sdk.call;

import com.zy.sdk.call.rule.FilterRule;

public abstract class CallFilter {
    private FilterRule mFilterRule;

    public void setFilterRule(FilterRule rule){
        mFilterRule = rule;
    }

    /**
     * Needs setFilterRule first. onBefore runs before onEnabled, and subclasses must call onAfter
     * once their action finishes.
     */
    public void filtration(Object... objects){
        if(mFilterRule.filter(objects)){
            mFilterRule.onBefore();
            onEnabled();
        } else {
            onDisabled(mFilterRule.getMsg());
        }
    }

    protected void onAfter(){
        mFilterRule.onAfter();
    }

    protected abstract void onEnabled();

    protected abstract void onDisabled(String msg);
}
