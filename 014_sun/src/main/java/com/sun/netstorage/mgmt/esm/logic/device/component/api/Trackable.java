package com.sun.netstorage.mgmt.esm.logic.device.component.api;

import com.sun.netstorage.mgmt.esm.util.beans.PropertyChangeSource;

import java.io.Serializable;

/**
 * <p> An object that performs work and returns its status for completion.
 * </p>
 */
public interface Trackable extends Runnable, Serializable, PropertyChangeSource {

    /**
     * Unique ID for the SCCS revision of this interface.
     */
    static final String SCCS_ID = "@(#)Trackable.java 1.1   03/09/04 SMI";

    /**
     * @see Job#PERCENT_COMPLETE
     */
    static final String PERCENT_COMPLETE = "PercentComplete";

    /**
     * @see Job#OPERATIONAL_STATUS
     */
    static final String OPERATIONAL_STATUS = "OperationalStatus";

    /**
     * @see Job#STATUS
     */
    static final String STATUS = "Status";

    /**
     * @see Job#STATUS_OK
     */
    static final String STATUS_OK = "OK";

    /**
     * @see Job#STATUS_ERROR
     */
    static final String STATUS_ERROR = "Error";

    //========================================================================
    // Public Operations
    //========================================================================

    /**
     * <p> Provides a work with a hook to handle cancel requests in any way
     * applicable to the type of work that the job performs.   This is typically
     * invoked on a separate thread to actually do the work of cancelling. </p>
     */
    public void cancel();

}
