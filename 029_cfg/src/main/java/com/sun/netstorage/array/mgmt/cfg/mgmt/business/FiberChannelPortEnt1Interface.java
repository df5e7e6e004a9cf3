/*
 * Read access to a Fibre Channel port, plus one setter for the configured speed. Its port-type,
 * protocol, class, unit-type and module-type constants repeat the values in
 * FiberChannelPortInterface, so changing one copy makes the two disagree.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.CoreInstanceInterface;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Set;

public interface FiberChannelPortEnt1Interface extends
        PortEnt1Interface, CoreInstanceInterface {

    /**
     * Port-type codes; the numbering skips 12, 13 and 17.
     */
    int FCPORT_PORT_TYPE_NPORT = 10;
    int FCPORT_PORT_TYPE_LPORT = 11;
    int FCPORT_PORT_TYPE_EPORT = 14;
    int FCPORT_PORT_TYPE_FPORT = 15;
    int FCPORT_PORT_TYPE_FLPORT = 16;
    int FCPORT_PORT_TYPE_GPORT = 18;

    int FCPORT_PROTOCOL_IP_OVER_FC = 5;
    int FCPORT_PROTOCOL_SCSI_FCP = 8;
    int FCPORT_PROTOCOL_FC_VI = 88;

    /**
     * Class codes run from 0 through 7, with 0 for unknown and 7 for class F.
     */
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

    String getPortID();
    String getPortWWN();
    String getNodeWWN();
    int getSpeedConfigured();

    String getUptime();

    /**
     * These return raw Sets; their element type is not declared here.
     */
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
    // Group: Error Stats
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
     * Declares the checked BadParameterException, so callers must catch or declare it.
     */
    void setSpeedConfigured(int speed) throws
            BadParameterException;

    /**
     * Returns a raw ArrayList and may throw ConfigMgmtException.
     */
    ArrayList getAssociatedInitiators() throws
            ConfigMgmtException;

}
