package com.sun.netstorage.mgmt.esm.logic.device.api;

import java.util.Properties;

/**
 * Add administration operations to the Component.
 *
 */
public interface ComponentAdmin {
    /**
     * SCCS ID
     */
    public static final String sccs_id =
	"@(#)ComponentAdmin.java	1.3 04/03/03 SMI";

    /** The service is being started. */
    public static final int STATE_START = 1;

    /** The service is being stopped. */
    public static final int STATE_STOP = 2;

    /**
     * Set the properties of this device.
     * @param props This method will copy the values from empty
     * into the current ServiceHelper configuration.
     */
    public void updateConfig(Properties props);

    /**
     * Respond to start and stop of the IServiceHelper.
     * This method allows the ServiceHelper to perform its own actions when
     * the parent IServiceHelper is started or stopped. For example, this
     * This would allow logging into a database only when the ServiceHelper
     * is meant to be active.
     * <p>
     * If the state is STATE_START, then this method should establish any
     * needed connections with other systems and begin any monitoring tasks.
     * <p>
     * If the state is STATE_STOP, then this method should disconnect from
     * other systems and remove itself from any event reporting.
     * @param state The new state this MF is in. see STATE_* constants.
     **/
    public void serviceStateChange(int state);
}
