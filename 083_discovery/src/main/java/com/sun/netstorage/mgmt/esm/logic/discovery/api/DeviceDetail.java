package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;

import java.io.Serializable;
import java.util.Date;

/**
 * Detailed discovered device information
 *
 *
 */

public interface DeviceDetail extends Serializable {
    /**
     * Out of band search type
     */
    public static final int SEARCH_TYPE_OOB = 1;
    /**
     * In band search type
     */
    public static final int SEARCH_TYPE_IB = 2;
    /**
     * Both search types
     */
    public static final int SEARCH_TYPE_BOTH = 3;

    /**
     * sccs version string
     */
    public static final String sccs_id =
            "@(#)DeviceDetail.java\t1.4 04/21/03 SMI";

    /**
     * Return device key
     *
     * @return device key
     */
    public String getDeviceKey();

    /**
     * Return device type
     *
     * @return device type
     */
    public DeviceType getDeviceType();

    /**
     * return display name
     *
     * @return display name
     */
    public String getDisplayName();

    /**
     * Get monitoring state
     *
     * @return monitoring state
     */
    public boolean getMonitorState();

    /**
     * Return the date the device was last discovered
     *
     * @return last discovered time
     */
    public Date getLastDiscovery();

    /**
     * Return a SEARCH_TYPE_* code to identify which search type was
     * used to find this device
     *
     * @return The search type
     */
    public int getSearchType();
}
