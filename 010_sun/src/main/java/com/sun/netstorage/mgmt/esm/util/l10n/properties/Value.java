package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import java.io.Serializable;
import java.util.Locale;

/**
 * <p>
 *
 * Interface Value represents a property value.
 *
 * </p>
 *
 * @version 1.2
 *
 */

public interface Value extends Serializable {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    public static final String SCCS_ID =
    "@(#)Value.java 1.2   03/04/07 SMI";


    public Object getCanonicalValue();


    /**
     * Implementations in this package use the default locale here.
     */
    public String getLocalizedValue();


    public String getLocalizedValue(Locale theLocale);


    /**
     * May be null when there is no value.
     */
    public String getStringValue();
}
