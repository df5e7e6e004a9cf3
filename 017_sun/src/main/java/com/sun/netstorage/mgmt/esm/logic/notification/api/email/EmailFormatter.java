package com.sun.netstorage.mgmt.esm.logic.notification.api.email;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Locale;

/**
 * This interface provides a standard method to format email
 * to support e-mail notification. Classes implementing this
 * interface are responsible for formatting the 'subject' of
 * the e-mail. Also, implementing classes have the ability
 * to provide terse and verbose versions of the e-mail message.
 *
 * i15n compliant Interface.
 */


public interface EmailFormatter {
    /**
     * Formats the subject of the email. Takes an 'Event'
     * as a parameter and makes use of its fields and appends
     * them to the given 'subject'.
     *
     * @param event    Event.
     * @param subject Subject.
     * @param locale Locale.
     * @return Subject.
     */

    String getSubject(AbstractEvent event, String subject,
        Locale locale);

    /**
     * Terse version of the e-mail message. This may
     * be used by various implementations for
     * sending 'Page' or 'Cellphone' type of
     * notifications.
     *
     * @param event Event.
     * @param locale Locale.
     * @return Message.
     */

    String getTerse(AbstractEvent event, Locale locale);

    /**
     * Verbose version of the e-mail message.
     *
     * @param event Event.
     * @param locale Locale.
     * @return Message.
     */

    String getVerbose(AbstractEvent event, Locale locale);

}
