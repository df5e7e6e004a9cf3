package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Port view over a configured instance; the int getters return the FCPORT_* codes below, and the
 * counters come back as BigInteger so that large totals are never cut short.
 */
public interface FiberChannelPortInterface extends CoreInstanceInterface {
    /**
     * Valid values for Link State
     */
    public static final int FCPORT_LINK_STATE_ONLINE = 2;
    /**
     * Link-state codes are not consecutive (2, 6, 10), so check them by equality and never as a
     * range or an array index.
     */
    public static final int FCPORT_LINK_STATE_FAILURE = 6;
    public static final int FCPORT_LINK_STATE_OFFLINE = 10;

    /**
     * Valid values for Hardware State
     */
    public static final int FCPORT_HARDWARE_STATE_ACTIVE = 0;
    /**
     * Hardware-state codes run 0 to 7 with no gaps; a new state would need the next free number to
     * keep them apart.
     */
    public static final int FCPORT_HARDWARE_STATE_LINKDOWN = 1;
    public static final int FCPORT_HARDWARE_STATE_UNKNOWN = 2;
    public static final int FCPORT_HARDWARE_STATE_FAILED = 3;
    public static final int FCPORT_HARDWARE_STATE_LOOPBACK = 4;
    public static final int FCPORT_HARDWARE_STATE_NOMEDIA = 5;
    public static final int FCPORT_HARDWARE_STATE_BYPASSED = 6;
    public static final int FCPORT_HARDWARE_STATE_TXFAULT = 7;

    /**
     * Valid values for FC Port Type
     */
    public static final int FCPORT_PORT_TYPE_NPORT = 10;
    /**
     * Port-type codes skip 12, 13 and 17, so a value inside 10..18 is not always a valid type.
     */
    public static final int FCPORT_PORT_TYPE_LPORT = 11;
    public static final int FCPORT_PORT_TYPE_EPORT = 14;
    public static final int FCPORT_PORT_TYPE_FPORT = 15;
    public static final int FCPORT_PORT_TYPE_FLPORT = 16;
    public static final int FCPORT_PORT_TYPE_GPORT = 18;

    /**
     * Standard FC Port Speed values
     */
    public static final int FCPORT_SPEED_AUTO = 0;
    /**
     * FCPORT_SPEED_AUTO is 0, so a zero speed means auto-negotiate rather than a stopped link.
     */
    public static final int FCPORT_SPEED_1G = 1;
    public static final int FCPORT_SPEED_2G = 2;

    /**
     * Standard FC Protocol values
     */
    public static final int FCPORT_PROTOCOL_IP_OVER_FC = 5;
    /**
     * Protocol codes are scattered (5, 8, 88); the protocol sets hold Integers that are compared
     * with these values.
     */
    public static final int FCPORT_PROTOCOL_SCSI_FCP = 8;
    public static final int FCPORT_PROTOCOL_FC_VI = 88;

    /**
     * Standard FC Class values
     */
    public static final int FCPORT_CLASS_UNKNOWN = 0;
    /**
     * Class codes 1 to 6 match their class number, so FCPORT_CLASS_CLASS3 is 3; 0 is unknown and 7
     * is class F.
     */
    public static final int FCPORT_CLASS_CLASS1 = 1;
    public static final int FCPORT_CLASS_CLASS2 = 2;
    public static final int FCPORT_CLASS_CLASS3 = 3;
    public static final int FCPORT_CLASS_CLASS4 = 4;
    public static final int FCPORT_CLASS_CLASS5 = 5;
    public static final int FCPORT_CLASS_CLASS6 = 6;
    public static final int FCPORT_CLASS_F = 7;

    /**
     * FC Unit Types
     */
    public static final String FCPORT_FC_UNIT_TYPE_HBA = "HBA";

    /**
     * Hardware Module Types
     */
    public static final String FCPORT_MODULE_TYPE_1G_GBIC = "1G-GBIC";
    /**
     * Module types are compared as strings, so the exact spelling and case count.
     */
    public static final String FCPORT_MODULE_TYPE_2G_GBIC = "2G-GBIC";

    /**
     * Get the port name
     */
    public String getPortName();

    /**
     * Get the current value of the "Link Status" for this port
     * @link #FCPORT_LINK_STATE
     */
    public int getLinkState();

    /**
     * Get the current value of the "Hardware Status" for this port
     * @link #FCPORT_HARDWARE_STATE
     */
    public int getHardwareState();

    /**
     * Get the current value of the "Client or Host assigned"
     * address of the FCPort
     */
    public String getPortID();

    /**
     * Get the current value of the World Wide Name.
     */
    public String getPortWWN();

    /**
     * Get the current value of the Fabric Node Name.
     */
    public String getNodeWWN();

    /**
     * Get the current value of the type of port
     * @see #getFcUnitType
     */
    public int getPortType();

    /**
     * Get the period of time, in textual format,
     * for the time that this port has been operational.
     * @return textual periof of uptime
     */
    public String getUptime();

    /**
     * Get the current value of the configured address identifier
     */
    public int getIDConfigured();

    /**
     * Get the current value of the address identifier
     */
    public int getIDOperational();

    /**
     * Get the current value of the configured speed for
     * this port.
     */
    public int getSpeedConfigured();

    /**
     * Get the current value of the operational speed for the port.
     */
    public int getSpeedOperational();

    /**
     * Get a Set of the classes that are currently capable of
     * being supported on this port.
     * @return Set of Integers
     */
    public Set getClassesCapable();

    /**
     * Get a Set of the classes that are currently active for
     * this port. The list may be empty if active class
     * information is not available.
     * @return Set of Integers
     */
    public Set getClassesOperational();

    /**
     * Get a Set of the Protocols that are currently capable of
     * being supported on this port.
     */
    public Set getProtocolsCapable();

    /**
     * Get a Set of the Protocols that are currently operating for
     * this port. The list may be empty if operational protocol
     * information is not available.
     */
    public Set getProtocolsOperational();

    /**
     * Get the module type for the type of GBIC that is on the port.
     *
     */
    public String getModuleType();

    /**
     * Get the FC unit type of this port.
     *
     * @see #FCPORT_FC_UNIT_TYPE_HBA
     */
    public String getFcUnitType();

    /**
     * The counters below are BigInteger, so compare them with compareTo or equals and not with ==.
     */
    public BigInteger getErrorCount();

    public BigInteger getWriteCommands();

    public BigInteger getReadCommands();

    public BigInteger getBytesWritten();

    public BigInteger getBytesRead();

    public BigInteger getLoopResetEvents();

    public BigInteger getLoopDownEvents();

    public BigInteger getLinkSyncLossCount();

    public BigInteger getLinkFailureCount();

    public BigInteger getLinkDownCount();

    public BigInteger getPrimSeqProtoErrorCount();

    public BigInteger getCRCErrors();

    public BigInteger getInvalidTransWords();

    /**
     * Accessor method for the initiators associated with this
     * FiberchannelPort
     */
    public ArrayList getAssociatedInitiators() throws ConfigMgmtException;

    /**
     * Key collection for this port, in the form the managers' getByKey takes.
     */
    public Collection getKey();

    /**
     * Set the configured address identifier of the port.
     * @param idConfigured address identifier
     */
    public void setIDConfigured(int idConfigured) throws BadParameterException;

    /**
     * Set the configured speed of the port.
     * @param speedConfigured speed
     */
    public void setSpeedConfigured(int speedConfigured) throws BadParameterException;

    /**
     * Gets the fabric storage port topology.
     */
    public int getTopology();

    /**
     * Sets the fabric storage port topology.
     * @param topology topology
     */
    public void setTopology(int topology) throws IllegalArgumentException;

    /**
     * Sets the Speed of the Port
     * @param speed Speed
     */
    public void setPreferredSpeed(int speed) throws IllegalArgumentException;

    /**
     * Get the preferred speed of the Port
     */
    public int getPreferredSpeed();

    /**
     * Get the Actual Speed of the Port
     */
    public BigInteger getActualSpeed();
}
