/*
 * Marks a host group as a managed object, told apart from hosts (101) and host ports (102) only by
 * its object type of 100.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.access.business.HostGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

public class HostGroup extends CoreManagedObject implements HostGroupInterface {

    //-- PUBLIC   INTERFACE

    public int getObjectType() { return OBJECT_TYPE; }

    //-- STATIC INITIALIZATION

    /** the object type. */
    public static final int OBJECT_TYPE = 100;

}
