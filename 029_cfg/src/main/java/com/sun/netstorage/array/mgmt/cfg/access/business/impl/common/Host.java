package com.sun.netstorage.array.mgmt.cfg.access.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.access.business.HostInterface;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

/**
 * Managed-object bean for a single host, reported with type code 101, carrying only the name of
 * its host group.
 */
public class Host extends CoreManagedObject implements HostInterface {

    //-- LOCAL VARIABLES

    String groupName;  // host group this host belongs to

    //-- PUBLIC   INTERFACE

    public int getObjectType() { return OBJECT_TYPE; }

    /**
     * Null until setGroupName is called; nothing here ties this to an actual HostGroup object.
     */
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }

    //-- STATIC INITIALIZATION

    /** the object type. */
    public static final int OBJECT_TYPE = 101;

}
