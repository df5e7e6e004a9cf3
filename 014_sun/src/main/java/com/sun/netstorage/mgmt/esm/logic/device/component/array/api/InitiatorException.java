package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * <p> Superclass for all exceptions related to initiator configuration. </p>
 */
public abstract class InitiatorException extends ArrayHelperException {

    private static final String SCCS_ID = "@(#)InitiatorException.java 1.1   03/09/04 SMI";

    //===========================================================================
    // Constructors
    //===========================================================================

    /**
     * Constructs a InitiatorException
     *
     * @param theCause specify the cause
     * @param theInitiatorName specify src of the exc
     */
    public InitiatorException(Throwable theCause, String theInitiatorName) {
        // This initiator name is passed to the superclass as its array name; myInitiatorName is
        // not set here.
        super(theCause, theInitiatorName);
    }

    /**
     * Constructs a InitiatorException
     *
     * @param theCause specify the cause
     */
    public InitiatorException(Throwable theCause) {
        this(theCause, null);
    }

    /**
     * Constructs a InitiatorException
     *
     * @param theInitiatorName specify src of the exc
     */
    public InitiatorException(String theInitiatorName) {
        this(null, theInitiatorName);
    }

    /**
     * Constructs a InitiatorException
     */
    public InitiatorException() {
        this(null, null);
    }

    //========================================================================
    // Public Operations
    //========================================================================

    /**
     * <p> The name of the initiator, if known.  This is a non-strict
     * invariant. </p>
     */
    private String myInitiatorName = null;

    /**
     * <p> Indicates whether or not initiator name was set. </p>
     *
     * @return whether or not initiator name was set.
     */
    public final boolean hasInitiatorName() {

        return myInitiatorName != null;
    }

    /**
     * <p> The name of the initiator that the exception occured on. </p>
     *
     * @return the name of the initiator
     *
     * @post hasInitiatorName() == true => getInitiatorName() != null
     */
    public final String getInitiatorName() {

        // Stays null unless setInitiatorName is called; none of the constructors set it.
        return myInitiatorName;
    }

    /**
     * <p> Sets the name of the initiator that the exception occured on. </p>
     *
     * @param theInitiatorName specify the name
     *
     * @pre theInitiatorName != null
     * @post getInitiatorName() == theInitiatorName
     */
    protected final void setInitiatorName(String theInitiatorName) {

        myInitiatorName = theInitiatorName;
    }

}
