package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StoragePoolInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.VDisk;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

/**
 * The StorageArray class represents a storage array within a redundant storage
 * system
 */
public class StorageArray extends
            com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common.StorageArray
                implements StorageArrayEnt1Interface {

    private boolean external;

    /**
     * The name of the imported storage array
     */
    private String name;

    /**
     * The vdisk that reporesents the array name
     */
    private VDisk vdisk;


    /**
     * The configuration context holding the WBEM Client
     */
    private ConfigContext context;

    /**
     * A handle to the WBEM Client
     */
    private CIMOMHandleWrapper handle;

    /**
     * The CIM instance associated with this vdisk
     */
    private CIMInstance instance;

    /**
     * The total capacity imported as part of this RCA.
     */
    private BigInteger rawTotalCapInSystem;

    /**
     * The available capacity from the total imported capacity of the RCA.
     */
    private BigInteger rawAvailableCapInSystem;

    /**
     * The pool for which the cached per-pool capacities were computed.
     */
    private StoragePoolInterface capPool;

    /**
     * List of vdisks present in the imported array.
     */
    private ArrayList vdisksInArray;

    /**
     * Construct a <code>StorageArray</code> object.
     * @param context the secured session context
     * @param instance the CIM instance associated with this object
     */
    public StorageArray(ConfigContext context, CIMInstance instance,
                        VDisk vdisk, String name) {
        super();
        Trace.constructor(this);

        this.context         = context;
        this.instance        = instance;
        this.vdisk           = vdisk;
        this.name            = name;

        // Throws a NullPointerException if context is null; there is no check here.
        this.handle = this.context.getClient();
    }

    /* (non-Javadoc)
     * @see core.
     *           mgmt.
     *              business.StorageArrayInterface#isExternal()
     */
    public boolean isExternal() {
        final String METHOD = "isExternal";
        Trace.methodBegin(this, METHOD);
        boolean val = false;
        try {
            // Lookup errors are logged and reported as not external.
            val = this.vdisk.isExternal();
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, cme);
        }
        Trace.methodEnd(this, METHOD);
        return val;
    }

    /* (non-Javadoc)
     * @see core.mgmt.business.StorageArrayInterface#getName()
     */
    public String getName() {
        return this.name;
    }

    /*
     * (non-Javadoc)
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.
     *         StorageArrayEnt1Interface#getArrayType()
     */
    public String getArrayType() {
        final String METHOD = "getArrayType";
        Trace.methodBegin(this, METHOD);
        Trace.methodEnd(this, METHOD);
        return this.vdisk.getVendor();
    }

    /* (non-Javadoc)
     * @see core.mgmt.business.StorageArrayInterface#getRawTotalCapacity()
     */
    public BigInteger getRawTotalCapacity() {
        final String METHOD = "getRawTotalCapacity";
        Trace.methodBegin(this, METHOD);

        // Both capacities are computed together and cached in the superclass, so they are
        // recomputed only while either one is still null.
        if ((super.getRawTotalCapacity() == null) ||
            (super.getRawAvailableCapacity() == null)) {
            BigInteger total = BigInteger.ZERO;
            BigInteger consCap = BigInteger.ZERO;
            try {
                Trace.verbose(this, METHOD,
                    "Querying CIM for associated StorageExtent Instance");
                Enumeration enumeration = this.handle.associators(
                    this.instance.getObjectPath(),
                    "SunStorEdge_DSPExtentArraySettingData",
                    "SunStorEdge_DSPStorageExtent",
                    "SettingData", "ManagedElement", true, false,
                    ConstantsEnt.StorageExtentProperties.PROP_LIST            
                );
                Trace.verbose(this, METHOD,
                    "Returned from querying CIM for associated StorageExtent Instance");
        
                // vdisksInArray stays null when no extents are returned. The pool-based methods
                // use that null to trigger this method again.
                if (enumeration != null && enumeration.hasMoreElements()) {
                    vdisksInArray = new ArrayList();
                }
                BigInteger numberOfBlocks = BigInteger.ZERO;
                BigInteger blockSize = BigInteger.ZERO;
                BigInteger consBlocks = BigInteger.ZERO;
                while (enumeration != null && enumeration.hasMoreElements()) {
                    CIMInstance ci = (CIMInstance)enumeration.nextElement();
                    CIMValue c_numBlocks = ci.getProperty("NumberOfBlocks").getValue();
                    CIMValue c_blockSize = ci.getProperty("BlockSize").getValue();
                    CIMValue c_consBlocks = ci.getProperty("ConsumableBlocks").getValue();
                    CIMValue c_elemName = ci.getProperty("ElementName").getValue();
                    numberOfBlocks = ((UnsignedInt64)c_numBlocks.getValue()).bigIntValue();
                    blockSize = ((UnsignedInt64)c_blockSize.getValue()).bigIntValue();
                    consBlocks = ((UnsignedInt64)c_consBlocks.getValue()).bigIntValue();
                    String elemName = (String)c_elemName.getValue();
                    // Capacity is counted in bytes, as blocks times block size. For example, 1000
                    // blocks of 512 bytes add 512000. Available capacity uses ConsumableBlocks at
                    // the same block size.
                    total = total.add(numberOfBlocks.multiply(blockSize));
                    consCap = consCap.add(consBlocks.multiply(blockSize));
                    vdisksInArray.add(elemName);
                }
                super.setRawTotalCapacity(total);
                super.setRawAvailableCapacity(consCap);
            } catch (ConfigMgmtException cme) {
                Trace.error(this, METHOD, cme);
                // On failure both capacities are cached as zero, so later calls do not retry the
                // query.
                super.setRawTotalCapacity(BigInteger.ZERO);
                super.setRawAvailableCapacity(BigInteger.ZERO);
            }
        }
        Trace.methodEnd(this, METHOD);
        return super.getRawTotalCapacity();
    }


    /**
     * (non-Javadoc)
     *
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageArrayInterface#
     *         getRawAvailableCapacity()
     */
    public BigInteger getRawAvailableCapacity() {
        final String METHOD = "getRawAvailableCapacity";
        Trace.methodBegin(this, METHOD);
        if (super.getRawAvailableCapacity() == null) {
            getRawTotalCapacity();
        }
        Trace.methodEnd(this, METHOD);
        return super.getRawAvailableCapacity();
    }

    /**
     * Returns the total raw capacity exposed by this array by the specified Pool.
     *
     * @param pool the Pool for which the total raw capacity exposed by this array is to
     *        be returned.
     * @return the total raw capacity exposed by this array by the specified Pool.
     */
    public BigInteger getRawTotalCapacity(StoragePoolInterface pool) {
        
        final String METHOD = "getRawTotalCapacity(StoragePoolInterface)";
        Trace.methodBegin(this, METHOD);
       
        try {
            // Fills the list of vdisk element names in this array, which is used to pick the
            // pool's vdisks below.
            if (this.vdisksInArray == null) {
                getRawTotalCapacity();
            }
            // The per-pool totals are cached for the last pool passed and are recomputed when
            // a different pool is passed.
            if ((this.rawTotalCapInSystem == null) ||
                (this.rawAvailableCapInSystem == null) ||
                (this.capPool != pool)) {
                
                this.capPool = pool;
                this.rawTotalCapInSystem = BigInteger.ZERO;
                this.rawAvailableCapInSystem = BigInteger.ZERO;
                
                ArrayList vdisks = pool.getAssociatedVDisks();
                if (vdisks != null) {
                    int size = vdisks.size();
                    for (int i = 0; i < size; i++) {
                        VDisk v = (VDisk)vdisks.get(i);
                        // A pool vdisk counts only when its name matches an extent ElementName
                        // reported for this array.
                        if (this.vdisksInArray != null
                            && this.vdisksInArray.contains(v.getName())) {
                            this.rawTotalCapInSystem = 
                                this.rawTotalCapInSystem.add(
                                    v.getTotalCapacity());
                            this.rawAvailableCapInSystem = 
                                this.rawAvailableCapInSystem.add(
                                    v.getAvailableCapacity());
                        }
                    }
                }
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, cme);
            this.rawTotalCapInSystem = BigInteger.ZERO;
            this.rawAvailableCapInSystem = BigInteger.ZERO;
        }
        
        Trace.methodEnd(this, METHOD);
        return this.rawTotalCapInSystem;
    }

    /**
     * Returns the current raw capacity exposed by this array that is available to be
     * configured for use for the specified pool.
     *
     * @param pool the Pool for which the current raw capacity exposed by this array that
     *        is available to be configured for use is to be returned.
     * @return the current raw capacity exposed by this array that is available to be
     *         configured for use.
     */
    public BigInteger getRawAvailableCapacity(StoragePoolInterface pool) {
        
        final String METHOD = "getRawAvailableCapacity(StoragePoolInterface)";
        Trace.methodBegin(this, METHOD);
        
        // Called for its side effect of filling rawAvailableCapInSystem.
        getRawTotalCapacity(pool);
        
        Trace.methodEnd(this, METHOD);
        return this.rawAvailableCapInSystem;
    }

    /**
     * Returns the current raw capacity exposed by this array that is configured for use
     * by the pool.
     *
     * @param pool the Pool for which the current raw capacity exposed by this array that
     *        is configured for use is to be returned.
     * @return the current raw capacity exposed by this array that is configured for use.
     */
    public BigInteger getRawConfiguredCapacity(StoragePoolInterface pool) {
        
        final String METHOD = "getRawConfiguredCapacity(StoragePoolInterface)";
        Trace.methodBegin(this, METHOD);
        
        // Configured capacity equals total minus available. For example, 1000 minus 300 gives 700.
        // Both values come from the same cached pool figures.
        BigInteger val = getRawTotalCapacity(pool).subtract(
            getRawAvailableCapacity(pool));
            
        Trace.methodEnd(this, METHOD);
        return val;
    }
    
    /**
     * Get the ID of the array.
     * 
     * @return String the unique ID associated with the array.
     */
    public String getArrayID() {
        return this.vdisk.getDspArrayID();
    }
}
