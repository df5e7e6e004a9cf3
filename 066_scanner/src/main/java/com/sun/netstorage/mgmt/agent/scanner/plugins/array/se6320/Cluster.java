package com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320;

import com.sun.netstorage.mgmt.agent.scanner.plugins.array.CommonArrayTranslation;
import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.math.BigInteger;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;
import javax.wbem.client.CIMClient;

/**
 * <p>Description: SE6320 cluster object
 */
public class Cluster {


    /**
     * the tacer for this class
     */
    protected static ESMTracer mTracer = new ESMTracer(
            "com.sun.netstorage.mgmt.agent.scanner.plugins.array.se6320");

    /**
     * Holds the cluster properties necessary to determine its name
     */
    private static final String[] StorEdge_6120ClusterProps = {"Caption"};

    /**
     * Holds the volume properties necessary to determine its capacity
     */
    private static final String[] StorEdge_6120StorageExtentProps = {
        "BlockSize", "NumberOfBlocks"};

    /**
     * CIM client used to retrieve objects managed by this vcluster
     */
    protected CIMClient cimClient;

    /**
     * reference back to the underlying array translation class
     * this will allow for some late binding
     */
    protected CommonArrayTranslation trans;

    /**
     * CIM object path for this class
     */
    protected CIMObjectPath objPath;

    /**
     * this will hold the object that is being un marshalled
     */
    protected CIMInstance ci;

    /**
     * map of objectpath to pool object
     */
    protected HashMap poolMap;

    /**
     * Pool count
     */
    protected int poolCnt = 0;

    /**
     * CTL count
     */
    protected int ctlCnt = 0;

    /**
     * VOL count
     */
    protected int volCnt = 0;

    /**
     * The name of the object
     */
    protected String name;

    /**
     * The total capacity of the obect in bytes
     */
    protected UnsignedInt64 totalCapacity = new UnsignedInt64(BigInteger.ZERO);

    /**
     * The total unused/unallocatted capacity
     */
    protected UnsignedInt64 unusedCapacity;

    /**
     * the pools on this enclosure
     */
    protected Vector pools;

    /**
     * the ctlrs on this enclsure
     */
    protected Vector controllers;

    /**
     * the vol on this enclsure
     */
    protected Vector volumes;


    /**
     * Default ctor
     */
    public Cluster() {
    }

    /**
     * Primary constructor for this class
     * @param clnt the CIM client which can be used to retrieve instances
     * @param iObjPth the object path to use in order to retrieve this cluster
     * @param tr reference to the calling translation class
     */
    public Cluster(CIMClient clnt, CIMObjectPath iObjPth,
            CommonArrayTranslation tr) {
        // A null translation leaves trans null, and that null is passed on to every volume and
        // controller.
        if (null != tr) {
            trans = tr;
        }
        objPath = iObjPth;
        cimClient = clnt;
    }

    /**
     * scan the cluster for the properties
     * @throws ESMException if error occurs
     */
    public void scan() throws ESMException {
        CIMValue cv = null;

        // Each failure path calls exiting before rethrowing, so entering and exiting stay paired.
        mTracer.entering(this);

        // Pools must be enumerated before volumes, because volumes resolve their pool through
        // poolMap. Volumes are read only when at least one pool exists. Total capacity comes from
        // the extents, not from the pools.
        try {
            // first read the cluster from our object path and map the
            // the returned info to our member data
            ci = cimClient.getInstance(objPath, false, false, false,
                    StorEdge_6120ClusterProps);
            // Only Caption is requested. The name stays null when Caption is absent, null or
            // empty.
            CIMProperty prop = ci.getProperty("Caption");

            if (null != prop) {
                cv = prop.getValue();
            }

            if (null != cv && null != cv.getValue() && !cv.isNullValue()
                    && !cv.isEmpty()) {
                name = (String) cv.getValue();
            }

            // get the array pools
            if (0 != enumPools()) {
                // get the arrays volumes
                // NOTE: we only enum volumes foe pools with volumes
                enumVolumes();
            }

            // get the controllers
            enumControllers();

            // this call will compute our total capacity
            enumExtents();
        } catch (CIMException ce) {
            // CIM failures surface to callers as UnhandledException, which wraps the CIMException.
            ESMException e = new UnhandledException(ce);
            e.addDebugMessage(
                    "EXCEPTION in Array Cluster scan, CIM communication");
            mTracer.exiting(this);
            throw e;
        }
        mTracer.exiting(this);
    }


    /**
     * Enumerate storage pools associated with this array
     * @throws ESMException for error encountered.
     * @return poolCnt count.
     */
    protected int enumPools() throws ESMException {
        Enumeration penum = null;

        // allocate a list to hold the pools
        pools = new Vector(10);
        poolCnt = 0;

        // allocate a map that will be used to associate objectpaths with pool
        // objects must be allocated before calling scan()
        poolMap = new HashMap();

        // The list and map are recreated on each call, discarding pools from any earlier scan.
        try {
            // get the pool names
            penum = cimClient.associatorNames(objPath,
                    "StorEdge_6120HostedStoragePool", "StorEdge_6120StoragePool",
                    null, null);
            Pool pool = null;
            CIMObjectPath path = null;

            // unwrap enumeration and process the returned pools
            while (penum.hasMoreElements()) {
                path = (CIMObjectPath) penum.nextElement();

                // create a new pool object and scan
                // this should be done for every returned pool
                pool = new Pool(cimClient, this, path);
                // Each pool goes into the list and the map before its own scan runs.
                pools.add(pool);
                poolMap.put(path, pool);
                pool.scan();
                // poolCnt bounds the loop in getUnused. When no pool is counted, scan skips volume
                // enumeration.
                poolCnt++;
            }
        } catch (CIMException ce) {
            // handle exception
            ESMException e = new UnhandledException(ce);
            e.addDebugMessage(
                    "EXCEPTION in Array Pool scan, CIM communication");
            mTracer.exiting(this);
            throw e;
        }

        return poolCnt;
    }

    /**
     * Enumerate storage volumes associated with this array
     * @throws ESMException for error encountered.
     * @return volCnt count.
     */
    protected int enumVolumes() throws ESMException {
        Enumeration penum = null;

        // Initial capacity of 50 is only a sizing hint.
        volumes = new Vector(50);
        volCnt = 0;

        try {
            // get the array volume
            penum = cimClient.associatorNames(objPath,
                    "StorEdge_6120VolumeSystemDevice",
                    "StorEdge_6120StorageVolume", null, null);
            StorageVolume vol = null;
            CIMObjectPath path = null;

            // unwrap enumeration and process the returned vols
            while (penum.hasMoreElements()) {
                path = (CIMObjectPath) penum.nextElement();

                // create a new volume object and scan
                // this should be done for every returned volume
                vol = new StorageVolume(cimClient, this, path, trans);
                // Volumes get the translation reference, which pools do not.
                volumes.add(vol);
                vol.scan();
                // volCnt bounds getESMVolumes and is reported by getLunCnt.
                volCnt++;
            }
        } catch (CIMException ce) {
            // handle exception
            ESMException e = new UnhandledException(ce);
            e.addDebugMessage(
                    "EXCEPTION in Array Cluster scan, CIM communication");
            mTracer.exiting(this);
            throw e;
        }

        return volCnt;
    }

    /**
     * Enumerate controller components associated with this array
     * @throws ESMException for error encountered.
     * @return ctlCnt count.
     */
    protected int enumControllers() throws ESMException {
        Enumeration penum = null;

        // allocate a list to hold the controllers
        controllers = new Vector(10);
        ctlCnt = 0;

        try {
            // get the array CTRLs
            penum = cimClient.associatorNames(objPath,
                    "StorEdge_6120ComponentCS", "StorEdge_6120ControllerSystem",
                    null, null);
            Controller ctlr = null;
            CIMObjectPath path = null;

            // unwrap enumeration and process the returned CTRLs
            while (penum.hasMoreElements()) {
                path = (CIMObjectPath) penum.nextElement();

                // create a new controller object and scan
                // this should be done for every returned controller
                ctlr = new Controller(cimClient, this, path, trans);
                controllers.add(ctlr);
                ctlr.scan();
                // ctlCnt bounds the loop in getESMFCPorts.
                ctlCnt++;
            }
        } catch (CIMException ce) {
            // handle exception
            ESMException e = new UnhandledException(ce);
            e.addDebugMessage(
                    "EXCEPTION in Array Cluster scan, CIM communication");
            mTracer.exiting(this);
            throw e;
        }

        return ctlCnt;
    }

    /**
     * compute total capacity
     * @throws ESMException if error occurs
     */
    protected void enumExtents() throws ESMException {
        // The local ci shadows the field, so the cluster instance read in scan is kept.
        CIMObjectPath path = null;
        Enumeration eExt = null;
        CIMInstance ci = null;
        CIMProperty prop = null;
        CIMValue cv = null;

        BigInteger blkSize = null;
        BigInteger numBlks = null;
        BigInteger total = BigInteger.ZERO;

        try {
            eExt =
                    cimClient.associatorNames(objPath,
                            "StorEdge_6120ExtentSystemDevice",
                            "StorEdge_6120StorageExtent", null, null);

            // Capacity is the sum of BlockSize times NumberOfBlocks over all extents. For example,
            // 512 × 2,097,152 gives 1,073,741,824 bytes. BigInteger keeps large totals from
            // overflowing.
            while (eExt.hasMoreElements()) {
                path = (CIMObjectPath) eExt.nextElement();

                // now get the extent that the path refers to so we can
                // retrieve the blocksize and size
                ci =
                        cimClient.getInstance(path, false, false, false,
                                StorEdge_6120StorageExtentProps);

                // try to check blocksize in the case that property was not
                // returned. In this case we assume the value of 1 as the
                // blocksize. This is not an error.
                cv = null;
                // The property array passed to getInstance asks only for BlockSize and
                // NumberOfBlocks.
                prop = ci.getProperty("BlockSize");

                if (null != prop) {
                    cv = prop.getValue();
                }

                if (null != cv && null != cv.getValue() && !cv.isNullValue()
                        && !cv.isEmpty()) {
                    // The value is read as UnsignedInt64; a different CIM type throws
                    // ClassCastException.
                    blkSize = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    blkSize = BigInteger.ONE;
                }

                // now get the number of blocks
                cv = null;
                prop = ci.getProperty("NumberOfBlocks");

                if (null != prop) {
                    cv = prop.getValue();
                }

                // verify that the value is present and not null or empty
                if (null != cv && null != cv.getValue() && !cv.isNullValue()
                        && !cv.isEmpty()) {
                    // A missing block count adds nothing, whatever the block size is.
                    numBlks = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    // if the value wasn't returned assume no blocks
                    numBlks = BigInteger.ZERO;
                }

                // add the size of the extent just read to our total capacity
                total = total.add(blkSize.multiply(numBlks));
            }
        } catch (CIMException ce) {
            // in the case an exception occurs we should still set totalCapacity
            // to some non-null value which will indicate the unknown outcome
            totalCapacity = new UnsignedInt64(BigInteger.ZERO);
            // totalCapacity is reset to zero before rethrowing, so it is never null after a failed
            // read.
            ESMException e = new UnhandledException(ce);
            e.addDebugMessage(
                    "EXCEPTION in Array Extent scan, CIM communication");
            mTracer.exiting(this);
            throw e;
        }
        // The total is assigned only after every extent has been read.
        totalCapacity = new UnsignedInt64(total);
    }

    /**
     * Get the logical unit count
     * @return volCnt.
     */
    public long getLunCnt() {
        // The int count is widened to long.
        return volCnt;
    }

    /**
     * Returns the StoragePool that a vol resides in
     * @param voPath the vol to look for
     * @return the StoragePool that pol is hosted
     * @throws ESMException if error occurs
     */
    public Pool volumeInPool(CIMObjectPath voPath) throws ESMException {
        Enumeration esPoo = null;
        // This local shadows the objPath field, so associators are looked up from the volume's
        // path, not the cluster's.
        CIMObjectPath objPath = null;
        Pool p = null;

        try {
            // Only the first associated pool is used, even if the volume is allocated from
            // several.
            esPoo =
                    cimClient.associatorNames(voPath,
                            "StorEdge_6120AllocatedFromStoragePool",
                            "StorEdge_6120StoragePool", null, null);
            // just use the first one
            if (esPoo.hasMoreElements()) {
                objPath = (CIMObjectPath) esPoo.nextElement();
            }
        } catch (CIMException ce) {
            ESMException e = new UnhandledException(ce);
            e.addDebugMessage(
                    "EXCEPTION in Array Cluster scan, CIM communication");
            mTracer.exiting(this);
            throw e;
        }

        // The map key must equal a path returned by enumPools. An unknown path gives null.
        if (null != objPath) {
            p = (Pool) poolMap.get(objPath);
        }
        return p;
    }

    /**
     * Returns the total raw capacity of all the StoragePools composing this
     * cluster
     * @return the total capacity
     */
    public UnsignedInt64 getTotalCapacity() {
        return this.totalCapacity;
    }

    /**
     * Returns the remaining unused capacity,which is the amount of empty space
     * availble to be used to carve out storage pools (after factoring out
     * polls.
     * @return the remaining unused capacity.
     */
    public UnsignedInt64 getUnused() {
        BigInteger tmp = BigInteger.ZERO;

        // The sum is recomputed on every call and cached in unusedCapacity. With no pools it is
        // zero.
        for (int i = 0; i < poolCnt; i++) {
            tmp =
                    tmp.add(((Pool) pools.elementAt(i)).getUnused().bigIntValue());
        }
        unusedCapacity = new UnsignedInt64(tmp);
        return unusedCapacity;
    }

    /**
     * Translates all volumes in this enclosure to their equivalent esm volume
     * instances for use in the model
     * @param array associated array
     * @return esm volume
     * @throws ESMException indicates some sort error occurred in getting
     * volumes.
     */
    public Vector getESMVolumes(FCArray array) throws ESMException {
        // Four volumes per raw volume is only a capacity hint. The result may hold more or fewer.
        Vector vols = new Vector(volCnt * 4);
        Vector tmpVols = null;
        StorageVolume volume = null;
        for (int i = 0; i < volCnt; i++) {
            volume = (StorageVolume) volumes.elementAt(i);
            // convert the raw volumes to esm volumes
            tmpVols = volume.toESMVolume(array);
            // Volumes that translate to null add nothing.
            if (null != tmpVols) {
                vols.addAll(tmpVols);
            }
        }
        return vols;
    }

    /**
     * Translates all controller FC ports in this enclosure to their equivalent esm
     * fcport instances for use in the model
     * @param array associated array
     * @return esm fc ports
     * @throws ESMException indicates some sort error occurred in getting
     * fc ports.
     */
    public Vector getESMFCPorts(FCArray array) throws ESMException {
        // Two ports per controller is only a capacity hint.
        Vector fcPorts = new Vector(ctlCnt * 2);
        Vector tmpFcPorts = null;
        Controller ctlr = null;
        for (int i = 0; i < ctlCnt; i++) {
            ctlr = (Controller) controllers.elementAt(i);
            // convert the controller ports to esm fc ports
            tmpFcPorts = ctlr.getESMFCPorts(array);
            // Controllers with no translated ports add nothing.
            if (null != tmpFcPorts) {
                fcPorts.addAll(tmpFcPorts);
            }
        }
        return fcPorts;
    }

}
