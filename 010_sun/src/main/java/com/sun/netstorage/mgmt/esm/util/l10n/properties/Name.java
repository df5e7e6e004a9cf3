package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import java.io.Serializable;
import java.util.Locale;

/**
 * <p>
 *
 * Interface Name represents a property name.
 *
 * </p>
 *
 * @version 1.2
 *
 */

public interface Name extends Serializable {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    public static final String SCCS_ID =
    "@(#)Name.java 1.2   03/04/07 SMI";


    /**
     * The locale-independent name used by implementations for equality and as a map key.
     */
    public String getCanonicalName();


    public String getLocalizedName();


    public String getLocalizedName(Locale theLocale);


    /**
     * The text used by toString; may differ from the localized name.
     */
    public String getStringName();
}
