/*
 * Builds the sub-report rows for the port details page. Each initModelRows call clears earlier
 * rows and adds a single row, labelled with the initiators key, whose value is the size of the
 * port's associated-initiator list.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.sun.netstorage.array.mgmt.cfg.bui.utilities.SESubReportsModel;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;

import java.util.ArrayList;

final public class SRCPortSubReportsModel extends SESubReportsModel{

	public void initModelRows(Object obj) throws ConfigMgmtException {
		clear();
                FiberChannelPortInterface port = (FiberChannelPortInterface) obj;

		addItem("se6920ui.bui.srcport.details.subreport.row.initiators", getNumInitiators(port));
	}

	private int getNumInitiators(FiberChannelPortInterface port)
			throws ConfigMgmtException{
		ArrayList Initiators = port.getAssociatedInitiators();
		return Initiators.size();
	}
}
