/*
 * Checks a custom event's name first, then runs the usual rule check, and on passing both hands
 * the name and the whole bundle to UserEvent.onLogEvent. The name is fixed at construction, so one
 * instance checks the same name on every call.
 */
package com.zy.sdk.analytics.call;

import android.os.Bundle;
import android.text.TextUtils;

import com.zy.log.Logger;
import com.zy.sdk.analytics.Event;
import com.zy.sdk.analytics.UserEvent;
import com.zy.sdk.analytics.call.rule.FilterRule;

public class LogEventCallFilter extends CallFilter {
    private UserEvent mEvent;
    private String eventName;

    public LogEventCallFilter(FilterRule filterRule, UserEvent event, String eventName) {
        super(filterRule);
        mEvent = event;
        this.eventName = eventName;
    }

    @Override
    public void filtration(Bundle params) {
        // The name checks run before the rule, so a bad name is logged and the call dropped even
        // when the rule would accept the bundle.
        if (TextUtils.isEmpty(eventName)) {
            Logger.e("The [eventName] of [logEvent] cannot be null/empty");
            return;
        }

        // A name that starts with any reserved prefix is refused, and that prefix appears in the
        // log.
        for (String prefix : Event.KEEP_PREFIXES) {
            if (eventName.startsWith(prefix)) {
                Logger.e("The prefix of [eventName] cannot be [%s]", prefix);
                return;
            }
        }

        // Only exact matches against Event.KEEP_FIELDS are refused here; a name that merely
        // contains such a field passes.
        for (String keepField : Event.KEEP_FIELDS) {
            if (keepField.equals(eventName)) {
                Logger.e("The [eventName] cannot be [%s]", keepField);
                return;
            }
        }

        // Reached only after every name check has passed; the rule and then onPass run through the
        // base class.
        super.filtration(params);
    }

    @Override
    void onPass(Bundle params) {
        mEvent.onLogEvent(eventName, params);
    }
}
