/*
 * Fills an action table model with one row per Fibre Channel port for a summary report. The
 * constructor loads the table layout from an XML resource through the current request's servlet
 * context and sets the column header keys. initModelRows takes the port list from
 * SRCPortsSummaryData, empties the model and appends a row per port, tracking node WWN changes to
 * decide whether the table gets a node-specific title.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortInterface;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

public final class SRCPortsSummaryModel extends CCActionTableModel {

    // Child field Names
    public static final String CHILD_HREF       = "Href";
    public static final String CHILD_NAME       = "Name";
    public static final String CHILD_STATE      = "State";
    public static final String CHILD_SPEED      = "Speed";
    public static final String CHILD_WWN        = "WWN";

    // Default XML Location
    public static final String DEFAULT_XML =
	"/jsp/reports/SRCPortsSummaryTable.xml";	// NOI18N

    /**
     * Needs an active request, since the servlet context is read from RequestManager's current
     * request context.
     */
    public SRCPortsSummaryModel(String resourceName) {
	super(
	    RequestManager.getRequestContext().getServletContext(),
	    resourceName);
	initHeaders();
    }

    public SRCPortsSummaryModel() {
	this(DEFAULT_XML);
    }

    /**
     * Initializes the column headers.
     */
    private void initHeaders() {
	// Header values are resource keys rather than display text.
	setActionValue(
	    "ColName",
	    "se6920ui.reports.SRCPortsSummary.tableColName");
	setActionValue(
	    "ColState",
	    "se6920ui.reports.SRCPortsSummary.tableColState");
	setActionValue(
	    "ColSpeed",
	    "se6920ui.reports.SRCPortsSummary.tableColSpeed");
	setActionValue(
	    "ColWWN",
	    "se6920ui.reports.SRCPortsSummary.tableColWWN");
    }

    /**
     * Updates the rows in the table model.
     */
    public void initModelRows()
	throws
	    ConfigMgmtException,
	    TooManyCIMInstanceException,
	    ZeroCIMInstanceReturnedException {

	// Get data and iterate
	SRCPortsSummaryData tableData = new SRCPortsSummaryData();
	List FCPortList = tableData.getData();
	// Both clears run before appending so a repeated call rebuilds the table instead of adding to
	// earlier rows.
	this.clear();
	this.clearModelData();

	String	nodeWWN = null;
	int	nNodeWWNs = 0;

	Iterator it = FCPortList.iterator();
	while (it.hasNext()) {
	    FiberChannelPortInterface FCPort = 
		(FiberChannelPortInterface) it.next();
	    this.appendRow();

	    // The HREF carries the port's key as a string
	    String str_key =
		KeyBuilder.createStringFromKey(FCPort.getKey());
	    // SRCPortsSummaryTiledView reads this string back and rebuilds the key when the row's link
	    // is clicked.
	    this.setValue(CHILD_HREF, str_key);			// HREF
	    this.setValue(CHILD_NAME, FCPort.getPortName());	// Name

	    // State and speed are as follows:
	    //	i18n_resource.i18n_key.numeric_status
	    this.setValue(
		CHILD_STATE,
		"se6920.srcport.link.state." +		// NOI18N
		FCPort.getLinkState());
	    // For example, an operational speed of 4 yields the key se6920.srcport.speed.4.
	    this.setValue(
		CHILD_SPEED,
		"se6920.srcport.speed." +		// NOI18N
		FCPort.getSpeedOperational());

	    this.setValue(CHILD_WWN, FCPort.getPortWWN());	// WWN

	    // Choose table's title based on the node wwn
	    String nWWN = FCPort.getNodeWWN();
	    // Counts changes between consecutive ports, not distinct values: node WWNs A, A, B give 2,
	    // and A, B, A give 3. The first port always counts because nodeWWN starts null.
	    if (
		((nodeWWN == null) ||
		((nWWN.compareTo(nodeWWN) == 0) == false)))
	    {
		// Node wwn differs from the previous port's
		nNodeWWNs++;
		nodeWWN = nWWN;
	    }
	}

	// Set table's title
	if (nNodeWWNs == 1) {
	    // Set only when every port shares one node WWN; an empty list leaves the count at 0 and no
	    // title is set here.
	    this.setTitle(
		UIUtil.getBUIString1Subst(
		    "se6920ui.reports.SRCPortsSummary.tableTitleNWWN",
		    nodeWWN));
	}
    }
}
