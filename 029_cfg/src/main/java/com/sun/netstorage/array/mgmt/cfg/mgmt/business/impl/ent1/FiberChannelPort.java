package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.access.business.impl.ent1.ManageInitiators;
import com.sun.netstorage.array.mgmt.cfg.core.CIMOMHandleWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.ConstantsEnt;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapArrayToSet;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapStringArrayToString;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapUint64ToBigInteger;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;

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
 * Fiber channel port implementation.
 */
public class FiberChannelPort implements FiberChannelPortInterface {
    /*
     * Obtains the statistics associated with this instance.
     */
    private void getAssociatedStatistics() throws ConfigMgmtException {
        // Fills every statistics field from a single CIM query, so the first lazy getter to run
        // loads all of them at once. If no statistics instance is associated, the fields stay null
        // and no exception is thrown, so a getter can then return null.
        Trace.methodBegin(this, "getAssociatedStatistics");
        try {
           Trace.verbose(this, "getAssociatedStatistics", "Querying CIM for " +
                         "associated FCPortStatistics instance.");
           // The arguments select FCPortStatistics instances reached through the
           // ElementStatisticalData association, with this port in the ManagedElement role and the
           // result in the Stats role. Qualifiers are included, class origin is not, and all
           // properties are returned.
           Enumeration enumeration = handle.associators(instance.getObjectPath(), 
                     "SunStorEdge_DSPElementStatisticalData",
                     "SunStorEdge_DSPFCPortStatistics",
                     "ManagedElement",
                     "Stats",
                     true,
                     false,
                     null);
           Trace.verbose(this, "getAssociatedStatistics", "Returned from querying " +
                         "CIM for associated FCPortStatistics instances.");
           CIMValue cv;
           CIMInstance ci;
           // only the first result is used
           if (enumeration != null && enumeration.hasMoreElements()) {
               // Only the first associated instance is read; any others are ignored.
               ci = (CIMInstance) enumeration.nextElement();
               // Parse results      
               cv = ci.getProperty("ErrorFrames").getValue();
               if (cv != null) {
                   // The value is assumed to be a CIM uint64; any other type throws a
                   // ClassCastException, which surfaces as error.systemError.
                   errorCount = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "ErrorFrames" + "'.");
                   errorCount = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("PacketsTransmitted").getValue();
               if (cv != null) {
                   writeCommands = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "PacketsTransmitted" + "'.");
                   writeCommands = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("PacketsReceived").getValue();
               if (cv != null) {
                   readCommands = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "PacketsReceived" + "'.");
                   readCommands = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("BytesReceived").getValue();
               if (cv != null) {
                   bytesRead = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "BytesReceived" + "'.");
                   bytesRead = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("BytesTransmitted").getValue();
               if (cv != null) {
                   bytesWritten = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "BytesTransmitted" + "'.");
                   bytesWritten = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("InvalidTransmissionWords").getValue();
               if (cv != null) {
                   invalidTransWords = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "InvalidTransmissionWords" + "'.");
                   invalidTransWords = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("LinkResetsReceived").getValue();
               if (cv != null) {
                   // LinkResetsReceived feeds the loop reset count, not a link counter.
                   loopResetEvents = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "LinkResetsReceived" + "'.");
                   loopResetEvents = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("LinkFailures").getValue();
               if (cv != null) {
                   linkFailureCount = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "LinkFailures" + "'.");
                   linkFailureCount = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("LossOfSyncCounter").getValue();
               if (cv != null) {
                   linkSyncLossCount = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "LossOfSyncCounter" + "'.");
                   linkSyncLossCount = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("LossOfSignalCounter").getValue();
               if (cv != null) {
                   // LossOfSignalCounter feeds the link down count.
                   linkDownCount = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "LossOfSignalCounter" + "'.");
                   linkDownCount = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("PrimitiveSeqProtocolErrCount").getValue();
               if (cv != null) {
                   primSeqProtoErrorCount = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "PrimitiveSeqProtocolErrCount" + "'.");
                   primSeqProtoErrorCount = new BigInteger("0");
               }
               cv = null;
               cv = ci.getProperty("CRCErrors").getValue();
               if (cv != null) {
                   crcErrors = ((UnsignedInt64) cv.getValue()).bigIntValue();
               } else {
                   Trace.error(this, "getAssociatedStatistics", "Errors retrieving FCPortStatistics '" + 
                         "CRCErrors" + "'.");
                   crcErrors = new BigInteger("0");
               }
           } else {
               // Nothing is thrown here, so callers get null for every counter that was never
               // filled.
               Trace.error(this, "getAssociatedStatistics", "Errors retrieving associated FCPort statistics.");
           }
        } catch (ConfigMgmtException  cme) {
           Trace.error(this, "getAssociatedStatistics", "Failed: " + cme);
           throw cme;
        } catch (NullPointerException npe) {
           Trace.error(this,"getAssociatedStatistics",
                       "NullPointerException - Null returned when trying to obtain all the associated statistics: " + npe);
           throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the associated statistics.",
                                         npe); 
        } catch (Exception e) {
           Trace.error(this,"getAssociatedStatistics",
                       "Exception - Exception thrown when trying to obtain all the associated statistics: " + e);
           throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the associated statistics.",
                                         e);     
        }
    }

    /**
     * Built lazily by getFieldMap and then reused for every populate and save.
     */
    private Collection fieldMap;

    // instance
    private CIMInstance instance;

    // id
    private String portName;
    private String wwn;
    private String portID;
    private int    linkState;
    private String hwState;
    private int    portType;
    private String configSpeed;
    private BigInteger speed;
    private boolean autoSpeedSense;
    
    private String moduleType;
    private String fcUnitType;
    
    private Set capableClass;
    private Set operClass;
    private Set capableProtocol;
    private Set operProtocol;

    private ConfigContext context;
    private CIMOMHandleWrapper handle;
    private boolean      replicationEnabled;

    // Statisitic properties
    private BigInteger errorCount      = null;
    private BigInteger writeCommands   = null;
    private BigInteger readCommands    = null;
    private BigInteger bytesWritten    = null;
    private BigInteger bytesRead       = null;

    /**
     * Never loaded from CIM; getLoopDownEvents always sets it to zero.
     */
    private BigInteger loopDownEvents = null;
    private BigInteger loopResetEvents = null;
    private BigInteger linkFailureCount = null;
    private BigInteger linkSyncLossCount = null;
    private BigInteger linkDownCount = null;
    private BigInteger primSeqProtoErrorCount = null;

    private BigInteger invalidTransWords = null;
    private BigInteger crcErrors = null;

    /* keys as constant CIMProperties */
    private Collection keyProperties;
    private String systemCreationClassName;
    private String systemName;
    private String creationClassName;
    private String deviceID;
    
    /**
     * Constructor
     */
    public FiberChannelPort() {
        Trace.constructor(this);
    }

    /**
     * Initialises resources.
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        // Must succeed before reload, save or any statistics getter is used, since they all go
        // through the handle.
        Trace.methodBegin(this, "init");
        if (context == null) {
            Trace.error(this, "init", "ConfigContext object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "ConfigContext object is null.");
        } 
        this.context = context;

        this.handle = context.getClient();
        if (this.handle == null) {
            Trace.error(this, "init", "CIMOMHandleWrapper object is null.");
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "CIMOMHandleWrapper object is null.");
        }
    }

    /* 
     * FiberChannelPortInterface Interface Methods
     */

    /**
     * Get the linkState attribute of the FiberChannelPort object
     *
     * @return  Link State
     */
    public int getLinkState() {
        Trace.methodBegin(this, "getLinkState");

        return this.linkState;
    }
    
    /**
     * Get the hwState attribute of the FiberChannelPort object
     *
     * @return  Hardware State
     */
    public int getHardwareState() {
        Trace.methodBegin(this, "getHardwareState");
        
        // A null hwState (never populated) throws a NullPointerException. Any string not listed
        // maps to 2, the same code as "Unknown".
        if (this.hwState.equals("Active"))
            return 0;
        
        else if (this.hwState.equals("Link Down"))
            return 1;
                
        else if (this.hwState.equals("Unknown"))
            return 2;
        
        else if (this.hwState.equals("Failed"))
            return 3;
        
        else if (this.hwState.equals("Loopback"))
            return 4;
        
        else if (this.hwState.equals("No Media"))
            return 5;
         
        else if (this.hwState.equals("Bypassed"))
            return 6;

        else if (this.hwState.equals("TX Fault"))
            return 7;
        
        else
            return 2;
    }
 
    /**
     * Gets the topology for this FC port
     *
     * @return the topology
     */ 
    public int getTopology() {
        return 0;
    }

    /**
     * Not supported; the topology is left unchanged.
     *
     * @param topolgy the new topology
     */
    public void setTopology(int topolgy) throws IllegalArgumentException {
    }


    /**
     * Returns the preferred transfer speed of the
     * FC port.
     */
    public int getPreferredSpeed() {
        return 0;
    }


    /**
     * gets the actual transfer speed of the
     * FC port.
     */
    public BigInteger getActualSpeed() {
        return null;
    }

    /**
     * Sets the actual transfer speed for this port.
     */
    public void setActualSpeed(BigInteger actualSpeed) {
    }
    
    /**
     * Updates the preferred transfer speed for this port.
     */
    public void setPreferredSpeed(int preferredSpeed) {
    }

    /**
     * Returns true if the port transfer speed setting
     * is auto sense.
     */
    public boolean isAutoSense() {
        return false;
    }

    public void setAutoSense(boolean autoSense) {
    }

    /**
     * Save the changes to the device
     */
    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");

        // Writes the mapped fields back through the field map into the current instance.
        CIMObjectWrapper.save(this, getFieldMap(), this.instance, this.handle);

        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "save", "Object saved: " + this.toString());
        }
    }

    /**
     *  Refresh this object with current data from the device.
     */
    public void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
        // Reads only the properties in PROP_LIST. Local-only is off, qualifiers are included and
        // class origin is not.
        CIMInstance ci =
            this.handle.getInstance(
                this.instance.getObjectPath(), false, true, false, ConstantsEnt.FCPortProperties.PROP_LIST);

        // The new instance must be set before populating, so that later save and statistics calls
        // use the refreshed object path.
        this.setInstance(ci);
        errorCount = writeCommands = readCommands = bytesWritten = bytesRead = null;
        loopResetEvents = linkFailureCount = linkSyncLossCount = linkDownCount = null;
        primSeqProtoErrorCount = invalidTransWords = crcErrors = null;
        CIMObjectWrapper.populate(this, getFieldMap(), ci);
	// Must run after populate, because the keys are built from the key fields that populate has
	// just filled.
	loadKeys();
        if (Trace.isTraceEnabled(this)) {
            Trace.verbose(this, "reload", "Object reloaded: " + this.toString());
        }
    }

    /**
     * What is the colloquial name of this HBA or FiberChannelPort
     *
     * @return getPortName
     */
    public String getPortName() {
        Trace.methodBegin(this, "getPortName");

        if (this.portName == null)
            return "";
        return this.portName;
    }

    /**
     * Get the ID by which this HBA or FiberChannelPort is identified within the fabric
     *
     * @return getPortID
     */
    public String getPortID() {
        Trace.methodBegin(this, "getPortID");

        if (this.portID == null)
            return "";
        return this.portID;
    }

    /**
     *  Get node node WWN of this HBA or FiberChannelPort
     *
     * @return getNodeWWN
     */
    public String getNodeWWN() {
        Trace.methodBegin(this, "getNodeWWN");

        // The node WWN is taken from the SystemName key property.
        if (this.systemName == null)
            return "";
        return this.systemName;
    }

    /**
     *  Get WWN of this HBA or FiberChannelPort
     *
     * @return getPortWWN
     */
    public String getPortWWN() {
        Trace.methodBegin(this, "getPortWWN");

        if (this.wwn == null)
            return "";
        return this.wwn;
    }

    /**
     * Get the port type of the FiberChannelPort object
     *
     * @return  Port Type
     */
    public int getPortType() {
        Trace.methodBegin(this, "getPortType");

        return this.portType;
    }

    /**
     * Get how long the HBA or FiberChannelPort has been up; always a fixed value
     *
     * @return getUptime
     */
    public String getUptime() {
        Trace.methodBegin(this, "getUptime");

        return "5 days 10 hrs 43 mins 13 secs";
    }

    /**
     * Get how the FC ID of the HBA or FiberChannelPort is configured
     *
     * @return getIDConfigured
     */
    public int getIDConfigured() {
        Trace.methodBegin(this, "getIDConfigured");

        return 3;
    }

    /**
     * Get how the FC ID of the HBA or FiberChannelPort is operating
     *
     * @return getIDOperational
     */
    public int getIDOperational() {
        Trace.methodBegin(this, "getIDOperational");

        return 3;
    }

    /**
     * Get how the Link Speed of the HBA or FiberChannelPort is configured
     *
     * @return getSpeedConfigured
     */
    public int getSpeedConfigured() {
        Trace.methodBegin(this, "getSpeedConfigured");
        
        // A null configSpeed, like any value other than AUTO, 1G and 2G, returns -1.
        if ("AUTO".equals(this.configSpeed))
            return 0;
        else if ("1G".equals(this.configSpeed))
            return 1;
        else if ("2G".equals(this.configSpeed))
            return 2;
        else
            return -1;
    }

    /**
     * Get how the Link Speed of the HBA or FiberChannelPort is operating
     *
     * @return getSpeedOperational
     */
    public int getSpeedOperational() {
        Trace.methodBegin(this, "getSpeedOperational");

        // Compares against the two speed constants. Any other speed returns -1; a null speed
        // throws a NullPointerException.
        if (this.speed.equals(ConstantsEnt.FCPortProperties.ONE_GIGABYTE))
            return 1;
        else if (this.speed.equals(ConstantsEnt.FCPortProperties.TWO_GIGABYTE))
            return 2;
        else
            return -1;
    }

    /**
     * Get the classes of service the HBA or FiberChannelPort is able to run
     *
     * @return Set of classes
     */
    public Set getClassesCapable() {
        Trace.methodBegin(this, "getClassesCapable");

        return this.capableClass;
    }

    /**
     * Get the classes of service the HBA or FiberChannelPort currently runs
     *
     * @return Set of classes
     */
    public Set getClassesOperational() {
        Trace.methodBegin(this, "getClassesOperational");

        return this.operClass;
    }

    /**
     * Get the protocols the HBA or FiberChannelPort is able to support
     *
     * @return Set of protocols
     */
    public Set getProtocolsCapable() {
        Trace.methodBegin(this, "getProtocolsCapable");

        return this.capableProtocol;
    }

    /**
     * Get the protocols the HBA or FiberChannelPort currently supports
     *
     * @return Set of protocols
     */
    public Set getProtocolsOperational() {
        Trace.methodBegin(this, "getProtocolsOperational");

        return this.operProtocol;
    }

    /**
     * Get the ModuleType of FC Module
     *
     * @return getModuleType
     */
    public String getModuleType() {
        Trace.methodBegin(this, "getModuleType");

        if (this.moduleType == null)
            return "";
        return this.moduleType;
    }

    /**
     * Get the FcUnitType of FC Module
     *
     * @return getFcUnitType
     */
    public String getFcUnitType() {
        Trace.methodBegin(this, "getFcUnitType");

        if (this.fcUnitType == null)
            return "";
        return this.fcUnitType;
    }

    /**
     * Get the error count on this port
     *
     * @return errorCount
     */
    public BigInteger getErrorCount() {
        Trace.methodBegin(this, "getErrorCount");

        try {
            // Only this counter's null check decides whether to query. Because one query fills all
            // counters, later getters then reuse the loaded values.
            if (errorCount == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getErrorCount", "Errors retrieving errorCount.");
            // On failure only this counter is set to zero. The other counters stay null, so the
            // next getter runs the query again.
            this.errorCount = new BigInteger("0");
        }
        return this.errorCount;
    }

    /**
     * Get the count of writes on the port
     *
     * @return writeCommands
     */
    public BigInteger getWriteCommands() {
        Trace.methodBegin(this, "getWriteCommands");
        
        try {
            if (writeCommands == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getWriteCommands", "Errors retrieving writeCommands.");
            this.writeCommands = new BigInteger("0");
        }
        return this.writeCommands;
    }

    /**
     * Get the count of reads on the port
     *
     * @return readCommands
     */
    public BigInteger getReadCommands() {
        Trace.methodBegin(this, "getReadCommands");
        
        try {
            if (readCommands == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getReadCommands", "Errors retrieving readCommands.");
            this.readCommands = new BigInteger("0");
        }
        return this.readCommands;
    }

    /**
     * Get bytes of data written
     *
     * @return bytesWritten
     */
    public BigInteger getBytesWritten() {
        Trace.methodBegin(this, "getBytesWritten");
        
        try {
            if (bytesWritten == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getBytesWritten", "Errors retrieving bytesWritten.");
            this.bytesWritten = new BigInteger("0");
        }
        return this.bytesWritten;
    }

    /**
     * Get bytes of data read
     *
     * @return bytesRead
     */
    public BigInteger getBytesRead() {
        Trace.methodBegin(this, "getBytesRead");
        
        try {
            if (bytesRead == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getBytesRead", "Errors retrieving bytesRead.");
            this.bytesRead = new BigInteger("0");
        }
        return this.bytesRead;
    }

    /**
     * Get loop down events; always zero
     *
     * @return loopDownEvents;
     */
    public BigInteger getLoopDownEvents() {
        Trace.methodBegin(this, "getLoopDownEvents");

        // A new zero is returned on every call; nothing is queried.
        this.loopDownEvents = new BigInteger("0");
        return this.loopDownEvents;
    }

    /**
     * Get loop reset events from the FC port.
     *
     * @return loopResetEvents;
     */
    public BigInteger getLoopResetEvents() {
        Trace.methodBegin(this, "getLoopResetEvents");

        try {
            // The same lazy pattern as getErrorCount. A failure zeroes only this field.
            if (loopResetEvents == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getLoopResetEvents", "Errors retrieving loopResetEvents.");
            this.loopResetEvents = new BigInteger("0");
        }
        return this.loopResetEvents;
    }

    /**
     * Get link failure count
     *
     * @return linkFailureCount;
     */
    public BigInteger getLinkFailureCount() {
        Trace.methodBegin(this, "getLinkFailureCount");

        try {
            if (linkFailureCount == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getLinkFailureCount", "Errors retrieving linkFailureCount.");
            this.linkFailureCount = new BigInteger("0");
        }
        return this.linkFailureCount;
    }

    /**
     * Get link synch loss count
     *
     * @return linkSyncLossCount;
     */
    public BigInteger getLinkSyncLossCount() {
        Trace.methodBegin(this, "getLinkSyncLossCount");

        try {
            if (linkSyncLossCount == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getLinkSyncLossCount", "Errors retrieving linkSyncLossCount.");
            this.linkSyncLossCount = new BigInteger("0");
        }
        return this.linkSyncLossCount;
    }

    /**
     * Get the count of link downs
     *
     * @return linkDownCount;
     */
    public BigInteger getLinkDownCount() {
        Trace.methodBegin(this, "getLinkDownCount");

        try {
            if (linkDownCount == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getLinkDownCount", "Errors retrieving linkDownCount.");
            this.linkDownCount = new BigInteger("0");
        }
        return this.linkDownCount;
    }

    /**
     * Get the number of primitive sequence protocol errors
     *
     * @return primSeqProtoErrorCount;
     */
    public BigInteger getPrimSeqProtoErrorCount() {
        Trace.methodBegin(this, "getPrimSeqProtoErrorCount");

        try {
            if (primSeqProtoErrorCount == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getPrimSeqProtoErrorCount", "Errors retrieving primSeqProtoErrorCount.");
            this.primSeqProtoErrorCount = new BigInteger("0");
        }
        return this.primSeqProtoErrorCount;
    }

    /**
     * Get the CRC errors 
     *
     * @return BigInteger The number of CRC errors
     */
    public BigInteger getCRCErrors() {
        Trace.methodBegin(this, "getCRCErrors");

        try {
            if (crcErrors == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getCRCErrors", "Errors retrieving crcErrors.");
            this.crcErrors = new BigInteger("0");
        }
        return this.crcErrors;    
    }

    /**
     * Get the invalid tranmission words
     *
     * @return BigInteger The number of invalid transmission words
     */
    public BigInteger getInvalidTransWords() {
        Trace.methodBegin(this, "getInvalidTransWords");

        try {
            if (invalidTransWords == null) getAssociatedStatistics();
        } catch(ConfigMgmtException cme) {
            Trace.error(this, "getInvalidTransWords", "Errors retrieving invalidTransWords.");
            this.invalidTransWords = new BigInteger("0");
        }
        return this.invalidTransWords;    
    }

    /**
     * Initiators are looked up by port name. If portName is null, an empty string is passed.
     */
    public ArrayList getAssociatedInitiators() throws ConfigMgmtException {
        Trace.methodBegin(this, "getAssociatedInitiators");
        ArrayList initiators = new ArrayList();
        try {
            Trace.verbose(this, "getAssociatedInitiators", "Getting associated Initiators via ManageInitiatorsInterface.");
            ManageInitiators mi = new ManageInitiators();
            // The second init argument is passed as null.
            mi.init(context, null);
            initiators = mi.getItemsByFCPort(this.getPortName());
            return initiators;
        } catch (ConfigMgmtException cme) {
            Trace.error(this, "getAssociatedInitiators", "Failed: " + cme);
            throw cme;
        } catch (NullPointerException npe) {
            Trace.error(this,"getAssociatedInitiators",
                        "NullPointerException - Null returned when trying to obtain all the associated Initiator instances: " + npe);
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "NullPointerException - Problems getting all the associated Initiator instances.",
                                          npe); 
        } catch (Exception e) {
            Trace.error(this,"getAssociatedInitiators",
                        "Exception - Exception thrown when trying to obtain all the associated Initiator instances: " + e);
            throw new ConfigMgmtException("error.systemError", "Exception - Problems getting all the associated Initiator instances.",
                                          e);     
        }
    }

    // mappings from CIM properties to field names

    /**
     * Get Field map used for load and save
     *
     * @return getFieldMap
     */
    public Collection getFieldMap() {
        Trace.methodBegin(this, "getFieldMap");

        // Built once per object. The order of entries is the order used when populating and
        // saving.
        if (null == this.fieldMap) {
            this.fieldMap = new ArrayList();

            this.fieldMap.add(new MapElement("portName", "ElementName", true, false));
            // The trailing 0 selects the first element of OperationalStatus.
            this.fieldMap.add(new MapElement("linkState", "OperationalStatus", true, false, 0));
            // hwState, moduleType, fcUnitType and configSpeed all come from OtherIdentifyingInfo,
            // at indexes 3, 0, 1 and 2 respectively. Changing the array layout means changing all
            // four.
            this.fieldMap.add(new MapStringArrayToString("hwState", "OtherIdentifyingInfo", true, false, 3));
            // portID takes element 0 of NetworkAddresses.
            this.fieldMap.add(new MapElement("portID", "NetworkAddresses", true, true, 0));
            this.fieldMap.add(new MapElement("wwn", "PermanentAddress", true, false));
            this.fieldMap.add(new MapElement("portType", "PortType", true, true));


            this.fieldMap.add(new MapUint64ToBigInteger("speed",
                   "Speed",
                   false,
                   false));

            this.fieldMap.add(new MapElement("autoSpeedSense",
                   "AutoSense",
                   false,
                   false));
                   
            this.fieldMap.add(new MapElement("replicationEnabled",
                   "ReplicationCapable",
                   false,
                   false));
                   
            this.fieldMap.add(new MapArrayToSet("capableClass",
                   "SupportedCOS",
                   true,
                   true));

            this.fieldMap.add(new MapArrayToSet("operClass",
                   "ActiveCOS",
                   true,
                   true));

            this.fieldMap.add(new MapArrayToSet("capableProtocol",
                   "SupportedFC4Types",
                   true,
                   true));

            this.fieldMap.add(new MapArrayToSet("operProtocol",
                   "ActiveFC4Types",
                   true,
                   true));

            this.fieldMap.add(new MapStringArrayToString("moduleType",
                   "OtherIdentifyingInfo",
                   true,
                   true, 0));
            
            this.fieldMap.add(new MapStringArrayToString("fcUnitType",
                   "OtherIdentifyingInfo",
                   true,
                   true, 1));
            
            this.fieldMap.add(new MapStringArrayToString("configSpeed",
                   "OtherIdentifyingInfo",
                   true,
                   false, 2));
                   
            // The four key fields are mapped here so that loadKeys can rebuild the object path
            // keys after a reload.
            this.fieldMap.add(new MapElement("systemCreationClassName",
                        "SystemCreationClassName",
                        true,
                        false));
            this.fieldMap.add(new MapElement("systemName",
                        "SystemName",
                        true,
                        false));
            this.fieldMap.add(new MapElement("creationClassName",
                        "CreationClassName",
                        true,
                        false));
            this.fieldMap.add(new MapElement("deviceID",
                        "DeviceID",
                        true,
                        false));
        }

        return this.fieldMap;
    }

    /** 
     *  Whether replication is enabled on this port
     *
     * @return isReplicationEnabled
     */
    public boolean isReplicationEnabled() {
        Trace.methodBegin(this, "isReplicationEnabled");
        return this.replicationEnabled;
    }

    /**
     * Sets whether replication is enabled on this port
     *
     * @param replicationEnabled the enabling bool.
     */
    public void setReplicationEnabled(boolean replicationEnabled) {
        Trace.methodBegin(this, "setReplicationEnabled");
        this.replicationEnabled = replicationEnabled;
    }

    /* 
     * Implementation specific setters and getters
     */

    /**
     * Get port style
     *
     * @return  Port Style
     */
    public int getPortStyle() {
        return 1;
    }

    /**
     * Get the configured speed
     *
     * @return  Configured Speed
     */
    public String getConfigSpeed() {
        Trace.methodBegin(this, "getConfigSpeed");

        return this.configSpeed;
    }

    /**
     * Get the hardware state
     *
     * @return  Hardware State
     */
    public String getHwState() {
        Trace.methodBegin(this, "getHwState");

        return this.hwState;
    }

    /**
     * Set the ID by which this HBA or FiberChannelPort is identified within the fabric
     *
     * @param  portID Port ID
     */
    public void setPortID(String portID) {
        Trace.methodBegin(this, "setPortID");

        this.portID = portID;
    }

    /**
     * Get the underlying instance
     *
     * @return  CIMInstance
     */
    public CIMInstance getInstance() {
        Trace.methodBegin(this, "getInstance");

        return this.instance;
    }

    /**
     * Get the system creation class name
     *
     * @return  Creation Class Name
     */
    public String getSystemCreationClassName() {
        Trace.methodBegin(this, "getSystemCreationClassName");

        return systemCreationClassName;
    }

    /**
     * Get the system name
     *
     * @return  System Name
     */
    public String getSystemName() {
        Trace.methodBegin(this, "getSystemName");

        return systemName;
    }

    /**
     * Get the creation class name
     *
     * @return  Creation Class Name
     */
    public String getCreationClassName() {
        Trace.methodBegin(this, "getCreationClassName");

        return creationClassName;
    }

    /**
     * Get the device ID
     *
     * @return  Device ID
     */
    public String getDeviceID() {
        Trace.methodBegin(this, "getDeviceID");

        return deviceID;
    }

    /** 
     * Not supported; the FC ID configuration is left unchanged.
     *
     * @param fcID FC ID setting
     */
    public void setIDConfigured(int fcID) throws BadParameterException {
        Trace.methodBegin(  this, "setIDConfigured");
    }

    /**
     * Set the configured link speed: 0 for auto sense, 1 for 1G, 2 for 2G.
     *
     * @param  speed Configured speed
     * @throws BadParameterException if the speed is not one of these values
     */
    public void setSpeedConfigured(int speed) throws BadParameterException {
        Trace.methodBegin(this, "setSpeedConfigured");
        Trace.verbose(this, "setSpeedConfigured", "Determining Configured Speed");
        switch (speed) {
            case 0:
                // Auto sense only sets the flag; the stored speed is left as it was.
                setAutoSpeedSense(true);
                return;
            case 1:
                setAutoSpeedSense(false);
                setSpeed(ConstantsEnt.FCPortProperties.ONE_GIGABYTE);
                return;
            case 2:
                setAutoSpeedSense(false);
                setSpeed(ConstantsEnt.FCPortProperties.TWO_GIGABYTE);
                return;
            default:
                Trace.error(this, "setSpeedConfigured", "Invalid Parameter: " + speed);
                // Any value other than 0, 1 or 2 is rejected without changing any state.
                throw new BadParameterException(new Integer(speed).toString(), "error.illegalArgument");
        }
    }


    /**
     * Get the speed
     *
     * @return  Speed
     */
    public BigInteger getSpeed() {
        Trace.methodBegin(this, "getSpeed");

        return speed;
    }

    /**
     * Get the speed sense autonegotiation
     *
     * @return  Speed Sense Autonegotiation
     */
    public boolean getAutoSpeedSense() {
        Trace.methodBegin(this, "getSpeedSense");

        return autoSpeedSense;
    }

    /**
     * Returns the replication enabled
     *
     * @return Replication enabled
     */
    public boolean getReplicationEnabled() {
        Trace.methodBegin(this, "getReplicationEnabled");

        return replicationEnabled;
    }

    /** 
     *  use the setter to give this instance its CIMees
     *
     * @param cInst Underlying CIMInstance
     */
    public void setInstance(CIMInstance cInst) {
        Trace.methodBegin(this, "setInstance");

        this.instance = cInst;
    }

    /** 
     * Instance ID for CIMInstance 
     *
     * @param port The colloquial name for the Fiber Channel Port
     */
    public void setPortName(String port) {
        Trace.methodBegin(this, "setPortName");

        this.portName = port;
    }

    /** 
     * Global WWN for CIMInstance
     *
     * @param wwn World wide name
     */
    public void setWwn(String wwn) {
        Trace.methodBegin(this, "setWwn");

        this.wwn = wwn;
    }

    /**
     * Set the operational state of this HBA or FiberChannelPort
     *
     * @param  linkState Link State
     */
    public void setLinkState(int linkState) {
        Trace.methodBegin(this, "setLinkState");

        this.linkState = linkState;
    }

    /**
     * Set the hardware state of this HBA or FiberChannelPort
     *
     * @param  hwState Hardware State
     */
    public void setHwState(String hwState) {
        Trace.methodBegin(this, "setHwState");

        this.hwState = hwState;
    }

    /**
     * Set the port type of this HBA or FiberChannelPort
     *
     * @param  portType Port Type
     */
    public void setPortType(int portType) {
        Trace.methodBegin(this, "setPortType");

        this.portType = portType;
    }

    /**
     * Set the Link Speed this HBA or FiberChannelPort
     *
     * @param  speed Speed
     */
    public void setSpeed(BigInteger speed) {
        Trace.methodBegin(this, "setSpeed");

        this.speed = speed;
    }

    /**
     * Set the Auto Speed Sense this HBA or FiberChannelPort
     *
     * @param  autoSpeedSense True if auto negotiating speed sense
     */
    public void setAutoSpeedSense(boolean autoSpeedSense) {
        Trace.methodBegin(this, "setAutoSpeedSense");

        this.autoSpeedSense = autoSpeedSense;
    }

    /**
     * Set the classes of service the HBA or FiberChannelPort is able to run
     *
     * @param Set of classes
     */
    public void setCapableClass(Set capableClass) {
        Trace.methodBegin(this, "setCapableClass");

        this.capableClass = capableClass;
    }

    /**
     * Set the classes of service the HBA or FiberChannelPort currently runs
     *
     * @param Set of classes
     */
    public void setOperClass(Set operClass) {
        Trace.methodBegin(this, "setOperClass");

        this.operClass = operClass;
    }

    /**
     * Set the protocols the HBA or FiberChannelPort is able to support
     *
     * @param Set of protocols
     */
    public void setCapableProtocol(Set capableProtocol) {
        Trace.methodBegin(this, "setCapableProtocol");

        this.capableProtocol = capableProtocol;
    }

    /**
     * Set the protocols the HBA or FiberChannelPort currently supports
     *
     * @param Set of protocols
     */
    public void setOperProtocol(Set operProtocol) {
        Trace.methodBegin(this, "setOperProtocol");

        this.operProtocol = operProtocol;
    }

    /**
     * Set the ModuleType of the HBA or FiberChannelPort
     *
     * @param  moduleType Module Type
     */
    public void setModuleType(String moduleType) {
        Trace.methodBegin(this, "setModuleType");

        this.moduleType = moduleType;
    }

    /**
     * Set the fcUnitType of the HBA or FiberChannelPort
     *
     * @param  fcUnitType Fc Unit Type
     */
    public void setFcUnitType(String fcUnitType) {
        Trace.methodBegin(this, "setFcUnitType");

        this.fcUnitType = fcUnitType;
    }

    /**
     * Set the configured speed of this HBA or FiberChannelPort
     *
     * @param  configSpeed Configured Speed
     */
    public void setConfigSpeed(String configSpeed) {
        Trace.methodBegin(this, "setConfigSpeed");

        this.configSpeed = configSpeed;
    }

    /**
     * Set the system creation class name of this HBA or FiberChannelPort
     *
     * @param  sccn System Creation Class Name
     */
    public void setSystemCreationClassName(String sccn) {
        Trace.methodBegin(this, "setSystemCreationClassName");

        this.systemCreationClassName = sccn;
    }

    /**
     * Set the system name of this HBA or FiberChannelPort
     *
     * @param  sn System Name
     */
    public void setSystemName(String sn) {
        Trace.methodBegin(this, "setSystemName");

        this.systemName = sn;
    }

    /**
     * Set the creation class name of this HBA or FiberChannelPort
     *
     * @param  ccn Creation Class Name
     */
    public void setCreationClassName(String ccn) {
        Trace.methodBegin(this, "setCreationClassName");

        this.creationClassName = ccn;
    }

    /**
     * Set the device ID of this HBA or FiberChannelPort
     *
     * @param  deviceID Device ID
     */
    public void setDeviceID(String deviceID) {
        Trace.methodBegin(this, "setDeviceID");

        this.deviceID = deviceID;
    }

    /** 
     *  Set the properties comprising the key fields for this object
     *
     * @param keyProps The Set of keys fields to set
     */

    public void setKey(Collection keyProps) {
        Trace.methodBegin(this, "setKey");

        this.keyProperties = keyProps;
    }

    /**
     * Get the CIM object path key fields for the FiberChannelPort.
     *
     * @return The keys for this CIM instance.
     */
    public Collection getKey() {
        Trace.methodBegin(this, "getKey");

        return this.keyProperties;
    }

    /** 
     * Builds the key properties from the key fields.
     */    
    public void loadKeys() {
        Trace.methodBegin(this, "loadKeys");
        
        // The four key properties of the CIM object path, built from the current field values. A
        // field that is still null gives a key property with a null value.
        ArrayList prop = new ArrayList();
        
        // Get CIMProperty arguments
        prop.add(new CIMProperty("SystemCreationClassName", 
                                           new CIMValue(this.getSystemCreationClassName())));

        prop.add(new CIMProperty("SystemName",
                                           new CIMValue(this.getSystemName())));

        prop.add(new CIMProperty("CreationClassName",
                                           new CIMValue(this.getCreationClassName())));

        prop.add(new CIMProperty("DeviceID", 
                                           new CIMValue(this.getDeviceID())));

        this.setKey(prop);
    }


    /**
     * Print API
     *
     * @return string representation of the object.
     */
    public String toString() {
        // Returns an empty string when tracing is off, so it should not be relied on for display.
        // When tracing is on, it calls getHardwareState, which throws a NullPointerException if
        // hwState is null.
        if (Trace.isTraceEnabled(this)) {
            return "\nFiberChannelPort with:\n" + " \tPortName: " +
                    this.getPortName() + "\n\tLink State: " +
                    this.getLinkState() + "\n     Hardware State: " +
                    this.getHardwareState() + "\n\tPort ID: " +
                    this.getPortID() + "\n\tWWN: " +
                    this.getPortWWN() + "\n \tPort Type: " +
                    this.getPortType() + "\n \tConfig Speed: " +
                    this.getSpeedConfigured() + "\n \tOper Speed: " +
                    this.getSpeedOperational() + "\n \tClasses Capable: " +
                    this.capableClass + "\n \tClasses Oper: " +
                    this.operClass + "\n \tProtocols Capable: " +
                    this.capableProtocol + "\n \tProtocols Oper: " +
                    this.operProtocol;
        } else {
            return "";
        }
    }
}
