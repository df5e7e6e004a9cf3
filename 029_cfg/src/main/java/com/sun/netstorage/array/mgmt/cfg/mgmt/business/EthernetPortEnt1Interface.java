/*
 * Read access to an Ethernet port: duplex mode, MAC address, IP settings, window size, traffic and
 * error counters, and its replication links. It also carries the port-type, duplex and window-size
 * constants.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.math.BigInteger;
import java.util.List;

public interface EthernetPortEnt1Interface extends
        EthernetPortInterface, PortEnt1Interface {
    
    int EPORT_TYPE_GIG_E = 53;
    int EPORT_DUPLEX_MODE_FULL = 0;
    
    /**
     * Bounds for the window size; the upper one is 1024 times 1024.
     */
    int MIN_WND_SIZE = 1024;
    int MAX_WND_SIZE = 1048576;
    
    /**
     * Index codes for the configurable properties, numbered 0 through 3.
     */
    interface Props {
        int LOCAL_ADDRESS = 0;
        int NETWORK_MASK = 1;
        int DEFAULT_GATEWAY = 2;
        int WND_SIZE = 3;
    }
    
    int getDuplexMode();

    // key-able
    String getMACAddress();

    String getDefaultGateway() throws ConfigMgmtException;
    String getNetworkMask() throws ConfigMgmtException;
    String getLocalAddress() throws ConfigMgmtException;
    int getWindowSize() throws ConfigMgmtException;

    BigInteger getReadCommands();
    BigInteger getWriteCommands();
    BigInteger getBytesRead();
    BigInteger getBytesWritten();
    BigInteger getReadErrors();
    BigInteger getWriteErrors();

    List getAssociatedReplicationLinks() throws ConfigMgmtException;
}
