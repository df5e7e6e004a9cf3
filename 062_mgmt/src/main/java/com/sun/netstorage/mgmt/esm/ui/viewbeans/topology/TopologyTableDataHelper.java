package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.esm.ui.common.TableDataHelperInterface;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopologyTableDataHelper implements TableDataHelperInterface {

	/** The column that should contain switch name. */
	public static final String FROM_DEVICE_COLUMN = "FromName";

	public static final String FROM_DEVICE_HBA_COLUMN = "FromHba";

	/** The column that should contain switch port. */
	public static final String FROM_DEVICE_PORT_COLUMN = "FromPort";

	/** The column that should contain zone marker and icon for the connection of the two ports. */
	public static final String CONNECTS_COLUMN = "Connects";

	/** The column that should contain peer port. */
	public static final String TO_DEVICE_PORT_COLUMN = "ToPort";

	public static final String TO_DEVICE_HBA_COLUMN = "ToHba";

	/** The column that should contain peer device name. */
	public static final String TO_DEVICE_COLUMN = "ToName";

	/** The column that should contain peer device vendor. */
	public static final String TO_DEVICE_VENDOR_COLUMN = "ToVendor";

	public static final String TO_DEVICE_MODEL_COLUMN = "ToModel";

  /** key for launching edit or properties */
	public static final String FROM_ID = "FromId";

  /** key for launching edit or properties */
	public static final String TO_ID = "ToId";

  public static final String TO_HBA_ID = "ToHbaId";

  public static final String TO_PAGE = "ToPage";

  /** constant indicating the row item is a port-to-port connection */
  public static final String CONNECTED = "topology.connected";

  /** constant indicating the row item is not connected */
  public static final String NOT_CONNECTED = "topology.notConnected";

	private static final String ZONE_MARKER = "* ";

	/**
	 * The keys line up by position with SAN_COLUMN_HEADERS; keep the two arrays the same length
	 * and order.
	 */
	private static final String[] SAN_COLUMN_KEYS = new String[] {
        FROM_DEVICE_COLUMN,
        FROM_DEVICE_PORT_COLUMN,
        CONNECTS_COLUMN,
        TO_DEVICE_PORT_COLUMN,
				TO_DEVICE_HBA_COLUMN,
        TO_DEVICE_COLUMN,
        TO_DEVICE_VENDOR_COLUMN,
        TO_DEVICE_MODEL_COLUMN
    };
	private static final String[] SAN_COLUMN_HEADERS = new String[] {
        "topology.table.fromSwitch",
        "topology.table.fromSwitchPort",
        "topology.table.connects",
        "topology.table.toPort",
				"topology.table.toHba",
        "topology.table.toDevice",
        "topology.table.toVendor",
        "topology.table.toModel"
    };

	private final String[] columnKeys;
	private final String[] columnHeaders;

	protected final UserPreferences userPreferences;
	protected final TopologyData data;
	protected final Map tableMap = new LinkedHashMap();

	/**
	 * Fills the table from data at construction time. A null data or a null graph leaves the table
	 * empty.
	 */
	public TopologyTableDataHelper(TopologyData data, UserPreferences userPreferences, String[] columnKeys, String[] columnHeaders) {

		this.data = data;
		this.columnKeys = columnKeys;
		this.columnHeaders = columnHeaders;
		this.userPreferences = userPreferences;

		createTableData();
	}

	public TopologyTableDataHelper(TopologyData data) {
		this(data, null);
	}

	public TopologyTableDataHelper(TopologyData data, UserPreferences userPreferences) {
	  this(data, userPreferences, SAN_COLUMN_KEYS, SAN_COLUMN_HEADERS);
	}

	/**
	 * Builds the helper from already computed rows, using the SAN columns. createTableData is not
	 * run here, because data is null.
	 */
	public TopologyTableDataHelper(Map tableData) {
		this.data = null;
		this.userPreferences = null;
		this.columnKeys = SAN_COLUMN_KEYS;
		this.columnHeaders = SAN_COLUMN_HEADERS;
		if (tableData != null) {
			tableMap.putAll(tableData);
		}
	}

	public String[] getColumnKeys() { return this.columnKeys; }

	public String[] getColumnHeaders() { return this.columnHeaders; }

	Map getTableMap() { return this.tableMap; }

	public int size() { return this.tableMap.size(); }

	public Iterator iterator() { return this.tableMap.keySet().iterator(); }

	/**
	 * Returns "" for an unknown row, a missing column, or a value that is not a String, so the
	 * table never receives null.
	 */
	public String getDataValue(String rowId, String column) {
		try {
			String val = (String) ((Map) tableMap.get(rowId)).get(column);
			return (val == null) ? "" : val;
		}
		catch (Exception exc) {
			return "";
		}
	}

	/**
	 * Returns the parent devices of the zone's member ports, with one entry per member port, so
	 * duplicates are possible. Callers wrap it in a set.
	 */
	protected List getZoneDeviceNodes(Zone z) {
		List deviceNodes = new ArrayList();
		TSTopologyNode[] memberPorts = z.getZoneMembers();
		for (int i = 0; i < memberPorts.length; i++) {
			TSTopologyNode node = memberPorts[i].getImmediateParent();
			if (node != null) {
				String type = node.getType();
				// Member ports sit under an HBA for hosts, so the lookup climbs one more level to
				// the host. An HBA with no parent is dropped.
				if (type.equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) {
					// replace the hba with the host/san; ensure the hba is not an orphan
					node = node.getImmediateParent();
					if (node == null) continue;
					type = node.getType();
				}
				if (type.equals("com.sun.netstorage.mgmt.component.model.domain.StorageHost") ||
					type.equals("com.sun.netstorage.mgmt.component.model.domain.Switch") ||
					type.equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
					deviceNodes.add(node);
				}
			}
		}
		return deviceNodes;
	}

	protected void createTableData() {
		if ((data == null) || (data.getGraph() == null)) return;

		// candidate nodes that must have an entry [switch], or port-port row in the data table
		Set filterNodes = null;
		// A zone filter takes precedence over a fabric filter. The zone set holds parent devices
		// (HBAs replaced by their hosts), but switches are filtered by zone per port below.
		if (data.getFilterZone() != null) filterNodes = new HashSet(getZoneDeviceNodes(data.getFilterZone()));
		else if (data.getFilterFabric() != null) filterNodes = new HashSet(Arrays.asList(data.getFilterFabric().getPhysicalTopology().getNodes()));

		// non-switch nodes which do not have a port connection -- so, no port-port row --
		// but we must get them into the table
		// also populated identically are a *complete* list of candidate switch/directors
		Set unconnectedNodes = new HashSet();
		// Hosts, arrays and switches all start here. A node is removed once it appears in a
		// port-to-port row, so whatever remains has no row yet.
		unconnectedNodes.addAll(Arrays.asList(data.getGraph().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost")));
		unconnectedNodes.addAll(Arrays.asList(data.getGraph().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")));
		TSTopologyNode[] switches = data.getGraph().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.Switch");
		unconnectedNodes.addAll(Arrays.asList(switches));

		// A null labelPref, with no preferences given, falls back to the logical name in
		// getDeviceData.
		String labelPref = (this.userPreferences == null) ? null : this.userPreferences.getValue("prefs.topology.label");
		// for each candidate switch/director
		for (int s = 0; s < switches.length; s++) {
			// skip switches not in the selected fabric filter [if applicable]
			if (filterNodes != null && data.getFilterZone() == null && !filterNodes.contains(switches[s])) continue;

			// get data which will not change for our entry[s]
			String switchId = switches[s].getOid();
			String switchData = getDeviceData(switches[s], labelPref);
			// for each of the ports of the switch
			TSTopologyNode[] switchPorts = switches[s].getChildren();
			for (int p = 0; p < switchPorts.length; p++) {
				// With no zone filter every port counts as in the zone, so connections are never
				// skipped and the zone marker is never shown.
				boolean switchPortInZone = (this.data.getFilterZone() == null) || this.data.getFilterZone().contains(switchPorts[p]);
				String portData = getPortData(switchPorts[p], (this.data.getFilterZone() != null) && switchPortInZone);
				TSTopologyNode[] connectedPorts = this.data.getGraph().getPeers(switchPorts[p]);
				// for each of the device connections
				if (connectedPorts.length > 0) {
					for (int c = 0; c < connectedPorts.length; c++) {
						boolean connectedPortInZone =
							(this.data.getFilterZone() == null) || this.data.getFilterZone().contains(connectedPorts[c]);

						// if zone filter is applied, does zone contain switch port, or host/array port?
						// if not, skip it
						if (!switchPortInZone && !connectedPortInZone) continue;

						// create and populate row map
						Map rowMap = new HashMap();
						rowMap.put(FROM_ID, switchId); // switch's device
						rowMap.put(FROM_DEVICE_COLUMN, switchData);
						// switch's non-member port shown as such if zone filter applied
						rowMap.put(FROM_DEVICE_PORT_COLUMN, portData);
						rowMap.put(CONNECTS_COLUMN, CONNECTED);
						// drill down into device, if hba then the host
						TSTopologyNode attachedDevice = connectedPorts[c].getImmediateParent();
						// The row map is built but dropped when the peer port has no parent, so a
						// port with no parent owner never yields a row and never clears the switch
						// from unconnectedNodes.
						if (attachedDevice == null) continue;
                        rowMap.put(TO_PAGE, getDevicePage(attachedDevice));
						rowMap.put(TO_ID, getDeviceIdentity(attachedDevice));
						// With useHbaHost false this holds the HBA's own oid when the peer is an
						// HBA, and otherwise the device oid, the same as TO_ID.
						rowMap.put(TO_HBA_ID, getDeviceIdentity(attachedDevice, false));
						// if zone applied, host/array port shown as member
						rowMap.put(TO_DEVICE_PORT_COLUMN,
											  getPortData(connectedPorts[c],
														  (this.data.getFilterZone() != null) && connectedPortInZone));
						rowMap.put(TO_DEVICE_HBA_COLUMN, getDeviceHbaData(attachedDevice, labelPref));
						rowMap.put(TO_DEVICE_COLUMN, getDeviceData(attachedDevice, labelPref));
						rowMap.put(TO_DEVICE_VENDOR_COLUMN, getDeviceVendorData(attachedDevice));
						rowMap.put(TO_DEVICE_MODEL_COLUMN, getDeviceModelData(attachedDevice));

						// add row map to table map
						tableMap.put(new StringBuffer().append("row").append(tableMap.size()).toString(), rowMap);

						// store nodes which HAVE connections, given sets will be tested for "no connection" later
	          unconnectedNodes.remove(switches[s]);
	          // An HBA stands for its host, so the host is removed from the set. An HBA whose
	          // parent is null is not removed.
	          TSTopologyNode asset = attachedDevice;
			      if ("com.sun.netstorage.mgmt.component.model.domain.HBA".equals(asset.getType())) {
					    asset = asset.getImmediateParent();
				    }
			      if (asset != null) { // to catch orphan edge-case
			        unconnectedNodes.remove(asset);
              }
					}
				}
				else if ((this.data.getFilterZone() != null) && switchPortInZone) {
					// create and populate row map
					Map rowMap = new HashMap();
					rowMap.put(FROM_ID, switchId); // switch's device
					rowMap.put(FROM_DEVICE_COLUMN, switchData);
					// note that having a non-null filter zone means only devices that should be shown, are in fact in the zone
					rowMap.put(FROM_DEVICE_PORT_COLUMN, portData);
					rowMap.put(CONNECTS_COLUMN, NOT_CONNECTED);

					// add row map to table map
					tableMap.put(new StringBuffer().append("row").append(tableMap.size()).toString(), rowMap);

					// store nodes which HAVE connections, given sets will be tested for "no connection" later
	          unconnectedNodes.remove(switches[s]);
				}
			}
		}
		// at this point, the node set contains only hosts, arrays and switches without any connection
		// they are added to the table only if neither a fabric filter nor a zone filter is in use
		if ((this.data.getFilterFabric() != null) || (this.data.getFilterZone() != null)) return;
		Iterator iter = unconnectedNodes.iterator();
		while (iter.hasNext()) {
			TSTopologyNode node = (TSTopologyNode) iter.next();
			Map rowMap = new HashMap();
			rowMap.put(CONNECTS_COLUMN, NOT_CONNECTED);
			// A leftover switch fills only the From columns and a leftover host or array fills
			// only the To columns, so the row shows on the correct side.
			if ("com.sun.netstorage.mgmt.component.model.domain.Switch".equals(node.getType())) {
				rowMap.put(FROM_ID, node.getOid());
				rowMap.put(FROM_DEVICE_COLUMN, getDeviceData(node, labelPref));
			}
			else {
        rowMap.put(TO_PAGE, getDevicePage(node));
				rowMap.put(TO_ID, getDeviceIdentity(node));
				rowMap.put(TO_DEVICE_COLUMN, getDeviceData(node, labelPref));
				rowMap.put(TO_DEVICE_VENDOR_COLUMN, getDeviceVendorData(node));
				rowMap.put(TO_DEVICE_MODEL_COLUMN, getDeviceModelData(node));
			}
			// add row map to table map
			tableMap.put(new StringBuffer().append("row").append(tableMap.size()).toString(), rowMap);
		}
	}

	static String getDeviceData(TSTopologyNode asset, String labelPref) {
	  return getDeviceData(asset, labelPref, true);
	}

	/**
	 * When useHbaHost is true an HBA is labelled by its host; an HBA with no parent gives "". The
	 * label comes from the IP address or the vendor/model according to the preference, and from
	 * the logical name when that is null or empty. The result is null if the logical name is
	 * missing too.
	 */
	static String getDeviceData(TSTopologyNode asset, String labelPref, boolean useHbaHost) {
		if (asset == null) return "";
		if (useHbaHost && "com.sun.netstorage.mgmt.component.model.domain.HBA".equals(asset.getType())) {
			asset = asset.getImmediateParent();
			if (asset == null) return "";
		}
		String label = null;
		if ("prefs.device.ip".equals(labelPref)) {
			label = (String) asset.getProperty("IP Address");
		}
		else if ("prefs.device.model".equals(labelPref)) {
			label = TopologyModel.getVendorModel((String) asset.getProperty("Vendor"),
												 (String) asset.getProperty("Model Number"));
		}
		if (label == null || label.length() == 0) {
			// use absolute default value of LogicalName:
			label = (String) asset.getProperty("Logical Name");
		}
		return label;
	}

	/**
	 * Returns null, not "", for a non-HBA device, so the HBA column is empty for switches and
	 * arrays.
	 */
	static String getDeviceHbaData(TSTopologyNode asset, String labelPref) {
	  if (asset == null) return "";
	  if ("com.sun.netstorage.mgmt.component.model.domain.HBA".equals(asset.getType())) {
      return getDeviceData(asset, labelPref, false);
	  } else {
      return null;
    }
	}

	/**
	 * Uses the port number, then the WWN, then "". A zone member port gets the "* " prefix, for
	 * example "* 3".
	 */
	static String getPortData(TSTopologyNode port, boolean showZoneMarker) {
		if (port == null) return "";
		String data = (String) port.getProperty("Port Number");
		if (data == null) {
			data = (String) port.getProperty("WWN");
		}
		if (data == null) data = "";
		if (showZoneMarker) data = new StringBuffer().append(ZONE_MARKER).append(data).toString();
		return data;
	}

	static String getDeviceVendorData(TSTopologyNode asset) {
		return getDeviceVendorData(asset, true);
	}

	/**
	 * Like the other accessors, this reports an HBA's host when useHbaHost is true, and gives null
	 * for a null asset or an orphan HBA.
	 */
	static String getDeviceVendorData(TSTopologyNode asset, boolean useHbaHost) {
		if (asset == null) return null;
		if (useHbaHost && "com.sun.netstorage.mgmt.component.model.domain.HBA".equals(asset.getType())) {
			asset = asset.getImmediateParent();
			if (asset == null) return null;
		}
		return (String) asset.getProperty("Vendor");
	}

	static String getDeviceModelData(TSTopologyNode asset) {
		return getDeviceModelData(asset, true);
	}

	static String getDeviceModelData(TSTopologyNode asset, boolean useHbaHost) {
		if (asset == null) return null;
		if (useHbaHost && "com.sun.netstorage.mgmt.component.model.domain.HBA".equals(asset.getType())) {
			asset = asset.getImmediateParent();
			if (asset == null) return null;
		}
		return (String) asset.getProperty("Model Number");
	}

	static String getDeviceIdentity(TSTopologyNode asset) {
		return getDeviceIdentity(asset, true);
	}

	/**
	 * An HBA resolves to its host's oid when useHbaHost is true. null is returned for a null asset
	 * or an orphan HBA.
	 */
	static String getDeviceIdentity(TSTopologyNode asset, boolean useHbaHost) {
		if (asset == null) return null;
		if (useHbaHost && "com.sun.netstorage.mgmt.component.model.domain.HBA".equals(asset.getType())) {
			asset = asset.getImmediateParent();
			if (asset == null) return null;
		}
		return asset.getOid();
	}

	static String getDevicePage(TSTopologyNode asset) {
		return getDevicePage(asset, true);
	}

	/**
	 * Maps the node type to a page key: "hba", "host", "switch" or "array". The type is resolved
	 * after the HBA-to-host step, so "hba" is returned only when useHbaHost is false. Any other
	 * type gives null.
	 */
	static String getDevicePage(TSTopologyNode asset, boolean useHbaHost) {
		if (asset == null) return null;
		if (useHbaHost && "com.sun.netstorage.mgmt.component.model.domain.HBA".equals(asset.getType())) {
			asset = asset.getImmediateParent();
			if (asset == null) return null;
		}
    String type = asset.getType();
    if (type == null) return null;

    return (type.equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) ? "hba" :
      (type.equals("com.sun.netstorage.mgmt.component.model.domain.StorageHost")) ? "host" :
      (type.equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) ? "switch" :
      (type.equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) ? "array" :
      null;
	}

}
