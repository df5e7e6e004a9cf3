package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

import com.sun.netstorage.mgmt.esm.util.l10n.exceptions.LocalizableException;

/**
 * <p> A base class for an exception related to the ArrayHelper class
 * or one of its subclasses. </p>
 */
public abstract class ArrayHelperException extends LocalizableException {

    private static final String SCCS_ID = "@(#)ArrayHelperException.java 1.1   03/09/04 SMI";

    //===========================================================================
    // Constructors
    //===========================================================================

    /**
     * Constructor for ArrayHelperException
     */
    public ArrayHelperException(Throwable theCause, String theArrayName) {
        // The array name may be null; hasArrayName() reports whether it was given.
        super(theCause);
        myArrayName = theArrayName;
    }

    /**
     * Constructor for ArrayHelperException
     */
    public ArrayHelperException(Throwable theCause) {
        // The array name stays null, so hasArrayName() is false.
        this(theCause, null);
    }

    /**
     * Constructor for ArrayHelperException
     */
    public ArrayHelperException(String theArrayName) {
        this(null, theArrayName);
    }

    /**
     * Constructor for ArrayHelperException
     */
    public ArrayHelperException() {
        this(null, null);
    }

    /**
     * <p> The name of the array, if known.  This is a non-strict invariant. </p>
     */
    private String myArrayName = null;

    /**
     * <p> Indicates whether or not array name was set. </p>
     *
     * @return whether or not array name was set.
     */
    public final boolean hasArrayName() {

        return myArrayName != null;
    }

    /**
     * <p> The name of the array that the exception occured on. </p>
     *
     * @return the name of the array
     *
     * @post == getArrayName() != null
     */
    public final String getArrayName() {

        // Can be null despite the postcondition; check hasArrayName() first.
        return myArrayName;
    }

    /**
     * <p> Sets the name of the array where the volume is to be created. </p>
     *
     * @param theArrayName specify the name
     *
     * @pre == theArrayName != null
     * @post == getArrayName() == theArrayName
     */
    protected final void setArrayName(String theArrayName) {

        myArrayName = theArrayName;
    }

}
