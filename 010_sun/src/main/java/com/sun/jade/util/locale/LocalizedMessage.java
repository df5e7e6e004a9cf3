/*
 * Contract for messages that render as text in the default or a given locale.
 */
package com.sun.jade.util.locale;

import java.util.Locale;

public interface LocalizedMessage {

    public String getLocalizedMessage();

    public String getLocalizedMessage(Locale locale);

    public static final String sccs_id =
        "@(#)LocalizedMessage.java\t1.2 10/19/01 SMI";
}
