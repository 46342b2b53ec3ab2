/*
 * Routes analytics events from the game to a filter chosen for each event. logEvent may log the
 * event first, then builds a call filter with its rule and passes it, with the bundle, to
 * UserEventDispatcher.dispatch. The five named events each get their own filter class. Every other
 * name, null included, goes to LogEventCallFilter, the only filter that also gets the event name.
 * One shared instance comes from getInstance, and setDebug on it changes only logging.
 */
package com.zy.sdk.analytics;

import android.os.Bundle;

import com.zy.log.Logger;
import com.zy.sdk.FusionSdk;
import com.zy.sdk.analytics.call.AchieveLevelCallFilter;
import com.zy.sdk.analytics.call.CompleteTutorialCallFilter;
import com.zy.sdk.analytics.call.LogEventCallFilter;
import com.zy.sdk.analytics.call.StartLevelCallFilter;
import com.zy.sdk.analytics.call.StartTutorialCallFilter;
import com.zy.sdk.analytics.call.UnlockAchievementCallFilter;
import com.zy.sdk.analytics.call.UserEventDispatcher;
import com.zy.sdk.analytics.call.rule.CompleteTutorialFilterRule;
import com.zy.sdk.analytics.call.rule.LevelFilterRule;
import com.zy.sdk.analytics.call.rule.LogEventFilterRule;
import com.zy.sdk.analytics.call.rule.StartTutorialFilterRule;
import com.zy.sdk.analytics.call.rule.UnlockAchievementFilterRule;

/**
 * 用户事件打点分发
 */
public class UserEventsLogger {

    /**
     * The JVM creates INSTANCE once, when getInstance first touches Holder, and class
     * initialization makes that creation thread-safe.
     */
    private static class Holder {
        private static final UserEventsLogger INSTANCE = new UserEventsLogger();
    }

    /**
     * Starts as false, so nothing is written to Logger until setDebug(true) is called.
     */
    private boolean isDebug;

    public static UserEventsLogger getInstance() {
        return Holder.INSTANCE;
    }

    private UserEventsLogger() {

    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    /**
     * 逻辑分发
     *
     * @param event
     * @param bundle
     */
    public void logEvent(final String event, Bundle bundle) {
        // The text is built on every call, and a null bundle prints as "null"; isDebug only
        // decides whether it is written. A null event goes to the default branch, whose filter
        // rejects it with a log entry.
        String log = String.format("[%s]: %s", event, bundle);
        if (isDebug) {
            Logger.i(log);
        }

        //分类处理
        switch (event == null ? "" : event) {
            // The switch runs on "" when event is null, because switching on a null String throws
            // NullPointerException; "" matches no case, so it falls to default.
            case Event.START_LEVEL: {
                // A new filter and rule are built on every call; none are cached or reused between
                // events.
                UserEventDispatcher.dispatch(new StartLevelCallFilter(new LevelFilterRule(), FusionSdk.getInstance()), bundle);
                break;
            }
            case Event.ACHIEVE_LEVEL: {
                // Starting and achieving a level share the same rule class but go through
                // different call filters.
                UserEventDispatcher.dispatch(new AchieveLevelCallFilter(new LevelFilterRule(), FusionSdk.getInstance()), bundle);
                break;
            }
            case Event.START_TUTORIAL: {
                UserEventDispatcher.dispatch(new StartTutorialCallFilter(new StartTutorialFilterRule(), FusionSdk.getInstance()), bundle);
                break;
            }
            case Event.COMPLETE_TUTORIAL: {
                UserEventDispatcher.dispatch(new CompleteTutorialCallFilter(new CompleteTutorialFilterRule(), FusionSdk.getInstance()), bundle);
                break;
            }
            case Event.UNLOCK_ACHIEVEMENT: {
                UserEventDispatcher.dispatch(new UnlockAchievementCallFilter(new UnlockAchievementFilterRule(), FusionSdk.getInstance()), bundle);
                break;
            }
            default: {
                // Only this branch needs the name, because each named filter above is tied to one
                // fixed event.
                UserEventDispatcher.dispatch(new LogEventCallFilter(new LogEventFilterRule(), FusionSdk.getInstance(), event), bundle);
                break;
            }
        }
    }
}
