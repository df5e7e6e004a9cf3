/*
 * Chooses a fibre channel port manager from the repository's configuration integer: 4 or 5 yields
 * a new ent1 ManageFiberChannelPorts, anything else yields null, so callers must check the result.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.ini.Repository;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.ent1.ManageFiberChannelPorts;

public class ManageFiberChannelPortsFactory
{
    public static ManageFiberChannelPortsInterface getManager()
    {
        Trace.methodBegin(ManageFiberChannelPortsFactory.class, "getManager");
        if (Repository.getRepository().getConfigInteger() == 4 ||
	         Repository.getRepository().getConfigInteger() == 5
        ){
            Trace.verbose(ManageFiberChannelPortsFactory.class, "getManager", "We are in ENT1ENT2 environment!!!");
            // The manager is returned without init having been called, so callers must call init
            // before any other method, as the interface requires.
            ManageFiberChannelPortsInterface m = new ManageFiberChannelPorts();
            return m;
        } else {
            // no fiber channel port manager for other configurations
            return null;
        }
    }
}
