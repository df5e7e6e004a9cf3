/*
 * Builds the rows of a two-column direct-attached-storage table from the DAS graph of a
 * SanTopology: one row per StorageHost node, holding the host name and the names of the storage
 * reached through that host. run() must be called first; it fills dasData, which getRowCount and
 * getTableData then read. getTableData sorts the stored rows in place and returns one page of
 * them. When htmlOk is set, each name is wrapped in a link to the host or storage details page,
 * keyed by the node's oid.
 */
package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;

import java.util.Arrays;

/**
 * Provides data for the DAS Inventory Servlet
 */
public final class DASInventoryCommand
	implements TopologyConstants {

    // globalization
    private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.topology.Localization";

    // 2 columns
    private static final TableColumn[] COLUMNS = new TableColumn[2];
    public static final int HOST_COLUMN = 0;
    public static final int STORAGE_COLUMN = 1;

    /** Default sort column (1-based) */
    static final int DEFAULT_SORT_COL = HOST_COLUMN + 1;

    // topology to search
    private final SanTopology topology;

    // options
    private final boolean htmlOk;

    // output
    private String[][] dasData;

    /**
     * Gets the columns.
     *
     * @return The columns.
     */
    public static TableColumn[] getColumns() {
	// Lazy one-time setup guarded by a lock on the shared array, so concurrent first callers
	// cannot both build it; COLUMNS[0] being non-null marks it as built.
	synchronized (COLUMNS) {
	if (COLUMNS[0] == null) {
	    COLUMNS[HOST_COLUMN] =
		new TableColumn(Localization.getString(BUNDLE, "hostColumn"), true, "\"left\"");
	    COLUMNS[STORAGE_COLUMN] =
		new TableColumn(Localization.getString(BUNDLE, "storageColumn"), false, "\"left\"");
	}
	return COLUMNS;
	}
    }

    /**
     * Create a DAS InventoryCommand object to run against the given SanTopology.
     *
     * @param topology The sanTopology to search.
     * @param htmlOk If true, generate HTML content.
     */
    public DASInventoryCommand(SanTopology topology, boolean htmlOk) {
	super();
	this.topology = topology;
	this.htmlOk = htmlOk;
    }

    /**
     * Run the query defined by this object.
     *
     * @return True if the command was successfully run.
     * @throws DataRetrievalException if there is an error during the retrieval of the requested data.
     */
    public boolean run() throws DataRetrievalException {
	if (this.topology == null) {
	    // A null topology leaves dasData null, and the accessors then report zero rows.
	    return true;
	}
	try {
	    TopologyGraph dasTopology = topology.getDasTopology();
	    TSTopologyNode[] hostNodes =
		dasTopology.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
	    // One row of two cells per host node; a null result from getNodesByType gives an empty
	    // table rather than a null one.
	    dasData = hostNodes != null ? new String[hostNodes.length][2] : new String[0][0];
	    for (int i = 0; hostNodes != null && i < hostNodes.length; ++i) {
		dasData[i][HOST_COLUMN] = getHostData(hostNodes[i]);
		dasData[i][STORAGE_COLUMN] = getStorageData(dasTopology, hostNodes[i]);
	    }
	    return true;
	} catch (Exception e) {
	    // Any failure while walking the graph, including runtime exceptions, reaches the caller as
	    // a DataRetrievalException.
	    throw new DataRetrievalException(e);
	}
    }

    private String getHostData(TSTopologyNode hostNode) {
	if (hostNode == null) {
	    return "";
	}
	String hostName = (String)hostNode.getProperty("Name");
	// In HTML mode the host name becomes a link to the host details page with id set to the node's
	// oid; otherwise the plain name is returned.
	if (htmlOk) {
	    String url = NSMPages.getPageURL(NSMPages.HOST_DETAILS_PAGE);
	    url = HTMLTags.modifyURLParameter(url, "id", hostNode.getOid());
	    return HTMLTags.getLinkTag(url, hostName);
	}
	return hostName;
    }

    private String getStorageData(TopologyGraph graph, TSTopologyNode hostNode) {
	if (hostNode == null) {
	    return "";
	}
	final String url = NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE);

	final StringBuffer buf = new StringBuffer();
	// Each child of the host is treated as an adapter, and its peers in the DAS graph are the
	// storage ports listed in the cell, across all adapters in visiting order.
	final TSTopologyNode[] hbaNodes = hostNode.getChildren();
	for (int i = 0; i < hbaNodes.length; ++i) {
	    final TSTopologyNode portNodes[] = graph.getPeers(hbaNodes[i]);
	    for (int j = 0; j < portNodes.length; ++j) {
		// The separator is keyed on buffer length rather than loop indexes, so it appears only
		// between items even when the first adapter has no peers.
		if (buf.length() > 0) {
		    buf.append(Localization.getString(BUNDLE, "itemSeparator"));
		    buf.append(' ');
		}
		String subsystemName = (String)portNodes[j].getProperty("Name");
		if (htmlOk) {
		    String link = HTMLTags.modifyURLParameter(url, "id", portNodes[j].getOid());
		    buf.append(HTMLTags.getLinkTag(link, subsystemName));
		} else {
		    buf.append(subsystemName);
		}
	    }
	}
	return buf.toString();
    }

    public int getRowCount() {
	// Before run() has stored any data, this reports zero rows.
	return dasData != null ? dasData.length : 0;
    }

    public String[][] getTableData(HTMLTags.TableInfo tInfo) {
	String[][] data = dasData != null ? dasData : new String[0][0];
	if (tInfo == null) {
	    return data;
	}
	// sortColumn is 1-based and signed, with 0 meaning unsorted; for example, -1 and 1 both select
	// the host column. Sorting reorders dasData itself, so later calls see the sorted order.
	if (tInfo.sortColumn != 0) {
	    int col = Math.abs(tInfo.sortColumn) - 1;
	    if (col >= 0 && col < getColumns().length) {
		Arrays.sort(data, new TextColumnComparator(tInfo.sortColumn));
	    }
	}
	// If firstRow is beyond the end, an empty page is returned.
	int n = Math.max(0, Math.min(tInfo.pageSize, data.length - tInfo.firstRow));
	// With 25 rows, firstRow 20 and pageSize 10, n = min(10, 5) = 5, so rows 20 to 24 are copied;
	// firstRow 30 gives -5, clamped to 0.
	String[][] tmp = new String[n][];
	if (n > 0) {
	    System.arraycopy(data, tInfo.firstRow, tmp, 0, n);
	}
	return tmp;
    }
}
