package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsFactory;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.ManageFiberChannelPortsInterface;

import java.util.List;

/**
 * Class that supplies the information for the tables in the SRCPorts page.
 */
final public class SRCPortsSummaryData {

    /**
     * Default Constructor.
     */
    public SRCPortsSummaryData() {
    }

    /**
     * Returns a list of FiberChannelPortInterface objects corresponding to a list of 
     * SRCPorts.  These SRCPorts are dynamically generated information based 
     * upon the contents of the StorEdge 6920.
     *
     * @return java.util.List of FiberChannelPortInterface objects.
     */
    public List getData() throws ConfigMgmtException {
        // Fibre channel port manager
        ManageFiberChannelPortsInterface mgr = ManageFiberChannelPortsFactory.getManager();
        // The manager must be initialized with a ConfigContext before it can be queried.
        mgr.init(UIUtil.getConfigContext(), null);
        
        // Grab the list of objects from the manager
        List list = mgr.getItemsBySystem();
 
        // The list comes straight from the manager; no filtering or sorting is applied here.
        return list;
    }
}
