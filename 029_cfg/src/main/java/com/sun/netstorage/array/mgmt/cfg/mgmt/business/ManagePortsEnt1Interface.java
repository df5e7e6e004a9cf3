/*
 * Extends the ports manager with lookups that return Fibre Channel and Ethernet ports as separate
 * lists and fetch one port of either kind by name or by a key collection. Every method may raise
 * ConfigMgmtException.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.Collection;
import java.util.List;

public interface ManagePortsEnt1Interface
    extends ManagePortsInterface  {

    public List getFiberChannelPortList() throws ConfigMgmtException;

    public List getEthernetPortList() throws ConfigMgmtException;

    public FiberChannelPortEnt1Interface getFiberChannelPortByName(String name)
         throws ConfigMgmtException;

    public FiberChannelPortEnt1Interface getFiberChannelPortByKey(Collection wwns)
         throws ConfigMgmtException;

    public EthernetPortEnt1Interface getEthernetPortByName(String name)
         throws ConfigMgmtException;

    public EthernetPortEnt1Interface getEthernetPortByKey(Collection key)
         throws ConfigMgmtException;
}
