/*
 * Base for rules that gate an API call: onBefore and onAfter toggle the isCalling flag that
 * subclasses read in filter, and a rule that rejects a call stores its message for getMsg.
 */
package com.zy.sdk.call.rule;

/**
 * 接口调用过滤器规则
 *
 */
public abstract class FilterRule {
    /** 是否正在调用接口 */
    protected boolean isCalling;

    private String mMsg;

    /**
     * 接口方法调用之前调用
     */
    public void onBefore() {
        isCalling = true;
    }

    /**
     * 接口方法最后一个回调之后调用
     */
    public void onAfter() {
        isCalling = false;
    }

    /**
     * 调用过滤条件
     *
     * @param params 参数
     * @return 为true可以继续调用接口方法，否则返回错误信息给开发者接口
     */
    public abstract boolean filter(Object... params);

    protected void setMsg(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
