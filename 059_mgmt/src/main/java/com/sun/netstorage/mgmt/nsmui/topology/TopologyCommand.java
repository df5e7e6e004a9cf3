package com.sun.netstorage.mgmt.nsmui.topology;

import com.sun.netstorage.mgmt.common.datamodel.Asset;
import com.sun.netstorage.mgmt.component.model.api.gui.HBAAsset;
import com.sun.netstorage.mgmt.nsmui.host.HostConstants;
import com.sun.netstorage.mgmt.nsmui.host.HostInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.storage.StorageConstants;
import com.sun.netstorage.mgmt.nsmui.storage.StorageInventoryCommand;
import com.sun.netstorage.mgmt.nsmui.util.HTMLTags;
import com.sun.netstorage.mgmt.nsmui.util.Utils;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.TopologyElementNotFoundException;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Various common commands.
 *
 */
public final class TopologyCommand {

    /**
     * Given the name, obtain the appropriate host node within
     * the topology.
     *
     * @param graph The graph to examine.
     * @param hostLogicalName The name of the host to find.  This is
     *        compared against the "Name" property of each host node.
     *
     * @return The node identified by hostLogicalName or null if a node
     *         didn't exist within the graph for the specified name.
     */
    public TSTopologyNode getHostNode(TopologyGraph graph,
        String hostLogicalName) {
        // Check the arguments
        if (graph == null || hostLogicalName == null) {
            return(null);
        }

        TSTopologyNode node = null;

        // Get the host nodes
        TSTopologyNode[] nodes = graph.getNodesByType(
            "com.sun.netstorage.mgmt.component.model.domain.StorageHost");

        // Look for the one we're looking for
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++) {
                Object nodeAssetName = nodes[i].getProperty(
                    "Name");

                if (hostLogicalName.equals(nodeAssetName)) {
                    node = nodes[i];
                    break;
                }
            }
        } else {
            return(null);
        }


        return(node);
    } // end-of-getHostNode(TopologyGraph, String)


    /**
     * Given the name, obtain the appropriate storage node within
     * the topology.
     *
     * @param graph The graph to examine.
     * @param storageLogicalName The name of the storage to find.  This is
     *        compared against the "Name" property of each storage node.
     *
     * @return The node identified by storageLogicalName or null if a node
     *         didn't exist within the graph for the specified name.
     */
    public TSTopologyNode getStorageNode(TopologyGraph graph,
        String storageLogicalName) {
        // Check the arguments
        if (graph == null || storageLogicalName == null) {
            return(null);
        }

        TSTopologyNode node = null;

        // Get the storage nodes
        TSTopologyNode[] nodes = graph.getNodesByType(
            "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");

        // Look for the one we're looking for
        if (nodes != null) {
            for (int i = 0; i < nodes.length; i++) {
                Object nodeAssetName = nodes[i].getProperty(
                    "Name");

                if (storageLogicalName.equals(nodeAssetName)) {
                    node = nodes[i];
                    break;
                }
            }
        } else {
            return(null);
        }


        return(node);
    } // end-of-getStorageNode(TopologyGraph, String)


    /**
     * Calculate the paths between two named objects.  Each returned path is
     * an array of TSTopologyNode objects.
     *
     * @param graph The graph to examine.
     * @param sourceTarget The source/target names.   One of these should be a
     *                     host, the other should be a storage.
     *
     * @return An array of paths, each represented as an array of
     *         TSTopologyNode objects.
     */
    public TSTopologyNode[][] getPathsBetween(TopologyGraph graph,
        String[] sourceTarget) {
        // Check for null and the source/target array has an expected length
        if (sourceTarget == null || sourceTarget.length != 2) {
            return(new TSTopologyNode[0][0]);
        }

        // Determine which node corresponds to the host
        if (getHostNode(graph, sourceTarget[0]) != null) {
            return(getPathsBetween(graph, sourceTarget[0], sourceTarget[1]));
        } else {
            return(getPathsBetween(graph, sourceTarget[1], sourceTarget[0]));
        }
    } // end-of-getPathsBetween(TopologyGraph, String[])


    /**
     * Calculate the paths between a named host and a named storage.  Each
     * returned path is an array of TSTopologyNode objects.
     *
     * @param graph The graph to examine.
     * @param source The name of the host to start from.
     * @param target The name of the storage to end at.
     *
     * @return An array of paths, each represented as an array of
     *         TSTopologyNode objects.
     */
    public TSTopologyNode[][] getPathsBetween(TopologyGraph graph,
        String source,
        String target) {
        return(getPathsBetween(graph, getHostNode(graph, source),
            getStorageNode(graph, target)));
    } // end-of-getPathsBetween(TopologyGraph, String, String)


    /**
     * Calculate the paths between a host and a storage.  Each returned path
     * is an array of TSTopologyNode objects.
     *
     * @param graph The graph to examine.
     * @param hostNode The host to start from.
     * @param storageNode The target to end the path at.
     *
     * @return An array of paths, each represented as an array of
     *         TSTopologyNode objects.
     */
    public TSTopologyNode[][] getPathsBetween(TopologyGraph graph,
        TSTopologyNode hostNode,
        TSTopologyNode storageNode) {

        if (graph == null || hostNode == null || storageNode == null) {
            return(new TSTopologyNode[0][0]);
        }

        // Accumulate the paths
        List allPaths = new ArrayList();

        // Obtain the paths starting from each child of the host
        TSTopologyNode[] hbaNodes = hostNode.getChildren();
        for (int i = 0; i < hbaNodes.length; i++) {
            try {
                TSTopologyNode[][] paths =
                    graph.getPathsBetween(hbaNodes[i], storageNode);
                if (paths != null) {
                    allPaths.addAll(Arrays.asList(paths));
                }
            } catch (TopologyElementNotFoundException ignore) {
            }
        }

        // Return the results
        return((TSTopologyNode[][])allPaths.toArray(new TSTopologyNode[0][0]));
    } // end-of-getPathsBetween(TopologyGraph, TSTopologyNode, TSTopologyNode)


    /**
     * Generate a host inventory command from the table sort settings.
     *
     * @param info Table info holding the sort column.
     *
     * @return inventory command.
     */
    public HostInventoryCommand getHostInventoryCommand(
        HTMLTags.TableInfo info) {
        String colSort = (info.sortColumn == 0) ? null :
            HostConstants.COLUMNS_SORT[Math.abs(info.sortColumn) - 1];
        boolean invOrder = info.sortColumn >= 0;
        return(new HostInventoryCommand(colSort, invOrder, null));
    } // end-of-getHostInventoryCommand(HTMLTags.TableInfo)


    /**
     * Generate a storage inventory command from the table sort settings.
     *
     * @param info Table info holding the sort column.
     *
     * @return inventory command.
     */
    public StorageInventoryCommand getStorageInventoryCommand(
        HTMLTags.TableInfo info) {
        String colSort = (info.sortColumn == 0) ? null :
            StorageConstants.COLUMNS_SORT[Math.abs(info.sortColumn) - 1];
        boolean invOrder = info.sortColumn >= 0;
        return(new StorageInventoryCommand(colSort, invOrder, null));
    } // end-of-getStorageInventoryCommand(HTMLTags.TableInfo)


    /**
     * Check to make sure a host id is valid.
     *
     * @param hostId HostId.
     *
     * @return true if valid.
     */
    public boolean validateHost(String hostId) {
        return(getAssetName(hostId, "Host") != null);
    } // end-of-validateHost


    /**
     * Check to make sure a device id is valid.
     *
     * @param deviceId DeviceId.
     *
     * @return true if valid.
     */
    public boolean validateDevice(String deviceId) {
        return(getAssetName(deviceId, "Storage") != null);
    } // end-of-validateDevice


    /**
     * Obtain the hostid for the specified hba id.
     *
     * @param hbaId HBA id.
     *
     * @return hostId or null if the hbaId isn't valid.
     */
    public String getHbaHostId(String hbaId) {
        if (hbaId == null) {
            return(null);
        }

        HBAAsset hba = null;
        try {
            hba = (HBAAsset)
                Utils.getAssetStorage().getAsset(hbaId);
            return(hba.getHost().getKey());
        } catch (Exception e) {
            return(null);
        }
    } // end-of-getHbaHostId(String)


    /**
     * Get the name of the asset, if it exists and has the expected type.
     *
     * @param assetId Asset id.
     * @param assetType The expected type, or null to accept any type.
     * @return assetName or null if no asset or the type doesn't match.
     */
    public String getAssetName(String assetId, String assetType) {
        String name = null;
        boolean allow = false;
        try {
            if (assetId != null) {
                Asset asset = Utils.getAssetStorage().getAsset(assetId);
                if (asset != null) {
                    name = asset.getName();
                    if (assetType == null) {
                        allow = true;
                    } else {
                        allow = assetType.equals(asset.getType());
                    }
                }
            }
        } catch (Exception e) {
        }

        return((allow) ? name : null);
    } // end-of-getAssetName(String, String)


    /**
     * Get the asset id.
     *
     * @param name Name
     * @param type Type
     * @return asset id
     */
    public static String getAssetId(String name, String type) {
        try {
            Asset[] assets =
                Utils.getAssetStorage().getAssets(type, name, null, null);
            return((assets != null && assets.length > 0) ?
                assets[0].getKey() :
                null);
        } catch (Exception e) {
            return(null);
        }
    } // end-of-getAssetId(String, String)

} // end-of-class TopologyCommand
