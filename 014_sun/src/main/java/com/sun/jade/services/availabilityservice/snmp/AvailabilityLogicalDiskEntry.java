/*
 * One SNMP logical disk row built from a datapath. It holds the host name, the volume as
 * identifier, the logical path, a row index and an availability enum.
 */
package com.sun.jade.services.availabilityservice.snmp;

import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.mib.EnumLdAvailability;
import com.sun.netstorage.mgmt.esm.logic.mib.LogicalDiskEntry;

import javax.management.snmp.SnmpStatusException;

public class AvailabilityLogicalDiskEntry extends LogicalDiskEntry {
    private com.sun.netstorage.mgmt.esm.logic.identity.api.Identity hostID = null;
    public AvailabilityLogicalDiskEntry(SnmpMib Stub,
										String hostname,
										String lun,
										String path,
										boolean available,
										com.sun.netstorage.mgmt.esm.logic.identity.api.Identity hostID,
										Integer instance) {
		super(Stub);
		LdHostname = hostname;
		LdIdentifier = lun;
		// The index is the row position given by the table loader; for example, the third datapath
		// gets index 2.
		LdIndex = instance;
		this.hostID = hostID;
		LdLogicalPath = path;
		// 2 = unavailable, 1 = available
		if (!available) {
			LdAvailability = new EnumLdAvailability(2);
		} else {
			LdAvailability = new EnumLdAvailability(1);
		}
    }

    /**
     * Getter for property LdIdentifier.
     * @Return Value of property LdIdentifier.
     */
    public String getLdIdentifier() throws SnmpStatusException  {
		// A missing identifier is reported as the literal text "null", so the SNMP getter never
		// returns a Java null.
		if (LdIdentifier == null) {
			return new String("null");
		}
		else {
			return LdIdentifier;
		}
	}
}
