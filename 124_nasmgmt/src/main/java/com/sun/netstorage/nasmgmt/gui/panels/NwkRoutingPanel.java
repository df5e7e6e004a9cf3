/*
 * Shows the server's routing table as a read-only, sortable five-column table: destination,
 * gateway, mask, interface and flags. Each onRefresh call gets the route source if it has none,
 * clears the table, asks the source to refresh, then walks its routes from first to next, adding
 * one row per route. freeResources releases the source and clears the field, so the next onRefresh
 * fetches a new instance. Nothing is edited here, so onApply and isDataValid both return true.
 */
package com.sun.netstorage.nasmgmt.gui.panels;

import com.sun.netstorage.nasmgmt.api.NFRtEnt;
import com.sun.netstorage.nasmgmt.gui.server.NwkRouteInfo;
import com.sun.netstorage.nasmgmt.gui.ui.Globalizer;
import com.sun.netstorage.nasmgmt.gui.ui.NFGContentPanel;
import com.sun.netstorage.nasmgmt.gui.ui.NFLabel;
import com.sun.netstorage.nasmgmt.gui.ui.NFSortableTable;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * This class is a panel that shows the Routing information on the server.
 *
 */
public class NwkRoutingPanel extends NFGContentPanel {

    /**
     * Constructor
     */
    public NwkRoutingPanel() {
	super();

	setLayout(new BorderLayout());

	// Initialize the table
	m_model = new DefaultTableModel() {
		// No cell can be edited; the table only displays routes.
		public boolean isCellEditable(int row, int col) {
		    return false;
		}
	    };
        m_model.addColumn(Globalizer.res.getString("NWK_ROUTING_DESTINATION"));
        m_model.addColumn(Globalizer.res.getString("NWK_ROUTING_GATEWAY"));
        m_model.addColumn(Globalizer.res.getString("NWK_ROUTING_MASK"));
        m_model.addColumn(Globalizer.res.getString("NWK_ROUTING_INTERFACE"));
        m_model.addColumn(Globalizer.res.getString("NWK_ROUTING_FLAGS"));

	m_table = new NFSortableTable(m_model);
	m_table.setColumnSelectionAllowed(false); 
	m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	m_table.setRowSelectionAllowed(false);

	// Add to main panel
	add(new NFLabel("   "), BorderLayout.NORTH) ;
	// The blank labels on all four edges pad the scrolling table away from the panel border.
	add(new NFLabel("   "), BorderLayout.EAST) ;
	add(new NFLabel("   "), BorderLayout.WEST) ;
	add(new NFLabel("   "), BorderLayout.SOUTH) ;
	add(new JScrollPane(m_table), BorderLayout.CENTER);

    }

    /**
     * refresh data.
     *
     */
    public void onRefresh() {

	// The field is null on first use and after freeResources.
	if(null == m_routeInfo) {
	    m_routeInfo = NwkRouteInfo.getInstance();
	}
	
	// Every old row is removed first so that a refresh replaces the rows instead of adding to
	// them.
	while (0 != m_model.getRowCount()) {
	    m_model.removeRow(0);
	}

	// If the refresh fails, the table stays empty.
	if(m_routeInfo.refresh()) {
	    NFRtEnt nfrtEnt = m_routeInfo.getFirstRoute();
	    // With no routes, the method returns before the columns are resized.
	    if(null == nfrtEnt) {
		return;
	    }
	    do {
		int i=0;
		Object[] tmp_obj = new Object[MAX_COL];
		tmp_obj[i++] = new String(nfrtEnt.destination);
		tmp_obj[i++] = new String(nfrtEnt.gateway);
		tmp_obj[i++] = new String(nfrtEnt.mask);
		tmp_obj[i++] = new String(nfrtEnt.netInterface);
		// Flags are shown in hex; for example, 3 becomes "0x3" and 255 becomes "0xff".
		tmp_obj[i++] = new String("0x".concat(
					      Integer.toHexString(nfrtEnt.flags)));
		m_model.addRow(tmp_obj);
	    } while (null != (nfrtEnt = m_routeInfo.getNextRoute()));
	    m_table.sizeColumnsToFit(-1); 
	}
    }

    /**
     * Apply current data.
     *
     */
    public boolean onApply() {
	return true;
    }

    /**
     * Checks the Validity of the data.
     *
     * @param 	flag - for showing the dialog box.
     */
    public boolean isDataValid(boolean flag) {
	return true;
    }

    /**
     * Gets the title of the panel.
     *
     */
    public String getTitle() {
	return Globalizer.res.getString("NET_ROUTING");
    }

    /**
     * Gets the Help text for the panel.
     *
     */
    public String getHelp() {
	return Globalizer.res.getString("NET_ROUTING_HELP");
    }

    /**
     * Frees Resources used by the panel
     *
     *
     */
    public void freeResources() {
	if(null != m_routeInfo) {
	    m_routeInfo.release();
	    m_routeInfo = null;
	}
    }

    private NwkRouteInfo m_routeInfo;
    private DefaultTableModel m_model;
    private JTable m_table;
    /**
     * Matches the five columns added in the constructor.
     */
    private static final int MAX_COL=5;
}
