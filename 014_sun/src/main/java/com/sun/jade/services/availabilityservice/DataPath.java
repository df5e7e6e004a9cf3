/*
 * Serializable record of one datapath, fixed at construction and read through getters. It holds
 * the host, a volume, the logical and physical paths, whether the path is available, and a time
 * value.
 */
package com.sun.jade.services.availabilityservice;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 *    Class representing a  Logical Disk Paths.
 */
public class DataPath implements Serializable {
    private Identity   hostID;
    private String     hostName;
    private String     volumeName;
    private String     logicalPath;
    private String     physicalPath;
    private boolean    available;
    private long	   time;

    /**
     * Arguments are stored as given, with no copying or null checks. volName becomes volumeName,
     * which the SNMP table later reports as a row's identifier.
     */
    public DataPath(
        Identity hostId,
        String   hostName,
        String volName,
        String LogicalPath,
        String PhysicalPath,
        boolean available,
		long time
    ){
        this.hostID = hostId;
        this.hostName = hostName;
        this.volumeName = volName;
        this.logicalPath = LogicalPath;
        this.physicalPath = PhysicalPath;
        this.available = available;
        this.time=time;
    }

    public Identity getHostID(){
        return hostID;
    }

    public String getHostName(){
        return hostName;
    }

    public String getVolumeName(){
        return volumeName;
    }

    public String getLogicalPath(){
        return logicalPath;
    }

    public String getPhysicalPath(){
        return physicalPath;
    }

    public boolean isAvailable(){
        return available;
    }
    public long getTime(){
        return time;
    }
}
