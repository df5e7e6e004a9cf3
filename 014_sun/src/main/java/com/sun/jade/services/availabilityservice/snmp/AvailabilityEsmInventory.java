/*
 * Inventory MBean that replaces the inherited logical disk table with one filled from the
 * availability repository, and reports when the MIB last rebuilt it.
 */
package com.sun.jade.services.availabilityservice.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.netstorage.mgmt.esm.logic.mib.EsmInventory;

import javax.management.MBeanServer;
import javax.management.snmp.SnmpStatusException;

public class AvailabilityEsmInventory extends EsmInventory {
    public AvailabilityEsmInventory(SnmpMib Stub) {
		super(Stub);
		// Assigned after super returns, so the repository-backed table is the one this inventory
		// holds.
		super.EsmLogicalDiskTable = new
			AvailabilityTableEsmLogicalDiskTable(Stub);
    }

    public AvailabilityEsmInventory(SnmpMib Stub, MBeanServer server) {
		super(Stub, server);
		super.EsmLogicalDiskTable = new
			AvailabilityTableEsmLogicalDiskTable(Stub,server);
    }
    
    /**
     * Getter for property LdTableLastUpdate.
     * @Return the last updated timestamp
     */
    public String getLdTableLastUpdate() throws SnmpStatusException {
		// Decimal text of the MIB's static lastUpdate, which is "0" until the first rebuild.
		return AvailabilitySUN_ESM_MIB.getTableLastUpdate();
    }
}
