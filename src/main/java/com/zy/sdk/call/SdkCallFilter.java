/*
 * Runs each SDK operation (init, login, pay, share, exit) through a rule gate. Each public method
 * builds a new CallFilter for its operation, attaches the FilterRule for that operation name and
 * calls filtration, which either invokes the BaseSdk method or reports the rule's refusal to the
 * callback. A rule comes from the class registered for the name or from the default class. One
 * instance per name is created lazily and reused for all later calls, so any state a rule holds
 * carries across calls.
 */
package com.zy.sdk.call;

import android.content.Context;

import com.zy.listener.sdk.exit.SdkExitCallback;
import com.zy.listener.sdk.init.SdkInitCallback;
import com.zy.listener.sdk.login.SdkLoginCallback;
import com.zy.listener.sdk.pay.SdkPayCallback;
import com.zy.listener.sdk.share.SdkShareCallback;
import com.zy.log.Logger;
import com.zy.model.ShareInfo;
import com.zy.model.sdk.SdkPayParams;
import com.zy.sdk.base.BaseSdk;
import com.zy.sdk.call.rule.FilterRule;
import com.zy.sdk.call.rule.TimeoutFilterRule;
import com.zy.utils.ClazzUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * sdk调用过滤器
 */
public class SdkCallFilter {
    /**
     * Class used for any operation without its own registered rule; it starts as
     * TimeoutFilterRule.
     */
    private Class<? extends FilterRule> mDefaultFilterRuleClass;
    /**
     * Cache of one rule instance per operation name, filled lazily by getFilterRule.
     */
    private Map<String, FilterRule> mFilterRulePool;
    /**
     * Registered rule classes keyed by operation name, such as "login". They are read only when a
     * name's rule is first created, so a later registration does not replace a rule already
     * cached.
     */
    private Map<String, Class<? extends FilterRule>> mMethodFilterRules;

    public static class Builder {
        private SdkCallFilter sdkCallFilter;

        public Builder(){
            sdkCallFilter = new SdkCallFilter();
        }

        public Builder defaultFilterRule(Class<? extends FilterRule> clazz){
            sdkCallFilter.setDefaultFilterRule(clazz);
            return this;
        }

        public Builder filterRule(String method, Class<? extends FilterRule> clazz){
            sdkCallFilter.setFilterRule(method, clazz);
            return this;
        }

        public SdkCallFilter build(){
            return sdkCallFilter;
        }
    }

    public SdkCallFilter(){
        mDefaultFilterRuleClass = TimeoutFilterRule.class;
        mFilterRulePool = new HashMap<>();
        mMethodFilterRules = new HashMap<>();
    }

    public void setDefaultFilterRule(Class<? extends FilterRule> clazz){
        mDefaultFilterRuleClass = clazz;
    }

    public void setFilterRule(String method, Class<? extends FilterRule> clazz){
        mMethodFilterRules.put(method, clazz);
    }

    /**
     * Returns the cached rule for the name, or else instantiates the registered class, or the
     * default class when none is registered, and caches it. For example, with no mapping for
     * "pay", the first pay call creates a default instance and every later pay call reuses it. If
     * creation throws, a TimeoutFilterRule is used and cached instead.
     */
    private FilterRule getFilterRule(String method){
        FilterRule rule = mFilterRulePool.get(method);
        if(rule != null){
            return rule;
        }

        try {
            Class<? extends FilterRule> clazz = mMethodFilterRules.get(method);
            rule = (FilterRule) ClazzUtil.newInstance((clazz == null) ? mDefaultFilterRuleClass : clazz);
        } catch (Exception e) {
            Logger.e(e);
            rule = new TimeoutFilterRule();
        }

        mFilterRulePool.put(method, rule);

        return rule;
    }

    /**
     * SDK初始化
     * @param context
     * @param sdk
     * @param callback
     */
    public void init(Context context, BaseSdk sdk, SdkInitCallback callback){
        // A new InitCallFilter is built per call, while the rule instance is shared with earlier
        // init calls.
        CallFilter filter = CallFilterBuilder.newBuilder(new InitCallFilter(context, sdk, callback))
                .setFilterRule(getFilterRule("init"))
                .build();
        filter.filtration();
    }

    /**
     * SDK登录
     * @param context
     * @param sdk
     * @param callback
     */
    public void login(Context context, BaseSdk sdk, SdkLoginCallback callback){
        CallFilter filter = CallFilterBuilder.newBuilder(new LoginCallFilter(context, sdk, callback))
                .setFilterRule(getFilterRule("login"))
                .build();
        filter.filtration();
    }

    /**
     * SDK支付
     * @param context
     * @param sdk
     * @param params
     * @param callback
     */
    public void pay(Context context, BaseSdk sdk, SdkPayParams params, SdkPayCallback callback){
        CallFilter filter = CallFilterBuilder.newBuilder(new PayCallFilter(context, sdk, params, callback))
                .setFilterRule(getFilterRule("pay"))
                .build();
        filter.filtration();
    }

    /**
     * SDK分享
     * @param context
     * @param sdk
     * @param shareInfo
     * @param callback
     */
    public void share(Context context, BaseSdk sdk, ShareInfo shareInfo, SdkShareCallback callback){
        CallFilter filter = CallFilterBuilder.newBuilder(new ShareCallFilter(context, sdk, shareInfo, callback))
                .setFilterRule(getFilterRule("share"))
                .build();
        filter.filtration();
    }

    /**
     * SDK退出
     * @param context
     * @param sdk
     * @param callback
     */
    public void exit(Context context, BaseSdk sdk, SdkExitCallback callback){
        CallFilter filter = CallFilterBuilder.newBuilder(new ExitCallFilter(context, sdk, callback))
                .setFilterRule(getFilterRule("exit"))
                .build();
        filter.filtration();
    }
}
