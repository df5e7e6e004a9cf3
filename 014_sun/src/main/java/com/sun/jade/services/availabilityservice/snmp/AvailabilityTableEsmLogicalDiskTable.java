/*
 * Logical disk table whose rows are loaded from the availability repository when it is
 * constructed, one row per datapath.
 */
package com.sun.jade.services.availabilityservice.snmp;

import com.sun.jade.services.availabilityservice.AvailabilityRepository;
import com.sun.jade.services.availabilityservice.DataPath;
import com.sun.jdmk.snmp.agent.SnmpMib;
import com.sun.netstorage.mgmt.esm.logic.mib.TableEsmLogicalDiskTable;

import javax.management.MBeanServer;

public class AvailabilityTableEsmLogicalDiskTable extends TableEsmLogicalDiskTable {

    public AvailabilityTableEsmLogicalDiskTable(SnmpMib Mib) {
		super(Mib);
		loadTable(Mib);
    }

    public AvailabilityTableEsmLogicalDiskTable(SnmpMib Mib, MBeanServer server) {
		super(Mib, server);
		loadTable(Mib);
    }
	private void loadTable(SnmpMib Mib) {
		DataPath dp[];
		try{
			dp=AvailabilityRepository.getInstance().getAllDataPaths();
			// Rows are indexed by array position, so three paths give indexes 0, 1 and 2. Any
			// exception stops loading, and rows already added stay in the table.
			for (int i=0; i < dp.length; i++) {
				AvailabilityLogicalDiskEntry el = new AvailabilityLogicalDiskEntry(Mib, dp[i].getHostName(), dp[i].getVolumeName(), dp[i].getLogicalPath(),dp[i].isAvailable(),dp[i].getHostID(),new Integer(i));
				addEntry(el);
			}
		}catch (Exception Ex) {
			Ex.printStackTrace();
		}
    }
}
