package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.email;

import com.sun.netstorage.mgmt.esm.logic.notification.api.email.EmailFormatter;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Locale;

/**
 * Fallback formatter; EmailNotifier loads it by name through Class.forName and newInstance, so it
 * needs this public no-argument constructor.
 */
class BasicEmailFormatter implements EmailFormatter {
    public BasicEmailFormatter() {

    }

    public String getSubject(AbstractEvent e, String defaultSubject,
            java.util.Locale l) {
        return defaultSubject;
    }

    /**
     * The body starts with the event's toString line, followed by the event's own terse text for
     * the given locale.
     */
    public String getTerse(AbstractEvent e, java.util.Locale l) {
        return new String(e.toString() + "\n" + e.getTerse(l));
    }

    public String getVerbose(AbstractEvent e, java.util.Locale l) {
        return new String(e.toString() + "\n" + e.getVerbose(l));
    }

}
