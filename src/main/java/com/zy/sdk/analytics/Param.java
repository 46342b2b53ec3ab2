/*
 * Parameter key strings that go with the custom events named in Event.
 */
package com.zy.sdk.analytics;

/**
 * 自定义参数
 */
public interface Param {
    String ACHIEVEMENT_ID = "achievement_id";
    String DESCRIPTION = "description";
    String TUTORIAL_ID = "tutorial_id";
    String LEVEL = "level";
    String SUCCESS = "success";
}
