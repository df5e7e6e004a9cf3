package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.service.util.Localization;
import com.sun.netstorage.mgmt.nsmui.common.DataRetrievalException;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.NSMPages;
import com.sun.netstorage.mgmt.nsmui.util.NumericColumnComparator;
import com.sun.netstorage.mgmt.nsmui.util.TableColumn;
import com.sun.netstorage.mgmt.nsmui.util.TextColumnComparator;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.Topology;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;
import com.sun.netstorage.mgmt.services.topology.Zone;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class is used to collect/join all of the columns/rows of data for a
 * switch/zone detailed topology view generation request.
 *
 */
public final class TopologyDetailCommand {

    /** The resource bundle used by this class */
    private static final String BUNDLE = "com.sun.netstorage.mgmt" +
        ".nsmui.topology.Localization";

    /**
     * This variable specifies the set of columns used for table layout of
     * the topology detail table view.
     */
    private static final TableColumn[] COLUMNS;
    static {
        // The array is sized to hold the six column index constants below, which run from 0 to 5.
        // Column order in a row follows those indexes, not the order the constants are declared
        // in.
        COLUMNS = new TableColumn[6];
    }

    /** This is the column index used for switch names/hostnames */
    public static final int SWITCH_COLUMN = 0;

    /** This is the column index used for switch (F) port WWNs/numbers */
    public static final int FPORT_COLUMN = 1;

    /**
     * This is the column index used for link <-> arrow graphic
     */
    public static final int CONNECTS_TO_COLUMN = 2;

    /** This is the column index used for storage device names/hostnames */
    public static final int DEVICE_COLUMN = 4;

    /** This is the column index used for storage device type Vendor/Model
     * names. */
    public static final int DEVICE_TYPE_COLUMN = 5;

    /** This is the column index used for storage device (node/port) WPNs */
    public static final int DEVICE_PORT_COLUMN = 3;

    /** This is the default column that the table data will be sorted by */
    static final int DEFAULT_SORT_COL = 1;


    /**
     * This method returns a fully initialized {@link TableColumn} array, used
     * for the Topology detail view.
     *
     * @return an initialized array of {@link TableColumn}s for this table.
     */
    public static TableColumn[] getColumns() {
        // The columns are built lazily on first use, and a null switch column means nothing has
        // been filled in yet. All six slots are set together, so checking one of them is enough.
        // The check and the fill are synchronized on the class.
        synchronized (TopologyDetailCommand.class) {
        if (COLUMNS[SWITCH_COLUMN] == null) {
            COLUMNS[SWITCH_COLUMN] = new TableColumn(Localization.getString(
                BUNDLE, "switchColumn"), true, "\"left\"");
            COLUMNS[FPORT_COLUMN] = new TableColumn(Localization.getString(
                BUNDLE, "fportColumn"), true, "\"right\"");
            COLUMNS[CONNECTS_TO_COLUMN] = new TableColumn(
                Localization.getString(BUNDLE, "connectsToColumn"),
                false, "\"center\"");
            COLUMNS[DEVICE_COLUMN] = new TableColumn(Localization.getString(
                BUNDLE, "deviceColumn"), true, "\"left\"");
            COLUMNS[DEVICE_TYPE_COLUMN] = new TableColumn(
                Localization.getString(BUNDLE, "deviceTypeColumn"),
                true, "\"left\"");
            COLUMNS[DEVICE_PORT_COLUMN] = new TableColumn(
                Localization.getString(BUNDLE, "devicePortColumn"),
                true, "\"right\"");
        }
        }
        return COLUMNS;
    }


    /** This variable holds the topology being represented in the table */
    private final TopologyGraph topology;

    /** This variable shows the zone being represented in the table */
    private final Zone zone;

    /** This variable determines the formatting included in all table cells */
    private final boolean htmlOk;

    /** The list of data loaded by the run() method. */
    private String[][] zoneData;


    /**
     * This constructor creates a gather command with the minimally required
     * parameters to initiate a gather run.
     *
     * @param topology the topology being detailed
     * @param filter the zone specifying the devices to detail
     * @param htmlOk true if the data for cells will be <code>String</code>
     *        <HTML>
     */
    public TopologyDetailCommand(TopologyGraph topology, Zone filter,
        boolean htmlOk) {
        if (topology == null) {
            throw new IllegalArgumentException("topology == null");
        }
        this.topology = topology;
        this.zone = filter;
        this.htmlOk = htmlOk;
    }


    /**
     * This method retrieves the data for each row of the table based on the
     * underlying topology and switch port specification.
     *
     * @return <code>true</code> once the data has been loaded
     * @throws DataRetrievalException if a non-recoverable error occurs which
     *        prohibits this command from completing successfully
     */
    public boolean run() throws DataRetrievalException {
        try {
            TSTopologyNode[] switches = this.topology.getNodesByType(
                "com.sun.netstorage.mgmt.component.model.domain.Switch");
            List deviceList = new ArrayList();
            for (int swIndex = 0; swIndex < switches.length; swIndex++) {
                String switchName = (String) switches[swIndex].getProperty(
                    "Name");
                TSTopologyNode[] switchPorts = switches[swIndex].getChildren();
                for (int portIndex = 0; portIndex < switchPorts.length;
                     portIndex++) {
                    // A null zone means every switch port is listed. Otherwise only ports
                    // contained in the zone are listed, which assumes the Zone is also a Topology,
                    // since the cast would fail otherwise.
                    if (this.zone == null || ((Topology) this.zone)
                        .contains(switchPorts[portIndex])) {
                        String portData = getPortData(switchPorts[portIndex]);
                        TSTopologyNode[] peers = this.topology.getPeers(
                            switchPorts[portIndex]);
                        // Each peer of a connected port gets its own row. A port with no peers
                        // still gets one row with blank device cells, so every matching port
                        // appears in the table.
                        if (peers.length > 0) {
                            for (int peerIndex = 0; peerIndex < peers.length;
                                 peerIndex++) {
                                String[] deviceData =
                                    new String[COLUMNS.length];
                                deviceData[SWITCH_COLUMN] = switchName;
                                deviceData[FPORT_COLUMN] = portData;
                                deviceData[CONNECTS_TO_COLUMN] =
                                    this.htmlOk ? "&lt;-&gt;" : "<->";
                                // The peer is a port, so its parent is used for the device name
                                // and type columns. The port itself is used for the device port
                                // column.
                                TSTopologyNode peer =
                                    peers[peerIndex].getImmediateParent();
                                deviceData[DEVICE_COLUMN] =
                                    getDeviceData(peer);
                                deviceData[DEVICE_TYPE_COLUMN] =
                                    getDeviceTypeData(peer);

                                deviceData[DEVICE_PORT_COLUMN] =
                                    getPortData(peers[peerIndex]);
                                deviceList.add(deviceData);
                            }
                        } else { // empty port
                            String[] deviceData = new String[COLUMNS.length];
                            deviceData[SWITCH_COLUMN] = switchName;
                            deviceData[FPORT_COLUMN] = portData;
                            deviceData[CONNECTS_TO_COLUMN] = "";
                            deviceData[DEVICE_COLUMN] = "";
                            deviceData[DEVICE_TYPE_COLUMN] = "";
                            deviceData[DEVICE_PORT_COLUMN] = "";
                            deviceList.add(deviceData);
                        }
                    }
                }
            }

            // Rows keep their discovery order until getTableData sorts them.
            this.zoneData = (String[][])
                deviceList.toArray(new String[deviceList.size()][0]);

            return true;
        } catch (Exception e) {
            throw new DataRetrievalException(e);
        }
    }


    /**
     * This method determines the most appropriate String representation of
     * the device column cell, based on the given topology node.
     *
     * @param hostNode the node (from the topology) representing the host whose
     *        name is needed for display purposes.  If <code>null</code>, this
     *        method will return an empty String.
     *
     * @return the String representing the device data for a row, or
     *         <code>null</code>.
     */
    private String getDeviceData(TSTopologyNode hostNode) {
        if (hostNode == null) {
            return "";
        } // fi

        String url = null;

        String deviceName =
            (String) hostNode.getProperty("Name");
        String deviceType = hostNode.getType();
        if ("com.sun.netstorage.mgmt.component.model.domain.HBA"
            .equals(deviceType)) {
            // For an HBA the cell shows the owning device's name, followed by the HBA's path as a
            // link when output is HTML.
            StringBuffer sb = new StringBuffer();

            // continue the climb up to the hosting device
            sb.append(getDeviceData(hostNode.getImmediateParent()));

            String portPath = (String) hostNode.getProperty("path");
            if (portPath != null) {
                if (this.htmlOk) {
                    String detailsUrl = HTMLTags.modifyURLParameter(
                        NSMPages.getPageURL(NSMPages.HBA_DETAILS_PAGE), "id",
                        hostNode.getOid());

                    sb.append("&nbsp;");
                    sb.append(HTMLTags.getLinkTag(detailsUrl, portPath));
                } else {
                    sb.append(portPath);
                } // fi
            } // fi

            return sb.toString();
        }  else if ("com.sun.netstorage.mgmt.component.model.domain.Switch"
            .equals(deviceType)) {
            url = NSMPages.getPageURL(NSMPages.SWITCH_DETAILS_PAGE);
        } else if ("com.sun.netstorage.mgmt.component.model.domain"
            .concat(".StorageHost").equals(deviceType)) {
            url = NSMPages.getPageURL(NSMPages.HOST_DETAILS_PAGE);
        } else if ("com.sun.netstorage.mgmt.component.model.domain."
            .concat("StorageSubSystem").equals(deviceType)) {
            url = NSMPages.getPageURL(NSMPages.STORAGE_DETAILS_PAGE);
        } // fi

        // Device types with no details page, and non-HTML output, fall back to the plain name,
        // which may be null.
        if (this.htmlOk && url != null) {
            String detailsUrl = HTMLTags.modifyURLParameter(url, "id",
                hostNode.getOid());
            String detailsLink = HTMLTags.getLinkTag(detailsUrl,
                deviceName);
            return detailsLink;
        } else {
            return deviceName;
        } // fi
    }


    /**
     * This method determines the most appropriate String representation of
     * the WWPN or port# for the given topology node.
     *
     * @param deviceNode the node (from the topology) representing the host/port
     *        whose WWPN/port# is needed for display purposes.  If
     *        <code>null</code>, this method will return an empty String.
     *
     * @return the String representing the port data for a row.
     */
    private String getPortData(TSTopologyNode deviceNode) {
        if (deviceNode == null) {
            return "";
        } // fi

        String port;
        port = (String) deviceNode.getProperty("Port Number");
        // A switch port number is preferred, and the WWN is used when no port number is present.
        // If neither exists the cell is empty rather than null.
        if (port == null) {
            port = (String) deviceNode.getProperty("WWN");
        }
        port = (port != null) ? port : "";
        if (this.htmlOk) {
            String status = (String) deviceNode.getProperty("Status");
            // The status icon is only added in HTML mode and only when a status is present.
            if (status != null) {
                port = HTMLTags.getStatusImageTag(status) + "&nbsp;" + port;
            } // fi
        } // fi

        return port;
    }



    /**
     * This method determines the most appropriate description for the device
     * corresponding to the given topology node.  The description is made up of
     * a Vendor name and Model description/number.
     *
     * @param hostNode the node corresponding to the host for which this
     *        description is required.  If <code>null</code>, this will return
     *        an empty String.
     *
     * @return the String representing the device type data for a row.
     */
    private String getDeviceTypeData(TSTopologyNode hostNode) {
        if (hostNode == null) {
            return "";
        } // fi

        if ("com.sun.netstorage.mgmt.component.model.domain.HBA".equals(
            hostNode.getType())) {
            // An HBA has no vendor or model of its own to show here, so the description comes from
            // its parent.
            return getDeviceTypeData(hostNode.getImmediateParent());
        }

        String vendor = (String)
            hostNode.getProperty("Vendor");
        String model = (String)
            hostNode.getProperty("Model Number");
        String deviceTypeData;
        // Vendor and model are joined as "vendor/model" when both exist. If only one exists it is
        // used alone, and if neither exists the result is empty.
        deviceTypeData = vendor != null ? (model != null ?
            new StringBuffer().append(vendor).append("/").append(model).
                toString() : vendor) : (model != null ? model : "");
        return deviceTypeData;
    }


    /**
     * This method returns the number of rows in this table.
     *
     * @return int the number of rows present.
     */
    public int getRowCount() {
        // The count is zero before run() has loaded any data.
        return (this.zoneData != null ? this.zoneData.length : 0);
    }


    /**
     * Retrieves data rows for the table.
     *
     * @param info information used to parse the table data for the page.
     *        If <code>null</code>, this method will return all of the
     *        table's data.
     *
     * @return a two-dimensional array of data presently resident in the table.
     */
    public String[][] getTableData(HTMLTags.TableInfo info) {
        // parse as necessary
        String[][] pageData = this.zoneData != null ? this.zoneData :
            new String[0][0];

        if (info != null) {
            // sort as necessary
            if (info.sortColumn != 0) {
                // The sortColumn value is one-based and signed, with the sign presumably giving
                // the direction. A value of -2 and a value of 2 both select index 1, the switch
                // port column. The full signed value is still passed on to the comparator.
                int colIndex = Math.abs(info.sortColumn) - 1;
                // Right-aligned columns (switch port and device port) sort numerically and all
                // others sort as text. The match uses reference equality on the alignment string,
                // so it only works while the alignment is the same literal that getColumns passes
                // in.
                if (getColumns()[colIndex].alignment == "\"right\"") {
                    // The sort runs on zoneData itself, not on a copy, so it changes the row order
                    // that later calls see.
                    Arrays.sort(pageData, new NumericColumnComparator(
                        info.sortColumn));

                } else {
                    Arrays.sort(pageData, new TextColumnComparator(
                        info.sortColumn));
                } // fi
            } // fi

            // This returns at most pageSize rows starting at firstRow. With 25 rows, firstRow 20
            // and pageSize 10, it returns 5 rows. If firstRow is beyond the end, an empty page
            // is returned.
            int rowCount = Math.max(0, Math.min(info.pageSize,
                pageData.length - info.firstRow));
            String[][] parseData = new String[rowCount][];
            if (rowCount > 0) {
                System.arraycopy(pageData, info.firstRow, parseData, 0,
                    rowCount);
            }
            return parseData;
        } // fi

        return pageData;
    }
}
