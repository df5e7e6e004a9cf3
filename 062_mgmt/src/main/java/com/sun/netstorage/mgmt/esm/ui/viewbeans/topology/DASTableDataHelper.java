package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;

import java.util.HashMap;
import java.util.Map;

/**
 * class that provides data for components such as a table that
 * present Host and storage relationships.
 *
 * The columns are as follows:
 *<p><ul>
 * <li>Host Name</li>
 * <li>Host HBA</li>
 * <li>HBA Port</li>
 * <li>Connects to</li>
 * <li>Storage Port</li>
 * <li>Storage Name</li>
 * <li>Storage Vendor</li>
 * <li>Storage Model</li>
 * </ul></p>
 */
public class DASTableDataHelper extends TopologyTableDataHelper {

    /**
     * In addition to the columns provided by the parent class,
     * this column key provides the query parameter name / map key
     * identifying the source HBA id.
     */
    public static final String FROM_DEVICE_HBA_COLUMN = "FromHba";

    /**
     * The query parameter key and data value for the HBA ID
     */
    public static final String FROM_HBA_ID = "FromHbaId";

    /**
     * The keys for each column in the table
     */
    private static final String[] DAS_COLUMN_KEYS = {
        "FromName",
        FROM_DEVICE_HBA_COLUMN,
        "FromPort",
        "Connects",
        "ToPort",
        "ToName",
        "ToVendor",
        "ToModel"
    };

    /**
     * The headers for the column in the table
     */
    private static final String[] DAS_COLUMN_HEADERS = {
        "topology.table.fromHost",
        "topology.table.fromHba",
        "topology.table.fromHbaPort",
        "topology.table.connects",
        "topology.table.toStoragePort",
        "topology.table.toStorage",
        "topology.table.toVendor",
        "topology.table.toModel"
    };

    /**
     * Constructor accepts the topology data to use for table data.
     *
     * @param topologyData The data from which the table is constructed
     * @param userPreferences - the {@link UserPreferences} describing the user
     */
    public DASTableDataHelper(final TopologyData topologyData, final UserPreferences userPreferences) {
        // The subclass column keys and headers go to the parent as arrays of equal length, where
        // position i of each describes the same column.
        super(topologyData, userPreferences, DAS_COLUMN_KEYS, DAS_COLUMN_HEADERS);
    }

    /**
     * Constructor accepts the topology data to use for table data without
     * user preferences.
     *
     * @param topologyData The data from which the table is constructed
     */
    public DASTableDataHelper(final TopologyData topologyData) {
        super(topologyData, null, DAS_COLUMN_KEYS, DAS_COLUMN_HEADERS);
    }

    /**
     * Creates the data used by the table using the
     * data provided by the constructor
     */
    protected void createTableData() {
        // Without data or a graph no rows are built and the table stays empty.
        if ((data == null) || (data.getGraph() == null)) {
            return;
        }

        // The label preference is read only when preferences exist; null lets the parent helpers
        // use their default labelling.
        String localeType = (userPreferences == null) ? null : userPreferences.getValue("prefs.topology.label");
        // Retrieve all the hosts in the graph
        TSTopologyNode[] hbas = data.getGraph().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");

        // Extract the host, if any, from the node determined
        // by topology data to be the center of the view.
        // If one is found, then track it, else, map the DAS for
        // all hosts
        String hostNodeKey = data.getDeviceIdentity();
        // Both the device node and the device identity may restrict the rows; when both are null,
        // every host is listed.
        TSTopologyNode hostNode = data.getDeviceNode();

        // Loop through each host node
        for (int h = 0; h < hbas.length; h++) {
            // Shortcut out to the next host if the guid is known and doesn't match
            if ((hostNode != null) && (!hostNode.equals(hbas[h]))) {
                // The two filters act together, so a host must match both the node and the oid
                // when both are set.
                continue;
            }
            if ((hostNodeKey != null) && (!hostNodeKey.equals(hbas[h].getOid()))) {
                continue;
            }

            // Get the host name
            String hostName = getDeviceData(hbas[h], localeType);

            // Retrieve the children (HBAs) for this host
            TSTopologyNode[] children = hbas[h].getChildren();

            // Loop through the HBA children for this host
            for (int c = 0; c < children.length; c++) {
                // Retrieve and parse the HBA name
                String hbaName = getDeviceData(children[c], localeType, false);

                // Retrieve the ports for this child
                TSTopologyNode[] ports = children[c].getChildren();

                // Loop through the ports
                for (int p = 0; p < ports.length; p++) {
                    // Parse the port number
                    String port = getPortData(ports[p], false);

                    // Grab the peers
                    TSTopologyNode[] peers = data.getGraph().getPeers(ports[p]);

                    // Loop through the peers
                    for (int s = 0; s < peers.length; s++) {
                        // Retrieve the device that owns the peer port
                        TSTopologyNode peerParent = peers[s].getImmediateParent();

                        // A peer port with no owning device cannot fill the To columns, so it
                        // yields no row.
                        if (peerParent == null) {
                            // no parent
                            continue;
                        }

                        // Only peers owned by a storage subsystem count, so switch and host peers
                        // are left out of the DAS table.
                        if (!"com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem".equals(peerParent.getType()))
                        {
                            // not a storagesubsystem
                            continue;
                        }

                        // Create the data Map
                        Map cellData = new HashMap();

                        // Set the name, HBA, and port mappings
                        cellData.put("FromId", getDeviceIdentity(hbas[h]));

                        // Set the HBA id
                        cellData.put(FROM_HBA_ID, getDeviceIdentity(children[c], false));
                        // Host and HBA values are repeated on every row, giving one row per host
                        // port and storage port pair.
                        cellData.put("FromName", hostName);
                        cellData.put(FROM_DEVICE_HBA_COLUMN, hbaName);
                        cellData.put("FromPort", port);

                        // 'Connects' - always "connected"
                        cellData.put("Connects", "topology.connected");

                        // ToId is a map key that is not among the displayed columns, like FromId
                        // and FromHbaId.
                        cellData.put("ToId", getDeviceIdentity(peerParent));
                        cellData.put("ToPort", getPortData(peers[s], false));
                        cellData.put("ToName", getDeviceData(peerParent, localeType));
                        cellData.put("ToVendor", getDeviceVendorData(peerParent));
                        cellData.put("ToModel", getDeviceModelData(peerParent));

                        // Add this map to the overall map
                        tableMap.put("row" + tableMap.size(), cellData);
                    }
                }
            }

        }
    }

}
