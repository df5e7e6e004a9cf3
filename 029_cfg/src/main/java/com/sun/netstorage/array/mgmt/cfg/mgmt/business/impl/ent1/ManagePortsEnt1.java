package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.logic.Scope;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManagePortsEnt1Interface;

import java.util.Collection;
import java.util.List;
import java.util.Properties;

/**
 * Port management for this family. Subclasses decide how scope and filter limit the ports that the
 * list, count and lookup methods see.
 */
public abstract class ManagePortsEnt1 implements ManagePortsEnt1Interface {

    /**
     * Scope and filter are passed on to the subclass. Callers are expected to call init before any
     * other method.
     */
    public abstract void init(ConfigContext context, Scope scope, SearchFilter filter)
        throws ConfigMgmtException;

    /**
     * Modifies the given object using the given properties.
     * @param pt the object which is affected.
     * @param p the properties to apply
     */
    public abstract void modify(Object pt, Properties p) throws ConfigMgmtException ;

    /**
     * Retrieves list of items in this management class.
     * @exception ConfigMgmtException if the items cannot be retrieved.
     * @return list of items in this management class
     */
    public abstract List getItemList() throws ConfigMgmtException ;

    /**
     * gets the number of items (Objects) being managed
     * @return the number of Objects being handled.
     */
    public abstract int getItemCount() throws ConfigMgmtException ;






    /**
     * Fibre Channel and Ethernet ports are listed separately. The name and key lookups for each
     * type follow the same split.
     */
    public abstract List getFiberChannelPortList() throws ConfigMgmtException;

    public abstract List getEthernetPortList() throws ConfigMgmtException;


    public abstract FiberChannelPortEnt1Interface getFiberChannelPortByName(String name)
        throws ConfigMgmtException;

    public abstract FiberChannelPortEnt1Interface getFiberChannelPortByKey(Collection key)
        throws ConfigMgmtException;

    public abstract EthernetPortEnt1Interface getEthernetPortByName(String name)
        throws ConfigMgmtException;

    public abstract EthernetPortEnt1Interface getEthernetPortByKey(Collection key)
        throws ConfigMgmtException;
}
