package com.sun.netstorage.mgmt.agent.scanner.discovery.snmp;

import com.sun.jdmk.snmp.SnmpOidTableSupport;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.snmp.SnmpInt;
import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpString;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpPeer;
import javax.management.snmp.manager.SnmpRequest;
import javax.management.snmp.manager.SnmpSession;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * Takes the OID values for determining a Sun storage array.  And creates the
 * correct CIM Instances and host logical associations.
 */
public class SnmpToArray
        extends SnmpToInstance {
    /**
     * The OID table is static and loaded once per class. It maps the names used in the SnmpVarBind
     * constructors below to their OIDs.
     */
    private static SnmpOidTableSupport mOidTableSupport = null;

    /**
     * The type of array.  [T3|T4_6120|3900|6900|6320]
     */
    private String mArrayType = null;

    /**
     * The array vendor.  [Sun]
     */
    private String mVendor = null;

    /**
     * The array model id.  [xxxx]
     */
    private String mModelID = null;

    /**
     * The array IP address.
     */
    private String mIPAddr = null;

    /**
     * The array display name.
     */
    private String mSysName = null;

    /**
     * The WWN of the array.
     */
    private String mWWName = null;

    /**
     * ESM Id
     */
    private String mESMId = null;

    /**
     * Alias ESM Id
     */
    private String mAliasId = null;

    /**
     * HostID of older Sun arrays
     */
    private String mHostid = null;

    /**
     * Firmware Revision Level of array.
     */
    private String mRevision = null;

    /**
     * Lun Total or device total
     */
    private String mLunTotal = null;

    /**
     * Total raw capacity in bytes
     */
    private String mTotalRawCapacity = null;

    /**
     * TotalRawCapacity Value
     */
    private String mTotalRawCapacityValue = null;

    /**
     * The Raid types supported [Raid 0, 1...]
     */
    private String mSupportedRaidType = null;

    /**
     * The serial number of the array
     */
    private String mSerialNo = null;

    /**
     * The CIMInstance ObjectName so it can be used for the DD association.
     */
    private CIMObjectPath mSRMArray_OP = null;

    /**
     * The hashtable for any T3 arrays in a 3900 server
     */
    private Hashtable mT3Table = null;

    //
    // The SNMP OIDs used to identify and describe arrays
    static SnmpOidRecord[] mVarList =
            {
                    // if.mib - Interfaces  (MIB II) (RFC1213-MIB)
                    // ipAddrEntry 
                    new SnmpOidRecord("ipAdEntAddr", "1.3.6.1.2.1.4.20.1.1", "IP"),
                    // SUN T300 mib
                    // sysModel
                    new SnmpOidRecord("sysModel", "1.3.6.1.4.1.42.2.28.2.2.1.3", "S"),
                    // sysRevision - T300 firmware
                    new SnmpOidRecord("sysRevision", "1.3.6.1.4.1.42.2.28.2.2.1.4", "S"),
                    // sysId
                    new SnmpOidRecord("sysId", "1.3.6.1.4.1.42.2.28.2.2.1.1", "S"),
                    // Master interface     fruId
                    new SnmpOidRecord("fruId", "1.3.6.1.4.1.42.2.28.2.2.3.2.1.2", "S"),
                    // Master interface     fruType
                    new SnmpOidRecord("fruType", "1.3.6.1.4.1.42.2.28.2.2.3.2.1.3", "I"),
                    // Master interface     fruSerialNo
                    new SnmpOidRecord("fruSerialNo", "1.3.6.1.4.1.42.2.28.2.2.3.2.1.9", "S"),
                    // Master interface     volWWN - used for older T3s
                    new SnmpOidRecord("volWWN", "1.3.6.1.4.1.42.2.28.2.2.4.2.1.4", "S"),
                    // Get the disk capacity
                    new SnmpOidRecord("fruDiskCapacity", "1.3.6.1.4.1.42.2.28.2.2.3.4.1.4", "I"),

                    // Master interface     fruCtlrRole
                    new SnmpOidRecord("fruCtlrRole", "1.3.6.1.4.1.42.2.28.2.2.3.6.1.2", "I"),
                    // portFruId - used for portWWN, controller tracking.
                    new SnmpOidRecord("portFruId", "1.3.6.1.4.1.42.2.28.2.2.5.2.1.4", "S"),
                    // portWWN     portFruId
                    new SnmpOidRecord("portWWN", "1.3.6.1.4.1.42.2.28.2.2.5.2.1.10", "S"),

                    // Sun Solution2  - Sun Arrays MIB
                    // name
                    new SnmpOidRecord("name", "1.3.6.1.4.1.42.2.28.13.2.3.18", "S"),
                    // firmwareLevel
                    new SnmpOidRecord("firmwareLevel", "1.3.6.1.4.1.42.2.28.13.2.4.3", "S"),
                    // lunTotal
                    new SnmpOidRecord("lunTotal", "1.3.6.1.4.1.42.2.28.13.2.4.6", "S"),
                    // model
                    new SnmpOidRecord("model", "1.3.6.1.4.1.42.2.28.13.2.4.7", "S"),
                    // totalCapacity
                    new SnmpOidRecord("totalCapacity", "1.3.6.1.4.1.42.2.28.13.2.4.14", "S"),
                    // original HostID - used for ESM ID
                    new SnmpOidRecord("hostId", "1.3.6.1.4.1.42.2.28.13.2.6.4", "S"),

                    // 3900 - dev tables for 3900 T3 info
                    // slot_dev_name	
                    new SnmpOidRecord("slot-dev-name", "1.3.6.1.4.1.42.2.28.13.2.9.1.9", "S"),
                    // slot_dev_type	
                    new SnmpOidRecord("slot-dev-type", "1.3.6.1.4.1.42.2.28.13.2.9.1.10", "S"),
                    // slot_dev_wwn		
                    new SnmpOidRecord("slot-dev-wwn", "1.3.6.1.4.1.42.2.28.13.2.9.1.11", "S"),
                    // slot_dev_wwn2	
                    new SnmpOidRecord("slot-dev-wwn2", "1.3.6.1.4.1.42.2.28.13.2.9.1.12", "S"),
    };

    //
    // Loads up the OID table
    //
    static {
        mOidTableSupport = new SnmpOidTableSupport("SnmpToArray");
        mOidTableSupport.loadMib(mVarList);
    }

    public SnmpOidTableSupport getMibDefs() {
        return mOidTableSupport;
    }

    /**
     * These two ".0" instance OIDs and OidModel must match the varbinds in getPrimaryOIDs, because
     * isThisType looks them up in mResult.
     */
    private final SnmpOid OidSysId = new SnmpOid("1.3.6.1.4.1.42.2.28.2.2.1.1.0");
    private final SnmpOid OidSysModel = new SnmpOid("1.3.6.1.4.1.42.2.28.2.2.1.3.0");
    private final SnmpOid OidModel = new SnmpOid("1.3.6.1.4.1.42.2.28.13.2.4.7");
    // Dedicated value for a block server
    private static final UnsignedInt16 DEDICATED_BLOCKSERVER = new UnsignedInt16(0xf);
    private static String[] SRMArrayFilter;
    protected static String[] SRM3900T3ArrayFilter;

    //
    // Create the primary OID list of values needed for isThisType() to return true
    //
    public SnmpVarBindList getPrimaryOIDs()
            throws SnmpStatusException {

        // A new list is built on every call, so varbinds from an earlier call are never reused.
        mPrimaryOids = null;
        mPrimaryOids = new SnmpVarBindList("SnmpToArray list");

        mPrimaryOids.addVarBind("sysModel.0");   // T3
        // "model" has no ".0" instance suffix, while OidModel (defined with no suffix either) is
        // the key that isThisType looks up in the result.
        mPrimaryOids.addVarBind("model");       // 3910

        return mPrimaryOids;
    }

    //
    // Check to see if the mResult is for an ARRAY
    //
    public boolean isThisType() {

        boolean searchme = false;
        int idx;
        SnmpVarBind vb;

        if (mOidTableSupport == null) {
            traceStatement("*** ERROR: NO OID TABLE ***", Level.SEVERE);
            return false;
        }
        //
        // Check for T300's via sysModel values
        //

        idx = mResult.indexOfOid(OidSysModel);
        vb = mResult.getVarBindAt(idx);
        if (vb.hasVarBindException()) {
            searchme = false;
            traceStatement
                    (mRequest.getPeer().ipAddressInUse()
                            + " can't find T300 sysModel, "
                            + idx,
                            Level.FINE);
        } else {
            // trim() is called before the null check, so a null string value would throw here. The
            // later null test only guards the empty case.
            mModelID = vb.getStringValue().trim();

            // Check for error condition
            if (mModelID != null && "".compareTo(mModelID) != 0) {

                if (mModelID.compareTo("T300") == 0) {
                    mArrayType = "T3";
                    mSupportedRaidType = "RAID0,RAID1+0,RAID5";
                    mVendor = "Sun";
                    // The T3 model is stored as "T3" rather than the reported "T300".
                    mModelID = "T3";  // To match old values
                } else if (mModelID.compareTo("T4") == 0) {   // the T4 branches off T3
                    mArrayType = "T4_6120";
                    mSupportedRaidType = "RAID0,RAID1,RAID1+0,RAID5";
                    mVendor = "Sun";
                    mModelID = "6120";
                } else {
                    searchme = false;
                    traceStatement
                            ("Unrecognized T300 sysModel value, "
                                    + mModelID, Level.FINE);
                }

                // mArrayType stays null for an unrecognised model, so searchme stays false and the
                // SUN-SOLUTION2 MIB is tried next.
                if (mArrayType != null) {
                    searchme = true;
                }
            } else {
                traceStatement
                        (mRequest.getPeer().ipAddressInUse()
                                + " can't find T300 sysModel value",
                                Level.FINE);
                searchme = false;
            }
        }

        //
        // Check for 39x0/69x0/63x0 servers via the SUN-SOLUTION2 MIB
        //
        if (!searchme) {
            idx = mResult.indexOfOid(OidModel);
            vb = mResult.getVarBindAt(idx);
            if (vb.hasVarBindException()) {
                searchme = false;
                traceStatement
                        (mRequest.getPeer().ipAddressInUse()
                                + " can't find SunSolution2 model, "
                                + idx,
                                Level.FINE);
            } else {
                mModelID = vb.getStringValue().trim();

                // Check for error condition
                if (mModelID != null && "".compareTo(mModelID) != 0) {
                    if (mModelID.compareTo("3910") == 0
                            || mModelID.compareTo("3960") == 0) {
                        mArrayType = "3900";
                        mVendor = "Sun";

                        // Start the hashtable for the unique list of T3s
                        mT3Table = new Hashtable();
                    } else if (mModelID.compareTo("6910") == 0
                            || mModelID.compareTo("6960") == 0) {
                        mArrayType = "6900";
                        mVendor = "Sun";
                    } else if (mModelID.compareTo("6320") == 0) {
                        mArrayType = "6320";
                        mVendor = "Sun";
                    } else {
                        searchme = false;
                        traceStatement
                                ("Unrecognized SunSolution2 model value, "
                                        + mModelID, Level.FINE);
                    }

                    if (mArrayType != null) {
                        searchme = true;
                    }
                } else {
                    traceStatement
                            (mRequest.getPeer().ipAddressInUse()
                                    + " can't find SunSolution2 model value ",
                                    Level.FINE);
                    searchme = false;
                }
            }
        }

        if (searchme) {
            traceStatement
                    (mRequest.getPeer().ipAddressInUse()
                            + " ISOFTYPE: ARRAY, " + mArrayType,
                            Level.FINE);
            mIsOfType = true;
        } else {
            mIsOfType = false;
        }

        return mIsOfType;
    }

    /**
     * Returns the CIM Instances that are of type DiscoveredDevice,
     * StorEdge_RM_StorageArray, StorEdge_RM_<arrayType>Array,
     * and associates it with a Computer System.
     *
     * @return Vector CIMInstances
     * @throws CIMInstanceFailureException
     */
    public Vector returnCIMInstances()
            throws CIMInstanceFailureException {

        // isThisType() must have returned true first. This also guarantees that mArrayType is
        // non-null for the comparisons below.
        if (!mIsOfType) {
            traceStatement("Error: Not of type ARRAY, or isThisType() needs to be called first!", Level.WARNING);
            return null;
        }

        //
        // Try to fetch values that are needed for an array
        //
        fetchArrayValues();

        //
        // Get some values before going on
        //
        mIPAddr = mRequest.getPeer().ipAddressInUse();
        // Check to see if the dns query returned a domain name instead of an IP address
        String n = IPAddrToHostName(mIPAddr);
        // A resolved host name that differs from the IP address always replaces any name read from
        // the array.
        if (n.compareTo(mIPAddr) != 0) {
            mSysName = n;
        } else if ((mSysName == null) || (mSysName.compareTo("") == 0)) {
            // For an unnamed server, use the ip address
            mSysName = mIPAddr;
        }

        //
        // Three paths, 3900, arrays with a valid ESM ID, or an error
        //
        if (mArrayType.compareTo("3900") == 0) {
            return3900_T3s();
            return mCIMInstances;
        } else if ((mESMId != null) && (mESMId.compareTo("") != 0)) {
            if ((mSysName == null) || (mSysName.compareTo("") == 0)) {
                mSysName = mIPAddr;
            }

            // no point continuing if there's no ESMOM handle
            if (null == mESMOMUtil) {
                println("\n*** Found Array ***\n");
                println(toString());
                return null;
            }

            // the array provides dedicated block access
            mDedicated.add(DEDICATED_BLOCKSERVER);

            traceStatement("Creating Array instance ... ", Level.FINE);

            // create the array instance with the correct array type from OIDs
            // return StorEdge_RM_StorageArray, StorEdge_RM_<arrayType>Array
            String host = mapTypeToClass();

            //create the ESM AliasEntry
            if (mAliasId != null) {
                // The alias entry is created before the array instance, using the same class name.
                createAliasEntryInstance(mESMId, mAliasId, host);
            }

            createSRMArrayInstance(host);

            // and now the Discovered Device
            CIMObjectPath dd_op = createDDInstance(mESMId, mDiscoveryMethod);

            traceStatement("Creating association of DD to CS ... ", Level.FINE);
            // mSRMArray_OP was set by createSRMArrayInstance just above, so the array instance
            // must be created before this association.
            associateXXtoCS(dd_op, mSRMArray_OP, "StorEdge_RM_Discovered");

            traceStatement("returnCIMInstances: INSTANCES: " +
                    mCIMInstances.toString(), Level.FINE);
            return mCIMInstances;
        } else {
            traceStatement("Unexpected error, cannot retrieve ESM ID for Array at " + mIPAddr, Level.WARNING);
            return null;
        }
    }

    //
    // Handle 3900 T3s
    // - either print or create the instances of every T3 collected
    //   by fetch3900_T3s()
    //
    private void return3900_T3s()
            throws CIMInstanceFailureException {

        // Run through either print or create the T3 instances on the return trip
        ListIterator keysIt = (new ArrayList(mT3Table.keySet())).listIterator();
        while (keysIt.hasNext()) {
            // Grab a object out of local storage
            localT3Array t3array = (localT3Array) mT3Table.get(keysIt.next());

            // Check for bad values and fill in bad or blank values
            if (t3array.mT3WWName == null || "".compareTo(t3array.mT3WWName) == 0) {
                // A T3 without a WWN gets no instance. fetch3900_T3s already skips these, so this
                // is a second guard.
                continue;
            } else if ((t3array.mT3SysName == null) || (t3array.mT3SysName.compareTo("") == 0)) {
                // An unnamed T3 is displayed under its WWN.
                t3array.mT3SysName = t3array.mT3WWName;
            }
            t3array.mT3ESMId = "1~storagearray~SUN~T300~wwn~" + t3array.mT3WWName;
            // When no alternate WWN was read, there is no alias ID.
            if ((t3array.mT3WWName2 != null) && ("".compareTo(t3array.mT3WWName2) != 0)) {
                t3array.mT3AliasId = "1~storagearray~SUN~T300~wwn~" + t3array.mT3WWName2;
            }

            // no point continuing if there's no ESMOM handle
            if (null == mESMOMUtil) {
                println("\n*** Found 3900 T3 Array ***\n");
                println("\tIP address:     " + mIPAddr);
                println(t3array.toString());
            } else {
                // the array provides dedicated block access
                mDedicated.add(DEDICATED_BLOCKSERVER);

                //create the ESM AliasEntry
                if ((t3array.mT3AliasId != null) && ("".compareTo(t3array.mT3AliasId) != 0)) {
                    createAliasEntryInstance(t3array.mT3ESMId,
                            t3array.mT3AliasId,
                            "StorEdge_RM_T3Array");
                }

                traceStatement("3900, Creating T3 Array instance ... ", Level.FINE);
                create3900T3ArrayInstance(t3array);

                // setup XX-DD association
                CIMObjectPath dd_op = createDDInstance(t3array.mT3ESMId, mDiscoveryMethod);
                traceStatement("3900 - T3, Creating association of DD to CS ... ", Level.FINE);
                // mSRMArray_OP was reset by create3900T3ArrayInstance for this T3, so each DD is
                // associated with its own T3.
                associateXXtoCS(dd_op, mSRMArray_OP, "StorEdge_RM_Discovered");
                traceStatement("returnCIMInstances: INSTANCES: " +
                        mCIMInstances.toString(), Level.FINE);
            }
        }
    }

    //
    // Just fetch some values and don't even worry about what the return is,
    // mandatory fill out in the create instance will handle any missing values.
    //
    private void fetchArrayValues() {
        int i;

        if (mArrayType.compareTo("T3") == 0) {
            // OK to see if a main T3 controller master interface exists
            //   since the WWName is needed, might as well make three attempts.
            for (i = 0; i < 3; i++) {
                if ((mWWName == null) || (mWWName.compareTo("") == 0)) {
                    fetchT3WWName();
                }
            }
            // Returning here also skips the serial number, revision and capacity lookups for this
            // array.
            if (mWWName == null || "".compareTo(mWWName) == 0) {
                return;
            }
            // Give a value to mESMId from some values
            // Get original T3 format here
            mESMId = "1~storagearray~SUN~T300~wwn~" + mWWName;

            // OK to set AliasId, try three times for good measure
            for (i = 0; i < 3; i++) {
                if (mSerialNo == null || "".compareTo(mSerialNo) == 0) {
                    mSerialNo = fetchT3MidplaneSerialNo();
                }
            }
            // Without a serial number there is no alias ID. The T3 is still created under its
            // WWN-based ESM ID.
            if (mSerialNo == null || "".compareTo(mSerialNo) == 0) {
                ;
            } else {
                // Create the T3 serial number AliasID
                mAliasId = "1~storagearray~SUN~T300~sn~" + mSerialNo;
            }

            // OK to set mRevision and mSysName
            fetchT3Values();

            // Get mTotalRawCapacity
            mTotalRawCapacity = fetchT3TotalRawCapacity();
        } else if (mArrayType.compareTo("T4_6120") == 0) {
            // OK to see if a main T4 controller master interface exists
            //   since the WWName is needed, might as well make three attempts.
            for (i = 0; i < 3; i++) {
                if ((mWWName == null) || (mWWName.compareTo("") == 0)) {
                    fetchT3WWName();
                }
            }
            if (mWWName == null || "".compareTo(mWWName) == 0) {
                return;
            }
            // Give a value to mESMId from some values
            // Get original T4 format here
            mESMId = "1~storagearray~SUN~T4~wwn~" + mWWName;

            // OK to set mRevision and mSysName
            fetchT3Values();

            // Get mTotalRawCapacity
            mTotalRawCapacity = fetchT3TotalRawCapacity();
        } else if (mArrayType.compareTo("3900") == 0) {
            // Collect the 3900 T3 array information first
            // and then create the T3 instances later.
            fetch3900_T3s();
        } else if (mArrayType.compareTo("6900") == 0) {
            // OK to set mWWName, try three times for good measure.
            for (i = 0; i < 3; i++) {
                if ((mWWName == null) || (mWWName.compareTo("") == 0)) {
                    fetchSunSolution2WWName();
                }
            }
            if (mWWName == null || "".compareTo(mWWName) == 0) {
                return;
            }
            // Give a value to mESMId from some values
            // Get original SESS format here
            mESMId = "1~storagearray~SUN~SESS01~wwn~" + mWWName;

            // OK to set mRevision, mLunTotal and mHostid
            fetchSunSolution2Values();

            // Create the 6900 hostID AliasID - hostID custom
            if ((mHostid != null) && (mHostid.compareTo("") != 0)) {
                mAliasId = "1~storagearray~SUN~6900~custom~" + mHostid;
            }
        } else if (mArrayType.compareTo("6320") == 0) {
            // For a 6320 the host ID is the identity. It becomes both the ESM ID and the
            // UniqueIdentifier (mWWName).
            for (i = 0; i < 3; i++) {
                if ((mHostid == null) || (mHostid.compareTo("") == 0)) {
                    fetchSunSolution2Values();
                }
            }
            if ((mHostid == null) || (mHostid.compareTo("") == 0)) {
                return;
            } else {
                // Give a value to mESMId with HostID
                mESMId = "1~array~SUN~hostid~" + mHostid;
                mWWName = mHostid;
            }
        }
    }

    //
    // Create the SRM array instance
    //
    // @param className - the CIM class name of the array
    //
    protected void createSRMArrayInstance(String className)
            throws CIMInstanceFailureException {
        mTracer.entering(this);
        CIMInstance i;
        Vector CIMArrayFilter = new Vector();

        CIMArrayFilter.addElement("CreationClassName");

        if (mESMId != null) {
            CIMArrayFilter.addElement("Name");   // inherited
        }

        if (mSysName != null) {
            CIMArrayFilter.addElement("ElementName");
        }

        CIMArrayFilter.addElement("Dedicated"); // always added

        // T3, 3900
        if (mVendor != null) {
            CIMArrayFilter.addElement("ArrayVendor");
        }
        if (mModelID != null) {
            CIMArrayFilter.addElement("ArrayModel");
        }
        if (mIPAddr != null) {
            CIMArrayFilter.addElement("ArrayIPAddress");
        }

        // T3
        if (mWWName != null) {
            CIMArrayFilter.addElement("UniqueIdentifier");
        }

        if (mRevision != null) {
            CIMArrayFilter.addElement("FirmwareRev");
        }
        if (mSerialNo != null) {
            CIMArrayFilter.addElement("SerialNumber");
        }
        if (mTotalRawCapacity != null) {
            CIMArrayFilter.addElement("TotalCapacity");
        }

        // The filter is kept in a static field, so concurrent instances of this class overwrite
        // each other's filter.
        SRMArrayFilter = (String[]) CIMArrayFilter.toArray(new String[CIMArrayFilter.size()]);

        // create the instance
        i = getInstanceOf(className, SRMArrayFilter);

        try {
            // Using the filter, only create the propeties that have values
            i.setProperty("CreationClassName", new CIMValue(className));
            if (mESMId != null) {
                i.setProperty("Name", new CIMValue(mESMId));
            }
            if (mSysName != null) {
                i.setProperty("ElementName", new CIMValue(mSysName));
            }
            if (mVendor != null) {
                i.setProperty("ArrayVendor", new CIMValue(mVendor));
            }
            if (mModelID != null) {
                i.setProperty("ArrayModel", new CIMValue(mModelID));
            }
            if (mIPAddr != null) {
                i.setProperty("ArrayIPAddress", new CIMValue(mIPAddr));
            }
            if (mWWName != null) {
                i.setProperty("UniqueIdentifier", new CIMValue(mWWName));
            }
            if (mRevision != null) {
                i.setProperty("FirmwareRev", new CIMValue(mRevision));
            }
            if (mSerialNo != null) {
                i.setProperty("SerialNumber", new CIMValue(mSerialNo));
            }
            if (mTotalRawCapacity != null) {
                i.setProperty("TotalCapacity", new CIMValue(mTotalRawCapacity));
            }

            CIMValue cv = new CIMValue(mDedicated);
            traceStatement("cv: " + cv.toString(), Level.FINE);
            i.setProperty("Dedicated", cv);
        } catch (Exception e) {
            traceStatement("Could not create CIM instance for /Name=" + mESMId +
                    "/ElementName=" + mSysName + ", " + e.toString(), Level.SEVERE);
        }
        traceStatement("Created instance of " + className + ", ESM ID: " +
                mESMId, Level.FINE);

        // setup the instance op for later associations
        mSRMArray_OP = ESMOMUtility.returnNormalizeNameSpace(i.getObjectPath());

        traceCreatedInstance(i);
        mCIMInstances.add(i);
    }

    //
    // Create the T3 array instance
    //
    // @param t3array - the values collected for the 3900 T3 array
    //
    protected void create3900T3ArrayInstance(localT3Array t3array)
            throws CIMInstanceFailureException {
        mTracer.entering(this);
        CIMInstance i;
        Vector CIMArrayFilter = new Vector();
        String className = "StorEdge_RM_T3Array";

        CIMArrayFilter.addElement("CreationClassName");

        if (t3array.mT3ESMId != null) {
            CIMArrayFilter.addElement("Name");   // inherited
        }

        if (t3array.mT3SysName != null) {
            CIMArrayFilter.addElement("ElementName");
        }

        CIMArrayFilter.addElement("Dedicated");

        // T3
        if (t3array.mT3Vendor != null) {
            CIMArrayFilter.addElement("ArrayVendor");
        }
        if (t3array.mT3ModelID != null) {
            CIMArrayFilter.addElement("ArrayModel");
        }
        if (t3array.mT3WWName != null) {
            CIMArrayFilter.addElement("UniqueIdentifier");
        }

        // IP address used for a 3900 T3s.
        if (mIPAddr != null) {
            CIMArrayFilter.addElement("ArrayIPAddress");
        }

        // This filter is also static and is shared across instances.
        SRM3900T3ArrayFilter = (String[]) CIMArrayFilter.toArray(new String[CIMArrayFilter.size()]);

        // create the instance
        i = getInstanceOf(className, SRM3900T3ArrayFilter);

        try {
            // Using the filter, only create the propeties that have values
            i.setProperty("CreationClassName", new CIMValue(className));
            if (t3array.mT3ESMId != null) {
                i.setProperty("Name", new CIMValue(t3array.mT3ESMId));
            }
            if (t3array.mT3SysName != null) {
                i.setProperty("ElementName", new CIMValue(t3array.mT3SysName));
            }
            if (t3array.mT3Vendor != null) {
                i.setProperty("ArrayVendor", new CIMValue(t3array.mT3Vendor));
            }
            if (t3array.mT3ModelID != null) {
                i.setProperty("ArrayModel", new CIMValue(t3array.mT3ModelID));
            }
            if (t3array.mT3WWName != null) {
                i.setProperty("UniqueIdentifier", new CIMValue(t3array.mT3WWName));
            }
            if (mIPAddr != null) {
                i.setProperty("ArrayIPAddress", new CIMValue(mIPAddr));
            }

            CIMValue cv = new CIMValue(mDedicated);
            traceStatement("cv: " + cv.toString(), Level.FINE);
            i.setProperty("Dedicated", cv);
        } catch (Exception e) {
            traceStatement("Could not create CIM instance for /Name=" + t3array.mT3ESMId +
                    "/ElementName=" + t3array.mT3SysName + ", " + e.toString(), Level.SEVERE);
        }
        traceStatement("Created instance of " + className + ", ESM ID: " +
                t3array.mT3ESMId, Level.FINE);

        // setup the instance op for later associations
        mSRMArray_OP = ESMOMUtility.returnNormalizeNameSpace(i.getObjectPath());

        traceCreatedInstance(i);
        mCIMInstances.add(i);
    }

    //
    // Map the array type to the correct array class
    //
    private String mapTypeToClass() {
        String s;

        if (mArrayType.compareTo("T3") == 0) {
            s = "StorEdge_RM_T3Array";
        } else if (mArrayType.compareTo("T4_6120") == 0) {
            s = "StorEdge_RM_6120Array";
        } else if (mArrayType.compareTo("3900") == 0) {
            s = "StorEdge_RM_T3Array";
        } else if (mArrayType.compareTo("6900") == 0) {
            s = "StorEdge_RM_6900Array";
        } else if (mArrayType.compareTo("6320") == 0) {
            s = "StorEdge_RM_6320Array";
        } else {
            // Only an unrecognised mArrayType gets the generic class. isThisType never sets one.
            s = "StorEdge_RM_StorageArray";
        }
        return s;
    }

    //
    // Generates the World Wide Name of the T3 array
    // - uses the T3 Master controller port with wwn
    //
    //  fruCtlrRole.0.<1-n>        - master controller index
    //
    //  fruId.0.<1-n>  (fruCtlrRole master index)
    //
    //  portFruId.0.<1-n>   (index of the fruId value)
    //  portWWN.0.<1-5>     (portFruId index)  - returns the WWName
    //
    private void fetchT3WWName() {
        String mi = null;
        String sop = null;
        String spi = null;
        SnmpVarBindList sl = null;
        String variable = null;
        SnmpVarBind vb = null;

        try {
            vb = new SnmpVarBind("fruCtlrRole");
            mi = fetchIndexOfSnmpTableValue(vb, new SnmpInt(1), 1);
        } catch (SnmpStatusException e) {
            traceStatement("Could not create SnmpVarBind for fruCtlrRole, " +
                    e.toString(), Level.WARNING);
            return;
        }

        if ((mi == null) || (mi.equals(""))) {
            traceStatement("No master controller index found for fruCtlrRole OID",
                    Level.FINE);
            return;
        }

        //
        // Get the fruId of the master controller
        //
        try {
            sl = new SnmpVarBindList("T3 fruId");
            variable = "fruId" + '.' + mi;
            sl.addVarBind(new SnmpVarBind(variable));
            sl = fetchSnmpValues(sl);
        } catch (SnmpStatusException e) {
            traceStatement("Could not create SnmpVarBind, " +
                    e.toString(), Level.WARNING);
            return;
        }

        // OK now check the value, why not?
        if (sl == null) {
            traceStatement("No SNMP value returned for " + variable, Level.FINE);
            return;
        }

        vb = sl.getVarBindAt(0);
        if (vb.hasVarBindException()) {
            traceStatement("Error retrieving OID "
                    + vb.getOid().toString() + ", "
                    + "Exception: " + vb.status,
                    Level.WARNING);
            return;
        }

        sop = vb.getStringValue();

        if ((sop == null) || (sop.equals(""))) {
            traceStatement("Empty value returned for " + variable, Level.FINE);
            return;
        }

        // Use fruId controller slot index to get the port controller
        try {
            vb = new SnmpVarBind("portFruId");
            spi = fetchIndexOfSnmpTableValue(vb, new SnmpString(sop), 1);
        } catch (SnmpStatusException e) {
            traceStatement("Could not create SnmpVarBind for portFruId, " +
                    e.toString(), Level.WARNING);
            return;
        }

        if ((spi == null) || (spi.equals(""))) {
            traceStatement("No " + sop + " index found for " + "portFruId" + " OID",
                    Level.FINE);
            return;
        }

        // Use portFruId port controller index to get the port WWN
        sl = null;
        variable = "portWWN" + '.' + spi;
        try {
            SnmpVarBindList wl = new SnmpVarBindList("T3 portWWN");
            wl.addVarBind(new SnmpVarBind(variable));
            sl = fetchSnmpValues(wl);
        } catch (SnmpStatusException e) {
            traceStatement("Could not create SnmpVarBind, " +
                    e.toString(), Level.WARNING);
        }

        // OK now check the value, why not?
        if (sl == null) {
            traceStatement("No SNMP value returned for " + variable, Level.FINE);
            return;
        }

        vb = sl.getVarBindAt(0);
        if (vb.hasVarBindException()) {
            //OK, so we have an array that does not support this, try another way
            traceStatement("Cannot retrieving OID "
                    + vb.getOid().toString() + ", "
                    + "probably older T3, attempting volWWN",
                    Level.FINE);
            // An error on portWWN is taken to mean an older T3. The WWN is then taken from the
            // first volWWN row instead, and that method sets mWWName itself.
            fetchT3WWNameByVolWWN();
            return;
        }

        String wwn = vb.getStringValue();

        // Return out from here if you don't find a value
        if ((wwn == null) || (wwn.equals(""))) {
            traceStatement("Empty value returned for " + variable, Level.FINE);
            return;
        }

        // This branch never runs, because the check just above has already returned on a null or
        // empty wwn.
        if ((wwn == null) || (wwn.equals(""))) {
            traceStatement("No " + spi + " index found for " + "portWWN" + " OID",
                    Level.FINE);
        } else {
            wwn = wwn.trim();
            if (mArrayType.compareTo("T3") == 0) {
                // Characters 6-7 of the port WWN are replaced by "20" and the rest is upper-cased,
                // giving the node-style WWN used in the ESM ID. A value shorter than 8 characters
                // throws StringIndexOutOfBoundsException, which is not caught here.
                mWWName = wwn.substring(0, 6).toUpperCase() + "20"
                        + wwn.substring(8).toUpperCase();
            } else if (mArrayType.compareTo("T4_6120") == 0) {
                // For a T4 the first four characters are replaced by "1000".
                mWWName = "1000" + wwn.substring(4);
            }
        }
    }

    //
    // Generates the World Wide Name of the T3 array
    // - uses the first LUN instance with wwn (older T3s)
    //
    private void fetchT3WWNameByVolWWN() {
        SnmpVarBind vb = null;
        String s = null;

        try {
            // s stays null if resolving the name throws. The startsWith check below is then only
            // reached when vb is null, and that case returns first.
            s = mOidTableSupport.resolveVarName("volWWN").getOid();
            SnmpVarBindList sl = new SnmpVarBindList("T3 WWName");
            sl.addVarBind(new SnmpVarBind("volWWN"));
            vb = fetchSnmpNextValue(sl);
        } catch (SnmpStatusException e) {
            traceStatement("Could not create SnmpVarBind, " +
                    e.toString(), Level.WARNING);
        }

        if (vb == null) {
            traceStatement("No values returned by fetchT3WWName()", Level.WARNING);
            return;
        }

        // GETNEXT on the bare column returns its first row. An OID outside the volWWN column means
        // the table has no rows, so there is no LUN.
        if (!vb.getOid().toString().startsWith(s)) {
            traceStatement("No LUNs available to extract WWName", Level.WARNING);
        } else {
            String r = vb.getStringValue();

            if (mArrayType.compareTo("T3") == 0) {
                // Fixed character positions are taken from the volume WWN: 15 characters (9-23)
                // after a "5" for a T3, and 12 characters (9-20) after "1000" for a T4. A value
                // shorter than 24 or 21 characters throws StringIndexOutOfBoundsException.
                mWWName = "5" + r.substring(9, 24);
            } else if (mArrayType.compareTo("T4_6120") == 0) {
                mWWName = "1000" + r.substring(9, 21);
            }
        }
    }

    //
    // Get the revision and name from the T3 controllers
    //
    private void fetchT3Values() {
        SnmpVarBindList sl = null;
        SnmpVarBind svb = null, vvb = null;
        SnmpOid oid = null;

        try {
            SnmpVarBindList rl = new SnmpVarBindList("T3 Values");
            svb = new SnmpVarBind("sysRevision.0");
            vvb = new SnmpVarBind("sysId.0");
            rl.addVarBind(svb);
            rl.addVarBind(vvb);
            sl = fetchSnmpValues(rl);
        } catch (SnmpStatusException e) {
            traceStatement("Could not create SnmpVarBind, " +
                    e.toString(), Level.WARNING);
        }

        if (sl == null) {
            traceStatement("No SNMP values returned", Level.FINE);
            return;
        }

        for (int n = 0; n < sl.getVarBindCount(); n++) {
            SnmpVarBind vb = sl.getVarBindAt(n);

            if (vb.hasVarBindException()) {
                traceStatement("Error retrieving OID "
                        + vb.getOid().toString() + ", "
                        + "Exception: " + vb.status,
                        Level.WARNING);
            } else {
                oid = vb.getOid();
                if (oid.equals(svb.getOid())) {
                    mRevision = vb.getStringValue().trim();
                } else if (oid.equals(vvb.getOid())) {
                    mSysName = vb.getStringValue().trim();
                }
            }
        }
    }

    // Get the serial number of the T3 via the midplane
    //   walk fruType until the midplane (fruType = 5) is found,
    //   then get fruSerialNo
    //
    // @return String - Serial Number of T3
    private String fetchT3MidplaneSerialNo() {
        boolean done = false;
        boolean typedone = false;
        String serialno = null;
        SnmpVarBindList responseVarBindList = null;
        String mdostring = null, oidstring = null;

        // return nothing if no mRequest was created
        if (null == mRequest) {
            return null;
        }

        // use current session
        SnmpSession session = mRequest.getSnmpSession();
        SnmpPeer peer = mRequest.getPeer();

        // new var bind list
        SnmpVarBindList t3vbl = new SnmpVarBindList("T3 Serial Number");

        try {
            SnmpOidRecord rec = mOidTableSupport.resolveVarName("fruType");
            String t3fruType = rec.getOid();         // 1.3.6.1.4.1.42.2.28.2.2.3.2.1.3
            mdostring = t3fruType + ".0.";          // 1.3.6.1.4.1.42.2.28.2.2.3.2.1.3.0.

            // find the index of the midplane
            //   T3 - fruType = 5, fruSerialNo
            t3vbl.addVarBind("fruType.0");

            while (!done) {
                SnmpRequest req = session.snmpGetNextRequest(peer, null, t3vbl);
                // A timeout ends the walk with no serial number, and the caller's retry loop may
                // try again.
                if (!req.waitForCompletion(mSnmpWaitForCompletionTime)) {
                    traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                            append(", Timeout getting T3 midplane info").toString(), Level.FINE);
                    break;
                }

                // check for any errors
                int err;
                if ((err = req.getErrorStatus()) != 0) {
                    traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                            append(", Error status = ").append(Integer.toString(err)).
                            append(", ").append(SnmpRequest.snmpErrorToString(err)).
                            append(", Error index = ").
                            append(req.getErrorIndex()).toString(), Level.WARNING);
                    break;
                }

                // thankfully we got a response
                responseVarBindList = req.getResponseVarBindList();
                // Only the first varbind is read because the request list always holds exactly one
                // varbind, replaced in place on each step of the walk.
                SnmpVarBind returnedvar = responseVarBindList.getVarBindAt(0);
                if (!typedone) {   // waiting for the midplane fruType
                    oidstring = returnedvar.getOid().toString();
                    // Stop at the end of the fruType column
                    if (!oidstring.startsWith(t3fruType)) {
                        done = true;
                    } else {
                        // Look for the 5
                        if (returnedvar.getStringValue().trim().compareTo("5") == 0) {   // Found the midplane!

                            // fruSerialNo index used is one less than the fruType index
                            int s = Integer.parseInt(oidstring.substring(mdostring.length(), oidstring.length())) - 1;
                            typedone = true;
                            // Reset the var bind
                            t3vbl.replaceVarBind(new SnmpVarBind("fruSerialNo.0." + Integer.toString(s)), 0);
                        } else {
                            // Reset the var bind
                            t3vbl.replaceVarBind(returnedvar, 0);
                        }
                    }
                } else {   // got the serial no
                    // After the midplane is found, the next GETNEXT on fruSerialNo.0.<s> returns
                    // the row after s. This is why s was set one below the fruType index: the
                    // reply then lands on the same index as the midplane row.
                    serialno = returnedvar.getStringValue().trim();
                    done = true;
                }
            }
        } catch (SnmpStatusException e) {
            traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                    append(", SnmpStatusException: ").append(e.toString()).toString(), Level.FINE);
            return null;
        } catch (Exception e) {
            traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                    append(", Exception in fetchT3MidplaneSerialNo: ").append(e.toString()).toString(),
                    Level.WARNING);
        }

        return serialno;
    }

    //
    // Get the T3 Total Unconfigured Capacity
    //
    // @return String byteCap
    //
    private String fetchT3TotalRawCapacity() {
        boolean done = false;
        long byteCap = 0;
        String value = null;

        // use current session
        SnmpSession session = mRequest.getSnmpSession();
        SnmpPeer peer = mRequest.getPeer();

        // new var bind list
        SnmpVarBindList t3vbl = new SnmpVarBindList("T3 Disk Capacity");

        try {
            SnmpOidRecord dcv = mOidTableSupport.resolveVarName("fruDiskCapacity");
            String t3diskCap = dcv.getOid();         // 1.3.6.1.4.1.42.2.28.2.2.3.4.1.4

            t3vbl.addVarBind("fruDiskCapacity");
            while (!done) {
                SnmpRequest req = session.snmpGetNextRequest(peer, null, t3vbl);
                SnmpVarBindList responseVarBindList = null;
                if (req.waitForCompletion(mSnmpWaitForCompletionTime)) {
                    responseVarBindList = req.getResponseVarBindList();
                    SnmpVarBind returnedvar = responseVarBindList.getVarBindAt(0);
                    // Stop at the end of the fruDiskCapacity column
                    if (!(returnedvar.getOid().toString()).startsWith(t3diskCap)) {
                        done = true;
                    } else {
                        // Get the disk capacity
                        byteCap = byteCap + returnedvar.getSnmpIntValue().longValue();   // Could be too big for int

                        //Reset the var bind
                        t3vbl.replaceVarBind(returnedvar, 0);
                    }
                } else {
                    traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                            append(", Timeout getting T3 disk capacity info").toString(), Level.FINE);
                    done = true;
                }
            }
        } catch (SnmpStatusException e) {
            traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                    append(", SnmpStatusException: ").append(e.toString()).toString(), Level.FINE);
        } catch (Exception e) {
            traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                    append(", Exception: ").append(e.toString()).toString(), Level.FINE);
        }

        // Scale the summed capacity by 2^20 to get bytes.  Don't try it if there is no disk capacity available
        if (byteCap != 0) {
            try {
                // The sum is multiplied by 1048576 (2^20). For example, a summed capacity of 2
                // gives "2097152". Going through double loses precision only above 2^53, far
                // beyond any realistic disk total.
                BigDecimal bigunits = new BigDecimal((double) byteCap);
                String unit = Integer.toString(1048576);
                value = bigunits.multiply(new BigDecimal(unit)).toString();
            } catch (IllegalArgumentException nfe) {
            }
        }
        return value;
    }

    //
    // Collect any 3900 T3s if they exist.
    // - figure out what there is and then create the instances
    //   later in return3900_T3s()
    //
    // @return void
    //
    private void fetch3900_T3s() {
        boolean done = false;

        // use current session
        SnmpSession session = mRequest.getSnmpSession();
        SnmpPeer peer = mRequest.getPeer();

        // new var bind list
        SnmpVarBindList t3vbl = new SnmpVarBindList("3900 T3s");

        // find the index of the units that are t3s
        //   slot-dev-type
        try {
            SnmpOidRecord vbt = mOidTableSupport.resolveVarName("slot-dev-type");
            String nt3type = vbt.getOid();                      // 1.3.6.1.4.1.42.2.28.13.2.9.1.10
            t3vbl.addVarBind("slot-dev-type");

            while (!done) {
                SnmpRequest req = session.snmpGetNextRequest(peer, null, t3vbl);
                if (!req.waitForCompletion(mSnmpWaitForCompletionTime)) {
                    traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                            append(", Timeout getting 3900 slot-dev-type info").toString(), Level.FINE);
                    done = true;
                } else {
                    SnmpVarBind returnedvar = (req.getResponseVarBindList()).getVarBindAt(0);
                    String oidstring = returnedvar.getOid().toString();
                    // Stop at the end of the slot-dev-type column
                    if (!oidstring.startsWith(nt3type)) {
                        done = true;
                    } else {
                        {
                            // The device type is matched case-insensitively, after trimming,
                            // against "T3".
                            if ((returnedvar.getStringValue().trim().toUpperCase()).compareTo("T3") == 0) {   // Found a T3

                                // Index suffix after the slot-dev-type OID
                                int i = oidstring.length();
                                int j = nt3type.length();
                                String s = oidstring.substring(j, i);

                                // Make another list with the values needed
                                SnmpVarBindList t3wbl = new SnmpVarBindList("3900-T3 values");
                                String sw = "slot-dev-wwn" + s;
                                SnmpVarBind wvb = new SnmpVarBind(sw); // get the WW Name
                                sw = "slot-dev-wwn2" + s;
                                SnmpVarBind wv2b = new SnmpVarBind(sw); // get the alternate WW Name
                                sw = "slot-dev-name" + s;
                                SnmpVarBind wnb = new SnmpVarBind(sw);  // get the sys name
                                t3wbl.addVarBind(wvb);
                                t3wbl.addVarBind(wv2b);
                                t3wbl.addVarBind(wnb);
                                t3wbl = fetchSnmpValues(t3wbl);

                                if (t3wbl == null) {
                                    traceStatement(new StringBuffer().
                                            append(peer.ipAddressInUse()).
                                            append(", No SNMP values returned for 3900-T3 values").
                                            toString(), Level.FINE);
                                    // fail, go away
                                    return;
                                }

                                localT3Array t3array = new localT3Array();
                                for (int n = 0; n < t3wbl.getVarBindCount(); n++) {
                                    SnmpVarBind t3var = t3wbl.getVarBindAt(n);

                                    if (t3var.hasVarBindException()) {
                                        traceStatement(new StringBuffer().
                                                append(peer.ipAddressInUse()).
                                                append(", Error retrieving OID ").
                                                append(t3var.getOid().toString()).
                                                append(", Exception: ").append(t3var.status).
                                                toString(), Level.WARNING);
                                    } else {
                                        SnmpOid oid = t3var.getOid();
                                        if (oid.equals(wvb.getOid())) {
                                            t3array.mT3WWName = t3var.getStringValue().trim().toUpperCase();

                                            // A WWN that starts with "50" and has "23" in
                                            // characters 6-7 is rewritten with "20" there. This
                                            // uses the same form as the T3 path in fetchT3WWName,
                                            // so both paths produce matching ESM IDs. A WWN
                                            // shorter than 8 characters makes substring throw
                                            // StringIndexOutOfBoundsException, which the
                                            // SnmpStatusException catch does not handle.
                                            if (t3array.mT3WWName.startsWith("50")) {
                                                if (t3array.mT3WWName.substring(6, 8).compareTo("23") == 0) {
                                                    t3array.mT3WWName = t3array.mT3WWName.substring(0, 6) + "20" + t3array.mT3WWName.substring(8);
                                                }
                                            }
                                        } else if (oid.equals(wnb.getOid())) {
                                            t3array.mT3SysName = t3var.getStringValue().trim();
                                        } else if (oid.equals(wv2b.getOid())) {
                                            // the alternate WW Name
                                            t3array.mT3WWName2 = t3var.getStringValue().trim().toUpperCase();
                                            if (t3array.mT3WWName2.startsWith("50")) {
                                                if (t3array.mT3WWName2.substring(6, 8).compareTo("23") == 0) {
                                                    t3array.mT3WWName2 = t3array.mT3WWName2.substring(0, 6) + "20" + t3array.mT3WWName2.substring(8);
                                                }
                                            }
                                        }
                                    }
                                }

                                // Let this array go by if there's no wwname
                                if ((t3array.mT3WWName != null) &&
                                        "".compareTo(t3array.mT3WWName) != 0) {
                                    // Is there one in the list?
                                    if (!mT3Table.containsKey(t3array.mT3WWName)) {   // Nope
                                        mT3Table.put(t3array.mT3WWName, t3array);
                                    }
                                }
                            }

                            //Reset the var bind
                            t3vbl.replaceVarBind(returnedvar, 0);
                        }
                    }
                }
            }
        } catch (SnmpStatusException e) {
            traceStatement(new StringBuffer().append(peer.ipAddressInUse()).
                    append(", SnmpStatusException: ").append(e.toString()).toString(), Level.FINE);
        }
    }

    /**
     * Generates the World Wide Name of the Sun Series 69x0 array.
     * - uses slot-dev-type to find the index of the 've' entry
     * then gets slot-dev-wwn with that index.
     */
    private void fetchSunSolution2WWName() {
        SnmpVarBind vb = null;
        SnmpVarBind wvb = null;
        SnmpVarBindList sl = null;
        String ve = null;

        // Only use this if it's a 6900
        if (mArrayType.compareTo("6900") == 0) {
            // get an oid with a string value with 've'
            try {
                vb = new SnmpVarBind("slot-dev-type");
            } catch (SnmpStatusException e) {
                traceStatement("Could not create SnmpVarBind for slot-dev-type", Level.WARNING);
                return;
            }

            ve = fetchIndexOfSnmpTableValue(vb, new SnmpString("ve"), 1);

            // A null index falls through, and "slot-dev-wwn.null" is then requested. A non-numeric
            // index throws NumberFormatException, which is not caught here.
            if ((ve != null) && (Integer.parseInt(ve.trim()) <= 0)) {
                traceStatement("Expected value 've' not found in slot-dev-type OID", Level.FINE);
                return;
            }

            // Now get the WWName
            try {
                wvb = new SnmpVarBind("slot-dev-wwn." + ve);
            } catch (SnmpStatusException e) {
                traceStatement("Could not create SnmpVarBind for slot-dev-wwn.<index>", Level.WARNING);
                return;
            }

            sl = new SnmpVarBindList("SunSolution2 WWName");
            sl.addVarBind(wvb);
            sl = fetchSnmpValues(sl);

            // OK now check the value, why not?
            if (sl == null) {
                traceStatement("No SNMP values returned for SunSolution2 WWName", Level.FINE);
                return;
            }

            vb = sl.getVarBindAt(0);

            if (vb.hasVarBindException()) {
                traceStatement("Error retrieving OID "
                        + vb.getOid().toString() + ", "
                        + "Exception: " + vb.status,
                        Level.WARNING);
                return;
            }

            if (vb.getOid().equals(wvb.getOid())) {
                // Turn a leading "29" of the WWName into "2A"
                String wwn = vb.getStringValue().trim();
                // A WWN with a leading "29" is stored with "2A" in its place. For example,
                // "29000060..." becomes "2A000060...".
                if (wwn.startsWith("29")) {
                    mWWName = "2A" + wwn.substring(2);
                } else {
                    mWWName = wwn;
                }
            }
        } else if (mArrayType.compareTo("6320") == 0) {
            // nothing to fetch for a 6320
        }
    }

    //
    // Get the firmware level, lun total and host id
    // from the SUN-SOLUTION2 MIB
    //
    private void fetchSunSolution2Values() {
        SnmpVarBindList sl = null;
        SnmpVarBind frvb = null, ltvb = null, hidvb = null;
        SnmpOid oid = null;

        try {
            SnmpVarBindList rl = new SnmpVarBindList("SunSolution2 Values");
            frvb = new SnmpVarBind("firmwareLevel");
            ltvb = new SnmpVarBind("lunTotal");
            hidvb = new SnmpVarBind("hostId");
            rl.addVarBind(frvb);
            rl.addVarBind(ltvb);
            rl.addVarBind(hidvb);
            sl = fetchSnmpValues(rl);
        } catch (SnmpStatusException e) {
            traceStatement("Could not create SnmpVarBind, " +
                    e.toString(), Level.WARNING);
        }

        if (sl == null) {
            traceStatement("No SNMP values returned", Level.WARNING);
            return;
        }

        for (int n = 0; n < sl.getVarBindCount(); n++) {
            SnmpVarBind vb = sl.getVarBindAt(n);

            if (vb.hasVarBindException()) {
                traceStatement("Error retrieving OID "
                        + vb.getOid().toString() + ", "
                        + "Exception: " + vb.status,
                        Level.WARNING);
            } else {
                oid = vb.getOid();
                if (oid.equals(frvb.getOid())) {
                    mRevision = vb.getStringValue().trim();
                } else if (oid.equals(ltvb.getOid())) {
                    mLunTotal = vb.getStringValue().trim();
                } else if (oid.equals(hidvb.getOid())) {
                    mHostid = vb.getStringValue().trim().toUpperCase();
                }
            }
        }
    }

    /**
     * Print this host.
     *
     * @return String.
     */
    public String toString() {
        return "\tIP address:     " + mIPAddr + "\n" +
                "\tDisplay name:   " + mSysName + "\n" +
                "\tArray type:     " + mArrayType + "\n" +
                "\tArray vendor:   " + mVendor + "\n" +
                "\tModel:          " + mModelID + "\n" +
                "\tSerial Number:  " + mSerialNo + "\n" +
                "\tRevision:       " + mRevision + "\n" +
                "\tWWW name:       " + mWWName + "\n" +
                "\tESM ID:         " + mESMId + "\n" +
                "\tAlias ID:       " + mAliasId + "\n" +
                "\tLun Total:      " + mLunTotal + "\n" +
                "\tRaw Capacity:   " + mTotalRawCapacityValue + "\n" +
                "\tRaw Capacity:   " + mTotalRawCapacity + " (calculated bytes)" + "\n" +
                "\tSupported RAID: " + mSupportedRaidType;
    }

    /**
     * Values collected for a T3 found behind a 3900
     */
    protected class localT3Array {
        private String mT3ESMId = null;
        private String mT3WWName = null;
        private String mT3WWName2 = null;
        private String mT3SysName = null;
        private String mT3AliasId = null;
        private String mT3SerialNo = null;
        /**
         * Every T3 behind a 3900 is reported with these fixed Sun/T3 values.
         */
        private String mT3Vendor = "Sun";
        private String mT3ModelID = "T3";
        private String mT3ArrayType = "T3";
        private String mT3SupportedRaidType = "RAID0,RAID1+0,RAID5";

        public String toString() {
            return
                    "\tDisplay name:   " + mT3SysName + "\n" +
                            "\tArray type:     " + "T3" + "\n" +
                            "\tArray vendor:   " + mT3Vendor + "\n" +
                            "\tModel:          " + mT3ModelID + "\n" +
                            "\tWWW name:       " + mT3WWName + "\n" +
                            "\tWWW2 name:      " + mT3WWName2 + "\n" +
                            "\tESM ID:         " + mT3ESMId + "\n" +
                            "\tAlias ID:       " + mT3AliasId + "\n" +
                            "\tSupported RAID: " + mT3SupportedRaidType;
        }
    }
}
