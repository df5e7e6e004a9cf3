/*
 * Holds a host port's operating-system type, as both a number and a name, plus the name of its
 * host, under object type 102; every value is a plain field that is set and read through its own
 * accessor.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.access.business.HostPortInterface;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

/**
 * a host port.
 */
public class HostPort extends CoreManagedObject implements HostPortInterface {

    //-- LOCAL VARIABLES

    int hostOSType;
    String hostOSTypeName;
    String hostName;

    //-- PUBLIC   INTERFACE

    public int getObjectType() { return OBJECT_TYPE; }

    /**
     * The numeric type and its name sit in separate fields, and nothing here keeps them consistent
     * with each other.
     */
    public int getHostOSType() { return hostOSType; }
    public void setHostOSType(int hostOSType) { this.hostOSType = hostOSType; }

    public String getHostOSTypeName() { return hostOSTypeName; }
    public void setHostOSTypeName(String hostOSTypeName) { this.hostOSTypeName = hostOSTypeName; }

    public String getHostName() { return hostName; }
    public void setHostName(String groupName) { this.hostName = groupName; }

    //-- STATIC INITIALIZATION

    /** the object type. */
    static final int OBJECT_TYPE = 102;

}
