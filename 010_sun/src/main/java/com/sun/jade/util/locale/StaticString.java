/*
 * Wraps a fixed text as a LocalizedMessage: every locale, and toString, return the same stored
 * value, null included.
 */
package com.sun.jade.util.locale;

import java.util.Locale;


public class StaticString implements LocalizedMessage {

    private static final String sccs_id="@(#)StaticString.java	1.2 12/03/01 SMI";

    private String value;

    public StaticString(String s) {
	value = s;
    }

    public String getLocalizedMessage() {
	return value;
    }

    public String getLocalizedMessage(Locale locale) {
	return value;
    }

    public String toString() {
	return value;
    }
}
