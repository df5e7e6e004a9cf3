/*
 * Builds the rows of the SRC ports summary table: initModelRows fetches the port list through
 * SRCPortsSummaryData, clears the table, then appends one row per port holding its encoded key,
 * name, type, replication, speed, state and a WWN or MAC column, mostly as message keys built from
 * port values. Fibre channel ports (port style 1) also feed a count of node WWN changes, and when
 * that count is exactly one the table title names the node WWN. The Href and HiddenType values
 * written here are read back by SRCPortsSummaryTiledView to open the matching details page.
 */
package com.sun.netstorage.array.mgmt.cfg.bui.reports;

import com.iplanet.jato.RequestManager;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.KeyBuilder;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.UIUtil;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.TooManyCIMInstanceException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ZeroCIMInstanceReturnedException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.EthernetPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.FiberChannelPortEnt1Interface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PortEnt1Interface;
import com.sun.web.ui.model.CCActionTableModel;

import java.util.Iterator;
import java.util.List;

public final class SRCPortsSummaryModel extends CCActionTableModel {
    // some const
    public static final String CHILD_HREF="Href";
    /**
     * These constants, with CHILD_HREF above, name the per-row values; Href and HiddenKey both
     * hold the same encoded port key, and HiddenType repeats the Type value so the tiled view can
     * choose a details page from it.
     */
    public static final String CHILD_NAME="Name";
    public static final String CHILD_TYPE="Type";
    public static final String CHILD_STATE="State";
    public static final String CHILD_REPLICATION="Replication";
    public static final String CHILD_SPEED="Speed";
    public static final String CHILD_WWN="WWN";
    public static final String CHILD_HIDDENKEY="HiddenKey";
    public static final String CHILD_HIDDENTYPE="HiddenType";

    // Replication strings.
    private static final String ENABLED = "se6920.srcport.replication.enabled";
    /**
     * This and ENABLED are message keys, not display text; each row's replication value is one of
     * the two.
     */
    private static final String DISABLED = "se6920.srcport.replication.disabled";

    // xml file name
    public static final String DEFAULT_XML = "/jsp/reports/SRCPortsSummaryTable.xml";

    /**
     * Constructor. Also initializes table header string.
     */
    public SRCPortsSummaryModel(String xmlFileName) {
        // The table layout XML is loaded through the servlet context taken from the current JATO
        // request context.
        super(RequestManager.getRequestContext().getServletContext(),
		xmlFileName);

	initHeaders();
    }

    /**
     * This is the default constructor called by ToolBox View Bean Builder.
     * It calls the main constructor with xml file name from the
     * bean info.
     */
    public SRCPortsSummaryModel() {
	this(DEFAULT_XML);
    }

    /**
     * Initialize Header Strings
     */
    private void initHeaders() {
      	// Each column header is set to a resource key as an action value on the model rather than
      	// to literal text.
      	setActionValue("ColName", "se6920ui.reports.SRCPortsSummary.tableColName");
      	setActionValue("ColType", "se6920ui.reports.SRCPortsSummary.tableColType");
    		setActionValue("ColState", "se6920ui.reports.SRCPortsSummary.tableColState");
    		setActionValue("ColReplication", "se6920ui.reports.SRCPortsSummary.tableColReplication");
    		setActionValue("ColSpeed", "se6920ui.reports.SRCPortsSummary.tableColSpeed");
      	setActionValue("ColWWN", "se6920ui.reports.SRCPortsSummary.tableColWWN");
    }



    /**
     * Initialize model row values
     */
    public void initModelRows() throws ConfigMgmtException, 
                                    TooManyCIMInstanceException,
				ZeroCIMInstanceReturnedException {
	// The port list is fetched before clear() runs, so if getData throws, the model keeps the rows
	// it already had.
	SRCPortsSummaryData tableData = new SRCPortsSummaryData();
    List portList = tableData.getData();
	// nodeWWN holds the last counted fibre channel node WWN, and nNodeWWNs counts how often it
	// changed from one fibre channel port to the next.
	String nodeWWN = null;
        int nNodeWWNs = 0;


        // make sure model was initialized
        // initialize Model
        clear();
        // Both the row structure and the stored values are reset so rows from an earlier call do
        // not remain.
        clearModelData();


        // get model properties
	Iterator it = portList.iterator();
	while (it.hasNext()) {
		PortEnt1Interface port = (PortEnt1Interface)it.next();

	    	// appendRow makes the new row current, so every setValue below writes into it.
	    	appendRow();

		// Set the row to an ID.
            	String str_key = KeyBuilder.
                   createStringFromKey(port.getKey());
            	setValue (CHILD_HREF, str_key);
		setValue (CHILD_HIDDENKEY, str_key);

            	// Set common properties.
            	setValue (CHILD_NAME, port.getPortName());
	    	// Type and HiddenType get the same key built from the port style; style 1 gives
	    	// se6920.srcport.link.type.1, the exact value the tiled view tests for.
	    	setValue (CHILD_TYPE, 
			"se6920.srcport.link.type." + port.getPortStyle());
		setValue (CHILD_HIDDENTYPE, 
			"se6920.srcport.link.type." + port.getPortStyle());
	    	setValue (CHILD_REPLICATION, port.isReplicationEnabled() ? ENABLED : DISABLED);

	        setValue (CHILD_SPEED, "se6920.srcport.speed." + port.getSpeedOperational());

	    	FiberChannelPortEnt1Interface fcPort = null;
	    	EthernetPortEnt1Interface gbPort = null;
                String nWWN;

	    	// Style 1 is treated as fibre channel and cast to that interface; any other style is
	    	// cast to the ethernet interface.
	    	if (port.getPortStyle() == 1)  {
			// fibre channel
			fcPort = (FiberChannelPortEnt1Interface)port;
			setValue (CHILD_STATE, "se6920.srcport.link.state." + fcPort.getLinkState());
			setValue (CHILD_WWN, fcPort.getPortWWN());
                        nWWN = fcPort.getNodeWWN();
                        if (null != nodeWWN) {
                            // A node WWN equal to the previous one is not counted again; continue
                            // only skips the counting, since this row is already appended and
                            // filled. Node WWNs A, A, B end with a count of 2; A, A ends with 1.
                            if (0 == nWWN.compareTo(nodeWWN)) {
                                continue;
                            }
                        }
                        nNodeWWNs++;
                        nodeWWN = nWWN;

	    	} else  {
			// gigabit ethernet
			gbPort = (EthernetPortEnt1Interface)port;
			// show the HW state instead of the link state
			setValue (CHILD_STATE, "se6920.srcport.hardware.state." + gbPort.getHardwareState());
			// Ethernet ports show the MAC address in the WWN column only when replication is on;
			// otherwise that column gets the no-replication message key.
			if (null != gbPort && gbPort.isReplicationEnabled()) {
				setValue (CHILD_WWN, gbPort.getMACAddress());
		 	} else {
		 		setValue (CHILD_WWN, "se6920ui.reports.SRCPortsSummary.noreplication");
		 	}
	    	}
	}
        // The title names the node WWN only when the count is exactly 1, as when all fibre channel
        // ports share one node WWN; with no fibre channel ports the count stays 0 and no title is
        // set here.
        if (1 == nNodeWWNs) {
            setTitle(
                UIUtil.getBUIString1Subst(
                    "se6920ui.reports.SRCPortsSummary.tableTitleNWWN",
                    nodeWWN));
        }
    }
}
