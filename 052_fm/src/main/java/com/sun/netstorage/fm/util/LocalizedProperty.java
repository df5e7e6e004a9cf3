/*
 * Property with an optional LocalizedString as its display name. The localized getters ask it for
 * a message, plainly or for a given locale, and return the property name from Property when no
 * display name is set.
 */
package com.sun.netstorage.fm.util;

import java.util.Locale;

/**
 * A name and value property with a localized display name.
 */

public class LocalizedProperty extends Property
{

    public LocalizedProperty() {
        super();
    }


    public LocalizedProperty(String name, String value, LocalizedString display) {
        super(name, value);
        setDisplayName(display);
    }


    /**
     * Passing null clears the display name, so both localized getters then return getName().
     */
    public void setDisplayName( LocalizedString display) {
        this.display = display;
    }


    public LocalizedString getDisplayName() {
        return display;
    }


    public String getLocalizedDisplayName() {
        if (display != null) return display.getMessage();
        return this.getName();
    }


    public String getLocalizedDisplayName(Locale locale) {
        if (display != null) return display.getMessage(locale);
        return this.getName();
    }


    private LocalizedString display;

    // Source code information (CVS version)
    public static final String cvs_id = "$Id: LocalizedProperty.java,v 1.1 2004/06/16 20:32:42 devuser Exp $";

}
