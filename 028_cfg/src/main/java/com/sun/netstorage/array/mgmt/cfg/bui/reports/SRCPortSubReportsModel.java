package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PortEnt1Interface;

import java.util.ArrayList;
import java.util.List;

/**
 * SRC Port Details SubReports
 *
 */
public final class SRCPortSubReportsModel extends SESubReportsModel {

    //
    // Private Instance Variables
    //

    private int numInitiators=-1;
    private int numRepLinks=-1;


    /**
     * Implement specific abstract method
     * @param ent1 the SRC Port
     */
    public void initModelRows(Object ent1) 
	throws ConfigMgmtException {
        // initialize table data structure
        clear();

        // retrieve property values 
	PortEnt1Interface portEnt1 = (PortEnt1Interface)ent1;

        // A port that is both fibre channel and ethernet gets both rows; one that is neither
        // leaves the table empty after clear().
        if (portEnt1 instanceof FiberChannelPortEnt1Interface)
	{
		// This local shadows the field, so the field keeps -1 whatever happens here.
		int numInitiators;
		try
		{
			FiberChannelPortEnt1Interface fcPortEnt1 = (FiberChannelPortEnt1Interface)portEnt1;
			
			// Get the number of initiators.
			numInitiators = getNumInitiators(fcPortEnt1);
		}
		catch (ConfigMgmtException e) //ConfigMgmtException
		{
			// The row is still added on failure, showing -1 rather than dropping the row.
			Trace.error(this, "initModelRows", "ConfigMgmtException getting # Initiators");
			numInitiators = -1;
	        }

		addItem ("se6920ui.bui.srcport.details.subreport.row.initiators", numInitiators);
        }

        // Replication links are only reported for ethernet ports.
        if (portEnt1 instanceof EthernetPortEnt1Interface)
	{
		// As with initiators, a failure here still adds the row showing -1; the row is skipped when
		// replication is disabled.
		try
		{
			EthernetPortEnt1Interface gbEthernetPortEnt1 = (EthernetPortEnt1Interface)portEnt1;
			
			// Replication enabled?
			if (portEnt1.isReplicationEnabled())
			{
				// Get the number of replication links
				int numRepLinks = getNumRepLinks(gbEthernetPortEnt1);
		
				addItem ("se6920ui.bui.srcport.details.subreport.row.replinks", numRepLinks);
			}
		}
		catch (ConfigMgmtException e)
		{	
			Trace.error(this, "initModelRows", "ConfigMgmtException getting # Replication Links");
			// The row is still added on failure, showing -1 rather than dropping the row.
			int numRepLinks = -1;
			addItem ("se6920ui.bui.srcport.details.subreport.row.replinks", numRepLinks);
		}
	}
}

	private int getNumInitiators(FiberChannelPortEnt1Interface port)
		throws ConfigMgmtException
	{
		int num = 0;
		// The count is the size of the returned list, so an empty list gives 0.
		ArrayList Initiators = port.getAssociatedInitiators();
		num = Initiators.size();

		return num;
	}

	private int getNumRepLinks (EthernetPortEnt1Interface port)
		throws ConfigMgmtException
	{
		int num = 0;
		List RepLinks = port.getAssociatedReplicationLinks();
		num = RepLinks.size();

		return num;
	}
}
