/*
 * Full Fibre Channel port contract: link and hardware state, identity and WWNs, configured versus
 * operational ID and speed, capability sets, traffic and error counters, initiators, a replication
 * flag, and setters for ID, speed, replication, topology and preferred speed. Its port-type,
 * protocol, class and unit/module constants hold the same values as FiberChannelPortEnt1Interface,
 * so the two must change together.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public interface FiberChannelPortInterface extends
    CoreInstanceInterface {

    /**
     * Link-state codes are 2, 6 and 10; they are not consecutive, so code must not treat them as a
     * dense range.
     */
    int FCPORT_LINK_STATE_ONLINE = 2;
    int FCPORT_LINK_STATE_FAILURE = 6;
    int FCPORT_LINK_STATE_OFFLINE = 10;

    /**
     * Hardware-state codes run from 0 through 7 without gaps.
     */
    int FCPORT_HARDWARE_STATE_ACTIVE = 0;
    int FCPORT_HARDWARE_STATE_LINKDOWN = 1;
    int FCPORT_HARDWARE_STATE_UNKNOWN = 2;
    int FCPORT_HARDWARE_STATE_FAILED = 3;
    int FCPORT_HARDWARE_STATE_LOOPBACK = 4;
    int FCPORT_HARDWARE_STATE_NOMEDIA = 5;
    int FCPORT_HARDWARE_STATE_BYPASSED = 6;
    int FCPORT_HARDWARE_STATE_TXFAULT = 7;

    int FCPORT_PORT_TYPE_NPORT = 10;
    int FCPORT_PORT_TYPE_LPORT = 11;
    int FCPORT_PORT_TYPE_EPORT = 14;
    int FCPORT_PORT_TYPE_FPORT = 15;
    int FCPORT_PORT_TYPE_FLPORT = 16;
    int FCPORT_PORT_TYPE_GPORT = 18;

    /**
     * Speed codes: 0 for auto, then 1 and 2 for 1G and 2G.
     */
    int FCPORT_SPEED_AUTO = 0;
    int FCPORT_SPEED_1G = 1;
    int FCPORT_SPEED_2G = 2;

    int FCPORT_PROTOCOL_IP_OVER_FC = 5;
    int FCPORT_PROTOCOL_SCSI_FCP = 8;
    int FCPORT_PROTOCOL_FC_VI = 88;

    int FCPORT_CLASS_UNKNOWN = 0;
    int FCPORT_CLASS_CLASS1 = 1;
    int FCPORT_CLASS_CLASS2 = 2;
    int FCPORT_CLASS_CLASS3 = 3;
    int FCPORT_CLASS_CLASS4 = 4;
    int FCPORT_CLASS_CLASS5 = 5;
    int FCPORT_CLASS_CLASS6 = 6;
    int FCPORT_CLASS_F = 7;

    String FCPORT_FC_UNIT_TYPE_HBA = "HBA";
    String FCPORT_MODULE_TYPE_1G_GBIC = "1G-GBIC";
    String FCPORT_MODULE_TYPE_2G_GBIC = "2G-GBIC";

    String getPortName();

    //
    // Group: Properties:
    //
    int getLinkState();
    int getHardwareState();
    String getPortID();
    String getPortWWN();
    String getNodeWWN();
    int getPortType();
    String getUptime();
    int getIDConfigured();
    int getIDOperational();
    int getSpeedConfigured();
    int getSpeedOperational();

    Set getClassesCapable();
    Set getClassesOperational();
    Set getProtocolsCapable();
    Set getProtocolsOperational();
    String getModuleType();
    String getFcUnitType();

    BigInteger getErrorCount();
    //
    // Group: Write, Read Stats
    //
    BigInteger getWriteCommands();
    BigInteger getReadCommands();
    BigInteger getBytesWritten();
    BigInteger getBytesRead();
    //
    // Group: Error Stats:
    //
    BigInteger getLoopResetEvents();
    BigInteger getLoopDownEvents();
    BigInteger getLinkSyncLossCount();
    BigInteger getLinkFailureCount();
    BigInteger getLinkDownCount();
    BigInteger getPrimSeqProtoErrorCount();
    BigInteger getCRCErrors();
    BigInteger getInvalidTransWords();

    /**
     * Returns a raw ArrayList and may throw ConfigMgmtException.
     */
    ArrayList getAssociatedInitiators()
        throws ConfigMgmtException;

    Collection getKey();

    boolean isReplicationEnabled ();

    int getPortStyle();

    //
    // Supported configurable parameters
    //
    void setIDConfigured(int id) throws BadParameterException;
    /**
     * The ID and speed setters declare the checked BadParameterException, while the topology and
     * preferred-speed setters below declare only the unchecked IllegalArgumentException, so the
     * compiler forces handling only for the first pair.
     */
    void setSpeedConfigured(int speed) throws BadParameterException;
    void setReplicationEnabled(boolean isEnabled);
    //
    // Get/set methods for topology and speed
    //
    int getTopology();
    void setTopology(int topology) throws IllegalArgumentException;
    void setPreferredSpeed(int speed) throws IllegalArgumentException;
    int getPreferredSpeed();
    /**
     * Actual speed is a BigInteger, unlike the int speed codes used by the other speed accessors.
     */
    BigInteger getActualSpeed();

}
