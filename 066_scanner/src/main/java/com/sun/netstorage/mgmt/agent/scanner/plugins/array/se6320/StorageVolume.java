/*
 * Models one 6320 storage volume read over CIM. scan fetches block size, block count, device ID
 * and name, computes the volume size, and takes the RAID type from the pool that the owning
 * Cluster reports for this volume. toESMVolume then turns that state into four CIM instances
 * through a CommonArrayTranslation: a logical volume, a disk drive, and the two associations that
 * link them to the array and to each other. scan must run before toESMVolume, which relies on the
 * device ID and size that scan sets.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigInteger;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMClient;

/**
 * 6320 Storage Volume.
 */
public class StorageVolume {
    /**
     * Commont Trace Object
     */
    protected static ESMTracer mTracer = new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320");

    /**
     * properties we need
     */
    private static final String[] StorEdge_6120StorageVolumeProps = new String[]{
            "BlockSize",
            "ConsumableBlocks",
            "DeviceID",
            "ElementName",
    };

    /**
     * client connection to the array
     */
    protected CIMClient cimClient;

    /**
     * The instance
     */
    protected CIMInstance ci = null;

    /**
     * The paretn pool
     */
    protected Pool inPool = null;

    /**
     * raid type
     */
    protected String mRaidType = null;

    /**
     * volume size
     */
    protected UnsignedInt64 volSize;

    /**
     * deviceid
     */
    protected String devID = null;

    /**
     * element name
     */
    protected String elementName = null;

    /**
     * the subsystem we are ina
     */
    protected Cluster inCluster = null;

    /**
     * our trans object
     */
    protected CommonArrayTranslation trans = null;

    /**
     * our objpath
     */
    protected CIMObjectPath objPath;

    /**
     * empty ctor
     */
    public StorageVolume() {
    }

    /**
     * ctor
     * @param cimConn a CIMConn to the subsystem
     * @param theSSystem our subsystem
     * @param thePArr the object path of this volume
     * @param thisTrans our trans object
     */
    public StorageVolume(CIMClient cimConn, Cluster theSSystem,
            CIMObjectPath thePArr, CommonArrayTranslation thisTrans) {
        // Only stores the references; scan does all the reading.
        trans = thisTrans;
        objPath = thePArr;
        inCluster = theSSystem;
        cimClient = cimConn;
    }

    /**
     * scan
     * @throws ESMException if bad stuff happens
     */
    public void scan() throws ESMException {

        CIMValue mLocalRef = null;
        CIMProperty mRef = null;
        // The block size defaults to 1, so a missing BlockSize makes the volume size equal to the
        // raw ConsumableBlocks count.
        UnsignedInt64 blkSiz = new UnsignedInt64("1");

        mTracer.entering(this);

        try {
            ci = cimClient.getInstance(objPath,
                    false,
                    false,
                    false,
                    StorEdge_6120StorageVolumeProps);

            mRef = ci.getProperty(
                    "BlockSize");
            if (null != mRef) {
                mLocalRef = mRef.getValue();
            }
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                blkSiz = (UnsignedInt64) mLocalRef.getValue();
            }

            // Cleared before each property so that an absent property cannot reuse the previous
            // property's value.
            mLocalRef = null;
            mRef = ci.getProperty(
                    "ConsumableBlocks");
            if (null != mRef) {
                mLocalRef = mRef.getValue();
            }
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                UnsignedInt64 temp1 = (UnsignedInt64) mLocalRef.getValue();
                // Exact BigInteger product: 2097152 blocks of 512 gives 1073741824. When
                // ConsumableBlocks is absent, volSize keeps its earlier value.
                BigInteger temp4 =
                        temp1.bigIntValue().multiply(blkSiz.bigIntValue());
                volSize = new UnsignedInt64(temp4);
            }
            mLocalRef = null;
            mRef = ci.getProperty(
                    "DeviceID");
            if (null != mRef) {
                mLocalRef = mRef.getValue();
            }
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                devID = (String) mLocalRef.getValue();
            }

            mLocalRef = null;
            mRef = ci.getProperty("ElementName");
            if (null != mRef) {
                mLocalRef = mRef.getValue();
            }
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                elementName = (String) mLocalRef.getValue();
            }

            // if we knew our target pool, we could by pass this
            inPool = inCluster.volumeInPool(objPath);

            // When the Cluster reports no pool for this path, the RAID type is Unknown rather than
            // null.
            if (null != inPool) {
                mRaidType = inPool.getRAIDType();
            } else {
                mRaidType = "Unknown";
            }
        } catch (CIMException cimE2) {
            // CIM failures are rethrown as UnhandledException with a debug message; exiting is
            // traced first.
            ESMException ec =
                    new UnhandledException(cimE2);
            ec.addDebugMessage(
                    "EXCEPTION in Array Storage Volume scan, CIM communication");
            mTracer.exiting(this);
            throw ec;
        }
    }

    /**
     * Build the logical volume, disk drive and association instances
     * @param parr our parr object
     * @throws ESMException on misc error
     * @return a vector of CIM instances
     */
    public Vector toESMVolume(FCArray parr) throws ESMException {
        // returned Vector
        Vector result = new Vector(4);
        // Builds the identifier "1~volume~SUN~6320~INQSN~" followed by the tail of the device ID.
        // It is uppercased wherever it is used.
        StringBuffer volcuid = new StringBuffer();
        // Create the logical volume instance
        volcuid.append("1");
        volcuid.append("~");
        volcuid.
                append("volume");
        volcuid.append("~");
        volcuid.
                append("SUN");
        volcuid.append("~");
        volcuid.
                append("6320");
        volcuid.append("~");
        volcuid.
                append("INQSN");
        volcuid.append("~");
        // Keeps the device ID from index 24 on: a 30-character ID contributes its last 6
        // characters. This requires scan to have set an ID at least 24 characters long.
        volcuid.append(devID.substring(24));

        // The volume is keyed by the uppercased system name and device ID, and carries the size
        // and RAID type from scan.
        CIMInstance logvol = trans.createLogicalVolumeEx(volSize,
                "StorEdge_RM_6320Array",
                parr.getSystemName().toUpperCase(),
                "StorEdge_RM_LogicalVolume",
                devID.toUpperCase(),
                elementName,
                volcuid.toString().toUpperCase(),
                mRaidType);
        result.add(logvol);

        // Create the Disk Drive Instance
        CIMInstance diskdr = trans.createDiskDrive(
                "StorEdge_RM_6320Array",
                parr.getSystemName().toUpperCase(),
                "StorEdge_RM_DiskDrive",
                volcuid.toString().toUpperCase());
        // The disk drive shares the volume's identifier, which ties the two instances together.
        result.add(diskdr);

        // Create the System Device
        result.add(trans.createSystemDeviceEX(parr.getCIMInstance(), logvol));

        // Create the MediaPresent
        result.add(trans.createMediaPresentEX(logvol, diskdr));

        // The order is fixed: logical volume, disk drive, then the system-device association
        // (array to volume) and the media-present association (volume to drive).
        return result;
    }
}
