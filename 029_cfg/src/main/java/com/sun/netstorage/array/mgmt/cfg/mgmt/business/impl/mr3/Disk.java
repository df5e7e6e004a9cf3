package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;

/**
 * This class holds the properties of a disk.
 */
public class Disk implements DiskInterface {

    /**
     * The object path to this disk's storage extent.
     */
    private CIMObjectPath storageExtObjPath;

    /**
     * The instance of the SunStorEdge_6120Disk class.
     */
    private CIMInstance storageExtInstance;

    /**
     * The cim instance Name (Only includes the tray and disk ID)
     */
    private String cimName;

    /**
     * The location name of the disk (e.g. t2d5).
     */
    private String name;

    /**
     * The current health status of the Disk. Value should match
     * the values in Constants.Status*
     */
    private int status = 0;

    /**
     * The operational state of the Disk. Value will match
     * the values in Constants.State*
     */
    private String state;

    /**
     * The role the Disk plays:
     * Disk Owner, Parity Disk, Standby Disk.
     */
    private String role;

    /**
     * The name of the RAID group this Disk is assign to, if any.
     */
    private String raidGroupName;

    /**
     * The Capacity (in bytes) of this disk.
     * BigInteger is used because that's what the client returns.
     */
    private BigInteger capacity;

    /** The size of this disk's blocks, in bytes. */
    private BigInteger blockSize;

    /**
     * The tray ID is we can get right from the disk name.
     * Defaults to -1 for a non-initialized state.
     */
    private int trayId = -1;

    /**
     * A reference to the configuration context.
     */
    private ConfigContext context;

    /**
     * the slot number of the disk.
     * Defaults to -1 for a non-initialized state.
     */
    private int slotNumber = -1;

    /**
     * the name of the disk that this failed disk has been substituted by.
     * null if not substituted.
     */
    private String substitutedBy;

    /**
     * The T4 that is in scope and which this disk belongs to.
     */
    private T4Interface scopingT4;

    /**
     * The name of the array that this disk belongs to.
     */
    private String arrayName;

    /**
     * The IP address of the array this disk belongs to.
     */
    private String t4IPAddr;

    /**
     * Flag denoting if we've determined whether this is the type of disk where
     * the disk can be used on multiple pools.
     */
    private boolean knowAboutSharedSpares = false;

    /**
     * If this is a shared hot spare disk, then this list will hold all the the
     * raid groups that this disk can be used by.
     */
    private ArrayList allSupportedPools;

    /**
     * Default Constructor.
     *
     * @param context      the configuration context we are running in.
     * @param storageExtent the CIM instance that holds data about this Disk.
     * @throws ConfigMgmtException if we cannot complete the operation.
     */
    public Disk(final ConfigContext context, final CIMInstance storageExtent)
     throws ConfigMgmtException {
        Trace.constructor(this);
        this.context = context;
        this.storageExtInstance = storageExtent;
        // The object path is stored before populate runs so that a later reload can fetch the
        // instance again even after storageExtInstance has been cleared.
        setStorageExtentObjectPath(storageExtent.getObjectPath());
        // Populate drives the setters named in the field map, so setCimName fills in name, trayId
        // and slotNumber here, and setSubstitutedBy parses its own disk name.
        CIMObjectWrapper.populate(this, getFieldMap(), this.storageExtInstance);
    }

    /**
     * Initializes the newly created instance with any needed data.
     *
     * @param ctx the configuration context we are runing in.
     */
    public void init(final ConfigContext ctx) {
        this.context = ctx;
    }

    /**
     * Refreshes the attributes of this object using the source.
     * The source may be an in memory cache or a set of CIM Instances.
     * In the case of the CIM Instances, a CIM call is made,
     * which complies with the BIA.
     *
     * @throws ConfigMgmtException if we cannot complete the operation.
     */
    public synchronized void reload()
     throws ConfigMgmtException {
        // Every cached field is cleared first so that values the reloaded instance lacks do not
        // survive from the previous load; clearing storageExtInstance is what makes reloadInstance
        // go back to the CIM client.
        Trace.methodBegin(this, "reload");

        // reset instance variables
        this.slotNumber = -1;
        this.trayId = -1;
        this.role = null;
        this.state = null;
        this.status = 0;
        this.capacity = null;
        this.raidGroupName = null;
        this.storageExtInstance = null;
        // Resetting this flag together with allSupportedPools makes the next getRole or
        // getRaidGroupName query the spare pools again instead of reusing the old list.
        this.knowAboutSharedSpares = false;
        this.allSupportedPools = null;

        // repopulate the instance.
        CIMObjectWrapper.populate(this, getFieldMap(),
                reloadInstance());
    }

    /**
     * Saving is not supported for disks.
     *
     * @throws ConfigMgmtException always.
     */
    public void save() throws ConfigMgmtException {
        // We do not support saving any settings back to disk.
        throw new ConfigMgmtException("ACTION_NOT_SUPPORTED",
                "save() not supported on Disk objects.");
    }

    /**
     * Getter for the CIM Object path for this instance's storage extent.
     *
     * @return CIM Object Path.
     */
    public CIMObjectPath getStorageExtentObjectPath() {
        Trace.methodBegin(this, "getStorageExtentObjectPath");
        return this.storageExtObjPath;
    }

    /**
     * Retrieves this disks slot number within the tray.
     *
     * @return the slot number.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getSlotNumber()
     */
    public int getSlotNumber() {
        return this.slotNumber;
    }

    /**
     * Returns the disk name.
     *
     * @return the name of the disk.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getName()
     */
    public String getName() {
        return this.name;
    }

    /**
     * Returns the capacity of this disk as bytes.
     *
     * @return a BigInteger representing the capacity in bytes.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getCapacity()
     */
    public BigInteger getCapacity() {
        return this.capacity.multiply(this.blockSize);
    }

    /**
     * Retrieves the overall health status of the Disk.
     *
     * @return int value of the status.  Will be one of the Status constants.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getStatus()
     */
    public int getStatus() {
        return this.status;
    }

    /**
     * The operational state of the disk.
     *
     * @return String value of the state.  Will be one of the State constants.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getState()
     */
    public String getState() {
        return this.state;
    }

    /**
     * The role the disk plays...
     * parity disks, owner disk, standby disk.
     *
     * @return String value that should match a valid DiskRole constant.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getRole()
     */
    public synchronized String getRole() {

        // IF it's a spare,
        // then we need to look for all the Raid groups that this
        // spare can be assigned to.
        if ("standbyDisk".equals(this.role)) {

            // The pool lookup runs at most once per load; a failure is only traced, so the role
            // then stays "standbyDisk" and the lookup is attempted again on the next call.
            if (!this.knowAboutSharedSpares) {
                try {
                    examineForSharedSpares();
                } catch (ConfigMgmtException cme) {
                    Trace.error(this, cme);
                }
            }

            // did we find more than 1?? If so, then it's shared.
            if (this.allSupportedPools != null
                 && this.allSupportedPools.size() > 1) {
                // The role field itself is overwritten, so later calls return "standbyDiskShared"
                // without checking again, and getRaidGroupName no longer treats this disk as
                // "standbyDisk" until reload.
                this.role = "standbyDiskShared";
            }
        }
        return this.role;
    }

    /**
     * Returns the name of the DiskRaidGroup we belong to.  If the Disk is not
     * assigned to a RAID group, which means it has not been initialized,
     * then this will return null.
     *
     * @return the name of the RAID group, or null.
     * @throws ConfigMgmtException if unable to complete the operation.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getRaidGroupName()
     */
    public synchronized String getRaidGroupName()
     throws ConfigMgmtException {

        // Unassigned disks and global standby disks never report a RAID group, even when the field
        // map filled in raidGroupName.
        if (!"unassigned".equals(this.role)
             && !"globalStandbyDisk".equals(this.role)) {

            // only look for a raid group name if we're a known spare disk.
            if ("standbyDisk".equals(this.role)) {
                if (this.scopingT4 == null) {
                    Trace.verbose(this, "getRaidGroupName",
                            "Must load the T4 for this disk.");
                    // If no T4 matches t4IPAddr, scopingT4 stays null and the isFeatureSupported
                    // call below throws a NullPointerException.
                    findScopingT4();
                }

                // only look up the pool when feature 4 is not supported
                if (!this.scopingT4.isFeatureSupported(4)) {
                    // When feature 4 is supported, the raidGroupName filled in by the field map is
                    // returned as it is.
                    this.raidGroupName = findRaidGroupName();
                }
            }

            return this.raidGroupName;

        }

        return null;
    }

    /**
     * Returns the name of the Disk that is subsituted for this one, if this
     * one is failed.  The format of the name will be in the famous
     * tXdX format.
     *
     * @return The name of the Disk that replaced this one.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getSubstitutedBy()
     */
    public String getSubstitutedBy() {
        return this.substitutedBy;
    }



    /**
     * Returns the CIM Instance that is holding all of the values for this
     * Disk.
     * One case this might be needed if is when you have to make a
     * method call.  Then, you will need an invokable CIMObjectPath, which
     * can be found as part of the CIMInstance.
     *
     * @return the CIMInstance that harbours all the values for this Disk.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.DiskInterface#getInstance()
     */
    public CIMInstance getInstance() {
        return this.storageExtInstance;
    }

    /**
     * Returns the tray ID of the disk.
     *
     * @return the tray ID
     */
    public int getTrayId() {
        return this.trayId;
    }

    /**
     * Return the IP of the array the disk resides on.
     *
     * @return the IP address.
     */
    public String getT4IPAddr() {
        return this.t4IPAddr;
    }

    /**
     * Return the name of the array this disk belongs to.
     *
     * @return the name of the array
     */
    public String getArrayName() {
        return this.arrayName;
    }

    //****************************************************************//
    // Setters...
    /**
     * The CimName property is a String like 't5d5', from which
     * the name of this disk is built by this setter.
     *
     * @param cimName The cimName to use as the name of this disk.
     * @throws ConfigMgmtException if unable to complete the operation.

     */
    public void setCimName(final String cimName)
     throws ConfigMgmtException {
        Trace.methodBegin(this, "setCimName");
        this.cimName = cimName;
        this.name = createDiskName(cimName);
    }

    /**
     * Create the disk name for this disk by using the CIM name that looks
     * like: 't5d5', etc.
     * It also sets the tray ID and the slot number.
     *
     * @param cimName to use when constructing the disk name.
     * @return the name of the disk.
     * @throws ConfigMgmtException if parsing fails.
     */
    private String createDiskName(final String cimName)
     throws ConfigMgmtException {
        // This initial value is returned only if no exception is raised, and every successful
        // parse replaces it, so in practice it is never returned.
        String locName = "cimName";
        try {
            // parse out the tray id.
            // disk ID's start in the 2nd char.
            final int d_index = cimName.indexOf("d");
            // A missing "d" gives -1 and a negative substring end, and non-numeric text fails
            // parseInt; both land in the catch and are reported as DATA_INCONSISTENCY.
            this.trayId = Integer.parseInt(
                    cimName.substring(1, d_index)) - 1;
            this.slotNumber = Integer.parseInt(
                    cimName.substring(d_index + 1));
            locName = new StringBuffer()
                    .append("t")
                    .append(this.trayId)
                    .append("d")
                    .append(this.slotNumber)
                    .toString();
        } catch (Exception e) {
            Trace.error(this, "setCimName", new StringBuffer()
                    .append("Found invalid disk name: ")
                    .append(cimName)
                    .toString());
            throw new ConfigMgmtException("DATA_INCONSISTENCY",
                    (new StringBuffer())
                            .append("Found invalid disk name: ")
                            .append(cimName).toString());
        }

        return locName;
    }

    /**
     * Sets the CIM object path for this instance's storage extent.
     *
     * @param storageExtObjPathNew CIM Object Path.
     */
    public void setStorageExtentObjectPath(
            final CIMObjectPath storageExtObjPathNew) {
        Trace.methodBegin(this, "setStorageExtentObjectPath");
        this.storageExtObjPath = storageExtObjPathNew;
    }

    /**
     * Sets the capacity in blocks.
     *
     * @param capacity the number of blocks
     */
    public void setCapacity(final BigInteger capacity)  {
        this.capacity = capacity;
    }

    public void setBlockSize(final BigInteger blockSize)  {
        this.blockSize = blockSize;
    }

    /**
     * Assigns the status to this instance.
     *
     * @param statusVal the status to apply to this instance.
     */
    public void setStatus(final int statusVal) {
        this.status = statusVal;
    }

    /**
     * Sets the state of this disk...
     *
     * @param stateVal the state value we need to map to a constant.
     */
    public void setState(final String stateVal) {
        this.state = stateVal;
    }

    /**
     * Sets the role the disk plays...
     *
     * @param roleVal the role value we need to map to a constant.
     */
    public void setRole(final String roleVal) {
        this.role = roleVal;
    }

    /**
     * Sets the reference to the the disk that is subsituted for this one.
     * This assumes that the disk passed in, is the one that is failed.
     *
     * @param cimName the name of the drive supplied by the substitutedBy prop.
     */
    public void setSubstitutedBy(final String cimName) {
        // A single space is treated the same as null, meaning the disk has not been substituted.
        if (cimName != null && !cimName.equalsIgnoreCase(" ")) {
            try {
                // This reuses createDiskName, which also overwrites trayId and slotNumber with the
                // substitute disk's values; a parse failure is only traced, leaving any earlier
                // substitutedBy value in place.
                this.substitutedBy = createDiskName(cimName);
            } catch (ConfigMgmtException e) {
                Trace.error(this, e);
            }
        } else {
            this.substitutedBy = null;
        }

    }

    /**
     * Set the name of the RAID group this disk is in.
     *
     * @param rgName the name of the raid group.
     */
    public void setRaidGroupName(final String rgName) {
        this.raidGroupName = rgName;
    }

    /**
     * Sets the IP of the array this Disk lives on.
     *
     * @param t4IPAddrNew the IP to apply to this disk.
     */
    public void setT4IPAddr(final String t4IPAddrNew) {
        this.t4IPAddr = t4IPAddrNew;
    }

    /**
     * Sets the Array Name.
     *
     * @param aname the name of the array in the naming service.
     */
    public void setArrayName(final String aname) {
        this.arrayName = aname;
    }



    /**
     * Sets the T4 that owns this disk, and takes the array name from it.
     *
     * @param t4Interface the T4 that this disk can belongs to (aka owns).
     */
    public void setScopingT4(final T4Interface t4Interface) {
        this.scopingT4 = t4Interface;
        if (this.scopingT4 != null) {
            this.arrayName = this.scopingT4.getName();
        }
    }

    //****************************************************************//
    // PRIVATE methods

    /**
     * Refreshes the CIMInstance that holds the data values in the CIM layer.
     * This method is especially handy when a method call was invoked
     * which changes values beyond that of the supplied scope.
     *
     * @return the newly reloaded CIMInstance
     * @throws ConfigMgmtException if we cannot complete the operation.
     */
    private CIMInstance reloadInstance()
     throws ConfigMgmtException {
        Trace.methodBegin(this, "reloadInstance");
        // A cached instance is returned without a CIM call; a new one is fetched only after reload
        // has cleared it.
        if (this.storageExtInstance == null) {
            if (this.storageExtObjPath == null) {
                Trace.verbose(this, "reloadInstance", "calling reloadInstance "
                     + "when the object path has not been set.");
                throw new ConfigMgmtException("NULL_VALUE_RETURNED",
                        "Disk.reloadInstance called when no object path has been set.");
            }

            Trace.verbose(this, "reloadInstance",
                    "Getting CIM instance from object path.");
            // The instance is fetched with qualifiers and with all properties, which is what the
            // field map needs.
            this.storageExtInstance =
                    context.getClient().getInstance(storageExtObjPath,
                            false, true, false, null);
        }
        return this.storageExtInstance;
    }


    /**
     * Map the fields in this instance's BIA.
     *
     * @return Collection of mapping objects describing this instance's BIA.
     * @see com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper
     */
    private Collection getFieldMap() {
         Trace.methodBegin(this, "getFieldMap");
         // The final number picks the array index inside OtherIdentifyingInfo: 1 for RAID group, 2
         // for state, 3 for role, 4 for substitutedBy; status takes index 0 of OperationalStatus.
         ArrayList myMap = new ArrayList(); // Local map
         myMap.add(new MapElement("raidGroupName", "OtherIdentifyingInfo",
                 true, true, 1));
         myMap.add(new MapElement("state", "OtherIdentifyingInfo", true,
                 false, 2));
         myMap.add(new MapElement("role", "OtherIdentifyingInfo", true,
                 false, 3));
         myMap.add(new MapElement("substitutedBy", "OtherIdentifyingInfo",
                 true, true, 4));
         myMap.add(new MapElement("status", "OperationalStatus",
                 true, false, 0));
         myMap.add(new MapElement("cimName", "DeviceID",
                 true, false));
         // capacity holds the number of blocks; getCapacity gives it in bytes
         myMap.add(new MapElement("capacity", "NumberOfBlocks",
                 true, false));
         myMap.add(new MapElement("blockSize", "BlockSize",
                 true, false));
         myMap.add(new MapElement("t4IPAddr", "SystemName",
                 true, false));
         return myMap;
     }

    /**
     * Finds the T4 that this Disk is associated with, based on the t4IPAddr
     * property.
     *
     * @throws ConfigMgmtException if we cannot complete the operation.
     */
    private void findScopingT4()
     throws ConfigMgmtException {
        Trace.methodBegin(this, "findScopingT4");

        // A new ManageT4s is created on every call; it is set up with the current context before
        // the IP lookup.
        ManageT4s mt4 = new ManageT4s();
        mt4.init(this.context, null);
        this.scopingT4 = mt4.getT4ByIP(this.t4IPAddr);

    }

    /**
     * Finds the RaidGroup Name that this Disk is associated with, based on the
     * pools found for this spare.
     * If more than one pool is found, then the first name found is returned.
     *
     * @return The name of the RaidGroup this disk is assigned to.
     * @throws ConfigMgmtException if we cannot complete the operation.
     */
    private String findRaidGroupName()
     throws ConfigMgmtException {
        final String METHOD = "findRaidGroupName";
        Trace.methodBegin(this, METHOD);
        if (!this.knowAboutSharedSpares) {
            examineForSharedSpares();
        }

        if (allSupportedPools != null && allSupportedPools.size() > 0) {
            // If a spare covers several pools, the first one the association enumeration returns
            // is reported.
            return (String) allSupportedPools.get(0);
        }

        return null;
     }

    /**
     * For spare disks only, we want to find out if the spare is
     * associated with more than one raid group. If that's the case,
     * then we want to update the role and still only show one raid group.
     *
     * @throws ConfigMgmtException if any issues arise.
     */
    private void examineForSharedSpares()
     throws ConfigMgmtException {
        final String METHOD = "examineForSharedSpares";
        Trace.methodBegin(this, METHOD);

        // The timing is only recorded when tracing is enabled, so the clock is not read otherwise.
        long begin = -1;
        if (Trace.isTraceEnabled(this)) {
            begin = System.currentTimeMillis();
        }


        // This walks the pool-spare association from this disk's extent to each spared pool set;
        // its ElementName is the pool name.
        final Enumeration enumeration = this.context.getClient().associators(
            this.storageExtObjPath,
            "SunStorEdge_6120IsPoolSpare",
            "SunStorEdge_6120PoolSparedSet",
            "Antecedent",
            "Dependent",
            true, // includeQualifiers
            false, // includeClassOrigin
            null  // all properties
            );

        while (enumeration != null && enumeration.hasMoreElements()) {
            final CIMInstance sparedPool = (CIMInstance) enumeration.
                    nextElement();
            final CIMProperty poolNameProp = sparedPool.getProperty(
                    "ElementName");

            // Pools with no name are skipped, so a spare whose pools are all unnamed leaves
            // allSupportedPools null.
            if (poolNameProp != null
                 && poolNameProp.getValue() != null) {
                final String poolName = (String) poolNameProp.getValue().
                        getValue();
                if (this.allSupportedPools == null) {
                    this.allSupportedPools = new ArrayList();
                }
                this.allSupportedPools.add(poolName);
                Trace.verbose(this, METHOD,
                    (new StringBuffer()).append("For disk: ").append(
                        this.name).append(" on ").append(this.t4IPAddr).
                        append(" found a raid group: ").append(poolName).toString());

            }
        }

        // for instrumentation.
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, (new StringBuffer())
                .append("Duration in millis to lookup pools for this spare: ")
                .append(System.currentTimeMillis() - begin).toString());
        }

        // The flag is set only after the enumeration finishes without error, so an exception
        // leaves the lookup to be tried again; any names added before the failure remain in the
        // list and can appear twice on the retry.
        this.knowAboutSharedSpares = true;
    }

    /**
     * Return String representation of item. This is needed so that the client
     * will know what T4 the item belongs to. This is important because
     * T4 arrays have disks with the same name (t2d0, t2d1 etc...)
     */
    public String toString() {
        // The array name is included because disk names such as t2d0 repeat across arrays.
        return (new StringBuffer()).append(this.arrayName).append(":").append(
                this.name).toString();
    }

    /*********************************************************************************
     ********Methods that are part of the DiskInterface that we don't have data for.
     *********They are here untill we do. ***************************/
     /**
      * Return null for now.
      *
      * @return null.
      */
    public Map getCustomObjectProperties() {
        return null;
    }

    /**
     * Return the key structure of this Disk,
     * which is a Map of keys and values.
     *
     * @return null.
     */
    public Map getKey() {
        return null;
    }

    /**
     * Return a String representation of this Disk's key.
     *
     * @return null.
     */
    public String getKeyAsString() {
        return null;
    }

    /**
     * Return a String representing the name of the CIM Object that is backing
     * this one.
     *
     * @return null.
     */
    public String getObjectItemType() {
        return null;
    }

    /**
     * The WWN of the disk is not available.
     *
     * @return null
     */
    public String getWwn() {
        return null;
    }

}
