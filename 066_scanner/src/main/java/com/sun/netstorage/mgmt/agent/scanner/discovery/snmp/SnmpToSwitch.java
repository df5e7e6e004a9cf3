/*
 * Identifies Fibre Channel switches among SNMP agents and turns each one into CIM instances.
 * isThisType reads the sysObjectID value requested by getPrimaryOIDs, matches it against known
 * vendor prefixes and sets mIsOfType. returnCIMInstances requires that flag. It then queries the
 * switch for its name, world wide name and model, builds an ESM identifier, and creates a
 * vendor-specific switch instance plus a discovery instance associated with it. The OID names used
 * by the queries come from a static table built once when the class loads and shared by every
 * object, while the values found for one switch live in per-object fields that the fetch methods
 * fill step by step.
 */
package com.sun.netstorage.mgmt.agent.scanner.discovery.snmp;

import com.sun.jdmk.snmp.SnmpOidTableSupport;
import com.sun.netstorage.mgmt.agent.facility.ESMOMUtility;
import com.sun.netstorage.mgmt.agent.result.CIMInstanceFailureException;
import com.sun.netstorage.mgmt.agent.scanner.plugins.PluginConstants;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.ListIterator;
import java.util.Vector;
import java.util.logging.Level;

import javax.management.snmp.SnmpOid;
import javax.management.snmp.SnmpOidRecord;
import javax.management.snmp.SnmpStatusException;
import javax.management.snmp.SnmpVarBind;
import javax.management.snmp.SnmpVarBindList;
import javax.management.snmp.manager.SnmpRequest;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt16;

/**
 * Nothing in this class clears the per-switch fields, so each object is meant for a single peer's
 * response.
 */
public class SnmpToSwitch extends SnmpToInstance {
    /**
     * Name, OID and syntax records loaded into the OID table; the names here are the ones later
     * passed to SnmpVarBind and resolveVarName.
     */
    static SnmpOidRecord[] mVarList;

    /**
     * Static and shared by all instances; getMibDefs hands it out, and the model fetches use it to
     * turn a column name back into its OID prefix.
     */
    private static SnmpOidTableSupport mOidTableSupport =
            null;

    private String mVendor = null;
    private String mModelID = null;
    private String mSysName = null;
    private String mWWName = null;
    private String mESMId = null;
    private String mSysObjectID = null;
    private String mIPAddr = null;
    /**
     * Object path of the switch instance, set by createSRMSANSInstance and then used as one end of
     * the discovery association.
     */
    private CIMObjectPath mSRMSANS_OP = null;
    private String mCreationClass = null;
    private String mBrocadeFirmwareVersion = null;

    // table with various prefixes
    private static Hashtable mVendorSwitchTable = null;
    /**
     * Maps a vendor name to that vendor's enterprise OID prefix; filled in the static block below.
     */
    private static Hashtable mEnterpriseIDTable = null;

    private static final String CLASS_SRMSANSwitch =
            "StorEdge_RM_SANSwitch";
    private static final String CLASS_SRMSunSwitch =
            "StorEdge_RM_SunSwitch";
    private static final String CLASS_SRMBrocadeSwitch =
            "StorEdge_RM_BrocadeSwitch";
    private static final String CLASS_SRMMcDataSwitch =
            "StorEdge_RM_McDataSwitch";
    private static final String CLASS_SRMQLogicSwitch =
            "StorEdge_RM_QLogicSwitch";

    private static final String PROP_TYPE = "SwitchType";
    private static final String PROP_VENDOR = "SwitchVendor";
    private static final String PROP_MODEL = "SwitchModel";
    private static final String PROP_UID = "UniqueIdentifier";
    private static final String PROP_SWIPADDR = "SwitchIPAddress";
    private static final String PROP_FIRMREV = "FirmwareRev";
    private static final String PROP_PORTSPEED = "PortSpeed";

    /**
     * Property names passed to getInstanceOf. It is static, so every createSRMSANSInstance call
     * rebuilds it and all objects share it.
     */
    private static String[] SRMSANSFilter;

    static {
        // Oids that we use to get sysObjectID and model information
        mVarList = new SnmpOidRecord[] {
            new SnmpOidRecord("sysObjectID", "1.3.6.1.2.1.1.2", "OI"),
            new SnmpOidRecord("sysName", "1.3.6.1.2.1.1.5", "S"),
            new SnmpOidRecord("ipAdEntAddr", "1.3.6.1.2.1.4.20.1.1", "IP"),
            new SnmpOidRecord("fcFeElementName", "1.3.6.1.2.1.75.1.1.2", "S"),
            new SnmpOidRecord("fcElementName", "1.3.6.1.3.42.2.1.1.2", "S"),
            // model
            new SnmpOidRecord("connUnitProduct", "1.3.6.1.3.94.1.6.1.7",
                    "S"),
            // firmware rev
            new SnmpOidRecord("connUnitRevsRevId", "1.3.6.1.3.94.1.7.1.3",
                    "S"),
            // firmware version
            new SnmpOidRecord("connUnitRevsDescription", "1.3.6.1.3.94.1.7.1.4",
                    "S"),
            // FC switches model (similar to generic connUnitProduct)
            new SnmpOidRecord("fcConnUnitProduct", "1.3.6.1.2.1.8888.1.1.3.1.7",
                    "S"),
            // FC switches firmware _ version_
            new SnmpOidRecord("swFirmwareVersion",
                    "1.3.6.1.4.1.1588.2.1.1.1.1.6", "S")
        };

        // Need to build a new OidTable to support us - using the list above.

        mOidTableSupport = new SnmpOidTableSupport("SnmpToSwitch");
        // Registers every record in mVarList so that resolveVarName can find, for example,
        // connUnitProduct and return 1.3.6.1.3.94.1.6.1.7.
        mOidTableSupport.loadMib(mVarList);

        // Keys are sysObjectID prefixes ending in a dot; values are the vendor names that
        // findSwitchVendor stores and mapVendorToCreationClass compares against.
        mVendorSwitchTable = new Hashtable(5);
        // Sun switch
        mVendorSwitchTable.put("1.3.6.1.4.1.42.2.28.3.4.1.1.", "Sun");
        // brocade
        mVendorSwitchTable.put("1.3.6.1.4.1.1588.2.1.1.", "Brocade");
        // QLogic SANBox
        mVendorSwitchTable.put("1.3.6.1.4.1.1663.1.1.1.1.", "QLogic");
        // McDATA Sphereon
        mVendorSwitchTable.put("1.3.6.1.4.1.289.2.1.1.", "McDATA");

        mEnterpriseIDTable = new Hashtable(5);
        // SUN
        mEnterpriseIDTable.put("Sun", "1.3.6.1.4.1.42.");
        // BROCADE
        mEnterpriseIDTable.put("Brocade", "1.3.6.1.4.1.1588.");
        // McDATA
        mEnterpriseIDTable.put("McDATA", "1.3.6.1.4.1.289.");
        // QLOGIC
        mEnterpriseIDTable.put("QLogic", "1.3.6.1.4.1.3873.");
        // Hashtable.put with a key already present replaces its value, so after this block the
        // QLogic entry holds this prefix rather than the one on the line above.
        mEnterpriseIDTable.put("QLogic", "1.3.6.1.4.1.1663.");
    }

    public SnmpToSwitch(ESMOMUtility util,
            SnmpRequest reqIn,
            SnmpVarBindList rspListIn) {
        super(util, reqIn, rspListIn);
    }

    /**
     * With no utility object, returnCIMInstances prints what it found instead of building
     * instances, because it branches on mESMOMUtil being null.
     */
    public SnmpToSwitch() {
        super();
    }

    /**
     * Returns the OID table used by this switch scanner.
     */
    public SnmpOidTableSupport getMibDefs() {
        return mOidTableSupport;
    }

    /**
     * Replaces any earlier list with one holding only sysObjectID.0, the single value that
     * isThisType later looks up in the response.
     */
    public SnmpVarBindList getPrimaryOIDs() throws SnmpStatusException {

        mPrimaryOids = null;
        mPrimaryOids = new SnmpVarBindList("SnmpToHost list");

        // add the primary oids associated for the reference instance.
        mPrimaryOids.addVarBind("sysObjectID.0");
        return mPrimaryOids;
    }

    /**
     * Must run before returnCIMInstances, which does nothing unless this method set mIsOfType. The
     * answer is yes only when sysObjectID came back without a varbind error and one of the vendor
     * prefixes matched it, so mVendor is non-null whenever mIsOfType is true.
     */
    public boolean isThisType() {

        boolean foundOID = false;

        if (mOidTableSupport == null) {
            traceStatement("*** ERROR: NO OID TABLE ***", Level.SEVERE);
            return false;
        }

        // Reads the sysObjectID varbind from the response to the primary request that
        // getPrimaryOIDs built.
        int idx = this.mResult.indexOfOid(OidSysObjectID);
        SnmpVarBind vb = this.mResult.getVarBindAt(idx);

        if (vb.hasVarBindException()) {
            // not the right OID or we didn't get data back
            foundOID = false;
        } else {
            mSysObjectID = vb.getStringValue().trim();

            // get the switch vendor
            findSwitchVendor(mSysObjectID);
            if (mVendor == null) {
                foundOID = false;
            } else {
                foundOID = true;
            }
        }

        if (foundOID) {
            traceStatement(mRequest.getPeer().ipAddressInUse() +
                    " ISOFTYPE: SWITCH, " + mVendor, Level.FINE);
            mIsOfType = true;
        } else {
            mIsOfType = false;
        }
        return mIsOfType;
    }

    // find the switch vendor via the sysObjectId
    private void findSwitchVendor(String sysOid) {
        int idx = -1;
        String curEID = null;

        // get the list of keys
        ArrayList al = new ArrayList(mVendorSwitchTable.keySet());

        // stop at the first prefix contained in the sysObjectID
        ListIterator iter = al.listIterator();
        // Takes the first prefix found anywhere in the string, in the table's key order. For
        // 1.3.6.1.4.1.1588.2.1.1.1 the prefix 1.3.6.1.4.1.1588.2.1.1. matches and mVendor becomes
        // Brocade. With no match, mVendor keeps the value it already had, which is null on a fresh
        // object.
        while (iter.hasNext()) {
            String switchPrefix = (String) iter.next();
            if ((idx =
                    sysOid.indexOf(switchPrefix)) != -1) {
                mVendor = (String) mVendorSwitchTable.get(switchPrefix);
                break;
            }
        }
    }

    /**
     * Returns null when isThisType has not succeeded, when there is no utility, or when the WWN or
     * the model could not be read. Otherwise it returns mCIMInstances holding the switch instance
     * and whatever createDDInstance and associateXXtoCS add.
     */
    public Vector returnCIMInstances() throws CIMInstanceFailureException {
        if (!mIsOfType) {
            traceStatement("Error: Not of type ARRAY, or isThisType() " +
                    "needs to be called first!", Level.WARNING);
            return null;
        }

        // go get switch values
        for (int i = 0; i < 3; i++) {
            // Up to three attempts, and each one is skipped once a non-empty WWN is stored, so a
            // switch that answers the first time costs only one query.
            if ((mWWName == null) || ("".compareTo(mWWName) == 0)) {
                fetchSwitchValues();
            }
        }

        // go try to get model value
        for (int i = 0; i < 3; i++) {
            // Same three-attempt pattern for the model. mVendor is non-null here because mIsOfType
            // can only be true after a vendor match.
            if ((mModelID == null) || ("".compareTo(mModelID) == 0)) {
                // special processing for brocade
                if (mVendor.compareTo("Brocade") == 0) {
                    fetchBrocadeModelValue();
                } else {
                    fetchSwitchModelValue();
                }
            }
        }

        // The address actually used to reach the peer becomes the switch IP property and the
        // last-resort display name.
        mIPAddr = this.mRequest.getPeer().ipAddressInUse();

        // allocate a name for ESM
        String tmpName = IPAddrToHostName(mIPAddr);
        // A reverse lookup that returns something other than the IP text wins over the SNMP
        // sysName. When the lookup returns the IP itself, sysName is kept. Only when sysName is
        // also empty does the IP become the name.
        if (tmpName.compareTo(mIPAddr) != 0) {
            mSysName = tmpName;
        } else if ((mSysName == null) || ("".compareTo(mSysName) == 0)) {

            mSysName = mIPAddr;
        } else {
            // sysName was set, so nothing to do here
        }

        //construct ESM name
        // ESM Id is a alpha numeric string in the form of:
        // <version number>~fc-switch~<switch vendor>~<Uniquer identifier type>~
        // <Unique Identifier>
        // QLogic switches are reported with Sun as the vendor.
        if (mVendor.compareTo("QLogic") == 0) {
            mESMId = "1~" + "fc-switch" + "~Sun" + "~" +
                    "wwn" + "~" + mWWName;
        } else {
            // For vendor Brocade and a WWN of 1000abcd this gives
            // 1~fc-switch~Brocade~wwn~1000abcd.
            mESMId = "1~" + "fc-switch" + '~' + mVendor +
                    '~' + "wwn" + '~' + mWWName;
        }

        if (null == (this.mESMOMUtil)) {
            // no ESMOM utility: standalone test, just print what was found
            println("\n*** Found Switch ***\n");
            println("\tIP address:    " + mIPAddr);
            println("\tDisplay name:  " + mSysName);
            println("\tSwitch vendor: " + mVendor);
            println("\tSwitch model:  " + mModelID);
            println("\tWWW name:      " + mWWName);
            println("\tESM ID:        " + mESMId);

            return null;
        } else {
            // A switch without a WWN or a model yields no instances at all, even though mESMId has
            // already been built from its values.
            if ((mWWName == null) || ("".compareTo(mWWName) == 0)) {
                traceStatement("Could not get WWName for " +
                        mIPAddr + ", wwname: " + mWWName, Level.WARNING);
                return null;
            } else {
                if ((mModelID == null) || ("".compareTo(mModelID) == 0)) {
                    traceStatement("Could not get model for " +
                            mIPAddr + ", model: " + mModelID +
                            ", may be unsupported model", Level.WARNING);
                    return null;
                }
            }
            CIMObjectPath scopePath = null;
            // Must be set before createSRMSANSInstance, which uses it both as the class to
            // instantiate and as the CreationClassName value.
            mCreationClass = mapVendorToCreationClass();

            // add items to the Dedicated array
            mDedicated.add(DEDICATED_SWITCH);

            traceStatement("Creating SAN Switch instance ... ", Level.FINE);
            //create the SRMSANSwitch instance
            createSRMSANSInstance();
            // createSRMSANSInstance has just set mSRMSANS_OP, which the association below needs as
            // its second end, so the switch instance has to be created before this step.
            CIMObjectPath scanPath =
                    createDDInstance(mESMId, mDiscoveryMethod);

            traceStatement("Creating association of DD to " +
                    "Switch ... ", Level.FINE);
            associateXXtoCS(scanPath,
                    mSRMSANS_OP, "StorEdge_RM_Discovered");

            traceStatement("returnCIMInstances: " +
                    "INSTANCES: " + mCIMInstances.toString(), Level.FINE);

            return mCIMInstances;
        } //end else
    }

    /**
     * Any vendor name not listed falls back to the generic SAN switch class. The four names
     * checked are the values stored in mVendorSwitchTable.
     */
    private String mapVendorToCreationClass() {
        String creationClass = null;
        if (mVendor.compareTo("Brocade") == 0) {
            creationClass = CLASS_SRMBrocadeSwitch;
        } else if (mVendor.compareTo("Sun") == 0) {
            creationClass = CLASS_SRMSunSwitch;
        } else if (mVendor.compareTo("McDATA") == 0) {
            creationClass = CLASS_SRMMcDataSwitch;
        } else if (mVendor.compareTo("QLogic") == 0) {
            creationClass = CLASS_SRMQLogicSwitch;
        } else {
            creationClass = CLASS_SRMSANSwitch;
        }
        return creationClass;
    }

    // get the switch name and wwn from mibs
    private void fetchSwitchValues() {
        SnmpVarBindList temp = null;
        SnmpVarBind sysNameVar = null;
        SnmpVarBind wwnVar = null;
        SnmpVarBind wwnVar2 = null;
        Object reference = null;
        SnmpVarBindList wwnList = null;
        try {
            // A single GET carries sysName and both element-name objects. If building any varbind
            // throws, wwnList stays null and the method returns after logging.
            temp = new SnmpVarBindList("Switch Values");
            sysNameVar = new SnmpVarBind("sysName.0");
            wwnVar = new SnmpVarBind("fcFeElementName.0");
            wwnVar2 = new SnmpVarBind("fcElementName.0");
            temp.addVarBind(sysNameVar);
            temp.addVarBind(wwnVar);
            temp.addVarBind(wwnVar2);
            wwnList = fetchSnmpValues(temp);

        } catch (SnmpStatusException sse) {
            traceStatement("Could not create SnmpVarBind, " +
                    sse.toString(), Level.WARNING);
        } // end try-catch

        if (wwnList == null) {
            traceStatement("No SNMP values returned", Level.WARNING);
            return;
        }

        // Each reply is matched back to its request by OID. When both element-name objects answer,
        // the one later in the list overwrites mWWName. Entries that came back with an error are
        // only logged.
        for (int i = 0; i < wwnList.getVarBindCount(); i++) {
            SnmpVarBind w = wwnList.getVarBindAt(i);

            if (w.hasVarBindException()) {
                // must be junk
                traceStatement("Error retrieving OID " +
                        w.getOid().toString() + " for " +
                        mRequest.getPeer().ipAddressInUse() +
                        ", Exception: " + w.status, Level.FINE);
            } else {
                // store the value matching the requested OID
                SnmpOid foundOid = w.getOid();
                if (foundOid.equals(sysNameVar.getOid())) {
                    mSysName = w.getStringValue().trim();
                } else if (foundOid.equals(wwnVar.getOid())) {
                    // The WWN is kept as the hex form of the raw octets, not as printable text.
                    mWWName = super.bytesToHex(w.getSnmpStringValue()
                            .byteValue());
                } else if (foundOid.equals(wwnVar2.getOid())) {
                    mWWName = super.bytesToHex(w.getSnmpStringValue()
                            .byteValue());
                }
            }
        }
    }

    /**
     * Uses GETNEXT on the bare column OID, so if the agent has the table, the reply is the first
     * row of that column. The prefix check rejects a reply that walked past the column into an
     * unrelated object, which leaves mModelID unset and triggers the fcConnUnitProduct lookup
     * below.
     */
    private void fetchSwitchModelValue() {
        SnmpVarBindList temp = null;
        SnmpVarBind modelVar = null;

        try {
            temp = new SnmpVarBindList("Switch Model Value");
            modelVar = new SnmpVarBind("connUnitProduct");

            temp.addVarBind(modelVar);

            SnmpVarBind mibobj = null;
            mibobj = fetchSnmpNextValue(temp);

            if (mibobj == null) {
                traceStatement("No value returned for connUnitProduct " +
                        "in fetchSwitchModelValue()", Level.FINE);
            } else {
                // check that we got the right object back
                String oid = mOidTableSupport.resolveVarName
                        ("connUnitProduct").getOid();

                if (mibobj.getOid().toString().startsWith(oid)) {
                    mModelID = mibobj.getStringValue().trim();
                }
            } // end else to checking mibobj null

        } catch (SnmpStatusException sse) {
            traceStatement("Could not create SnmpVarBind, " +
                    sse.toString(), Level.WARNING);
        } // end try-catch

        // The fallback runs when the first lookup left the model null or empty.
        if ((mModelID == null) || ("".compareTo(mModelID) == 0)) { // Get the info from fcConnUnitProduct

            try {
                temp = new SnmpVarBindList("Switch Model Value");
                modelVar = new SnmpVarBind("fcConnUnitProduct");

                temp.addVarBind(modelVar);

                SnmpVarBind mibobj = null;
                mibobj = fetchSnmpNextValue(temp);

                if (mibobj == null) {
                    traceStatement("No value returned for fcConnUnitProduct " +
                            "in fetchSwitchModelValue()", Level.FINE);
                } else {
                    // check that we got the right object back
                    String oid = mOidTableSupport.resolveVarName
                            ("fcConnUnitProduct").getOid();
                    if (mibobj.getOid().toString().startsWith(oid)) {
                        mModelID = mibobj.getStringValue().trim();
                    }
                } // end else to checking mibobj null

            } catch (SnmpStatusException sse) {
                traceStatement("Could not create SnmpVarBind, " +
                        sse.toString(), Level.WARNING);
                return;
            } // end try-catch

        } // end if
    } // end fetchSwitchModelValue

    /**
     * The Brocade model is read from connUnitRevsRevId, and PluginConstants.resolveBrocadeModel
     * converts that text into the model string. Unlike fetchSwitchModelValue there is no second
     * lookup, so a miss leaves mModelID unchanged for the caller's next attempt.
     */
    private void fetchBrocadeModelValue() {
        SnmpVarBindList temp = null;
        SnmpVarBind modelVar = null;

        try {
            temp = new SnmpVarBindList("Brocade Switch Model Value");
            modelVar = new SnmpVarBind("connUnitRevsRevId");

            temp.addVarBind(modelVar);

            SnmpVarBind mibobj = null;
            mibobj = fetchSnmpNextValue(temp);

            if (mibobj == null) {
                traceStatement("No value returned for connUnitRevsRevId " +
                        "in fetchBrocadeModelValue()", Level.FINE);
            } else {
                // check that we got the right object back
                String oid = mOidTableSupport.resolveVarName
                        ("connUnitRevsRevId").getOid();

                if (mibobj.getOid().toString().startsWith(oid)) {
                    mModelID = PluginConstants.resolveBrocadeModel(
                            mibobj.getStringValue().trim());

                }
            } // end else to checking mibobj null
        } catch (SnmpStatusException sse) {
            traceStatement("Could not create SnmpVarBind, " +
                    sse.toString(), Level.WARNING);
            return;
        } // end try-catch
    } // end fetchBrocadeModelValue

    /**
     * Builds a list of property names from the fields that are non-null, gets an instance of
     * mCreationClass for that filter, and then sets those same properties. Dedicated is always
     * included. The normalized object path and the instance itself are kept for the association
     * and for the returned vector.
     */
    protected void createSRMSANSInstance() throws CIMInstanceFailureException {
        mTracer.entering(this);
        CIMInstance cimInstance = null;
        Vector keyVec = new Vector();
        CIMValue mCVal = null;

        // Only null leaves a field out of the filter; an empty string still counts as present and
        // is set as a property.
        if (mCreationClass != null) {
            keyVec.addElement("CreationClassName");
        }
        if (mESMId != null) {
            keyVec.addElement("Name");
        }
        // Add Dedicated
        keyVec.addElement("Dedicated");


        // Now optional properties
        if (mSysName != null) {
            keyVec.addElement("ElementName");
        }
        if (mVendor != null) {
            keyVec.addElement(PROP_VENDOR);

        }
        if (mModelID != null) {
            keyVec.addElement(PROP_MODEL);
        }
        if (mIPAddr != null) {
            keyVec.addElement(PROP_SWIPADDR);
        }
        if (mWWName != null) {
            keyVec.addElement(PROP_UID);
        }

        SRMSANSFilter = new String[keyVec.size()];
        SRMSANSFilter = (String[]) keyVec.toArray(SRMSANSFilter);

        cimInstance = getInstanceOf(mCreationClass, SRMSANSFilter);

        if (mCreationClass != null) {
            mCVal = new CIMValue(mCreationClass);
            cimInstance.setProperty("CreationClassName", mCVal);
        }
        if (mESMId != null) {
            mCVal = new CIMValue(mESMId);
            cimInstance.setProperty("Name", mCVal);
        }
        if (mWWName != null) {
            mCVal = new CIMValue(mWWName);
            cimInstance.setProperty(PROP_UID, mCVal);
        }
        if (mVendor != null) {
            mCVal = new CIMValue(mVendor);
            cimInstance.setProperty(PROP_VENDOR, mCVal);
        }
        if (mModelID != null) {
            mCVal = new CIMValue(mModelID);
            cimInstance.setProperty(PROP_MODEL, mCVal);
        }
        if (mSysName != null) {
            mCVal = new CIMValue(mSysName);
            cimInstance.setProperty("ElementName", mCVal);
        }
        if (mIPAddr != null) {
            mCVal = new CIMValue(mIPAddr);
            cimInstance.setProperty(PROP_SWIPADDR, mCVal);
        }
        // If the CIMValue constructor throws, mCVal stays null and Dedicated is still set, to that
        // null value.
        mCVal = null;
        try {
            // mDedicated is among the Mandatory propertied
            // and should always be not null
            mCVal = new CIMValue(mDedicated);
        } catch (Exception e) {

            traceStatement("CIMValue EXCEPTION: " +
                    mRequest.getPeer().ipAddressInUse() + ": " +
                    e.toString(), Level.WARNING);

            mTracer.exceptionESM(this, Level.WARNING,
                    "CIMValue EXCEPTION: " +
                    mRequest.getPeer().ipAddressInUse() + ": ", e);

            // just continue
        }

        cimInstance.setProperty("Dedicated", mCVal);


        traceStatement("Created instance of " + mCreationClass +
                ", ESM ID: " + mESMId, Level.FINE);

        // save the SANSwitch cop for later
        mSRMSANS_OP =
                com.sun.netstorage.mgmt.agent.facility.ESMOMUtility
                .returnNormalizeNameSpace(cimInstance.getObjectPath());

        traceCreatedInstance(cimInstance);

        // add it to list
        mCIMInstances.add(cimInstance);
    }

    /**
     * The value that returnCIMInstances adds to mDedicated before the switch instance is created.
     */
    private static final UnsignedInt16 DEDICATED_SWITCH = new UnsignedInt16(5);

}
