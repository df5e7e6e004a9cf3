/*
 * Builds a six-column table with one row per fabric of a SanTopology. Each row holds a fabric link
 * or name, a worst-case alarm status, the sorted switch names, host and storage counts, and the
 * sorted zone names. run() resets three running totals and fills fabricNames and fabricData
 * together. The per-fabric helpers add to those totals while producing the cells, so the count
 * getters are only meaningful after run(). getTableData sorts the rows in place and returns one
 * page, choosing a status, numeric or text comparator by column. An optional stubDB value is
 * carried as a parameter into the fabric and zone links.
 */
package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.NumericColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.SanTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Provides data for the Fabric Inventory Servlet
 */
public final class FabricInventoryCommand
	implements TopologyConstants {

    // globalization
    private static final String BUNDLE = "com.sun.netstorage.mgmt.nsmui.topology.Localization";

    // 6 columns
    private static final TableColumn[] COLUMNS = new TableColumn[6];
    public static final int FABRIC_COLUMN = 0;
    public static final int STATUS_COLUMN = 1;
    public static final int SWITCHES_COLUMN = 2;
    public static final int HOSTS_COLUMN = 3;
    public static final int STORAGE_COLUMN = 4;
    public static final int ZONES_COLUMN = 5;

    /** Default sort column (1-based) */
    static final int DEFAULT_SORT_COL = FABRIC_COLUMN + 1;

    // topology to search
    private final SanTopology topology;

    // options
    private final boolean htmlOk;
    /**
     * Null unless setStubDB is called; when set, it is added to the topology and zone page URLs.
     */
    private String stubDB;

    // output
    private String[] fabricNames;
    /**
     * Cells are indexed by the *_COLUMN constants. This array is reordered by getTableData, while
     * fabricNames keeps the order returned by getFabrics.
     */
    private String[][] fabricData;
    /**
     * Running totals across all fabrics, summed by the hosts, switches and storage helpers during
     * run().
     */
    private int hostCount;
    private int switchCount;
    private int storageCount;

    /**
     * Gets the columns.
     *
     * @return The columns.
     */
    public static synchronized TableColumn[] getColumns() {
	// Lazy one-time setup; the method is synchronized on the class, so only one caller can build
	// the shared array. The alignment set here for each column later decides whether getTableData
	// sorts that column numerically.
	if (COLUMNS[0] == null) {
	    COLUMNS[FABRIC_COLUMN] =
		new TableColumn(Localization.getString(BUNDLE, "fabricColumn"), true, "\"left\"");
	    COLUMNS[STATUS_COLUMN] =
		new TableColumn(Localization.getString(BUNDLE, "statusColumn"), true, "\"right\"");
	    COLUMNS[SWITCHES_COLUMN] =
		new TableColumn(Localization.getString(BUNDLE, "switchesColumn"), false, "\"left\"");
	    COLUMNS[HOSTS_COLUMN] =
		new TableColumn(Localization.getString(BUNDLE, "hostsColumn"), true, "\"right\"");
	    COLUMNS[STORAGE_COLUMN] =
		new TableColumn(Localization.getString(BUNDLE, "storageColumn"), true, "\"right\"");
	    COLUMNS[ZONES_COLUMN] =
		new TableColumn(Localization.getString(BUNDLE, "zonesColumn"), false, "\"left\"");
	}
	return COLUMNS;
    }

    /**
     * Create a FabricInventoryCommand object to run against the given SanTopology.
     *
     * @param topology The sanTopology to search.
     * @param htmlOk If true, generate HTML content.
     * @throws IllegalArgumentException Will be thrown if topology is null.
     */
    public FabricInventoryCommand(SanTopology topology, boolean htmlOk) {
	super();
	// Unlike the DAS command, a null topology is rejected at construction rather than yielding an
	// empty table.
	if (topology == null) {
	    throw new IllegalArgumentException("topology == null");
	}
	this.topology = topology;
	this.htmlOk = htmlOk;
    }

    /**
     * Sets the stubDB value added to generated page URLs.
     *
     * @param stubDB The stubDB value
     */
    public void setStubDB(String stubDB) {
	this.stubDB = stubDB;
    }

    /**
     * Run the query defined by this object.
     *
     * @return True if the command was successfully run.
     * @throws DataRetrievalException if there is an error during the retrieval of the requested data.
     */
    public boolean run() throws DataRetrievalException {
	try {
	    // The totals are reset here, so calling run() again recounts instead of adding to the
	    // previous totals.
	    hostCount = 0;
	    switchCount = 0;
	    storageCount = 0;
	    FabricTopology[] fabrics = topology.getFabrics();
	    // Each helper below fills one cell; the switch, host and storage helpers also add to the
	    // running totals as a side effect.
	    fabricData = new String[fabrics.length][getColumns().length];
	    fabricNames = new String[fabrics.length];
	    for (int i = 0; i < fabrics.length; ++i) {
		fabricNames[i] = getFabricName(fabrics[i]);
		fabricData[i][FABRIC_COLUMN] = getFabricData(fabrics[i]);
		fabricData[i][STATUS_COLUMN] = getStatusData(fabrics[i]);
		fabricData[i][SWITCHES_COLUMN] = getSwitchesData(fabrics[i]);
		fabricData[i][HOSTS_COLUMN] = getHostsData(fabrics[i]);
		fabricData[i][STORAGE_COLUMN] = getStorageData(fabrics[i]);
		fabricData[i][ZONES_COLUMN] = getZonesData(fabrics[i]);
	    }
	    return true;
	} catch (Exception e) {
	    throw new DataRetrievalException(e);
	}
    }

    /**
     * Return the fabric name at the given index
     *
     * @param index The fabric index.
     * @return The fabric name or null if index is invalid.
     */
    public String getFabricName(int index) {
	// Indexes refer to getFabrics order, not to the sorted table rows. Out-of-range indexes give
	// null, and this can only be used after run().
	return index >= 0 && index < fabricNames.length ? fabricNames[index] : null;
    }

    private String getFabricName(FabricTopology fabric) {
	if (fabric == null) {
	    return "";
	}
	return fabric.getFabricId().getFabricName();
    }

    private String getFabricData(FabricTopology fabric) {
	if (fabric == null) {
	    return "";
	}
	String fabricName = getFabricName(fabric);
	String dispName = fabric.getFabricId().getLogicalName();
	// The logical name is shown when present; otherwise the fabric name is displayed. The fabric
	// name itself is always what goes into the URL.
	if (dispName == null) {
	    dispName = fabricName;
	}
	String url = NSMPages.getPageURL(NSMPages.TOPOLOGY_PAGE);
	// stubDB is added to the URL before the HTML check, but it only appears in output when a link
	// is produced.
	if (this.stubDB != null) {
	    url = HTMLTags.modifyURLParameter(url, "stubDB", this.stubDB);
	}
	if (htmlOk && url != null) {
	    url = HTMLTags.modifyURLParameter(url, "fabric", fabricName);
	    return HTMLTags.getLinkTag(url, dispName);
	}
	return dispName;
    }

    private String getStatusData(FabricTopology fabric) {
	if (fabric == null) {
	    return "";
	}
	int minor = 0;
	int major = 0;
	int critical = 0;
	int down = 0;
	// Only ports, switches, hosts and storage subsystems count toward status. Their Status
	// property is mapped to an alarm level and tallied per level.
	TSTopologyNode[] allNodes = fabric.getPhysicalTopology().getNodes();
	for (int i = 0; i < allNodes.length; ++i) {
	    String type = allNodes[i].getType();
	    if (type != null && (
		type.equals("com.sun.netstorage.mgmt.component.model.domain.NxPort") ||
		type.equals("com.sun.netstorage.mgmt.component.model.domain.Switch") ||
		type.equals("com.sun.netstorage.mgmt.component.model.domain.StorageHost") ||
		type.equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")
	    )) {
		String status = HTMLTags.statusToAlarm((String)allNodes[i].getProperty("Status"));
		if (status.equals("minor")) {
		    ++minor;
		} else if (status.equals("major")) {
		    ++major;
		} else if (status.equals("critical")) {
		    ++critical;
		} else if (status.equals("down")) {
		    ++down;
		}
	    }
	}
	// The most severe level present wins: down, then critical, major, minor. For example, 2 minor
	// and 1 major nodes give "major". With none of these, the title for an empty level is
	// returned.
	if (down > 0) {
	    return getAlarmData("down");
	} else if (critical > 0) {
	    return getAlarmData("critical");
	} else if (major > 0) {
	    return getAlarmData("major");
	} else if (minor > 0) {
	    return getAlarmData("minor");
	}
	return HTMLTags.getAlarmTitle("");
    }

    /**
     * In HTML mode an alarm image and a non-breaking space come before the title text.
     */
    private String getAlarmData(String alarmLevel) {
	return htmlOk ? (
	    HTMLTags.getAlarmImageTag(alarmLevel) + "&nbsp;" +
	    HTMLTags.getAlarmTitle(alarmLevel)
	) : HTMLTags.getAlarmTitle(alarmLevel);
    }

    private String getSwitchesData(FabricTopology fabric) {
	if (fabric == null) {
	    return "";
	}
	TSTopologyNode[] switches =
	    fabric.getPhysicalTopology().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.Switch");
	// Names are listed in name order, with null-named switches first, and the fabric's switch
	// count is added to the running total.
	Arrays.sort(switches, new SwitchNodeComparator());
	switchCount += switches.length;
	String url = null;
	if (htmlOk) {
	    url = NSMPages.getPageURL(NSMPages.SWITCH_DETAILS_PAGE);
	}
	StringBuffer buf = new StringBuffer();
	for (int i = 0 ; i < switches.length; ++i) {
	    if (i > 0) {
		buf.append(Localization.getString(BUNDLE, "itemSeparator"));
		buf.append(' ');
	    }
	    String switchName = (String)switches[i].getProperty("Name");
	    if (htmlOk && url != null) {
		String link = HTMLTags.modifyURLParameter(url, "id", switches[i].getOid());
		buf.append(HTMLTags.getLinkTag(link, switchName));
	    } else {
		buf.append(switchName);
	    }
	}
	return buf.toString();
    }

    private String getHostsData(FabricTopology fabric) {
	if (fabric == null) {
	    return "";
	}
	TSTopologyNode[] hosts =
	    fabric.getPhysicalTopology().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
	hostCount += hosts.length;
	return Integer.toString(hosts.length);
    }

    private String getStorageData(FabricTopology fabric) {
	if (fabric == null) {
	    return "";
	}
	TSTopologyNode[] storage =
	    fabric.getPhysicalTopology().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
	storageCount += storage.length;
	return Integer.toString(storage.length);
    }

    private String getZonesData(FabricTopology fabric) {
	if (fabric == null) {
	    return "";
	}
	String zoneURL = null;
	if (htmlOk) {
	    // The zone link base carries the fabric name and, if set, stubDB; each zone later adds its
	    // own zone parameter.
	    zoneURL = HTMLTags.modifyURLParameter(
		NSMPages.getPageURL(NSMPages.ZONE_DETAIL_PAGE),
		"fabric",
		fabric.getFabricId().getFabricName()
	    );
	    if (this.stubDB != null) {
		zoneURL = HTMLTags.modifyURLParameter(zoneURL, "stubDB", this.stubDB);
	    }
	}

	StringBuffer buf = new StringBuffer();
	Zone[] zones = fabric.getZones();
	// the zone names are collected separately so they can be sorted
	String[] sortThemZones = new String[zones.length];
	for (int i = 0; i < zones.length; ++i) {
	    sortThemZones[i] = zones[i].getName();
	}
	// Sorting uses the raw zone names, so the order follows those names rather than their
	// localized display forms.
	Arrays.sort(sortThemZones);
	for (int i = 0; i < sortThemZones.length; ++i) {
	    if (i > 0) {
		buf.append(Localization.getString(BUNDLE, "itemSeparator"));
		buf.append(' ');
	    }
	    if (htmlOk && zoneURL != null) {
		String link = HTMLTags.modifyURLParameter(zoneURL, "zone", sortThemZones[i]);
		String dispName = ZoneUtil.localizeZoneName(sortThemZones[i]);
		buf.append(HTMLTags.getLinkTag(link, dispName));
	    } else {
		buf.append(ZoneUtil.localizeZoneName(sortThemZones[i]));
	    }
	}
	// A fabric with no zones shows the localized "noZones" text instead of an empty cell.
	return buf.length() > 0 ? buf.toString() : Localization.getString(BUNDLE, "noZones");
    }

    public int getRowCount() {
	return fabricData != null ? fabricData.length : 0;
    }

    public String[][] getTableData(HTMLTags.TableInfo tInfo) {
	String[][] data = fabricData != null ? fabricData : new String[0][0];
	if (tInfo == null) {
	    return data;
	}
	if (tInfo.sortColumn != 0) {
	    int col = Math.abs(tInfo.sortColumn) - 1;
	    Comparator cmp = null;
	    // Status is checked first because it is right-aligned yet must sort by severity rather
	    // than as a number. The other right-aligned columns, hosts and storage, sort numerically;
	    // the rest sort as text. Out-of-range columns leave the order unchanged.
	    if (col == STATUS_COLUMN) {
		cmp = new StatusColumnComparator(tInfo.sortColumn > 0);
	    } else if (col >= 0 && col < getColumns().length) {
		// The == test works because both sides are the same compile-time string literal, which
		// Java interns, so it matches exactly the columns built with that alignment.
		if (COLUMNS[col].alignment == "\"right\"") {
		    cmp = new NumericColumnComparator(tInfo.sortColumn);
		} else {
		    cmp = new TextColumnComparator(tInfo.sortColumn);
		}
	    }
	    if (cmp != null) {
		Arrays.sort(data, cmp);
	    }
	}
	// If firstRow is beyond the end, an empty page is returned.
	int n = Math.max(0, Math.min(tInfo.pageSize, data.length - tInfo.firstRow));
	// With 25 rows, firstRow 20 and pageSize 10, n = min(10, 5) = 5, so rows 20 to 24 are copied;
	// when firstRow is past the end, n is clamped to 0.
	String[][] tmp = new String[n][];
	if (n > 0) {
	    System.arraycopy(data, tInfo.firstRow, tmp, 0, n);
	}
	return tmp;
    }

    /**
     * Returns the number of hosts counted from the fabrics.
     */
    public int getHostCount() {
	return hostCount;
    }

    /**
     * Returns the number of switches counted from the fabrics.
     */
    public int getSwitchCount() {
	return switchCount;
    }

    /**
     * Returns the number of storage subsystems counted from the fabrics.
     */
    public int getStorageCount() {
	return storageCount;
    }

    /**
     * Orders rows by the severity rank of their status cell; forward is true for a positive
     * sortColumn.
     */
    static class StatusColumnComparator implements Comparator {
	private boolean forward;

	public StatusColumnComparator(boolean forward) {
	    super();
	    this.forward = forward;
	}

	public int compare(Object o1, Object o2) {
	    try {
		String s1 = ((String[])o1)[STATUS_COLUMN];
		int alarm1 = getSortOrder(s1);
		String s2 = ((String[])o2)[STATUS_COLUMN];
		int alarm2 = getSortOrder(s2);
		// Forward puts higher severity first: a Down row (4) against a Minor row (1) gives 1 - 4 =
		// -3, so Down comes first. Reverse flips the sign.
		return this.forward ? alarm2 - alarm1 : alarm1 - alarm2;
	    } catch (Exception e) {
		// If a row is not a String array or is too short, the comparator falls back to comparing
		// the two rows' string forms.
		return ("" + o1).compareTo("" + o2);
	    }
	}

	/**
	 * Gets the sort order index for a given alarm condition. The highest ranking status is down, the lowest is OK.
	 *
	 * @param status A status string.
	 * @return An index representing relative precedence in sort ordering.
	 */
	int getSortOrder(String status) {
	    if (status == null) {
		return 0;
	    } else if (status.indexOf("Down") != -1) {
		return 4;
	    } else if (status.indexOf("Critical") != -1) {
		return 3;
	    } else if (status.indexOf("Major") != -1) {
		return 2;
	    } else if (status.indexOf("Minor") != -1) {
		return 1;
	    }
	    return 0;
	}
    }

    static class SwitchNodeComparator implements Comparator {

	public int compare(Object o1, Object o2) {
	    try {
		String s1 = (String)((TSTopologyNode)o1).getProperty("Name");
		String s2 = (String)((TSTopologyNode)o2).getProperty("Name");
		// Switches without a name sort before named ones, and two unnamed switches compare as
		// equal.
		if (s1 == null) {
		    return s2 == null ? 0 : -1;
		} else if (s2 == null) {
		    return 1;
		}
		return s1.compareTo(s2);
	    } catch (Exception e) {
		return ("" + o1).compareTo("" + o2);
	    }
	}
    }
}
