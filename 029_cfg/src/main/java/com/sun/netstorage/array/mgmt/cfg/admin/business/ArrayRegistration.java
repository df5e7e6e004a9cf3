/*
 * Holds the details of one registered array: its IP address, password, whether the password is
 * kept, its CIM object path and an int health status, all read and set through plain accessors.
 * The host name is not read back from its field. Each call to getHostname works it out again from
 * the IP address and writes the result over the field.
 */
package com.sun.netstorage.array.mgmt.cfg.admin.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.util.IPUtil;

import javax.wbem.cim.CIMObjectPath;

public class ArrayRegistration {
    private String ipAddress;
    private String hostName;
    private String password;
    private boolean persistPassword;
    private CIMObjectPath objectPath;
    private int healthStatus;

    public ArrayRegistration() {
        Trace.constructor(this);
    }

    public String getIPAddress() {
        return this.ipAddress;
    }

    public String getHostname() {
        // Any value given to setHostname is ignored here. The IP address is copied, and only a
        // non-null address is passed to IPUtil.lookUpHostName, so a null address gives null.
        hostName = getIPAddress();
        if (hostName != null) {
            hostName = IPUtil.lookUpHostName(hostName);
        }
        return hostName;
    }

    public String getPassword() {
        return this.password;
    }

    public CIMObjectPath getObjectPath() {
        return this.objectPath;
    }

    public boolean getPersistPassword() {
        return this.persistPassword;
    }

    public int getHealthStatus() {
        return this.healthStatus;
    }

    public void setIPAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setHostname(String name) {
        this.hostName = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPersistPassword(boolean persist) {
        this.persistPassword = persist;
    }

    public void setObjectPath(CIMObjectPath path) {
        objectPath = path;
    }

    public void setHealthStatus(int healthStatus) {
        this.healthStatus = healthStatus;
    }

    /**
     * Leaves out the password, host name and persist flag; bars mark each value's ends so blank
     * values show.
     */
    public String toString() {
        String thisObject = "ArrayRegistration with:";
        thisObject += "\n ip address:|" + this.ipAddress + "|";
        thisObject += "\n object path:|" + this.objectPath + "|";
        thisObject += "\n health status:|" + this.healthStatus + "|";
        return thisObject;
    }

} // end class
