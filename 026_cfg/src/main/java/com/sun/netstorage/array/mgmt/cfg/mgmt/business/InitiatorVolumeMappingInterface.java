package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import java.util.Set;

/**
 * This object returns the state of an object in a given view/entity.
 * and is dependent on the view/entity. As such any attributes returned
 * here might not be viewable by different views.
 *
 */

public interface InitiatorVolumeMappingInterface {
    /**
     * Mapping permission defines the type of operation allowed to be performed
     * by an initiator on a volume.
     */

    public static final int MAPPING_PERMISSION_OTHER = 0x1;

    /**
     * Permission codes run from 1 to 7 with no zero, so 0 is never a valid permission.
     */
    public static final int MAPPING_PERMISSION_CREATE = 0x2;

    public static final int MAPPING_PERMISSION_DELETE = 0x3;

    public static final int MAPPING_PERMISSION_DETECT = 0x4;

    public static final int MAPPING_PERMISSION_READ = 0x5;

    public static final int MAPPING_PERMISSION_WRITE = 0x6;

    public static final int MAPPING_PERMISSION_EXECUTE = 0x7;
    /**
    *
    * Defines the valid values for mapping state
    * @see #getState
    */
    public static final String MAPPING_STATE_ONLINE = "Online";
    /**
     * State strings are compared exactly, including the capital first letter.
     */
    public static final String MAPPING_STATE_FAILURE = "Failure";
    public static final String MAPPING_STATE_UNKNOWN = "Unknown";

    public String getLun();

    /**
     * Accessor method for Permissions.
     * @return Set
     */
    public Set getPermissions();

    /**
     * Says whether this mapping is the preferred path for the initiator to reach the volume.
     */
    public boolean isPreferredPath();

    /**
     * This method will return the object able to use this mapping
     */
    public Object getObject();

    /**
     * Returns one of the MAPPING_STATE_* strings.
     */
    public String getState();

    public void setLun(String lun);

    public void setPermissions(Set permissions);

    public void setPreferredPath(boolean preferredPath);

    public void setObject(Object obj);
}
