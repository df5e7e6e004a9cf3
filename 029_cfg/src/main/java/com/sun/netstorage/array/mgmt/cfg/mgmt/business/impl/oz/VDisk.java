package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.VDiskInterface;

import java.math.BigInteger;

/***
 * OZ Specific implementation of the VDisk class
 */
public class VDisk extends
	com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.VDisk
	implements VDiskInterface {
    private BigInteger maxVolumeSize;

    private int typeOfDisks;

    private String vDiskReference;

    private int action;

    private int vDiskDiskStatus;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * To get maximum volume size
     *
     * @return maximum volume size
     */
    public BigInteger getMaxVolumeSize() {
        return maxVolumeSize;
    }

    /**
     * To get type of disks used in the VDisk
     *
     * @return type of disks
     */
    public int getTypeOfDisks() {
        return typeOfDisks;
    }

    /**
     * To get VDisk reference id
     *
     * @return VDisk reference
     */
    public String getVDiskReference() {
        return vDiskReference;
    }

    /**
     * To get status of VDisk
     *
     * @return status
     */
    public int getVDiskDiskStatus() {
        return vDiskDiskStatus;
    }

    public void setMaxVolumeSize(BigInteger maxVolSize)
    {
        maxVolumeSize = maxVolSize;
    }

    public void setTypeOfDisks(int diskType)
    {
        typeOfDisks = diskType;
    }

    public void setVDiskReference (String someStr)
    {
        vDiskReference = someStr;
    }

    public void setVDiskDiskStatus (int diskStatus)
    {
        vDiskDiskStatus = diskStatus;
    }
}
