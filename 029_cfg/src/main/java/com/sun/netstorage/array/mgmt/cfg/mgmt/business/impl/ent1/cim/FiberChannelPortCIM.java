/*
 * Represents one Fibre Channel port of an array through a CIM object manager and keeps local
 * fields in step with a CIM instance. initImpl must run first, because it stores the context and
 * the CIMOM handle that save, reload and the association queries all use. getFieldMap lists which
 * field maps to which CIM property. CIMObjectWrapper uses that list both to write fields back in
 * save and to fill them in reload. reload also clears the traffic and error counters and rebuilds
 * the key property list through loadKeys. getAssociatedStatisticsImpl then fills those counters
 * from the first associated statistics instance, falling back to zero.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.cim;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.ManageInitiators;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.ErrorCode;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapArrayToSet;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapUint64ToBigInteger;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.FiberChannelPortEnt1;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Set;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;
import javax.wbem.cim.UnsignedInt64;

/**
 * Adds CIM storage to the port model from FiberChannelPortEnt1. The setters change only the local
 * field, and nothing reaches the CIMOM until save is called.
 */
public class FiberChannelPortCIM extends FiberChannelPortEnt1 {

    // Methods
    ////////////////////////////////////////////////////////////////////////////
    // queries

    public String getConfigSpeed() {
        // Every accessor brackets its work with Trace.methodBegin and Trace.methodEnd under the
        // name held in METHOD, so trace output shows entry and exit for each call.
        String METHOD = "getConfigSpeed";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        // Filled from element 2 of the OtherIdentifyingInfo array through the field map, so it
        // holds the text the CIMOM reports rather than the numeric code that setSpeedConfigured
        // takes.
        return configSpeed;
    }

    public String getHwState() {
        String METHOD = "getHwState";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        // Comes from element 3 of OtherIdentifyingInfo, per the field map entry for hwState.
        return hwState;
    }

    /**
     * Method to return the CIMInstance object.
     * @return javax.wbem.cim.CIMInstance
     */
    public CIMInstance getInstance() {
        String METHOD = "getInstance";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        // Null until setInstance or reload assigns it; save, reload and
        // getAssociatedStatisticsImpl all pass or read this instance, so it must be set before
        // they run.
        return instance;
    }

    /**
     * Key Property
     * CIM Prop := SystemCreationClassName
     */
    public String getSystemCreationClassName() {
        String METHOD = "getSystemCreationClassName";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        return systemCreationClassName;
    }

    /**
     * Key Property
     * CIM Prop := SystemName
     */
    public String getSystemName() {
        String METHOD = "getSystemName";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        return systemName;
    }

    /**
     * Key Property
     * CIM Prop := CreationClassName
     */
    public String getCreationClassName() {
        String METHOD = "getCreationClassName";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        return creationClassName;
    }

    /**
     * Key Property
     * CIM Prop := DeviceID
     */
    public String getDeviceID() {
        String METHOD = "getDeviceID";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        // One of the four key values that loadKeys copies into the key property list, so it must
        // be set before loadKeys runs.
        return deviceID;
    }

    /**
     * CIM Prop := NodeWwn
     */
    public String getPopNodeWwn() {
        String METHOD = "getPopNodeWwn";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        // Returns nodeWwn, which setSystemName also overwrites with the system name, so the result
        // depends on which of the two setters ran last.
        return nodeWwn;
    }

    /**
     * Speed getter
     * CIM Prop := Speed
     */
    public BigInteger getSpeed() {
        String METHOD = "getSpeed";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        // Changes locally only through setSpeed or cases 1 and 2 of setSpeedConfigured; choosing
        // auto sense (case 0) leaves the previous speed untouched.
        return speed;
    }

    /**
     * Speed sense getter
     * CIM Prop := AutoSense
     */
    public boolean getAutoSpeedSense() {
        String METHOD = "getSpeedSense";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        return autoSpeedSense;
    }

    /**
     * Get this port's replication configuration.
     *
     * @return true if replication is enabled, false otherwise.
     */
    public boolean getReplicationEnabled() {
        String METHOD = "getReplicationEnabled";
        Trace.methodBegin(this, METHOD);

        Trace.methodEnd(this, METHOD);
        return replicationEnabled;
    }

    /**
     * Enable the replication configuration for this port.
     *
     * @param replicationEnabled indicates whether replication is being turned
     * on or off.
     */
    public void setReplicationEnabled(boolean replicationEnabled) {
        String METHOD = "setReplicationEnabled";
        Trace.methodBegin(this, METHOD);

        // Only the local flag changes; it maps to ReplicationCapable in the field map and reaches
        // the CIMOM only on the next save.
        this.replicationEnabled = replicationEnabled;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /**
     * Set the configured speed for the port.
     *
     * @param speed 0 for auto sense, 1 for one gigabyte, 2 for two gigabyte
     */
    public void setSpeedConfigured(int speed) {
        String METHOD = "setSpeedConfigured";
        Trace.methodBegin(this, METHOD);

        Trace.verbose(this, METHOD, "Determining Configured Speed");
        // Maps the numeric choice onto the two fields the field map writes. For example, speed 2
        // sets autoSpeedSense false and speed to the TWO_GIGABYTE constant, while 0 only turns
        // auto sense on and keeps the stored speed.
        switch(speed) {
            case 0:
                setAutoSpeedSense(true);
                break;
            case 1:
                setAutoSpeedSense(false);
                setSpeed(Constants.FiberChannelProperties.ONE_GIGABYTE);
                break;
            case 2:
                setAutoSpeedSense(false);
                setSpeed(Constants.FiberChannelProperties.TWO_GIGABYTE);
                break;
            // Any other value, such as 3 or -1, is only logged; no field changes and no exception
            // reaches the caller.
            default:
                Trace.error(this, METHOD, 
                    "Invalid Parameter: " + speed);
                break;
        }

        return;
    }

    /**
     * Store the context and its CIMOM handle.
     */
    protected void initImpl(ConfigContext context) throws ConfigMgmtException {
        final String METHOD = "initImpl";
        Trace.methodBegin(this, METHOD);

        // A null context is rejected before anything is stored, so the object keeps whatever
        // context and handle it had before.
        if (context == null) {
            Trace.error(this, METHOD, "ConfigContext object is null.");
            throw new ConfigMgmtException(ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(),
                null, "ConfigContext object is null.", null, 100);
        } else { // init CIMOM handle here
            // The context is stored before the handle is read, so it is kept even if the handle
            // check below throws. getAssociatedInitiatorsImpl later hands this same context to
            // ManageInitiators.
            this.context = context;
            handle = context.getClient();
            // save, reload and the statistics query all call through this handle, so a missing
            // client is reported here as an unexpected condition instead of failing later.
            if (handle == null) {
                Trace.error(this, METHOD,
                    "CIMOMHandleWrapper object is null.");
                throw new ConfigMgmtException(
                    ErrorCode.ERROR_VENDOR_UNEXPECTED_CONDITION.getKey(), null,
                    "CIMOMHandleWrapper object is null.", null, 100);
            }
        }

        Trace.methodEnd(this, METHOD);
        return;
    }

    /**
     * Persist the CIM object to the cimom
     */
    public void save() throws ConfigMgmtException {
        final String METHOD = "save";
        Trace.methodBegin(this, METHOD);

        // Writes the mapped fields into the held instance through the handle, so initImpl and an
        // instance must both be in place beforehand.
        CIMObjectWrapper.save(this, getFieldMap(), instance, handle);

        // toString builds its text only when tracing is on, and this check skips the concatenation
        // otherwise.
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Object saved: " + toString());
        }
        Trace.methodEnd(this, METHOD);

        return;
    }

    /**
     * Attempt to retrieve a fresh copy of this port from
     * CIMOM.
     */
    public void reload() throws ConfigMgmtException {
        final String METHOD = "reload";
        Trace.methodBegin(this, METHOD);

        // Refetches the port by the object path of the instance already held, asking only for the
        // properties named in PROP_LIST, so setInstance or an earlier load must have supplied an
        // instance.
        CIMInstance ci = handle.getInstance(instance.getObjectPath(),
            false, true, false, ConstantsEnt.FCPortProperties.PROP_LIST);
        // The fresh instance is stored before populating, so a later save writes against the
        // refetched copy.
        setInstance(ci);
        // Counters from the previous read are cleared so none survive the refresh; they stay null
        // until getAssociatedStatisticsImpl fills them again.
        errorCount = writeCommands = readCommands = bytesWritten = bytesRead = null;
        loopResetEvents = linkFailureCount = linkSyncLossCount = linkDownCount = null;
        primSeqProtoErrorCount = invalidTransWords = crcErrors = null;
        // Copies the fetched property values into the fields named in the field map, including the
        // four key fields.
        CIMObjectWrapper.populate(this, getFieldMap(), ci);
        // Must follow populate, because loadKeys reads the key getters and would otherwise rebuild
        // the keys from the old values.
        loadKeys();
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, METHOD, "Object reloaded: " + toString());
        }
        Trace.methodEnd(this, METHOD);
    }

    protected ArrayList getAssociatedInitiatorsImpl() throws ConfigMgmtException {
        final String METHOD = "getAssociatedInitiatorsImpl";
        Trace.methodBegin(this, METHOD);

        // Stays empty and is returned as is when the port is not found.
        ArrayList initiators = new ArrayList();

        try {
            Trace.verbose(this, METHOD,
                "Getting associated Initiators via ManageInitiatorsInterface.");
            // A new ManageInitiators is created and initialised with the stored context on each
            // call, so initImpl must have run first.
            ManageInitiators mi = new ManageInitiators();
            mi.init(context, null);
            // Initiators are looked up by port name, which the field map fills from ElementName.
            initiators = mi.getItemsByFCPort(getPortName());
        } catch (ItemNotFoundException infe) {
            Trace.error(this, METHOD, "FCPort: " + getPortName() + " not found.");
        }

        return initiators;
    }

    /**
     * Query the CIMOM for the associated FiberChannelPortStatistics
     * instances and transfer the attributes of the first one, if one exists
     * to the local class attributes.
     */
    protected void getAssociatedStatisticsImpl() {
        final String METHOD = "getAssociatedStatisticsImpl";
        Trace.methodBegin(this, METHOD);

        try {
            Trace.verbose(this, METHOD,
                "Querying CIM for associated FCPortStatistics instance.");
            // Follows the SunStorEdge_DSPElementStatisticalData association from this port, in
            // role ManagedElement, to SunStorEdge_DSPFCPortStatistics instances in role Stats.
            Enumeration enumeration = handle.associators(instance.getObjectPath(),  
                "SunStorEdge_DSPElementStatisticalData",
                "SunStorEdge_DSPFCPortStatistics", "ManagedElement", "Stats",
                true, false, null);
                Trace.verbose(this, METHOD, 
                    "Returned from querying CIM for associated " + 
                    "FCPortStatistics instances.");

            // Only the first associated instance is read; any further ones are ignored.
            if ((enumeration != null) && enumeration.hasMoreElements()) {
                CIMInstance ci = (CIMInstance) enumeration.nextElement();

                // Each counter below follows the same pattern. A present value is converted from
                // UnsignedInt64 to BigInteger, and a null value is logged and replaced by zero, so
                // every counter is non-null after this block. Here ErrorFrames becomes errorCount.
                CIMValue cv = ci.getProperty("ErrorFrames").getValue();
                if (cv != null) {
                    errorCount = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, "getAssociatedStatistics", 
                        "Errors retrieving FCPortStatistics 'ErrorFrames'.");
                    // Zero is substituted rather than keeping the previous value, so a missing
                    // property never leaves a stale count from an earlier read.
                    errorCount = new BigInteger("0");
                }

                cv = null;
                // Transmitted packets count as writes and received packets as reads, so
                // writeCommands and readCommands come from PacketsTransmitted and PacketsReceived.
                cv = ci.getProperty("PacketsTransmitted").getValue();
                if (cv != null) {
                    writeCommands = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'PacketsTransmitted'.");
                    writeCommands = new BigInteger("0");
                }

                cv = null;
                cv = ci.getProperty("PacketsReceived").getValue();
                if (cv != null) {
                    readCommands = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'PacketsReceived'.");
                    readCommands = new BigInteger("0");
                }

                cv = null;
                // Received bytes go to bytesRead and transmitted bytes to bytesWritten, matching
                // the read and write direction used for packets above.
                cv = ci.getProperty("BytesReceived").getValue();
                if (cv != null) {
                    bytesRead = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'BytesReceived'.");
                    bytesRead = new BigInteger("0");
                }

                cv = null;
                cv = ci.getProperty("BytesTransmitted").getValue();
                if (cv != null) {
                    bytesWritten = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'BytesTransmitted'.");
                    bytesWritten = new BigInteger("0");
                }

                cv = null;
                cv = ci.getProperty("InvalidTransmissionWords").getValue();
                if (cv != null) {
                    invalidTransWords = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'InvalidTransmissionWords'.");
                    invalidTransWords = new BigInteger("0");
                }

                cv = null;
                // LinkResetsReceived is stored under the field name loopResetEvents.
                cv = ci.getProperty("LinkResetsReceived").getValue();
                if (cv != null) {
                    loopResetEvents = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'LinkResetsReceived'.");
                    loopResetEvents = new BigInteger("0");
                }

                cv = null;
                cv = ci.getProperty("LinkFailures").getValue();
                if (cv != null) {
                    linkFailureCount = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'LinkFailures'.");
                    linkFailureCount = new BigInteger("0");
                }

                cv = null;
                // LossOfSyncCounter feeds linkSyncLossCount, while the next block stores
                // LossOfSignalCounter as linkDownCount.
                cv = ci.getProperty("LossOfSyncCounter").getValue();
                if (cv != null) {
                    linkSyncLossCount = ((UnsignedInt64) cv.getValue()).
                        bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'LossOfSyncCounter'.");
                    linkSyncLossCount = new BigInteger("0");
                }

                cv = null;
                cv = ci.getProperty("LossOfSignalCounter").getValue();
                if (cv != null) {
                    linkDownCount = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'LossOfSignalCounter'.");
                    linkDownCount = new BigInteger("0");
                }

                cv = null;
                cv = ci.getProperty("PrimitiveSeqProtocolErrCount").getValue();
                if (cv != null) {
                    primSeqProtoErrorCount = ((UnsignedInt64) cv.getValue()).
                        bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'PrimitiveSeqProtocolErrCount'.");
                    primSeqProtoErrorCount = new BigInteger("0");
                }

                cv = null;
                cv = ci.getProperty("CRCErrors").getValue();
                if (cv != null) {
                    crcErrors = ((UnsignedInt64) cv.getValue()).bigIntValue();
                } else {
                    Trace.error(this, METHOD, 
                        "Errors retrieving FCPortStatistics 'CRCErrors'.");
                    crcErrors = new BigInteger("0");
                }
            } else {
                Trace.error(this, METHOD, 
                    "Errors retrieving associated FCPortStatistics using " +
                    "defaults.");
                errorCount = new BigInteger("0");
                writeCommands = new BigInteger("0");
                readCommands = new BigInteger("0");
                bytesRead = new BigInteger("0");
                bytesWritten = new BigInteger("0");
                invalidTransWords = new BigInteger("0");
                loopResetEvents = new BigInteger("0");
                linkFailureCount = new BigInteger("0");
                linkSyncLossCount = new BigInteger("0");
                linkDownCount = new BigInteger("0");
                primSeqProtoErrorCount = new BigInteger("0");
                crcErrors = new BigInteger("0");
            }
        } catch (ConfigMgmtException cme) {
            Trace.error(this, METHOD, 
                "Errors retrieving associated FCPortStatistics using " +
                "defaults.");
            errorCount = new BigInteger("0");
            writeCommands = new BigInteger("0");
            readCommands = new BigInteger("0");
            bytesRead = new BigInteger("0");
            bytesWritten = new BigInteger("0");
            invalidTransWords = new BigInteger("0");
            loopResetEvents = new BigInteger("0");
            linkFailureCount = new BigInteger("0");
            linkSyncLossCount = new BigInteger("0");
            linkDownCount = new BigInteger("0");
            primSeqProtoErrorCount = new BigInteger("0");
            crcErrors = new BigInteger("0");
        }
    }

    // Mutators

    public void setInstance(CIMInstance instance) {
        String METHOD = "setInstance";
        Trace.methodBegin(this, METHOD);

        // Later save, reload and statistics calls use this instance; reload also replaces it with
        // the copy it fetches.
        this.instance = instance;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /**
     * CIM Prop := ElementName
     */
    public void setPortName(String portName) {
        String METHOD = "setPortName";
        Trace.methodBegin(this, METHOD);

        // Also the name getAssociatedInitiatorsImpl passes to the initiator lookup.
        this.portName = portName;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /*
     * CIM Prop := PermanentAddress
     */
    public void setWwn(String wwn) {
        String METHOD = "setWwn";
        Trace.methodBegin(this, METHOD);

        this.wwn = wwn;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /* PortID: */
    /* CIM Prop := NetworkAddresses */
    public void setPortID(String portID) {
        String METHOD = "setPortID";
        Trace.methodBegin(this, METHOD);

        this.portID = portID;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /*
     * CIM Prop := OperationalStatus
     */
    public void setLinkState(int linkState) {
        String METHOD = "setLinkState";
        Trace.methodBegin(this, METHOD);

        this.linkState = linkState;

        Trace.methodEnd(this, METHOD);
        return;
    }


    public void setHwState(String hwState) {
        String METHOD = "setHwState";
        Trace.methodBegin(this, METHOD);

        this.hwState=hwState;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /*
     * CIM Prop := PortType
     */
    public void setPortType(int portType) {
        String METHOD = "setPortType";
        Trace.methodBegin(this, METHOD);

        this.portType = portType;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /*
     * CIM Prop := LinkTechnology
     */
    public void setPortStyle(int portStyle) {
        String METHOD = "setPortStyle";
        Trace.methodBegin(this, METHOD);

        this.portStyle = portStyle;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /*
     * Speed setter
     * CIM Prop := Speed
     */
    public void setSpeed(BigInteger speed) {
        String METHOD = "setSpeed";
        Trace.methodBegin(this, METHOD);

        this.speed = speed;

        Trace.methodEnd(this, METHOD);
        return; 
    }

    /**
     * Speed sense setter
     * CIM Prop := AutoSense
     */
    public void setAutoSpeedSense(boolean autoSpeedSense) {
        String METHOD = "setAutoSpeedSense";
        Trace.methodBegin(this, METHOD);

        this.autoSpeedSense = autoSpeedSense;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /*
     * CIM Prop := SupportedCOS
     */
    public void setCapableClass(Set capableClass) {
        String METHOD = "setCapableClass";
        Trace.methodBegin(this, METHOD);

        this.capableClass = capableClass;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /*
     * CIM Prop := ActiveCOS
     */
    public void setOperClass(Set operClass) {
        String METHOD = "setOperClass";
        Trace.methodBegin(this, METHOD);

        this.operClass = operClass;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /*
     * CIM Prop := SupportedFC4Types
     */
    public void setCapableProtocol(Set capableProtocol) {
        String METHOD = "setCapableProtocol";
        Trace.methodBegin(this, METHOD);

        this.capableProtocol = capableProtocol;

        Trace.methodEnd(this, METHOD);
        return; 
    }

    /*
     * CIM Prop := ActiveFC4Types
     */
    public void setOperProtocol(Set operProtocol) {
        String METHOD = "setOperProtocol";
        Trace.methodBegin(this, METHOD);

        this.operProtocol = operProtocol;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /**
     * CIM Prop := OtherIdentifyingInfo[0]
     */
    public void setModuleType(String moduleType) {
        String METHOD = "setModuleType";
        Trace.methodBegin(this, METHOD);

        this.moduleType = moduleType;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /**
     * CIM Prop := OtherIdentifyingInfo[1]
     */
    public void setFcUnitType(String fcUnitType) {
        String METHOD = "setFcUnitType";
        Trace.methodBegin(this, METHOD);

        this.fcUnitType = fcUnitType;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /**
     * CIM Prop := OtherIdentifyingInfo[2]
     */
    public void setConfigSpeed(String configSpeed) {
        String METHOD = "setConfigSpeed";
        Trace.methodBegin(this, METHOD);

        this.configSpeed = configSpeed;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /* Special accessors for keys */
    /* CIM Prop := SystemCreationClassName */
    public void setSystemCreationClassName(String sccn) {
        String METHOD = "setSystemCreationClassName";
        Trace.methodBegin(this, METHOD);

        systemCreationClassName = sccn;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /* CIM Prop := SystemName */
    public void setSystemName(String sn) {
        String METHOD = "setSystemName";
        Trace.methodBegin(this, METHOD);

        // Setting the system name also sets nodeWwn, so getPopNodeWwn returns the system name
        // until setPopNodeWwn is called after this.
        systemName = sn;
        nodeWwn = sn;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /* CIM Prop := CreationClassName */
    public void setCreationClassName(String ccn) {
        String METHOD = "setCreationClassName";
        Trace.methodBegin(this, METHOD);

        creationClassName = ccn;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /* CIM Prop := DeviceID */
    public void setDeviceID(String deviceID) {
        String METHOD = "setDeviceID";
        Trace.methodBegin(this, METHOD);

        this.deviceID = deviceID;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /**
     * CIM Prop := NodeWwn
     */
    public void setPopNodeWwn(String nodeWwn) {
        String METHOD = "setPopNodeWwn";
        Trace.methodBegin(this, METHOD);

        // Replaces whatever setSystemName last put into nodeWwn.
        this.nodeWwn = nodeWwn;

        Trace.methodEnd(this, METHOD);
        return;
    }

    /**
     * Key setter
     */
    public void setKey(Collection props) {
        String METHOD = "setKey";
        Trace.methodBegin(this, METHOD);

        // Replaces the whole key list; loadKeys is the only caller of this in the code shown.
        keyProperties = props;

        Trace.methodEnd(this, METHOD);
    }

    /**
     * Mapping between the fields of this object and the CIM properties.
     */
    public Collection getFieldMap() {
        String METHOD = "getFieldMap";
        Trace.methodBegin(this, METHOD);

        // Built once on first use and cached. Every later call returns the same collection, so
        // save and reload share one mapping.
        if (null == fieldMap) {
            fieldMap = new ArrayList();
            // Each entry names a field and a CIM property; the optional trailing number selects an
            // array element, as the setter comments show for OtherIdentifyingInfo elements 0 to 2.
            fieldMap.add(new MapElement("portName", 
                "ElementName", true, false));
            fieldMap.add(new MapElement("linkState", 
                "OperationalStatus", true, false, 0));
            // hwState, moduleType, fcUnitType and configSpeed all map into the single
            // OtherIdentifyingInfo array, at elements 3, 0, 1 and 2 respectively.
            fieldMap.add(new MapStringArrayToString("hwState", 
                "OtherIdentifyingInfo", true, false, 3));
            fieldMap.add(new MapElement("portID", 
                "NetworkAddresses", true, true, 0));
            fieldMap.add(new MapElement("wwn", 
                "PermanentAddress", true, false));
            fieldMap.add(new MapElement("portType", 
                "PortType", true, true));
            fieldMap.add(new MapElement("portStyle", 
                "LinkTechnology", true, true));
            fieldMap.add(new MapUint64ToBigInteger("speed", 
                "Speed", false, false));
            fieldMap.add(new MapElement("autoSpeedSense", 
                "AutoSense", false, false));
            fieldMap.add(new MapElement("replicationEnabled", 
                "ReplicationCapable", false, false));
            fieldMap.add(new MapArrayToSet("capableClass",
                "SupportedCOS", true, true));
            fieldMap.add(new MapArrayToSet("operClass",
                "ActiveCOS", true, true));
            fieldMap.add(new MapArrayToSet("capableProtocol",
                "SupportedFC4Types", true, true));
            fieldMap.add(new MapArrayToSet("operProtocol",
                "ActiveFC4Types", true, true));
            fieldMap.add(new MapStringArrayToString("moduleType", 
                "OtherIdentifyingInfo", true, true, 0));
            fieldMap.add(new MapStringArrayToString("fcUnitType", 
                "OtherIdentifyingInfo", true, true, 1));
            fieldMap.add(new MapStringArrayToString("configSpeed", 
                "OtherIdentifyingInfo", true, false, 2));
            // The four key properties appear here as well as in loadKeys, so renaming one means
            // changing both places.
            fieldMap.add(new MapElement("systemCreationClassName", 
                "SystemCreationClassName", true, false));
            fieldMap.add(new MapElement("systemName", 
                "SystemName", true, false));
            fieldMap.add(new MapElement("creationClassName", 
                "CreationClassName", true, false));
            fieldMap.add(new MapElement("deviceID", 
                "DeviceID", true, false));
            fieldMap.add(new MapElement("popNodeWwn", 
                "NodeWwn", true, false));
        }

        Trace.methodEnd(this, METHOD);
        return fieldMap;
    }

    /**
     * Build the key property list from this port's key fields.
     */
    public void loadKeys() {
        String METHOD = "loadKeys";
        Trace.methodBegin(this, METHOD);

        // Builds the key list in the order SystemCreationClassName, SystemName, CreationClassName,
        // DeviceID from the current field values.
        ArrayList prop = new ArrayList();
        prop.add(new CIMProperty("SystemCreationClassName", 
            new CIMValue(getSystemCreationClassName())));
        prop.add(new CIMProperty("SystemName",
            new CIMValue(getSystemName())));
        prop.add(new CIMProperty("CreationClassName",
            new CIMValue(getCreationClassName())));
        prop.add(new CIMProperty("DeviceID",
            new CIMValue(getDeviceID())));
        // The new list replaces any earlier key list through setKey.
        setKey(prop);

        Trace.methodEnd(this, METHOD);
    }

    public String toString() {
        String METHOD = "toString";
        Trace.methodBegin(this, METHOD);

        // Returns the full text only when tracing is enabled for this object and an empty string
        // otherwise, so it cannot serve as a display label.
        if (Trace.isTraceEnabled(this)) {
            Trace.methodEnd(this, METHOD);
            return "\nFiberChannelPort with:" + 
                "\n   PortName: " + getPortName() + 
                "\n   Link State: " + getLinkState() +
                "\n   Hardware State: " + getHardwareState() +
                "\n   Port ID: " + getPortID() +
                "\n   WWN: " + getPortWWN() +
                "\n   Port Type: " + getPortType() +
                "\n   Config Speed: " + getSpeedConfigured() +
                "\n   Oper Speed: " + getSpeedOperational() +
                "\n   Classes Capable: " + capableClass + 
                "\n   Classes Oper: " + operClass + "" + 
                "\n   Protocols Capable: " + capableProtocol + 
                "\n   Protocols Oper: " + operProtocol;
        } else {
            Trace.methodEnd(this, METHOD);
            return "";
        }
    }

    // Instance Members
    ////////////////////////////////////////////////////////////////////////////

    // Mapping of fields to CIM properties
    private Collection fieldMap;

    // Config Context
    private ConfigContext context;

    // CIMInstance
    private CIMInstance instance;

    // CIM client
    private CIMOMHandleWrapper handle;

    // Speed sense
    private boolean autoSpeedSense;

    /* System Creation Class Name */
    private String systemCreationClassName;

    /* System Name */
    private String systemName;

    /* Creation Class Name */
    private String creationClassName;

    /* Device ID */
    private String deviceID;

    /* NodeWWN of this FC Port */
    private String popNodeWwn;
}
