/*
 * Drives UserEventsLogger with each event from a table. For each row, the required keys are
 * removed one at a time, and each time the event must be refused with that key named in the last
 * ZYSDK log line. With no key removed, the complete Bundle must reach TestChannelSdk as the
 * expected call string. Refusals for a null Bundle, a null name, a firebase_ prefix and first_open
 * are checked the same way.
 */
package com.zy.sdk.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.zy.testing.TestChannelSdk;
import com.zy.testing.SdkTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/**
 * Each Event constant: with a required key missing its filter rule logs the key and nothing is sent; complete, it
 * reaches FusionSdk's delegate (here a channel SDK). Other names pass unless reserved.
 */
public class UserEventsLoggerTest extends SdkTestBase {

    /**
     * This is the channel SDK's own call list, so sent.remove(0) consumes exactly what logEvent
     * delivered.
     */
    private final List<String> sent = TestChannelSdk.getInstance().calls;

    @Before
    @Override
    public void startServerAndGame() throws Exception {
        // The channel SDK is installed before the base class starts the game, so logged events are
        // delegated to it.
        TestChannelSdk.install();
        super.startServerAndGame();
    }

    @Test
    public void incompleteEventsAreReportedAndCompleteOnesSent() {
        sent.clear();
        // Each row holds the event name, the call string the channel should record, and then the
        // keys the event requires. The last row has no required keys and arrives as onLogEvent
        // with the item value.
        String[][] events = {
                {Event.START_LEVEL, "onStartLevel 3", Param.LEVEL},
                {Event.ACHIEVE_LEVEL, "onAchieveLevel 3", Param.LEVEL},
                {Event.START_TUTORIAL, "onStartTutorial t1 新手", Param.TUTORIAL_ID, Param.DESCRIPTION},
                {Event.COMPLETE_TUTORIAL, "onCompleteTutorial t1 新手 true", Param.TUTORIAL_ID, Param.DESCRIPTION, Param.SUCCESS},
                {Event.UNLOCK_ACHIEVEMENT, "onUnlockAchievement a1 新手", Param.ACHIEVEMENT_ID, Param.DESCRIPTION},
                {"open_chest", "onLogEvent open_chest gold"}};
        for (String[] e : events) {
            // Starting at index 2 skips the name and the expected call; a row with no keys gets no
            // refusal checks.
            for (int i = 2; i < e.length; i++) {
                Bundle params = complete();
                params.remove(e[i]);
                log(e[0], params, "Params error: [" + e[i] + "]");
            }
            UserEventsLogger.getInstance().logEvent(e[0], complete());
            // Removing the entry also leaves the list empty for the next row's refusal checks.
            assertEquals(e[1], sent.remove(0));
        }
        log(Event.START_LEVEL, null, "The parameter of [logEvent] cannot be null/empty");
        log(null, complete(), "The [eventName] of [logEvent] cannot be null/empty");
        log("firebase_open", complete(), "The prefix of [eventName] cannot be [firebase_]");
        log("first_open", complete(), "The [eventName] cannot be [first_open]");
    }

    private void log(String event, Bundle params, String report) {
        UserEventsLogger.getInstance().logEvent(event, params);
        // A refused event must send nothing to the channel, and its report is read from the last
        // log line for tag ZYSDK.
        assertTrue(sent.isEmpty());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ZYSDK");
        String last = logs.get(logs.size() - 1).msg;
        assertTrue(last, last.contains(report));
    }

    private static Bundle complete() {
        // Holds every key any row needs, so removing one key leaves only that key missing. The
        // item value is what the custom event reports.
        Bundle b = new Bundle();
        b.putString(Param.LEVEL, "3");
        b.putString(Param.TUTORIAL_ID, "t1");
        b.putString(Param.ACHIEVEMENT_ID, "a1");
        b.putString(Param.DESCRIPTION, "新手");
        b.putBoolean(Param.SUCCESS, true);
        b.putString("item", "gold");
        return b;
    }
}
