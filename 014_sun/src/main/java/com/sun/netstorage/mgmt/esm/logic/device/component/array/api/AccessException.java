package com.sun.netstorage.mgmt.esm.logic.device.component.array.api;

/**
 * <p> Superclass for all exceptions related to access configuration. </p>
 */
public abstract class AccessException extends VolumeException {

    private static final String SCCS_ID = "@(#)AccessException.java 1.1   03/09/04 SMI";

    //===========================================================================
    // Constructors
    //===========================================================================

    /**
     * Constructs a AccessConfigException
     *
     * @param theCause specify the cause
     * @param theVolumeName specify src of the exc
     */
    public AccessException(Throwable theCause, String theVolumeName) {
        super(theCause, theVolumeName);
    }

    /**
     * Constructs a AccessConfigException
     *
     * @param theCause specify the cause
     */
    public AccessException(Throwable theCause) {
        // A null volume name is passed on, meaning the volume is unknown.
        this(theCause, null);
    }

    /**
     * Constructs a AccessConfigException
     *
     * @param theVolumeName specify src of the exc
     */
    public AccessException(String theVolumeName) {
        this(null, theVolumeName);
    }

    /**
     * Constructs a AccessConfigException
     */
    public AccessException() {
        // Neither cause nor volume name is known; both go up as null.
        this(null, null);
    }

}
