package com.sun.netstorage.mgmt.esm.ui.viewbeans.topology;

import com.iplanet.jato.RequestContext;
import com.sun.netstorage.mgmt.esm.ui.common.SmartComparator;
import com.sun.netstorage.mgmt.esm.ui.util.LocalizeUtil;
import com.sun.netstorage.mgmt.esm.ui.util.UserPreferences;
import com.sun.netstorage.mgmt.services.topology.FabricTopology;
import com.sun.netstorage.mgmt.services.topology.TSTopologyEdge;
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
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 *	This is the topology model class. It extends the toolkit class <code>CCTopologyModel</code>.
 */
public class TopologyModel
	extends CCTopologyModel {

    UserPreferences userPreferences;

	private static final String sccs_id =
		"@(#)TopologyModel.java 1.14  04/02/10 SMI";

	/** The model constructor. */
	public TopologyModel() {
		// create model with nodes but no edges
		this.setEmptyTierNodes();
	}

	/**
	 * Constructs a model from a topology .
	 * Nodes are constructed for hosts, switches, and devices, in that order. Edges
	 * connect switches with their peer devices.
	 *
	 * @param requestContext
	 * @param userPreferences
	 * @param topology the source topology
	 * @param fabric the current fabric, or null for all fabrics view
	 * @param zone the current zone, or null for all-zones view
	 */
	public TopologyModel(RequestContext requestContext,
						 UserPreferences userPreferences,
						 TopologyGraph topology,
						 FabricTopology fabric,
						 Zone zone) {

		// set up toolkit model with the servlet context
		super(requestContext.getServletContext());

        this.userPreferences = userPreferences;
		this.setActionSet(new Actions());

		// if topo is null, create empty single tier node
		if (topology == null) {
			// A null topology yields a single placeholder tier, the same as the no-argument
			// constructor. No fabric, zone or edge processing happens.
			this.setEmptyTierNodes();
			return;
		}

		// get nodes of each category
		TSTopologyNode[] topoHosts = topology
			.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
		TSTopologyNode[] topoSwitches = topology
			.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.Switch");
		TSTopologyNode[] topoDevices = topology
			.getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem");

		// build a quick lookup set of the nodes in the current fabric
		TSTopologyNode[] fabNodes;
		if (fabric == null) {
			fabNodes = null;
		} else {
			// get fabrics depictions
			fabNodes = fabric.getPhysicalTopology().getNodes();
		}
		// With no fabric this set stays empty. It is only consulted when fabric is non-null, so
		// the empty set never hides nodes.
		Set fabricNodes = (fabNodes == null)
						  ? new HashSet()
						  : new HashSet(Arrays.asList(fabNodes));

		// map to lookup CCNode out of tsnode
		Map nodeMap = new HashMap();

		// create host nodes
		CCTopologyNode[] hosts = new CCTopologyNode[topoHosts.length];
		for (int h = 0; h < topoHosts.length; h++) {

			// if current fabric and/or zone is being depicted, then determine if this
			// host device is part of the current target(s)
			boolean inFilter = true;
			if (fabric != null || zone != null) {
				// by default, a node's visibility is determined by whether it is visible
				// in the current fabric
				if (fabric != null) {
					inFilter = fabricNodes.contains(topoHosts[h]);
				}

				// if the requested zone is not null and the host is still in the
				// filter, then further determine whether any port of the host's
				// HBAs is in the current zone
				if (zone != null && inFilter) {
					// Once a zone is given, the host starts out of the filter and becomes visible
					// only if one of its HBAs' ports is in the zone.
					inFilter = false;
					// drill down into host to further check that the zone is applicable to
					// targets depicted under the host
					TSTopologyNode[] hbas = topoHosts[h].getChildren();
					if (hbas == null) {
						// hosts without HBAs get a node that is out of the zone
						hbas = new TSTopologyNode[0];
					}
					// The loop stops at the first port found in the zone, because one match is
					// enough.
					for (int c = 0; !inFilter && c < hbas.length; c++) {

						// walk HBA children
						TSTopologyNode[] nxPorts = hbas[c].getChildren();
						if (nxPorts != null) {
							for (int i = 0; !inFilter && i < nxPorts.length; i++) {
								if (zone.contains(nxPorts[i])) {
									inFilter = true;
								}
							}
						}
					} // for c
				} // if zone
			} // if fabric/zone != null

			// create new node, save map of TS node to modelnode
			hosts[h] = this.createNode(topoHosts[h], inFilter);
			// Nodes are keyed by oid so that edge endpoints, which are other TSTopologyNode
			// objects, can be matched to the icons created here.
			nodeMap.put(topoHosts[h].getOid(), hosts[h]);
		} // for hosts

		// create switch nodes
		CCTopologyNode[] switches = new CCTopologyNode[topoSwitches.length];
		for (int s = 0; s < topoSwitches.length; s++) {

			// if current fabric and/or zone is being depicted, then determine if this
			// switch device is part of the current target(s)
			boolean inFilter = true;
			if (fabric != null || zone != null) {
				// by default, a node's visibility is determined by whether it is visible
				// in the current fabric
				if (fabric != null) {
					inFilter = fabricNodes.contains(topoSwitches[s]);
				}

				// if the requested zone is not null and the switch is still in the
				// filter, then further determine whether any of its ports is in the
				// current zone
				if (zone != null && inFilter) {
					inFilter = false;
					TSTopologyNode[] switchPorts = topoSwitches[s]
						.getChildren();
					if (switchPorts == null) {
						// switches without ports get a node that is out of the zone
						switchPorts = new TSTopologyNode[0];
					}
					for (int i = 0; !inFilter && i < switchPorts.length; i++) {

						// use zone to test port
						inFilter = zone.contains(switchPorts[i]);
					}
				} // if zone
			} // if fabric/zone != null

			// create new node, save map of TS node to modelnode
			switches[s] = this.createNode(topoSwitches[s], inFilter);
			nodeMap.put(topoSwitches[s].getOid(), switches[s]);
		} // for switches

		// create device nodes
		CCTopologyNode[] devices = new CCTopologyNode[topoDevices.length];
		for (int d = 0; d < topoDevices.length; d++) {

			// if current fabric and/or zone is being depicted, then determine if this
			// storage device is part of the current target(s)
			boolean inFilter = true;
			if (fabric != null || zone != null) {
				// by default, a node's visibility is determined by whether it is visible
				// in the current fabric
				if (fabric != null) {
					inFilter = fabricNodes.contains(topoDevices[d]);
				}

				// if the requested zone is not null and the device is still in the
				// filter, then further determine whether any of its ports is in the
				// current zone
				if (zone != null && inFilter) {
					inFilter = false;
					// walk children nxports
					TSTopologyNode[] nxPorts = topoDevices[d].getChildren();
					if (nxPorts == null) {
						// devices without ports get a node that is out of the zone
						nxPorts = new TSTopologyNode[0];
					}
					for (int i = 0; !inFilter && i < nxPorts.length; i++) {
						if (zone.contains(nxPorts[i])) {
							inFilter = true;
						}
					}
				} // if zone
			} // if fabric/zone != null

			// create new node, save map of TS node to modelnode
			devices[d] = this.createNode(topoDevices[d], inFilter);
			nodeMap.put(topoDevices[d].getOid(), devices[d]);
		} // for devices


        String dasPref = userPreferences.getValue("prefs.topology.das");
        // userPreferences.getValue must return a value here; a null would fail on equals. Any
        // value other than "prefs.das.show" hides direct attached storage.
        boolean showDAS = dasPref.equals("prefs.das.show");

        // devices connected to a switch
        Set nonDASElements = new HashSet();
		// create edges
		Locale locale = requestContext.getRequest().getLocale();
		Set edgeSet = new HashSet();

		/*
		 * Create edges directly from the underlying topology graph edges.
		 * Edges whose ports have no parent device are not rendered.
		 */
		TSTopologyEdge[] topoEdges = topology.getAllEdges();

		// process topo edges
		for (int e = 0; e < topoEdges.length; e++) {

			// get the edge
			TSTopologyEdge topoEdge = topoEdges[e];

			// get end port entity declarations
			TSTopologyNode headPort = topoEdge.getHeadNode();
			TSTopologyNode tailPort = topoEdge.getTailNode();
			TSTopologyNode headParent = headPort.getImmediateParent();
			TSTopologyNode tailParent = tailPort.getImmediateParent();

            // make sure both ports have a defined parent device
            // AND
            // if the port parent is an HBA, use the parent of the HBA as the mapped edge end
            if ((headParent != null && tailParent != null) &&
                // if parent is HBA, the HBA's parent device must exist
                (!"com.sun.netstorage.mgmt.component.model.domain.HBA".equals(headParent.getType()) ||
                    (headParent = headParent.getImmediateParent()) != null) &&
                (!"com.sun.netstorage.mgmt.component.model.domain.HBA".equals(tailParent.getType()) ||
                    (tailParent = tailParent.getImmediateParent()) != null)) {

                String headType = headParent.getType();
                String tailType = tailParent.getType();

                //
                // only edges where at least one of the devices is a SWITCH are shown
                //
                if ("com.sun.netstorage.mgmt.component.model.domain.Switch".equals(headType)
                        || "com.sun.netstorage.mgmt.component.model.domain.Switch".equals(tailType)) {
                    // remember the non-switch devices attached to a switch
                    if (!showDAS) {
                        if (!"com.sun.netstorage.mgmt.component.model.domain.Switch".equals(headType)) {
                            nonDASElements.add(headParent);
                        }
                        if (!"com.sun.netstorage.mgmt.component.model.domain.Switch".equals(tailType)) {
                            nonDASElements.add(tailParent);
                        }
                    }
                    // locate the icons for the nodes
                    CCTopologyNode srcNode = (CCTopologyNode) nodeMap.get(headParent.getOid());
                    CCTopologyNode dstNode = (CCTopologyNode) nodeMap.get(tailParent.getOid());

                    // do not create an edge unless both connection endpoint icons exist
                    if (srcNode != null && dstNode != null) {
                        String tip =
                            LocalizeUtil.getLocalizedMessage(
                                "topology.edge.tooltip",
                                new String[] {getEdgeNodeTip(headParent, headPort), getEdgeNodeTip(tailParent, tailPort)},
                                locale);

                        // by default, an edge is in the filter
                        boolean inFilter = true;

                        // if there is a current fabric, but not a zone, then verify if each endpoint
                        // is itself within the current fabric
                        if (fabric != null && zone == null) {
                            // edge visibility is determined whether both nodes being depicted
                            // are visible within the fabric
                            inFilter = srcNode.isInFilter() && dstNode.isInFilter();
                        }

                        // else if zone is filtered, then the link is in the zone
                        //  when at least one of its ports is in the zone
                        else if (zone != null) {
                            // With a zone, one end port in the zone is enough to keep the edge.
                            // This differs from the fabric-only case, where both end nodes must
                            // already be visible.
                            inFilter = zone.contains(headPort) || zone.contains(tailPort);
                        }

                        // both end points get turned on if the link is in the filter
                        if (inFilter) {
                            srcNode.setInFilter(true);
                            dstNode.setInFilter(true);
                        }

                        // get alarms and other properties
                        String id = topoEdge.getOid();
                        String alarmId = (String) topoEdge.getProperty("Alarm Identity");
                        String alarmType = (String) topoEdge.getProperty("Alarm Type");
                        Integer severity = (Integer) topoEdge.getProperty("Alarm Severity");
                        int badge = severity == null ? 0 : alarmToCcSeverity(severity.intValue());
                        String badgeTip = alarmType;

                        // add completed edge
                        edgeSet.add(createEdge(srcNode, dstNode, id, badge, tip, badgeTip, inFilter));
                    }
                }
            }
        }

		// without direct attached storage, keep only devices connected to a switch
		if (!showDAS) {
			int removeCount = 0;
			for (int d = 0; d < topoDevices.length; d++) {
				if (!nonDASElements.contains(topoDevices[d])) {
					removeCount++;
				}
			}
			if (removeCount > 0) {
				CCTopologyNode[] allDevices = devices;
				// The new array holds only devices found in nonDASElements. removeCount counts the
				// others, so the two together always equal topoDevices.length.
				devices = new CCTopologyNode[topoDevices.length - removeCount];
				int removedCount = 0;
				for (int d = 0; d < topoDevices.length; d++) {
					if (!nonDASElements.contains(topoDevices[d])) {
						removedCount++;
					} else {
						// Kept devices are packed to the front: each one shifts left by the number
						// of skipped devices seen before it. For example, with five devices where
						// the second and fourth are not switch-attached, indexes 0, 2 and 4 land
						// in slots 0, 1 and 2.
						devices[d - removedCount] = allDevices[d];
					}
				}
			}
		}

		// process links that generate edges
		boolean useOldEdges = "true"
			.equals(requestContext.getRequest().getParameter("oldedges"));
		if (useOldEdges) {
			// The edges built above are counted and then discarded. Only the peer-based edges
			// built below are used when the oldedges request parameter is "true".
			System.out.println("new edges = " + edgeSet.size());
			edgeSet.clear();

			// rule: an edge is added from each switch port to each of its peer FC interfaces

			// examine all the switch entities
			for (int s = 0; s < topoSwitches.length; s++) {

				// get switch node from map
				CCTopologyNode switchNode = (CCTopologyNode) nodeMap.get(topoSwitches[s].getOid());
				if (switchNode != null) {

					// examine all the FC ports on the switch
					TSTopologyNode[] switchPorts = topoSwitches[s].getChildren();
					if (switchPorts != null) {
						for (int i = 0; i < switchPorts.length; i++) {
							TSTopologyNode switchPort = switchPorts[i];

							// use zone to test port
							boolean switchPortInZone = switchPort == null
								|| (zone != null && zone.contains(switchPort));

							// find peers to identify the peer of the FC interface
							TSTopologyNode[] nxPorts = topology.getPeers(switchPort);
							if (nxPorts != null) {
								for (int j = 0; j < nxPorts.length; j++) {

									// get parent of FC interface to use as peer
									TSTopologyNode portParent = nxPorts[j]
										.getImmediateParent();
									TSTopologyNode peer = portParent;
									if (peer == null) {
										continue;
									}

									// if parent of port is an HBA object, then we actually
									// want to use the parent of the HBA that contains the
									// subject FC port (i.e., use the host Object as the peer)
										if ("com.sun.netstorage.mgmt.component.model.domain.HBA".equals(peer.getType())) {
											if ((peer = peer.getImmediateParent()) ==
												null) {
												continue;
											}
										}

									// lli status of this particular connection
									String status = (String) nxPorts[j].getProperty("Status");

									// get peer node from map
									CCTopologyNode peerNode = (CCTopologyNode) nodeMap.get(peer.getOid());
									if (peerNode != null) {

										// if Switch is a peer, check if preferred direction to
										// avoid duplicate edge is correct
										if (!"com.sun.netstorage.mgmt.component.model.domain.Switch".equals(peer.getType())
											|| switchNode.hashCode() <= peerNode.hashCode()) {

											// show edge tip like: device:port <-> device:port
											String tip =
												getEdgeNodeTip(topoSwitches[s], switchPort) + " <-> " +
												getEdgeNodeTip(portParent, nxPorts[j]);

											// by default, the edge is in the filter
											boolean inFilter = true;

											// but if currently viewing a fabric and not a zone, use
											// fabric to determine
											if (fabric != null && zone == null) {
												// the edges visible within a fabric are only those
												// whose endpoints are claimed by the current fabric
												inFilter = switchNode.isInFilter()
													&& peerNode.isInFilter();
											} else if (zone != null) {
												inFilter = switchPortInZone
													|| zone.contains(nxPorts[j]);
											}

											// both end points get turned on if the edge is in the filter
											if (inFilter) {
												switchNode.setInFilter(true);
												peerNode.setInFilter(true);
											}

											// create the edge and put in set
											String id = tip;
											int badge = 0;
											String badgeTip = null;
											edgeSet.add(createEdge(switchNode,
												peerNode, id,
												badge, tip, badgeTip, inFilter));
										} // if preferred direction
									} // if peerNode != null
								} // for j
							} // if nxPorts
						} // for i switchPorts.length
					} // if switchPorts

				} // if switchNode != null
			} // for s switches.length
			System.out.println("old edges = " + edgeSet.size());
		}

		// create a comparator for sorting icons by label
		SmartComparator nodeSorter = new SmartComparator() {
			public int compare(Object o1,
							   Object o2) {
				try {
					return super.compare(((CCTopologyNode) o1).getLabel(),
										 ((CCTopologyNode) o2).getLabel());
				} catch (Exception e) {
					// If a label cannot be compared, this falls back to comparing the nodes'
					// string forms, so sorting never aborts on a bad element.
					return (o1 + "").compareTo(o2 + "");
				}
			}
		};

		// sort the three tiers of nodes
		Arrays.sort(hosts, nodeSorter);
		Arrays.sort(switches, nodeSorter);
		Arrays.sort(devices, nodeSorter);

		// set up iconlist and edgelist
		this.setTierNodes(new CCTopologyNode[][]{hosts,
			switches,
			devices});
		// The edge set is sized exactly, so toArray fills the given array rather than allocating
		// another.
		this.setEdges((CCTopologyEdge[]) edgeSet
			.toArray(new CCTopologyEdge[edgeSet.size()]));
	}

	/**
	 * Creates a single empty tier with one empty node.
	 */
	private void setEmptyTierNodes() {

		// create empty pane
		this.setTierNodes(new CCTopologyModelInterface.Node[][]{{
			new CCTopologyNode("empty", "")
		}});
	}

	/**
	 * Builds an edge end tip like device:port, using the port number or else the WWN.
	 */
	private String getEdgeNodeTip(TSTopologyNode device, TSTopologyNode port) {
		String deviceName = (String) device.getProperty("Logical Name");
		String portId = (String) port.getProperty("Port Number");
		if (portId == null) {
			portId = (String) port.getProperty("WWN");
		}
		if (portId == null) {
			portId = "";
		}

		// With a null Logical Name the text "null" appears before the colon. With neither a port
		// number nor a WWN, the port part is empty, for example "sw1:".
		return deviceName + ':' + portId;
	}
	/**
	 * Creates a cctopologymodel node from a topology node.
	 *
	 * @param node TSM node to convert
	 * @param inFilter whether this node is in the current fabric
	 *
	 * @return CCTopologyModel node that maps the tsm node
	 */
	private CCTopologyNode createNode(
		TSTopologyNode node,
		boolean inFilter) {

		// build label and tip by pulling TS props
		String name = ( String ) node.getProperty( "Logical Name" );
		if ( name == null ) {
			// The literal "null" keeps the label non-null, because it becomes the fallback label
			// below.
			name = "null";
		}
		String vendorModel = getVendorModel((String) node.getProperty("Vendor"),
		  (String) node.getProperty("Model Number"));
		String ip = ( String ) node.getProperty( "IP Address" );

		// save tip as concat of selected properties other than the label property
		// even if one is empty
		String label = null;
		StringBuffer tipBuf = new StringBuffer();
		String[] labelOptions = {"prefs.device.name",
			"prefs.device.ip",
			"prefs.device.model"};
		String[] labelValues = {name, ip, vendorModel};

		// get user prefs
        String labelPref = userPreferences.getValue("prefs.topology.label");
		String[] tipPrefArray = userPreferences.getValues("prefs.topology.tooltip");
		// Tooltip preferences may be absent, in which case no property goes into the tip.
		List tipPrefs = tipPrefArray != null ? Arrays.asList(tipPrefArray) : null;

		for (int p = 0; p < labelOptions.length; p++) {

			// see if this property should be part of the label
			if (labelPref != null && labelPref.equals(labelOptions[p])) {
				// An empty or missing value for the chosen label property leaves label null, so
				// the name is used instead.
				if (labelValues[p] != null && labelValues[p].length() > 0) {
					label = labelValues[p];
				}
			}

			// see if this property is part of the tip
			if (tipPrefs != null && tipPrefs.contains(labelOptions[p])) {
				// skip label prop
				if (!labelOptions[p].equals(labelPref)) {
					if (tipBuf.length() > 0) {
						tipBuf.append(", ");
					}
					if (labelValues[p] != null) {
						tipBuf.append(labelValues[p]);
					}
				}
			}
		}
		// With no tip properties selected the tip is null rather than an empty string.
		String tip = tipBuf.length() == 0 ? null : tipBuf.toString();

		// label for icon defaults to name if not explicitly set
		if (label == null) {
			label = name;
		}

		// default action and icon
		int action = 0;
		// host, switch and storage device get their own icon and action
		String type = node.getType();
		int icon = 0;
		// Types other than these three keep icon 0 and action 0.
		if ("com.sun.netstorage.mgmt.component.model.domain.StorageHost".equals(type)) {
			icon = 1;
			action = 1;
		}

		else if ("com.sun.netstorage.mgmt.component.model.domain.Switch".equals(type)) {
			icon = 2;
			action = 2;
		} else if ("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem".equals(type)) {
			icon = 3;
			action = 3;
		}

		String alarmType = (String) node.getProperty("Alarm Type");
		Integer severity = (Integer) node.getProperty("Alarm Severity");
		int badge = severity == null ? 0 : alarmToCcSeverity(severity.intValue());
		String badgeTip = alarmType;

		// create node with its alarm badge
		return new CCTopologyNode(node.getOid(), label, tip, action, inFilter, icon,
			badge, badgeTip, Integer.MIN_VALUE);
	}

	/**
	 * Converts Storage Management alarm severity level to a level understood
	 * by Cool Cats.
	 * @param alarmSeverity
	 * @return CC severity level
	 */ 
	public static int alarmToCcSeverity(int alarmSeverity) {
		// The mapping reverses the order: alarm level 1 becomes 4 and level 4 becomes 1, while -1
		// becomes 5. Any other value, including 0, maps to 0, meaning no badge.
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
			  return 0;
		}
	}

	/**
	 * Converts a CC severity level to a level understood by Storage Management
	 * alarms.
	 *
	 * @param ccSeverity CC severity level
	 * @return alarm severity level
	 */
	public static int ccToAlarmSeverity(int ccSeverity) {
		// This is the inverse of alarmToCcSeverity for 1 to 5. Unknown levels map to 0 here too,
		// so the round trip holds only for -1 and 1 to 4.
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
			  return 0;
		}
	}

	/**
	 * Creates a cctopologymodel edge representation.
	 *
	 * @param switchNode source node
	 * @param peerNode target node
	 * @param id unique identifier of edge
	 * @param badge int severity level
	 * @param tooltip identifying edge link path
	 * @param badgeTooltip tip text for alarms, could be null
	 * @param inFilter whether it is in the current fabric
	 * @return instance of edge
	 */
	private CCTopologyEdge createEdge(CCTopologyNode switchNode,
									  CCTopologyNode peerNode,
									  String id,
									  int badge,
									  String tooltip,
									  String badgeTooltip,
									  boolean inFilter) {
		// Every edge is given 0 for the value after the tooltip, whatever the caller passes.
		return new CCTopologyEdge(id, switchNode, peerNode, tooltip, 0, inFilter,
			badge, badgeTooltip, Integer.MIN_VALUE, false, false);
	}

	/**
	 * Creates a label like vendor/model.
	 * @param vendor
	 * @param model
	 * @return label like vendor/model
	 */
	public static String getVendorModel(String vendor, String model) {

		// Whitespace-only values count as absent, and present values are trimmed. For example, ("
		// Acme ", "") gives "Acme", and (null, null) gives "".
		boolean hasVendor = vendor != null && vendor.trim().length() > 0;
		boolean hasModel = model != null && model.trim().length() > 0;
		return hasVendor
			   ? (hasModel
				  ? vendor.trim() + "/" + model.trim()
				  : vendor.trim()
				  )
			   : (hasModel
				  ? model.trim()
				  : "");
	}
}
