package com.zy.sdk.analytics;

import android.os.Bundle;

/**
 * User Events 接口类
 */
public interface UserEvent {

    /**
     * 角色升级事件
     *
     * @param roleId
     * @param roleLevel
     */
    void onRoleUp(String roleId, String roleLevel);

    /**
     * 注册转化事件
     *
     * @param method
     */
    void onCompleteRegistration(String method);

    /**
     * 用户登录事件
     *
     * @param method
     */
    void onUserLogin(String method);

    /**
     * 购买转化事件
     *
     * @param productID
     * @param payType
     * @param price
     */
    void onPurchase(String productID, String payType, String price);

    /**
     * 购买意愿事件
     *
     * @param productID
     * @param price
     */
    void onInitiateCheckout(String productID, String price);

    /**
     * 进入新关卡(含教程关)
     *
     * @param newLevelName
     */
    void onStartLevel(String newLevelName);

    /**
     * 完成新关卡(含教程关)
     *
     * @param finishedLevelName
     */
    void onAchieveLevel(String finishedLevelName);

    /**
     * 进入新教程关
     *
     * @param tutorialName
     * @param tutorialDescription
     */
    void onStartTutorial(String tutorialName, String tutorialDescription);

    /**
     * 完成新教程关
     *
     * @param tutorialName
     * @param tutorialDescription
     * @param result
     */
    void onCompleteTutorial(String tutorialName, String tutorialDescription, boolean result);

    /**
     * 成就解锁
     *
     * @param achievementID
     * @param achievementDescription
     */
    void onUnlockAchievement(String achievementID, String achievementDescription);

    /**
     * 纯打点事件
     *
     * @param eventName
     * @param bundle
     */
    void onLogEvent(String eventName, Bundle bundle);
}
