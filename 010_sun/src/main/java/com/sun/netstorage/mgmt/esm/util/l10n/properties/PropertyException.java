package com.sun.netstorage.mgmt.esm.util.l10n.properties;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * <p>
 *
 * This class represents an exception that is thrown when a property error
 * occurs. This exception is localizable and has the property name populated in
 * the message arguments.
 *
 * </p>
 *
 * @version  1.3
 *
 */

public abstract class PropertyException extends LocalizableException {

    /**
     * <p>
     *
     * SCCS identification string of this module.
     *
     * </p>
     *
     */

    private static final String SCCS_ID =
    "@(#)PropertyException.java 1.3   03/04/07 SMI";

    private final Name myName;

    public PropertyException(Name theName) {
        super();

        myName = theName;

        // The name is added as the first message argument, so localized message text can show
        // which property failed.
        super.getSupport().addMessageArg(myName);
    }

    public final Name getName() { return myName; }
}
