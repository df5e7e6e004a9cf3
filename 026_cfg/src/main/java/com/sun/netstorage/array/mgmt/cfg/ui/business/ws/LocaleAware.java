package com.sun.netstorage.array.mgmt.cfg.ui.business.ws;

import java.util.Locale;

/*
 *
 *
 * This interface defines object with toString methods that can be localized. 
 * Such a method can now be used for transporting all kinds of beans that have
 * more demanding presentation requirements than those relying on default
 * Java serialization.
 *
 */

public interface LocaleAware {

    /**
     * Gives the text form of this object for the given locale, in place of the no-argument
     * toString.
     */
    public String toString(Locale locale);
}
