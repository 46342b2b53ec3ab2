/*
 * Holds the custom event names that UserEventsLogger.logEvent compares, by exact string match in
 * its switch, to choose a call filter. Any other name takes its default branch. KEEP_PREFIXES and
 * KEEP_FIELDS list system event prefixes and full names, kept next to them.
 */
package com.zy.sdk.analytics;

/**
 * 自定义事件
 */
public interface Event {
    /**
     * The match is case sensitive: "Start_Level" goes to the default branch, not the start-level
     * filter.
     */
    String START_LEVEL = "start_level";
    String ACHIEVE_LEVEL = "achieve_level";
    String START_TUTORIAL = "start_tutorial";
    String COMPLETE_TUTORIAL = "complete_tutorial";
    String UNLOCK_ACHIEVEMENT = "unlock_achievement";

    //系统事件前缀
    String[] KEEP_PREFIXES = new String[]{"firebase_", "google_", "ga_"};
    String[] KEEP_FIELDS = new String[]{
            "event",
            "ad_activeview",
            "ad_click",
            "ad_exposure",
            "ad_impression",
            "ad_query",
            "adunit_exposure",
            "app_clear_data",
            "app_uninstall",
            "app_update",
            "error",
            "first_open",
            "first_visit",
            "in_app_purchase",
            "notification_dismiss",
            "notification_foreground",
            "notification_open",
            "notification_receive",
            "os_update",
            "screen_view",
            "session_start",
            "user_engagement"
    };

}
