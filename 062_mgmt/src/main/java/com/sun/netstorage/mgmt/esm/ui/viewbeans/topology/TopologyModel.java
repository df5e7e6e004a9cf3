/*
 * Builds a three-tier picture of a storage network for the topology view. Hosts, switches and
 * storage subsystems taken from a topology graph become display nodes, and the peers attached to
 * each switch port become edges back to that switch. An optional fabric filter and zone decide
 * what is marked in-filter: first each node, from fabric membership and port zoning, then each
 * edge, where an in-filter edge also marks both its end nodes. Node labels and tooltips follow the
 * user's preferences, and alarm severities become badge levels through a pair of inverse static
 * mappings. Nodes are created first and kept in a map by object id so the edge pass can find them,
 * and the tiers are sorted by label only at the end.
 */
package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.mgmt.esm.ui.common.SmartComparator;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyNode;
import com.sun.netstorage.mgmt.services.topology.TopologyGraph;
import com.sun.netstorage.mgmt.services.topology.Zone;
import com.sun.web.ui.model.CCTopologyEdge;
import com.sun.web.ui.model.CCTopologyModel;
import com.sun.web.ui.model.CCTopologyModelInterface;
import com.sun.web.ui.model.CCTopologyNode;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TopologyModel extends CCTopologyModel {
    /**
     * Read by createNode for the label and tooltip choices. Only the full constructor sets it, so
     * the no-argument constructor leaves it null, and that constructor builds no nodes that would
     * need it.
     */
    UserPreferences userPreferences;
    
    private static final String sccs_id =
        "@(#)TopologyModel.java 1.12  03/08/29 XYZ";
    
    
    /**
     * Creates a model with a single empty tier.
     */
    public TopologyModel() {
        // Gives the view one tier holding a single placeholder node, so there is something to
        // render when no graph exists.
        setEmptyTierNodes();
    }
    
    
    
    /**
     * Builds the tiers of hosts, switches and storage devices and the
     * edges between them, marking what lies inside the fabric and zone.
     */
    public TopologyModel(RequestContext requestContext,
            UserPreferences preferences,
            TopologyGraph graph, FabricTopology filter, Zone zone) {
        super(requestContext.getServletContext());
        this.userPreferences = preferences;
        
        // The action set is installed before the null-graph check, so even the empty placeholder
        // model carries it.
        setActionSet(new Actions());
        
        // A missing graph yields the same single placeholder tier as the default constructor, and
        // no edges are set.
        if (graph == null) {
            setEmptyTierNodes();
            return;
        }
        
        // Only nodes whose type equals one of these three class names reach a tier. Any other node
        // gets no entry in the node map, so edges to it are dropped later.
        TSTopologyNode[] topoHosts = graph.getNodesByType(
                "com.sun.netstorage.mgmt.component.model.domain.StorageHost");
        TSTopologyNode[] topoSwitches = graph.getNodesByType(
                "com.sun.netstorage.mgmt.component.model.domain.Switch");
        TSTopologyNode[] topoDevices = graph.getNodesByType(
                "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");
        TSTopologyNode[] fabList = null;
        if (filter != null) {
            fabList = filter.getPhysicalTopology().getNodes();
        }
        // A filter whose physical topology has no node list gives an empty set, which marks every
        // node out of filter. With no filter the set is never consulted.
        Set fabricNodes = (fabList == null) ?
            new HashSet() : new HashSet(Arrays.asList(fabList));
        // Maps each node's object id to its display node. The edge pass below relies on all three
        // loops having filled it.
        Map nodeMap = new HashMap();
        CCTopologyNode[] hosts = new CCTopologyNode[topoHosts.length];
        
        for (int h = 0; h < topoHosts.length; h++) {
            // first determine whether this node is in-filter
            boolean inFilter = true;
            // With neither filter nor zone every node stays in-filter. With a filter, fabric
            // membership is tested first, and the zone test runs only on nodes that passed it.
            if ((zone != null) || (filter != null)) {
                if (filter != null) {
                    inFilter = fabricNodes.contains(topoHosts[h]);
                }
                // Hosts are tested two levels down, from host to HBA to port, whereas switches and
                // storage devices test their direct children. A host with no HBAs, or with HBAs
                // that have no ports, ends up out of filter whenever a zone is given.
                if ((zone != null) && inFilter) {
                    // check whether any hbas of this host are in fabric
                    // and zone, only then the host is in-filter
                    inFilter = false;
                    TSTopologyNode[] hbas = topoHosts[h].getChildren();
                    if (hbas == null) {
                        hbas = new TSTopologyNode[0];
                    }
                    // The !inFilter term stops both loops at the first port found in the zone.
                    for (int c = 0;!inFilter && 
                    (c < hbas.length); c++) {
                        TSTopologyNode[] nxPorts =
                            hbas[c].getChildren();
                        if (nxPorts == null) {
                            continue;
                        }
                        for (int i = 0; !inFilter && 
                        (i < nxPorts.length); i++) {
                            if (zone.contains(nxPorts[i])) {
                                inFilter = true;
                            }
                        }
                    }
                }
            }
            hosts[h] = createNode(topoHosts[h], inFilter);
            nodeMap.put(topoHosts[h].getOid(), hosts[h]);
        }

        CCTopologyNode[] switches = new CCTopologyNode[topoSwitches.length];
        for (int s = 0; s < topoSwitches.length; s++) {
            // first determine whether this node is in-filter
            boolean inFilter = true;
            if ((zone != null) || (filter != null)) {
                if (filter != null) {
                    inFilter = fabricNodes.contains(topoSwitches[s]);
                }
                // One port in the zone is enough, and a switch with no ports is out of filter
                // whenever a zone is given.
                if ((zone != null) && inFilter) {
                    // check whether any port of this switch are in 
                    // zone, only then switch can be in-filter
                    inFilter = false;
                    TSTopologyNode[] switchPorts = 
                        topoSwitches[s].getChildren();
                    if (switchPorts == null) {
                        switchPorts = new TSTopologyNode[0];
                    }
                    for (int i = 0; !inFilter && 
                    (i < switchPorts.length); i++) {
                        if (zone.contains(switchPorts[i])) {
                            inFilter = true;
                        }
                    }
                }
            }
            switches[s] = createNode(topoSwitches[s], inFilter);
            nodeMap.put(topoSwitches[s].getOid(), switches[s]);
        }
        
        CCTopologyNode[] devices = new CCTopologyNode[topoDevices.length];
        for (int d = 0; d < topoDevices.length; d++) {
            // first determine whether this node is in-filter
            boolean inFilter = true;
            if ((zone != null) || (filter != null)) {
                if (filter != null) {
                    inFilter = fabricNodes.contains(topoDevices[d]);
                }
                if ((zone != null) && inFilter) {
                    // check whether any nx port of this device are in 
                    // zone, only then device can be in-filter
                    inFilter = false;
                    TSTopologyNode[] nxPorts = topoDevices[d].getChildren();
                    if (nxPorts == null) {
                        nxPorts = new TSTopologyNode[0];
                    }
                    for (int i = 0; !inFilter && (i < nxPorts.length); i++) {
                        if (zone.contains(nxPorts[i])) {
                            inFilter = true;
                        }
                    }
                }
            }
            devices[d] = createNode(topoDevices[d], inFilter);
            nodeMap.put(topoDevices[d].getOid(), devices[d]);
        }

        // Edges are built from the switch side only, by looking up each switch port's peers. A
        // host or storage device linked to no switch therefore gets no edge.
        Set edgeSet = new HashSet();
        for (int s = 0; s < topoSwitches.length; s++) {
            CCTopologyNode switchNode = 
                (CCTopologyNode)nodeMap.get(topoSwitches[s].getOid());
            if (switchNode == null) {
                continue;
            }

            TSTopologyNode[] switchPorts = topoSwitches[s].getChildren();
            if (switchPorts == null) {
                continue;
            }

            for (int i = 0; i < switchPorts.length; i++) {
                // a null switch-port counts as being in the zone
                TSTopologyNode switchPort = switchPorts[i];
                boolean switchPortInZone = (switchPort == null) ||
                    ((zone != null) && zone.contains(switchPort));

                // getPeers returns the far-end ports linked to this switch port. Each of them
                // yields at most one edge.
                TSTopologyNode[] nxPorts = graph.getPeers(switchPort);
                if (nxPorts == null) {
                    // ignore switch-ports with no peers
                    continue;
                }
                
                for (int j = 0; j < nxPorts.length; j++) {
                    // portParent is kept apart from peer because the tooltip names the port's
                    // immediate parent, which for a host link is the HBA rather than the host.
                    TSTopologyNode portParent = nxPorts[j].getImmediateParent();
                    TSTopologyNode peer = portParent; 
                    if (peer == null) {
                        // ignore peers with no parent
                        continue;
                    }
                    if ("com.sun.netstorage.mgmt.component.model.domain.HBA".
                            equals(peer.getType())) {
                        // For an HBA the edge is drawn to its host one level up, since HBAs have
                        // no node of their own in any tier.
                        peer = peer.getImmediateParent();
                        if (peer == null) {
                            // ignore hbas with no host
                            continue;
                        }
                    }
                    String status = (String)nxPorts[j].getProperty("Status");
                    
                    CCTopologyNode peerNode = (CCTopologyNode)
                        nodeMap.get(peer.getOid());
                    if (peerNode == null) {
                        // ignore peers that have no node in the model
                        continue;
                    }

                    // Example: switches A and B are linked, A's node hashes to 10 and B's to 20.
                    // Visiting A, peer B passes (10 > 20 is false) and the edge is added. Visiting
                    // B, peer A is skipped because 20 > 10.
                    if ("com.sun.netstorage.mgmt.component.model.domain.Switch".
                            equals(peer.getType()) && 
                          (switchNode.hashCode() > peerNode.hashCode())){
                        // add each inter-switch edge from one side only
                        continue;
                    }
                    // Example: switch "sw1" on port number 3, linked to a port of HBA "hba0" that
                    // has only a WWN W, gives the tip "sw1:3 <-> hba0:W". The same string serves
                    // as both the edge id and its tooltip.
                    String tip = "" + getEdgeNodeTip(
                            topoSwitches[s], switchPort);
                    tip += " <-> " + getEdgeNodeTip(portParent, nxPorts[j]);
                    // with a fabric filter only, the edge is in-filter when
                    // both nodes are; with a zone, when either port is in it
                    boolean inFilter = true;
                    // Without filter or zone every edge stays in-filter. Node flags are only ever
                    // raised here, so a node excluded earlier by the fabric or port test is shown
                    // in-filter again if a zone edge touches it. A null switch port makes every
                    // edge through it in-filter.
                    if ((filter != null) && (zone == null)) {
                        inFilter = switchNode.isInFilter() && 
                            peerNode.isInFilter();
                    } else if (zone != null) {
                        inFilter =
                            switchPortInZone || zone.contains(nxPorts[j]);
                    }
                    if (inFilter) {
                        // if this edge is in-filter, then the nodes
                        // involved have to be marked as in-filter
                        switchNode.setInFilter(true);
                        peerNode.setInFilter(true);
                    }
                    edgeSet.add(createEdge(
                            switchNode, peerNode, tip, 0, tip, null, inFilter));
                }
            }
        }
        
        // Orders nodes by label using the superclass comparison. If that throws, it falls back to
        // comparing the nodes' string forms.
        SmartComparator nodeSorter = new SmartComparator() {
                public int compare(Object o1, Object o2) {
                    try {
                        return super.compare(((CCTopologyNode)o1).getLabel(), 
                                ((CCTopologyNode)o2).getLabel());
                    } catch (Exception e) {
                        return (o1 + "").compareTo(o2 + "");
                    }
                }
            };
        // Sorting after the edge pass does no harm, because edges hold node references rather than
        // array positions.
        Arrays.sort(hosts, nodeSorter);
        Arrays.sort(switches, nodeSorter);
        Arrays.sort(devices, nodeSorter);

        // The tier order is fixed: hosts first, switches in the middle, storage devices last.
        CCTopologyNode[][] ctn =
            new CCTopologyNode[][] {hosts, switches, devices};
        setTierNodes(ctn);
        CCTopologyEdge[] toEdgArr =
            new CCTopologyEdge[edgeSet.size()];
        // toArray with a presized typed array returns a CCTopologyEdge[], so the cast holds.
        toEdgArr = (CCTopologyEdge[])edgeSet.toArray(toEdgArr);
        setEdges(toEdgArr);
    }
    

    private void setEmptyTierNodes() {
        CCTopologyModelInterface.Node[][] newNode =
            new CCTopologyModelInterface.Node[][] {
            {new CCTopologyNode
                    ("empty", "")}
        };
        setTierNodes(newNode);
    }
    
    /**
     * A port number is preferred over a WWN, then the empty string is used. A missing logical name
     * prints as "null", as in "null:7".
     */
    private String getEdgeNodeTip(TSTopologyNode device, TSTopologyNode port) {
        String deviceName = (String)device.getProperty("Logical Name");
        String portId = (String)port.getProperty("Port Number");
        if (portId == null) {
            portId = (String)port.getProperty("WWN");
        }
        if (portId == null) {
            portId = "";
        }
        return deviceName + ':' + portId;
    }
    
    private CCTopologyNode createNode(TSTopologyNode node, 
            boolean inFilter) {
        // Falls back to the literal text "null", so the label used below is never null.
        String name = (String)node.getProperty("Logical Name");
        if (name == null) {
            name = "null";
        }
        String vendorModel = getVendorModel((String)node.getProperty("Vendor"), 
                (String)node.getProperty("Model Number"));
        String ip = (String)node.getProperty("IP Address");
        
        String label = null;
        StringBuffer tipBuf = new StringBuffer();
        String[] labelOptions = new String[] {
            "prefs.device.name", "prefs.device.ip", "prefs.device.model"};
        String[] labelValues = new String[] {
            name, ip, vendorModel};
        // The label preference picks at most one of the three keys below, while the tooltip
        // preference may pick several.
        String labelPref = 
            userPreferences.getValue("prefs.topology.label");
        String[] tipPrefArray = 
            userPreferences.getValues("prefs.topology.tooltip");
        List tipPrefs = (tipPrefArray != null) ?
            Arrays.asList(tipPrefArray) : null;
            
        // Example: with label preference "prefs.device.ip" and tooltip preferences name and model,
        // the label is the IP address and the tip is "name, vendor/model". A key chosen for the
        // label never repeats in the tooltip, and an empty or null label value leaves the label to
        // fall back to the name.
        for (int p = 0; p < labelOptions.length; p++) {
            if ((labelPref != null) && 
                    labelPref.equals(labelOptions[p])) {
                if ((labelValues[p] != null)
                        && (labelValues[p].length() > 0)) {
                    label = labelValues[p];
                }
            }
            if ((tipPrefs != null) && 
                    (tipPrefs.contains(labelOptions[p])) &&
                    ((labelPref == null) || !labelPref.equals(labelOptions[p]))) {
                if (tipBuf.length() > 0) {
                    tipBuf.append(", ");
                }
                if (labelValues[p] != null) {
                    tipBuf.append(labelValues[p]);
                }
            }
        }
        
        // When no tooltip key was chosen the tip is null rather than an empty string.
        String tip = (tipBuf.length() == 0) ? null : tipBuf.toString();
        
        if (label == null) {
            label = name;
        }
        
        // Icon and action stay 0 for any other type, though the constructor only passes nodes of
        // the three tier types.
        int action = 0;
        String type = node.getType();
        int icon = 0;
        if ("com.sun.netstorage.mgmt.component.model.domain.StorageHost".
            equals(type)) {
            icon = 1;  // host
            action = 1;
        } else if (
            "com.sun.netstorage.mgmt.component.model.domain.Switch".
            equals(type)) {
            icon = 2;  // switch
            action = 2;
        } else if (
            "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem".
            equals(type)) {
            icon = 3;  // storage device
            action = 3;
        }
        
        String alarmType = (String)node.getProperty("Alarm Type");
        Integer severity = (Integer)node.getProperty("Alarm Severity");
        // Example: alarm severity 1 gives badge 4 through alarmToCcSeverity, and a missing
        // severity gives 0, meaning no badge. The alarm type text becomes the badge tooltip.
        int badge = (severity == null) ? 0  // no badge
            : alarmToCcSeverity(severity.intValue());
        String badgeTip = alarmType;
            
        return new CCTopologyNode(node.getOid(),
                label, tip, action, inFilter, icon,
                badge, badgeTip, Integer.MIN_VALUE);
    }
    
    /**
     * Maps an alarm severity to a topology badge severity.
     * 
     * @param alarmSeverity the alarm severity
     * 
     * @return badge severity, 0 for none.
     */
    public static int alarmToCcSeverity(int alarmSeverity) {
        // Higher alarm numbers map to lower badge levels, from 1 giving 4 down to 4 giving 1,
        // while -1 maps to the top level 5. Zero and any other value give no badge.
        switch (alarmSeverity) {
            case -1:
                return 5;
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
            default:
                return 0;  // no severity
        }
    }

    /**
     * Reverse maps a topology badge severity to an alarm severity.
     * 
     * @param ccSeverity badge severity
     * 
     * @return alarm severity, 0 for none.
     */
    public static int ccToAlarmSeverity(int ccSeverity) {
        // Exact inverse of alarmToCcSeverity for badges 1 to 5: for example, 5 gives -1 and 2
        // gives 3. Zero and any out-of-range badge give 0.
        switch (ccSeverity) {
            case 1:
                return 4;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
            case 5:
                return -1;
            default:
                return 0;  // no severity
        }
    }
    
    
    private CCTopologyEdge createEdge(CCTopologyNode switchNode,
            CCTopologyNode peerNode, String id, int badge,
            String tooltip, String badgeTooltip, boolean inFilter) {
        // The edge's first node is always the switch. The constructor passes the same tip string
        // as id and tooltip, with badge 0 and no badge tooltip.
        return new CCTopologyEdge(id,
                switchNode, peerNode, tooltip,
                0, inFilter, badge, badgeTooltip,
                    Integer.MIN_VALUE, false, false);
    }

    
    /**
     * Gets vendor/model string
     * 
     * @param vendor Vendor
     * @param model Model
     * 
     * @return vendor/model string
     */
    public static String getVendorModel(String vendor, String model) {
        boolean hasVendor = ((vendor != null) && (vendor.trim().length() > 0));
        boolean hasModel = ((model != null) && (model.trim().length() > 0));
        // Each part is trimmed, and a blank part counts as missing: ("V ", " M") gives "V/M",
        // ("V", null) gives "V", (null, "M") gives "M", and neither part gives "".
        return (hasVendor) ? ((hasModel) ? vendor.trim() + "/" + model.trim() :
                    vendor.trim()) : ((hasModel) ? model.trim() : "");
    }
}
