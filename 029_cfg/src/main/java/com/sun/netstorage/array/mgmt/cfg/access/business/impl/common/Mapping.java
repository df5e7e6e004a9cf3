/*
 * Stores the LUN, two type codes, the volume name and the host port's name and WWN for one
 * mapping; each value is set and read on its own, with no checks between them.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;

/**
 * a mapping between a volume and a host port.
 */
public class Mapping extends CoreManagedObject {

    //-- LOCAL VARIABLES

    private int lun;
    /**
     * These codes have no meaning defined here; like lun, they stay 0 until a setter is called.
     */
    private int mappingType;
    private int volumeType;
    private String volumeName;
    private String hostPortName;
    private String hostPortWwn;

    //-- PUBLIC   INTERFACE

    public int getLun() { return lun; }
    public int getMappingType() { return mappingType; }
    public int getVolumeType() { return volumeType; }
    public String getVolumeName() { return volumeName; }
    public String getHostPortName() { return hostPortName; }
    public String getHostPortWwn() { return hostPortWwn; }
    
    /**
     * Setters store any value unchanged, including null names and negative numbers.
     */
    public void setLun(int lun) { this.lun = lun; }
    public void setMappingType(int mappingType) { this.mappingType = mappingType; }
    public void setVolumeType(int volumeType) { this.volumeType = volumeType; }
    public void setVolumeName(String volumeName) { this.volumeName = volumeName; }
    public void setHostPortName(String hostPortName) { this.hostPortName = hostPortName; }
    public void setHostPortWwn(String hostPortWwn) { this.hostPortWwn = hostPortWwn; }

}
