package com.sun.netstorage.mgmt.esm.logic.identity.api;

import com.sun.jade.util.locale.LocalizedString;
import com.sun.netstorage.mgmt.esm.util.l10n.Resource;

import java.util.Locale;

/**
 * Defines various element-flavors or grouping identifiers for different
 * elements.
 */
public abstract class ElementFlavor extends AbstractInternedName {

    /**
     * Standard sccs id.
     */
    private static final String SCCS_ID =
        "@(#)ElementFlavor.java 1.5   03/05/01 SMI";

    /**
     * Serialization handle
     */
    static final long serialVersionUID = -3688501731946599140L;

    /**
     * Simple constructor hierarchy cascade.
     *
     * @param theName the name associated with the element-flavor.
     */
    protected ElementFlavor(String theName) {

        //
        // Cascade it
        //
        super(theName);
    }

    /**
     * Generates the localized name of the element flavor for the
     * default locale.
     *
     * @return the localized name of the element flavor for the
     * default locale.
     */
    public final String getLocalizedName() {
        return getLocalizedName(Locale.getDefault());
    }

    /**
     * Generates the localized name of the element flavor for
     * the requested locale.
     *
     * @return the localized name of the element flavor for the
     * requested locale.
     *
     * @param theLocale the non-<code>null</code> locale.
     */
    public final String getLocalizedName(Locale theLocale) {
        return getResource().toString(theLocale);
    }

    /**
     * Generates a resource that contains all of the localized
     * variants of the element flavor.  Note: this method is
     * primarily targeted at the UI-RAS layers.
     *
     * @return a resource that contains all of the localized
     * variants of the element flavor.
     */
    public final Resource getResource() {
        return new Resource("com.sun.netstorage.mgmt.esm.logic.identity.api.Localization",
                            getCanonicalName(),
                            getName());
    }

    /**
     * Generates a localized string that represents the element flavor.
     * Note: this method is primarily targeted at the UI-RAS layers.
     *
     * @return the localized string.
     */
    public final LocalizedString getLocalizedString() {
        return new LocalizedString("com.sun.netstorage.mgmt.esm.logic.identity.api.Localization",
                                   getCanonicalName(),
                                   getName());
    }
}
