/*
 * Reads one storage pool from a 6320 array over CIM, using a connection and object path supplied
 * at construction. scan fetches the pool's size and name properties. It then follows the
 * pool-to-capabilities association to read two redundancy minimums, which it maps to a RAID type
 * string. After scan, the getters return the scaled capacities and that RAID type; before scan
 * they return null.
 */
package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Enumeration;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMClient;

/**
 * a pool for the 6320
 */
public class Pool {
    /**
     * Our tracer object
     */
    protected static ESMTracer mTracer = new ESMTracer("com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320");

    /**
     * the pool properties we need
     */
    private static final String[] StorEdge_6120StoragePoolProps = new String[]{
            "MaxVolumeSizeAvailable",
            "TotalAvailableSpace",
            "InstanceID",
            "PoolID",
            "ElementName",
    };

    /**
     * props from pool capabilities
     */
    private static final String[] StorEdge_6120PoolStorageCapabilitiesProps =
            new String[]{
                    "DataRedundancyMin",
                    "SpindleRedundancyMin"
            };
    
    /**
     * the client connection to the array
     */
    protected CIMClient cimClient;

    /**
     * The ci
     */
    protected CIMInstance ci = null;

    /**
     * The raid type
     */
    protected String mRaidType = null;

    /**
     * max avail vol
     */
    protected UnsignedInt64 maxAvVol;

    /**
     * total size
     */
    protected UnsignedInt64 totalSiz;

    /**
     * The instance ID
     */
    protected String InstanceID = null;

    /**
     * The Pool ID
     */
    protected String poolID = null;

    /**
     * The Element name
     */
    protected String elementName = null;

    /**
     * Cluster
     */
    protected Cluster inCluster;

    /**
     * The objectPath
     */
    protected CIMObjectPath objPath;

    /**
     * empty ctor
     */
    public Pool() {
    }

    /**
     * ctor
     * @param cimConn conn to arr
     * @param thisCluster cluster
     * @param op the objpath
     */
    public Pool(CIMClient cimConn, Cluster thisCluster, CIMObjectPath op) {
        // Only stores the references; nothing is read from the array until scan runs.
        objPath = op;
        cimClient = cimConn;
        inCluster = thisCluster;
    }

    /**
     * Scan
     * @throws ESMException if bad stuff
     */
    public void scan() throws ESMException {

        CIMValue mLocalRef = null;
        CIMProperty mRef = null;
        CIMObjectPath tempPath = null;
        CIMInstance capsCI = null;
        int dataRed = 0;
        int spindleRed = 0;
        // Properties left absent keep their previous value.
        mTracer.entering(this);

        try {
            // Requests only the five listed properties, with all three boolean flags set to false.
            ci = cimClient.getInstance(objPath, false, false, false,
                    StorEdge_6120StoragePoolProps);

            mRef = ci.getProperty(
                    "MaxVolumeSizeAvailable");
            mLocalRef = null == mRef ? null : mRef.getValue();
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                // This value arrives as a Double. It is multiplied by 1048576 (2^20) in BigDecimal
                // and truncated by toBigInteger, so 2.5 becomes 2621440.
                Double temp6 = (Double) mLocalRef.getValue();
                BigDecimal bd =
                        new BigDecimal(temp6.doubleValue()).multiply(
                                new BigDecimal(
                                        "1048576"));
                maxAvVol = new UnsignedInt64(bd.toBigInteger());
            }

            mRef = ci.getProperty(
                    "TotalAvailableSpace");
            mLocalRef = null == mRef ? null : mRef.getValue();
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                // This value arrives as an UnsignedInt64 and is scaled exactly by the same 2^20
                // factor: 100 becomes 104857600.
                UnsignedInt64 temp1 = (UnsignedInt64) mLocalRef.getValue();
                BigInteger bi = (temp1.bigIntValue()).
                        multiply(new BigInteger(
                                "1048576"));

                totalSiz = new UnsignedInt64(bi);
            }

            mRef = ci.getProperty("InstanceID");
            mLocalRef = null == mRef ? null : mRef.getValue();
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                InstanceID = (String) mLocalRef.getValue();
            }

            mRef = ci.getProperty(
                    "PoolID");
            mLocalRef = null == mRef ? null : mRef.getValue();
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                poolID = (String) mLocalRef.getValue();
            }

            mRef = ci.getProperty("ElementName");
            mLocalRef = null == mRef ? null : mRef.getValue();
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                elementName = (String) mLocalRef.getValue();
            }
            // Enumerate the StoragePool Capabilities
            Enumeration assocEn =
                    cimClient.associatorNames(objPath,
                            "StorEdge_6120PoolElementCapabilities", // 6120
                            "StorEdge_6120PoolStorageCapabilities", // 6120
                            null,
                            null);
            // Only the first associated capabilities path is used; any further associations are
            // ignored.
            tempPath = (CIMObjectPath) assocEn.nextElement();

            capsCI = cimClient.getInstance(tempPath, false, false, false,
                    StorEdge_6120PoolStorageCapabilitiesProps);


            mRef = capsCI.getProperty(
                    "DataRedundancyMin");
            mLocalRef = null == mRef ? null : mRef.getValue();
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                // Both redundancy values stay 0 when their property is absent. A missing
                // DataRedundancyMin therefore always yields Unknown below.
                dataRed = ((UnsignedInt16) mLocalRef.getValue()).intValue();
            }

            mRef = capsCI.getProperty(
                    "SpindleRedundancyMin");
            mLocalRef = null == mRef ? null : mRef.getValue();
            if (null != mLocalRef && null != mLocalRef.getValue() &&
                    !mLocalRef.isNullValue() && !mLocalRef.isEmpty()) {
                spindleRed =
                        ((UnsignedInt16) mLocalRef.getValue()).intValue();
            }
            // The mapping is: data 1 with spindle greater than 1 gives RAID5; data 1 with spindle
            // 0 gives RAID0; data greater than 1 with spindle greater than 1 gives RAID1; anything
            // else, such as data 1 with spindle 1, gives Unknown.
            mRaidType = "Unknown";
            if (dataRed == 1) {
                if (spindleRed > 1) {
                    mRaidType = "RAID5";
                } else if (spindleRed < 1) {
                    mRaidType = "RAID0";
                }
            } else if (dataRed > 1) {
                if (spindleRed > 1) {
                    mRaidType = "RAID1";
                }
            }
        } catch (CIMException cimE2) {
            // A CIM failure from any fetch is rethrown as UnhandledException with a debug message.
            // Exiting is traced on this path before the throw.
            ESMException ec =
                    new UnhandledException(cimE2);
            ec.addDebugMessage(
                    "EXCEPTION in Array Pool scan, CIM communication");
            mTracer.exiting(this);
            throw ec;
        }
    }

    /**
     * get our raid type
     * @return raid type as string
     */
    public String getRAIDType() {
        // Returns null before scan; afterwards one of RAID5, RAID0, RAID1 or Unknown.
        // StorageVolume copies this value for its volumes.
        return mRaidType;
    }

    /**
     * get total size
     * @return total size
     */
    public UnsignedInt64 getTotalCapacity() {
        // Returns the 2^20-scaled TotalAvailableSpace. It is null if scan has not run or the
        // property was absent.
        return totalSiz;
    }

    /**
     * get unused
     * @return unused capacity
     */
    public UnsignedInt64 getUnused() {
        // Returns the scaled MaxVolumeSizeAvailable value, not a difference of other capacities.
        return maxAvVol;
    }
}
