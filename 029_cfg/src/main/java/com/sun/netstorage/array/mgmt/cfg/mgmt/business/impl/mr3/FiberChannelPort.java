package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.mr3;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Constants;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapElement;
import com.sun.netstorage.array.mgmt.cfg.core.impl.MapUint64ToBigInteger;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Set;

import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * This class holds the properties of a fiberchannel port.
 */
public class FiberChannelPort implements FiberChannelPortInterface,
	Constants.FiberChannelProperties {
    
    private Collection fieldMap;
    private int preferredSpeed;
    private int topology;
    private BigInteger actualSpeed;
    private boolean autoSense;
    private int portType;
    private CIMObjectPath currentT4;
    private String currentT4IpAddr;
    private ConfigContext context;
    private CIMInstance instance;

    /**
     * Default Constructor.
     *
     * @param context the configuration context we are running in.
     * @param currentT4 CIMObjectPath
     * @param currentT4IpAddr String
     */
    public FiberChannelPort(final ConfigContext context,
            final CIMObjectPath currentT4, final String currentT4IpAddr) {
        this.currentT4 = currentT4;
        this.context = context;
        this.currentT4IpAddr = currentT4IpAddr;
    }

   /**
     * The Preferred Speed
     *
     * @return the Preferred Speed
     * @see FiberChannelPortInterface#getPreferredSpeed()
     */
    public int getPreferredSpeed() {
        return preferredSpeed;
    }

    /**
     * The Actual Topology
     *
     * @return the Actual Topology
     * @see FiberChannelPortInterface#getTopology()
     */
    public int getTopology()  {
        return topology;
    }

    /**
     * The topology
     *
     * @param topolgy a value corresponding to the topology supported
     * by the Fiber channel port
     * @see FiberChannelPortInterface#setTopology(int)
     */
    public void setTopology(final int topolgy) throws IllegalArgumentException {
        topology = topolgy;
    }

    /**
     * The Actual Speed
     *
     * @return the Actual Speed
     * @see FiberChannelPortInterface#getActualSpeed()
     */
    public BigInteger getActualSpeed() {
        return actualSpeed;
    }

    /**
     * Initializes the newly created instance with any needed data.
     *
     * @param context the configuration context we are running in.
     * @throws ConfigMgmtException if unable to complete operation.
     */
    public void init(final ConfigContext context) throws ConfigMgmtException {
        this.context = context;

        // Populate fills actualSpeed, autoSense and topology from the port instance; the preferred
        // speed is then derived from them.
        CIMObjectWrapper.populate(this, getFieldMap(), getInstance());

        // Auto sense takes priority over the reported speed; otherwise only the one- and
        // two-gigabyte constants are accepted, and any other speed makes init fail.
        if (this.isAutoSense()) {
            this.setPreferredSpeed(0);
        } else if (Constants.FiberChannelProperties.ONE_GIGABYTE.equals(getActualSpeed())) {
            this.setPreferredSpeed(1);
        } else if (Constants.FiberChannelProperties.TWO_GIGABYTE.equals(getActualSpeed())) {
            this.setPreferredSpeed(2);
        } else {
            // Do not recognize the value retrieved
            throw new ConfigMgmtException("CIM_VALUE_OUT_OF_RANGE",
                    "Retrieved Fiber Channel Port Speed not "
                    + "equal to one or two gigabytes.");
        }
    }

    /**
     * Stores the attributes of this object back to the source.  The source may
     * be an in memory cache or a set of CIM Instances.  In the case of the CIM
     * Instances, a CIM call is made, which complies with the BIA.
     *
     * @throws ConfigMgmtException if unable to complete operation.
     * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface#save()
     */
    public void save()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
        // The same field map is written back, so only actualSpeed, autoSense and topology are
        // saved; preferredSpeed reaches CIM only through the autoSense and actualSpeed values it
        // sets.
        CIMObjectWrapper.save(this, getFieldMap(), getInstance(),
                context.getClient());
    }

    /**
     * Refreshes the attributes of this object using the source.
     * The source may be an in memory cache or a set of CIM Instances.
     * In the case of the CIM Instances, a CIM call is made,
     * which complies with the BIA.
     *
     * @throws ConfigMgmtException if unable to complete operation.
     */
    public void reload()
            throws ConfigMgmtException {
        // Clearing the cached instance makes getInstance run the query again instead of reusing
        // the old port instance.
        this.instance = null;
        init(context);
    }

    /**
     * Map the fields in this instance's BIA.
     *
     * @return Collection of mapping objects describing this  instance's BIA.
     * @see com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper
     */
    public Collection getFieldMap() {
        Trace.methodBegin(this, "getFieldMap");

         // The map is built once and reused by init, reload and save.
         if (null == fieldMap) {
             fieldMap = new ArrayList();
             fieldMap.add(
                 new MapUint64ToBigInteger("actualSpeed",
                     "Speed"));
             fieldMap.add(
                 new MapElement("autoSense", "AutoSense"));
             fieldMap.add(
                 new MapElement("topology", "PortType"));
         }
         return fieldMap;
     }

    /**
     * @param actualSpeed the actual speed of the port.
    */
    public void setActualSpeed(BigInteger actualSpeed) {
        this.actualSpeed = actualSpeed;
    }

    /**
     * Sets the preferred speed and the related auto sense and actual speed.
     *
     * @param preferredSpeed 0 for auto sense, 1 for one gigabyte,
     * 2 for two gigabytes.
     */
    public void setPreferredSpeed(int preferredSpeed) {
        // Values other than 0, 1 or 2 change neither autoSense nor actualSpeed, but they are still
        // stored as the preferred speed.
        switch (preferredSpeed) {
        // Auto sense keeps the previous actualSpeed.
        case 0 : this.setAutoSense(true);
            break;
        case 1 :  this.setAutoSense(false);
            this.setActualSpeed(Constants.FiberChannelProperties.ONE_GIGABYTE);
            break;
        case 2 :  this.setAutoSense(false);
            this.setActualSpeed(Constants.FiberChannelProperties.TWO_GIGABYTE);
        }
        this.preferredSpeed = preferredSpeed;
    }

    /**
     * @return return the autoSense boolean
     */
    public boolean isAutoSense() {
        return autoSense;
    }

    /**
     * @param autoSense boolean to set for CIM Property autoSense.
     */
    public void setAutoSense(boolean autoSense) {
        this.autoSense = autoSense;
    }

    /**
     * Returns instance of SunStorEdge_6120FCPort.
     *
     * @return CIMInstance
     * @throws ConfigMgmtException
     */
    protected CIMInstance getInstance()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getInstance");

        if (null == instance) {

            try {
               // The port is chosen by the array IP in SystemName; the IP is placed directly into
               // the query text.
               Enumeration fcEnum = CIMObjectWrapper.execQuery(
                       this.context.getClient(), new StringBuffer(
                       "Select * from SunStorEdge_6120FCPort where ").append(
                       "SystemName = '").append(currentT4IpAddr).append(
                       "'").toString());

                // Only the first matching port is used, so with several ports the choice depends
                // on the order the server returns them.
                if (fcEnum != null && fcEnum.hasMoreElements()) {

                    // just get the first one.
                    instance = (CIMInstance) fcEnum.nextElement();

                } else {

                    // The first argument is the message and the second the key, the opposite order
                    // from the other ConfigMgmtException calls in these files.
                    throw new ConfigMgmtException(
                     "Zero CIM Instances Returned for FCPort",
                     "ZERO_CIM_INSTANCE_RETURNED");
                }
            } catch (ConfigMgmtException cme) {
                Trace.error(this, "getInstance", (new StringBuffer())
                        .append("Failed: ").append(cme.getMessage()).toString());
                // The error is traced and then thrown again unchanged, so the caller still gets
                // it.
                throw cme;
            }
        }

        return instance;
    }

    /**
     * Returns instance of SunStorEdge_6120FCPort.
     * Assumes that there is only one controller system and so only one
     * FiberChannelPort.
     *
     * @return CIMInstance
     * @throws ConfigMgmtException
     */
    protected CIMInstance getInstanceAsGoodCIMClient()
            throws ConfigMgmtException {
        Trace.methodBegin(this, "getInstanceAsGoodCIMClient");

        if (null == instance) {

            try {

                // get ControllerSystemName (assume one and only one)
                Enumeration csEnum = this.context.getClient().associatorNames(
                        this.currentT4, "SunStorEdge_6120ComponentCS",
                        "SunStorEdge_6120ControllerSystem",
                        "GroupComponent", "PartComponent");

                // Only the first controller system is followed, and the association walk is not
                // null-checked as getInstance is.
                if (csEnum.hasMoreElements()) {
                    Trace.verbose(FiberChannelPort.class, "getInstanceAsGoodCIMClient",
                            "We are back from enumerating ControllerSystems.");
                    Enumeration fcEnum = this.context.getClient().associators(
                            (CIMObjectPath) csEnum.nextElement(),
                            "SunStorEdge_6120PortSystemDevice",
                            "SunStorEdge_6120FCPort",
                            "GroupComponent", "PartComponent",
                            true, false, null);

                    if (fcEnum.hasMoreElements()) {

                        // just get the first one.
                        instance = (CIMInstance) fcEnum.nextElement();

                    } else {

                        throw new ConfigMgmtException(
                         "Zero CIM Instances Returned for FCPort",
                         "ZERO_CIM_INSTANCE_RETURNED");
                    }

                } else {

                    throw new ConfigMgmtException(
                     "Zero CIM Instances Returned for Controller System",
                     "ZERO_CIM_INSTANCE_RETURNED");
                }
            } catch (ConfigMgmtException cme) {
                Trace.error(FiberChannelPort.class, "getInstanceAsGoodCIMClient", (
                        new StringBuffer()).append("Failed: ").append(
                        cme.getMessage()).toString());
                throw cme;
            }
        }

        return instance;
    }

    /**
     * port name
     *
     * Not implemented
     *
     * @return String port name
     */
    public String getPortName() {
    	return null;
    }

    /**
     * state
     *
     * Not implemented
     *
     * @return int port state
     */
    public int getLinkState() {
    	return 0;
    }

    /**
     * hardware state
     *
     * Not implemented
     *
     * @return int port state
     */
    public int getHardwareState() {
    	return 0;
    }

    /**
     * port ID
     *
     * Not implemented
     *
     * @return String port id
     */
    public String getPortID() {
    	return null;
    }

    /**
     * port WWN
     *
     * Not implemented
     *
     * @return String port WWN
     */
    public String getPortWWN() {
    	return null;
    }

    /**
     * node WWN
     *
     * Not implemented
     *
     * @return String port WWN
     */
    public String getNodeWWN() {
    	return null;
    }

    /**
     * port type
     *
     * Not implemented
     *
     * @return int port type
     */
    public int getPortType() {
    	return 0;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getUptime()
     */
    public String getUptime() {
        return null;
    }

    /**
     * Not implemented
     */
    public int getIDConfigured() {
        return 0;
    }

    /**
     * Not implemented
     */
    public int getIDOperational() {
        return 0;
    }

    /**
     * Not implemented
     */
    public int getSpeedConfigured() {
        return 0;
    }

    /**
     * Not implemented
     */
    public int getSpeedOperational() {
        return 0;
    }

    /**
     * Not implemented
     */
    public Set getClassesCapable() {
        return null;
    }

    /**
     * Not implemented
     */
    public Set getClassesOperational() {
        return null;
    }

    /**
     * Not implemented
     */
    public Set getProtocolsCapable() {
        return null;
    }

    /**
     * Not implemented
     */
    public Set getProtocolsOperational() {
        return null;
    }

    /**
     * Not implemented
     */
    public String getModuleType() {
        return null;
    }

    /**
     * Not implemented
     */
    public String getFcUnitType() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getErrorCount()
     */
    public BigInteger getErrorCount() {
        return null;
    }

    /**
     * Not implemented
     */
    public BigInteger getWriteCommands() {
        return null;
    }

    /**
     * Not implemented
     */
    public BigInteger getReadCommands() {
        return null;
    }

    /**
     * Not implemented
     */
    public BigInteger getBytesWritten() {
        return null;
    }

    /**
     * Not implemented
     */
    public BigInteger getBytesRead() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getLoopResetEvents()
     */
    public BigInteger getLoopResetEvents() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getLoopDownEvents()
     */
    public BigInteger getLoopDownEvents() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getLinkSyncLossCount()
     */
    public BigInteger getLinkSyncLossCount() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getLinkFailureCount()
     */
    public BigInteger getLinkFailureCount() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getLinkDownCount()
     */
    public BigInteger getLinkDownCount() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getPrimSeqProtoErrorCount()
     */
    public BigInteger getPrimSeqProtoErrorCount() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getCRCErrors()
     */
    public BigInteger getCRCErrors() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getInvalidTransWords()
     */
    public BigInteger getInvalidTransWords() {
        return null;
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#getAssociatedInitiators()
     */
    public ArrayList getAssociatedInitiators() throws ConfigMgmtException {
        return null;
    }

	/**
	 * @see com.sun.netstorage.array.mgmt.cfg.mgmt.business.BusinessObject#getKey()
	 */
	public Collection getKey() {
		return null;
	}
	
    /* (non-Javadoc)
     * @see FiberChannelPortInterface#setIDConfigured()
     */
    public void setIDConfigured(int fcID) throws BadParameterException {
    }

    /* (non-Javadoc)
     * @see FiberChannelPortInterface#setSpeedConfigured()
     */
    public void setSpeedConfigured(int speed) throws BadParameterException {
    }
    
    public boolean isReplicationEnabled() {
    	return false;
    }

    public int getPortStyle() {
    	// A fixed style of 1 is reported for every port.
    	return 1;
    	
    }
    public void setReplicationEnabled(boolean enabled) {
    	
    }
}
