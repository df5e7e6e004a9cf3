package com.sun.netstorage.mgmt.services.topology;

import com.sun.jade.apps.topology.EdgeUserObject;
import com.sun.jade.apps.topology.EndPointUserObject;
import com.sun.jade.apps.topology.FabricSummary;
import com.sun.jade.apps.topology.IdResolver;
import com.sun.jade.apps.topology.ZoneSummary;
import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.ui.topology.tree.DefaultTreeNode;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmService;
import com.sun.netstorage.mgmt.esm.logic.alarmservice.api.AlarmSummary;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityException;

import java.io.PrintWriter;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Provides topology engine translation for JADE
 * 
 */
public class StoradeAdapter {

	static final String sccs_id = "@(#)StoradeAdapter.java 1.62  03/10/02 SMI";
	private TopologyServiceImpl topoEngine_ = null;
	private EndPointUserObject [] endPointsForZones_ = null;
	
	// JADE TopologyService RMI stub
	private com.sun.jade.apps.topology.TopologyService sadeTopoService_ = null;

	// Map of TopologyEngine nodes keyed by node OID
	private Map topoEngineNodes_ = null;
	
	// List of all switches
	private List allSwitches_ = null;
	
	// Map of JADE nodes keyed by JADE's node OID
	private Map jadeNodes_ = null;
	
	// Map of all composites - keyed by OID, value is List
	private Map composites_ = null;
	
	// Raw List of JADE node's OIDs/Identities
	private List nodeIds_ = null;
	
	// Map of all discovered fabric IDs - key is fabric Identity, value is FabricId
	private Map fabricIds_ = null;
	
	// Raw List of all Jade edge user objects
	private List allJadeEdges_ = null;
	
	
	// reserved for future use
	private static final String RESERVED = "Reserved For Future Use! ";
	private static final String EDGE_SEMANTIC = "EDGE semantic reserved! ";
	private static final String CONTACT = "contact";
	private static final String LOCATION = "location";
	
	
	// temporary property tags, removed after translation
	private static final String CHILD_IDS_KEY = "TEMP Child OIDS";
	private static final String ZONE_NAMES_KEY = "TEMP Zone Names";
	private static final String PARENT_OID_KEY = "TEMP Parent OID";
	private static final String OUT_EDGE_USER_OBJECTS_LIST_KEY =
		"TEMP JADE Edge User Objects List";
	

	// debugging utilities
	private PrintWriter out_ = null;
	private int jadeNodeCount_ = 0;
	private long debuggerOutputTime_ = 0;
	private int edgeUserObjectCount_ = 0;
	private int zoneCount_ = 0;
	private long jadePullTotalTime_ = 0;
	private int fruCount_ = 0;
	private long alarmServicePullTime_ = 0;
	private long zoneIdentityPullTime_ = 0;
	private long topoEngineTranslationTime_ = 0;
	
	// Constants
	private static final String ALARM_SERVICE_PKG_NAME =
		"com.sun.netstorage.mgmt.esm.logic.alarmservice.api";

		
	/**
	 * StoradeAdapter Constructor
	 * 
	 * @param sadeTopoService JADE TopologyService RMI stub
	 */
	public StoradeAdapter(com.sun.jade.apps.topology.TopologyService sadeTopoService) {		

		this.sadeTopoService_ = sadeTopoService;
		topoEngine_ = TopologyServiceImpl.getInstance();
		
		topoEngineNodes_ = new HashMap();
		jadeNodes_ = new HashMap();
		
		allSwitches_ = new ArrayList();
	
		composites_ = new HashMap();
		
		nodeIds_ = new ArrayList();
		
		fabricIds_ = new HashMap();
		
		allJadeEdges_ = new ArrayList();	
	}
	
	
	
	/**
	 * Sets identity and type on the cached zones of every discovered fabric
	 */
	private void addZoneIdentities() {
		
		SanTopology sanTopologyCached = topoEngine_.getSanTopologyCached();
		
		try {
				
			Set nodeKeys = fabricIds_.keySet();
			Iterator keyIter = nodeKeys.iterator();
			
			while(keyIter.hasNext()) {
				
				Identity fabricIdentity = (Identity)keyIter.next();
				
				FabricId fabricId = (FabricId)fabricIds_.get(fabricIdentity);
					
				// retrieve all zones for given fabric
				long getZonesStart = System.currentTimeMillis();
				// One remote call per discovered fabric; a RemoteException ends the loop, leaving
				// later fabrics without zone identities.
				ZoneSummary [] zones = sadeTopoService_.getZones(fabricIdentity);
				if (out_ != null) {				
					zoneIdentityPullTime_ += (System.currentTimeMillis() - getZonesStart);
				}
				
					
				for (int i = 0; i < zones.length; i++) {
				
					String zoneName = zones[i].getName();
					Identity zoneIdentity = zones[i].getIdentity();
					String zonetype = zones[i].getType().toString();
				
					// retrieve the zone
					ZoneImpl zone = null;
					try {
						zone = (ZoneImpl)sanTopologyCached.
							getFabric(fabricId.getFabricName()).getZone(zoneName);
					} catch (TopologyElementNotFoundException e) {
						// a zone that the engine does not hold keeps no identity
					}
					// Zones JADE reports but the engine never created are skipped.
					if (zone != null) {
						zone.setIdentity(zoneIdentity);
						zone.setType(zonetype);
					}
				}
			}
	    } catch (RemoteException e) {
	    	if (out_ != null) {
		    	out_.println("RemoteException thrown in StoradeAdapter.addZoneIdentities()! " + 
		    					e.getMessage());
		    	out_.println(e.getMessage());
	    	}
	    }
	    return;
	}			
	
	/**
	 * Maps JADE MF properties to topology engine property tags
	 * 
	 * @param jadeProps Properties
	 * @return Map
	 */
	private Map assembleProps(Properties jadeProps) {
		
		 //	Pull the props corresponding to TopoEngine properties tags
		 //	and return as Map
		 
		Map topoProps = new HashMap();
		
		String key = "logicalName";
		String logicalName = jadeProps.getProperty(key);
		
		key = "name";
		String name = jadeProps.getProperty(key);
		
		// Falls back to name when logicalName is absent; if both are missing no Logical Name entry
		// is made. The ESM pages read it as Logical Name, the model's pull and nsmui as Name.
		if (logicalName == null) {
			logicalName = name;
		}
		
		if (logicalName != null) {
			topoProps.put("Logical Name", logicalName);
			topoProps.put("Name", logicalName);
		}
		
		if (out_ != null) {	
			long start_ = System.currentTimeMillis();
			out_.println("\t LogicalName PROPERTY = " + name);
			out_.println("\t Name PROPERTY = " + name);
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);
		}
		
		String vendor = jadeProps.getProperty("VENDOR");
		if (vendor != null) {
			topoProps.put("Vendor", vendor);
			
			if (out_ != null) {
				long start_ = System.currentTimeMillis();
				out_.println("\t vendor PROPERTY = " + vendor);
				debuggerOutputTime_ += (System.currentTimeMillis() - start_);
			}
		}
		
		String model = jadeProps.getProperty("MODEL");
		if (model != null) {
			topoProps.put("Model Number", model);
			
			if (out_ != null) {
				long start_ = System.currentTimeMillis();
				out_.println("\t model PROPERTY = " + model);
				debuggerOutputTime_ += (System.currentTimeMillis() - start_);
			}
		}		
		
		String wwn = jadeProps.getProperty("wwn"); // lowercase	
		if (wwn != null) {
			topoProps.put("WWN", wwn);
			
			if (out_ != null) {
				long start_ = System.currentTimeMillis();
				out_.println("\t WWN PROPERTY = " + wwn);
				debuggerOutputTime_ += (System.currentTimeMillis() - start_);
			}
		}	

		String ipno = jadeProps.getProperty("ipno"); // lowercase
		if (ipno != null) {
			topoProps.put("IP Address", ipno);
			
			if (out_ != null) {
				long start_ = System.currentTimeMillis();
				out_.println("\t IP Address PROPERTY = " + ipno);
				debuggerOutputTime_ += (System.currentTimeMillis() - start_);
			}
		}
		
		String contact = jadeProps.getProperty(CONTACT);
		if (contact != null) {
			topoProps.put("Contact", contact);
			
			if (out_ != null) {
				long start_ = System.currentTimeMillis();
				out_.println("\t contact PROPERTY = " + contact);
				debuggerOutputTime_ += (System.currentTimeMillis() - start_);
			}
		}
		
		String location = jadeProps.getProperty(LOCATION);
		if (location != null) {
			topoProps.put("Location", location);
			
			if (out_ != null) {
				long start_ = System.currentTimeMillis();
				out_.println("\t location PROPERTY = " + location);
				debuggerOutputTime_ += (System.currentTimeMillis() - start_);
			}
		}	
		
		return topoProps;
	}
	
	/**
	 * Grabs outgoing JADE edge user objects from JADE edges and stores List in TopologyService node as Properties
	 * 
	 * @param jadeNode BasicNode JADE node
	 * @param newMfNode TopologyNodeAdapter TopologyService engine node
	 */
	private void assembleTempEdgeProp(BasicNode jadeNode, TopologyNodeAdapter newMfNode) {
		
		List allOutEdges = new ArrayList();
		
		Iterator jadeOutEdgeIter = jadeNode.getOutEdgeSet().edges();
		
		while(jadeOutEdgeIter.hasNext()) {
			
			BasicEdge basicJadeOutEdge = (BasicEdge)jadeOutEdgeIter.next();
			
			EdgeUserObject edgeUserObject = (EdgeUserObject)basicJadeOutEdge.getUserObject();
			
			allOutEdges.add(edgeUserObject);
			
			// Every edge is also kept in allJadeEdges_ for the later dead-edge alarm lookup.
			allJadeEdges_.add(edgeUserObject);
		}
		
		// Only nodes with outgoing edges get the temp property; translateEdges() treats its
		// absence as no edges.
		if (allOutEdges.size() > 0) {
			
			newMfNode.setProperty(OUT_EDGE_USER_OBJECTS_LIST_KEY, allOutEdges);
		}
	}
	
	
	
	/**
	 * Handles possible inline creation of switch and in-band HBA port nodes
	 * 
	 * @param parent TSTopologyNode the parent node in the FRU list
	 * @param oid String the Nx port oid
	 * @return TSTopologyNode the newly created TopologyService node
	 */
	private TSTopologyNode attemptInlinePortNodeCreation(TSTopologyNode parent, String oid) {
				
		TSTopologyNode newNode = null;
		
		try {			
			String type = "com.sun.netstorage.mgmt.component.model.domain.NxPort";
			
			// Ports created under a switch are SwitchPorts; under any other parent they are
			// NxPorts.
			if (parent.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) {
				type = "com.sun.netstorage.mgmt.component.model.domain.SwitchPort";				
			}			
			
			String displayName = RESERVED;			
			newNode = topoEngine_.addNode(oid, displayName, type, null, null, null, parent);			
			topoEngineNodes_.put(oid, newNode);
			topoEngine_.addChildren(parent, new TSTopologyNode [] { newNode });
			
			if (out_ != null) {						
				long start_ = System.currentTimeMillis();
				out_.println();
				out_.println("*** INLINE FRU PORT NODE CREATION ***");
				out_.println("*** NEW DYNAMIC NODE CREATED ***:");
				out_.println("OID = " + oid + ", type = " + newNode.getType());
				out_.println();
				debuggerOutputTime_ += (System.currentTimeMillis() - start_);
			}			
			
		} catch (TopologyDuplicateElementException tdee) {
			
		} catch (TopologyMalformedNodeException tmne) {
			
		} catch (TopologyElementNotFoundException tenfe) {
			
		}

		// Null when the engine rejects the node, leaving the edge endpoint unresolved.
		return newNode;
	}
	
	
	/**
	 * Main worker method
	 * Grab the MF from JADE and store in TopologyService
	 *
	 * @param out PrintWriter debugging utility
	 * @return TSTopologyNode[] the internal topology database nodes
	 */
	protected TSTopologyNode[] beginStoradePull(PrintWriter out) {
		
		Graph graph = null;
		
		try {
			
			this.out_ = out; // private debugger output
			
			long startJadePull = System.currentTimeMillis();
			
			graph = sadeTopoService_.getGraph();
			endPointsForZones_ = sadeTopoService_.getEndPoints();
			
			if (this.out_ != null) {
				
				jadePullTotalTime_ += (System.currentTimeMillis() - startJadePull);
				
				long rawMFStart = System.currentTimeMillis();
				
				// Dump the raw JADE output
				this.out_.println("StoradeAdapter.beginStoradePull() GJG_DEBUG:");
				this.out_.println("Retrieved *** " + (graph != null ? graph.getNodeCount() : 0) + " *** raw MF nodes from JADE.");
				this.out_.println();
				
				debuggerOutputTime_ += (System.currentTimeMillis() - rawMFStart);
			}
		
			
			// The stages run in a fixed order: edges need the composites built first so parents
			// resolve, zones need nodes placed in fabrics, floating HBAs are resolved only after
			// edges so unconnected ones can be told apart, and temp props are removed last because
			// earlier stages read them.
			if (graph != null && graph.getNodeCount() > 0) {
				
				translateAllNodes(graph);
				
				translateComposites();
				
				translateEdges();
				
				translateZones();
				
				resolveFloatingHBAs();
								
				moveAllOrphans();
				
				getAlarms();
				
				removeTempProps();
					
				if (this.out_ != null) {
					
					topoEngineTranslationTime_ += (System.currentTimeMillis() - startJadePull);
					
					// dump useful diagnostics/debugging/testing stuff
					debugOutputStats();
				}
			}
			
		} catch (RemoteException e) {
			
			if (this.out_ != null) {
				this.out_.println("RemoteException thrown in StoradeAdapter.beginStoradePull()! " + 
					e.getMessage());
			}
			
			return null;
		}
		
		// Returns every translated node, including inline-created FRU nodes; an empty array
		// results when the graph is null or has no nodes, while null is returned only on a
		// RemoteException.
		return (TSTopologyNode [])topoEngineNodes_.values().toArray(
			new TSTopologyNode[topoEngineNodes_.size()]);
	}
	
	
	
	/**
	 * Create edges in topology engine, between the given nodes and between their parents
	 * 
	 * @param head the head node
	 * @param tail the arrowhead node
	 * @param edgeOid String edge OID
	 * @throws TopologyElementNotFoundException
	 */
	private void createEdges(TSTopologyNode head, TSTopologyNode tail, String edgeOid) 
						throws TopologyElementNotFoundException {
							
		boolean isNxPort = false;
		
		if (((head.getType()).equals("com.sun.netstorage.mgmt.component.model.domain.NxPort")) && 
			((tail.getType()).equals("com.sun.netstorage.mgmt.component.model.domain.NxPort"))) {
			isNxPort = true;
		}
		
		topoEngine_.addEdge(head, tail, edgeOid, isNxPort, null);
	
		// The parents are re-read from topoEngineNodes_ by OID so the registered adapter instances
		// are used, not whatever getImmediateParent returned.
		TSTopologyNode parentHead = head.getImmediateParent();
		String parentHeadOid = parentHead.getOid();		
		parentHead = (TSTopologyNode)topoEngineNodes_.get(parentHeadOid);
		
		TSTopologyNode parentTail = tail.getImmediateParent();			
		String parentTailOid = parentTail.getOid();
		parentTail = (TSTopologyNode)topoEngineNodes_.get(parentTailOid);
			
		try {
			topoEngine_.addEdge(parentHead, parentTail, edgeOid, isNxPort, null);			
			
		} catch (TopologyElementNotFoundException tenfe) {
			// executed when one or both nodes are Orphans
			
			FabricId fid = determineFabric(parentHead, head);
			
			try {
					
				// add orphan to corresponding fabric
				topoEngine_.addNode(
					parentHead.getOid(),
					parentHead.getId(),
					parentHead.getType(),
					parentHead.getProperties(),
					parentHead.getChildren(),
					fid,
					parentHead.getImmediateParent());
			
			} catch (TopologyMalformedNodeException tmne) {
			} catch (TopologyDuplicateElementException tdee) {
				// just means Orphan was already in the fabric
			}
			
			try {
				
				// add orphan to corresponding fabric
				topoEngine_.addNode(
					parentTail.getOid(),
					parentTail.getId(),
					parentTail.getType(),
					parentTail.getProperties(),
					parentTail.getChildren(),
					fid,
					parentTail.getImmediateParent());
								
			} catch (TopologyMalformedNodeException tmne) {
			} catch (TopologyDuplicateElementException tdee) {
				// just means Orphan was already in the fabric
			}
			
			// re-do the edge
			topoEngine_.addEdge(parentHead, parentTail, edgeOid, isNxPort, null);
		}
		
		// check if the hosts of HBA nodes need to be moved
		if (parentHead.getType().equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) {
			moveHost(parentHead);
		} else if (parentTail.getType().equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) {
			moveHost(parentTail);
		}
	}
	
		
	/**
	 * Grab all sorts of useful JADE translation stats
	 */
	private void debugOutputStats() {
		
		long start_ = System.currentTimeMillis();
		out_.println("Alarm Service pull time: *** " + alarmServicePullTime_ + "ms ***");
		out_.println();
		out_.println("JADE RMI total pull time: *** " + jadePullTotalTime_ + "ms ***");
		out_.println();
		out_.println("Applicable JADE FRUs successfully translated: *** " + fruCount_ + " ***");
		out_.println();					
		// pull the new topology engine MF
		SanTopology topoEngineMF = topoEngine_.getSanTopologyCached();
		int fcount = topoEngineMF.getFabricCount();				
		out_.println("Total fabric count: *** " + fcount + " fabrics ***");
		out_.println();					
		// pull the orphan nodes
		out_.println("Orphan oids: ");
		TSTopologyNode[] orphans = topoEngine_.getOrphanNodes();					
		for (int ii = 0; ii < orphans.length; ii++) {						
			out_.println("\t Orphan[" + ii + "] OID = " + orphans[ii].getOid() + " type = " + orphans[ii].getType());						
		}
					
		out_.println();
					
		out_.println("Default Fabric Node OIDS: ");
		FabricTopology defaultFabric = topoEngineMF.getFabric("DEFAULT_FABRIC");
		if (defaultFabric != null) {
			TSTopologyNode[] dfNodes = defaultFabric.getPhysicalTopology().getNodes();
			for (int i = 0; i < dfNodes.length; i++) {
				out_.println("\t Default Fabric Node[" + i + "] OID = " + 
					dfNodes[i].getOid() + " type = " + dfNodes[i].getType());
			}
		}
					
		out_.println();
					
		out_.println("DAS Node OIDS: ");
		TopologyGraph das = topoEngineMF.getDasTopology();
		if (das != null) {
			TSTopologyNode[] _das = das.getNodes();
			for (int i = 0; i < _das.length; i++) {
				out_.println("\t DAS Node[" + i + "] OID = " + _das[i].getOid() + " type = " + _das[i].getType());
			}
		}
		
		debuggerOutputTime_ += (System.currentTimeMillis() - start_);
		out_.println("Topology engine debug outputter time: *** " + debuggerOutputTime_ + "ms *** ");
		out_.println();		
	}
	
	
	/**
	 * Determines the head node
	 * 
	 * @param node TSTopologyNode (MSE1)
	 * @param connectedNode TSTopologyNode (MSE2)
	 * @return the determined head node
	 */
	private TSTopologyNode deduceHeadNode(TSTopologyNode node, TSTopologyNode connectedNode) {
		
		TSTopologyNode headNode = node;
		
		TSTopologyNode node_Parent = node.getImmediateParent();		
		TSTopologyNode connectedNode_Parent = connectedNode.getImmediateParent();
		
		String node_ParentType = node_Parent.getType();
		String connectedNode_ParentType = connectedNode_Parent.getType();
		
				
		// A storage port is always the tail, so its peer becomes the head; a switch port facing an
		// HBA also becomes the tail.
		if (node_ParentType.equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
			
			headNode = connectedNode;
			
		} else if (node_ParentType.equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) {
			
			if (connectedNode_ParentType.equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) {
				
				headNode = connectedNode; // in-band edge case
			}
		}
		
		return headNode;
	}

	
	/**
	 * Determines the tail node
	 * 
	 * @param node TSTopologyNode (MSE1)
	 * @param connectedNode TSTopologyNode (MSE2)
	 * @return the determined tail node
	 */
	private TSTopologyNode deduceTailNode(TSTopologyNode node, TSTopologyNode connectedNode) {
		
		TSTopologyNode tailNode = connectedNode;
		
		TSTopologyNode node_Parent = node.getImmediateParent();
		TSTopologyNode connectedNode_Parent = connectedNode.getImmediateParent();
		
		String node_ParentType = node_Parent.getType();
		String connectedNode_ParentType = connectedNode_Parent.getType();
		
		if (node_ParentType.equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
			
			tailNode = node;
			
		} else if (node_ParentType.equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) {
			
			if (connectedNode_ParentType.equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) { // in-band edge case
				
				tailNode = node;
			}
		}
		
		return tailNode;
	}	
	
	
	/**
	 * Determines the fabric holding the given nodes and returns its FabricId
	 * 
	 * @param mseA TSTopologyNode
	 * @param mseB TSTopologyNode
	 * @return FabricId the fabric id, or null if none matches
	 */
	private FabricId determineFabric(TSTopologyNode mseA, TSTopologyNode mseB) {
		
		FabricId fid = null;
		
		FabricTopology [] fts = topoEngine_.getSanTopologyCached().getFabrics();
		
		
		for (int i = 0; i < fts.length; i++) {
			
			// a switch matches its own fabric; otherwise the fabric holding only mseB
			if ((mseA.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Switch")
					&& fts[i].contains(mseA))
					|| (!fts[i].contains(mseA) && fts[i].contains(mseB))) {
				
				fid = fts[i].getFabricId();
				break;
			}
		}
		
		return fid;
	}
	
	/** 
	 * Use the AlarmService to retrieve all alarms for all MSEs and EDGES
	 * Folds the AlarmSummary into the topo engine, providing rollup functionality
	 * at same time
	 */
	private void getAlarms() {
		
		try {
			
			Registry reg = null;
			AlarmService alarmService = null;
			long alarmLookUpStart = 0;
			
			int port = -1;
			String regHost = Configuration.getProperty("TR_REGISTRY_HOST");
			String regPort = Configuration.getProperty("TR_RMI_REGISTRY_PORT");
			
			// With no port configured, -1 is passed on to getRegistry as given.
			if (regPort != null) port = Integer.parseInt(regPort);
			
			reg = LocateRegistry.getRegistry(regHost, port);
			
			alarmLookUpStart = System.currentTimeMillis();
			alarmService =
				(AlarmService)reg.lookup("com.sun.netstorage.mgmt.esm.logic.alarmservice.api");
			alarmServicePullTime_ += (System.currentTimeMillis() - alarmLookUpStart);
			
			// Alarm lookup covers only top-level nodes in jadeNodes_, not FRUs; FRU alarms come
			// only through rollup from existing properties.
			Identity [] idList = reconstituteIds();
			
			long retrieveAlarmSummariesStart = System.currentTimeMillis();
			// Asks for the most severe summary per identity across all severities; the status and
			// count arrays are single-element.
			Map alarmSummaries = 
				alarmService.retrieveMostXAlarmSummaries(	idList, 
															AlarmService.ALL_SEVERITIES, 
															new int [] { 0 },
															new int [] { 9 },
															topoEngine_.getLocale(),
															true);
			alarmServicePullTime_ += (System.currentTimeMillis() - retrieveAlarmSummariesStart);
			
			
			translateAlarmSummaries(alarmSummaries);
			
			translateEdgeAlarms(alarmService);
				
		} catch (RemoteException re) {
			if (out_ != null) {
				out_.println("RemoteException thrown in StoradeAdapter.translateAlarms()! " + 
							re.getMessage());
			}
						
		} catch (NotBoundException nbe) {
			if (out_ != null) {
				out_.println("NotBoundException thrown in StoradeAdapter.translateAlarms()! " + 
							nbe.getMessage());
			}
						
		} catch (IdentityException ie) {
			if (out_ != null) {
				out_.println("IdentityException thrown in StoradeAdapter.translateAlarms()! " + 
							ie.getMessage());
			}
		}
	}
	
	/**
	 * Pulls the topology engine map type from
	 * the Storage Automation DeviceFlavor type
	 *  
	 * @param dtype DeviceFlavor the Storage Automation device flavor
	 * @return the mapped type
	 */
	private String mapType(DeviceFlavor dtype) {
		
		if (out_ != null) {
			long start_ = System.currentTimeMillis();
			out_.println("\t DeviceFlavor (aka TYPE) = " + dtype.toString());
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);
		}
		
		if (dtype.equals(DeviceFlavor.HOST)) {
			
			return "com.sun.netstorage.mgmt.component.model.domain.StorageHost";
			
		} else if (dtype.equals(DeviceFlavor.SWITCH)) {
			
			return "com.sun.netstorage.mgmt.component.model.domain.Switch";
			
		} else if (dtype.equals(DeviceFlavor.ARRAY)) {
			
			return "com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem";
			
		} else if (dtype.equals(DeviceFlavor.HBA)) {
			
			return "com.sun.netstorage.mgmt.component.model.domain.HBA";			
		}
		
		return dtype.toString();
	}
	
	
	/**
	 * Dumps all orphans into their rightful fabric
	 */
	private void moveAllOrphans() {
		
		// Runs after edges and zones so orphans that were placed by edge creation are already
		// handled.
		topoEngine_.moveAllOrphans();
		return;	
	}
	
	/**
	 * Places the parent host of the given node into every fabric containing the node,
	 * and into the DAS topology if the node resides there
	 * 
	 *  @param host TSTopologyNode whose immediate parent is placed
	 */
	private void moveHost(TSTopologyNode host) {
		
		FabricId fid = null;
		TSTopologyNode immediateParent = null;
		
		if (host.getImmediateParent() == null) return;
		
		FabricTopology [] ftops = topoEngine_.getSanTopologyCached().getFabrics();
		
		for (int i = 0; i < ftops.length; i++) {
			
			// The host is added to every fabric holding the node, not only the first; duplicates
			// are expected and ignored.
			if (ftops[i].contains(host)) {
				
				fid = ftops[i].getFabricId();
				immediateParent = host.getImmediateParent();
			
				try {
				
					// add host to corresponding fabric
					topoEngine_.addNode(
						immediateParent.getOid(),
						immediateParent.getId(),
						immediateParent.getType(),
						immediateParent.getProperties(),
						immediateParent.getChildren(),
						fid,
						null);
					
				} catch (TopologyMalformedNodeException tmne) {
				} catch (TopologyDuplicateElementException tdee) {
					// this is OK, just means host was already in the fabric
				}
			}
		}
		
		if (topoEngine_.getSanTopologyCached().getDasTopology().contains(host)) {
			
			// add host to the DAS topology
			fid = new FabricId("DAS Topology", "Default Root SAN");
			immediateParent = host.getImmediateParent();
		
			try {
			
				topoEngine_.addNode(
					immediateParent.getOid(),
					immediateParent.getId(),
					immediateParent.getType(),
					immediateParent.getProperties(),
					immediateParent.getChildren(),
					fid,
					null);
				
			} catch (TopologyMalformedNodeException tmne) {
			} catch (TopologyDuplicateElementException tdee) {
				// this is OK, just means host was already in the fabric
			}
		}		
	}
	
	/**
	 * Rebuilds the Identities of all translated JADE nodes from their OIDs
	 * 
	 * @return Identity [] node identities
	 */
	private Identity [] reconstituteIds() {

		// Sized from jadeNodes_ and filled in key order, so every slot is filled.
		Identity [] idArray = new Identity[jadeNodes_.size()];
		
		int i = 0;
		Set keySet = jadeNodes_.keySet();
		Iterator keyIter = keySet.iterator();
		while(keyIter.hasNext()) {
			
			String id = (String)keyIter.next();
			Identity mseId = Identity.reconstitute(id);
				
			idArray[i++] = mseId;
		}
		
		return idArray;
	}
	
	/**
	 * Removes temp properties from all topo engine nodes -
	 * keeps engine DB lean and mean...
	 */
	private void removeTempProps() {
		
		Iterator tsNodeIter = topoEngineNodes_.values().iterator();
		
		while (tsNodeIter.hasNext()) {
			
			TopologyNodeAdapter tsNode = (TopologyNodeAdapter)tsNodeIter.next();
			// Removes every temporary key from each node; edge, zone and alarm stages must already
			// be done.
			tsNode.removeProperty(CHILD_IDS_KEY);
			tsNode.removeProperty(ZONE_NAMES_KEY);			
			tsNode.removeProperty(PARENT_OID_KEY);			
			tsNode.removeProperty(OUT_EDGE_USER_OBJECTS_LIST_KEY);
		}
	}
		

	/**
	 * Sweep through any floating HBAs remaining under storage hosts and mirror them in
	 * the host's fabric and DAS Topo (inline duping)
	 */
	
	private void resolveFloatingHBAs() {	

		SanTopology topoEngineMF = topoEngine_.getSanTopologyCached();
				
		FabricTopology [] fabricTops = topoEngineMF.getFabrics();
		
		for (int i = 0; i < fabricTops.length; i++) {
			
			// Find all storage hosts
			TSTopologyNode [] hosts = 
				fabricTops[i].getPhysicalTopology().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");				
			
			// resolve any floating HBAs inline
			if (hosts.length > 0)	resolveFloatingHBAs(fabricTops[i].getFabricId(), hosts);
		}
			
		TSTopologyNode [] dasHosts = 
			topoEngineMF.getDasTopology().getNodesByType("com.sun.netstorage.mgmt.component.model.domain.StorageHost");
			
		// resolve any floating HBAs inline
		if (dasHosts.length > 0)	{
			
			resolveFloatingHBAs(				
				new FabricId("DAS Topology", "Default Root SAN"),
					dasHosts);
		}
	}
	
	
	/**
	 * Method to resolve FRU HBAs
	 * 
	 * @param fabricId FabricId
	 * @param hosts TSTopologyNode []
	 */
	private void resolveFloatingHBAs(FabricId fabricId, TSTopologyNode [] hosts) {
		
		for (int i = 0; i < hosts.length; i++) {
			
			TSTopologyNode [] hbas = hosts[i].getChildren();
			
			for (int ii = 0; ii < hbas.length; ii++) {
			
				TSTopologyEdge [] inEdges = hbas[ii].getInEdges();
				TSTopologyEdge [] outEdges = hbas[ii].getOutEdges();
				
				// An HBA with neither in nor out edges is a floater; it and its ports are copied
				// into the given fabric.
				if (inEdges.length == 0 && outEdges.length == 0) {
					
					try {
						
						// floater - add it to corresponding fabric
						topoEngine_.addNode(
							hbas[ii].getOid(),
							hbas[ii].getId(),
							hbas[ii].getType(),
							hbas[ii].getProperties(),
							hbas[ii].getChildren(),
							fabricId,
							null);

					} catch (TopologyMalformedNodeException tmne) {
					} catch (TopologyDuplicateElementException tdee) {
						// just means Orphan was already in the fabric
					}
					
					// fill down
					resolveFloatingPorts(hbas[ii], fabricId);
				}
			}
		}	
	}
	
	
	/**
	 * Fills down port FRUs to corresponding fabrics
	 * 
	 * @param hba TSTopologyNode HBA whose ports need filling down
	 * @param fabricId FabricId 
	 */
	private void resolveFloatingPorts(TSTopologyNode hba, FabricId fabricId) {
		
		TSTopologyNode [] ports = hba.getChildren();
		
		for (int i = 0; i < ports.length; i++) {
			
			try {
					
				// add it to same fabric
				topoEngine_.addNode(
					ports[i].getOid(),
					ports[i].getId(),
					ports[i].getType(),
					ports[i].getProperties(),
					ports[i].getChildren(),
					fabricId,
					null);
							
			} catch (TopologyMalformedNodeException tmne) {
			} catch (TopologyDuplicateElementException tdee) {
				// just means Orphan was already in the fabric
			}
		}
	}
	
	
	/** 
	 * Rolls up alarms
	 */
	private void rollup() {
		
		TSTopologyNode parent = null;
		TSTopologyNode node = null;
		
		Iterator iter = topoEngineNodes_.values().iterator();
		
		while (iter.hasNext()) {
			
			node = (TSTopologyNode)iter.next();
			
			String alarmIdentity =
				(String)node.getProperty("Alarm Identity");
			
			if (alarmIdentity != null) {
				
				// start rollup
				Integer alarmSeverity =
					(Integer)node.getProperty("Alarm Severity");
					
				parent = node.getImmediateParent();
				
				if (parent != null) {
					
					String parentType = parent.getType();
					
					// Alarms on ports of in-band HBAs skip the HBA and roll up to its host.
					if (parentType.equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) { // in-band HBAs
						
						parent = parent.getImmediateParent(); // parent is an HBA, advance one parent up...
						parentType = parent.getType();
					}

					if (parentType.equals("com.sun.netstorage.mgmt.component.model.domain.StorageHost") ||
							parentType.equals("com.sun.netstorage.mgmt.component.model.domain.Switch") ||
							parentType.equals("com.sun.netstorage.mgmt.component.model.domain.StorageSubSystem")) {
						
						Integer parentAlarmSeverity =
							(Integer)parent.getProperty("Alarm Severity");
							
						// The parent's alarm is replaced only by a strictly higher severity; ties
						// keep the one already set. The result depends on the map's iteration
						// order, and rollup goes one level up only.
						if (parentAlarmSeverity == null || parentAlarmSeverity.intValue() < alarmSeverity.intValue()) {
							
							// promote alarm to parent
							String type = (String)node.getProperty("Alarm Type");							
							// The parent is fetched from topoEngineNodes_ to get its adapter,
							// which is what allows setProperty.
							TopologyNodeAdapter npa = (TopologyNodeAdapter)topoEngineNodes_.get(parent.getOid());							
							npa.setProperty("Alarm Identity", alarmIdentity);
							npa.setProperty("Alarm Type", type);
							npa.setProperty("Alarm Severity", alarmSeverity);
						}
					}
				}
			}	
		}
	}
	
	
	/**
	 * Fold AlarmSummary into topo engine
	 * 
	 * @param alarmSummaries Map
	 */
	private void translateAlarmSummaries(Map alarmSummaries) {
		
		TSTopologyNode newMfNode = null;	
		
		if (out_ != null) {
			long start_ = System.currentTimeMillis();
			out_.println("*** AlarmSummaries from AlarmService: ***");
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);
		}
			
		Set alarmOidSet = alarmSummaries.keySet();

		Iterator alarmKeys = alarmOidSet.iterator();
		
		while (alarmKeys.hasNext()) {
			
			Identity aid = (Identity)alarmKeys.next();
			String jadeOid = aid.toCondensedString();
			
			newMfNode = (TSTopologyNode)topoEngineNodes_.get(jadeOid);
			
			if (newMfNode != null) {
				
				AlarmSummary summary = (AlarmSummary)alarmSummaries.get(aid);
				
				int alarmSeverity = summary.getSeverity();
				String alarmId = summary.getAlarmId();
				String alarmType = summary.getAlarmType();
				
				// adapt it...
				((TopologyNodeAdapter)newMfNode).setProperty("Alarm Severity", new Integer(alarmSeverity));
				((TopologyNodeAdapter)newMfNode).setProperty("Alarm Identity", alarmId);
				((TopologyNodeAdapter)newMfNode).setProperty("Alarm Type", alarmType);
				
				if (out_ != null) {

					long start_ = System.currentTimeMillis();
					out_.println("\t Individual AlarmSummary: ");
					out_.println("\t\t alarm summary element identity = " + aid);
					out_.println("\t\t actual OID into topo. engine node's map = " + jadeOid);
					out_.println("\t\t alarmSeverity = " + alarmSeverity);
					out_.println("\t\t alarmId = " + alarmId);
					out_.println("\t\t alarmType = " + alarmType);
					debuggerOutputTime_ += (System.currentTimeMillis() - start_);
				}
			}
		}
		
		// Rollup runs after every node's own summary is set so parents compare against their
		// children's final values.
		rollup();
	}
	
	/**
	 * Copies all JADE MFs into TopologyService
	 * 
	 * @param graph the JADE graph
	 */
	private void translateAllNodes(Graph graph) {
		
		if (out_ != null) {			
			long start_ = System.currentTimeMillis();
			out_.println("GJG_DEBUG: *** DUMP ALL JADE NODES ***");
			out_.println();
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);			
		}
		
		Iterator iter = graph.nodes();
		
		while (iter.hasNext()) {
			
			BasicNode basicNode = (BasicNode)iter.next();
			
			translateNode(basicNode);
			
			if (out_ != null) {
				
				long start_ = System.currentTimeMillis();
				out_.println();
				long end_ = System.currentTimeMillis();
				debuggerOutputTime_ += (end_ - start_);				
			}
		}
		
		if (out_ != null) {
			long start_ = System.currentTimeMillis();
			out_.println("*** END JADE NODE DUMP ***");
			out_.println();
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);			
		}	
	}
			
	
	
	/**
	 * Use raw composite Maps (hash from 'this' -> 'list of this's children'),
	 * compact into hierarchy
	 */
	private void translateComposites() {
		
		TSTopologyNode parentNode = null;
		TSTopologyNode [] children = null;
		
		// iterate over node/child pairs
		Set mfKeys = composites_.keySet();
		Iterator iter = mfKeys.iterator();
		
		while (iter.hasNext()) {
			
			String parentOidKey = (String)iter.next();
			
			List childIds = (List)composites_.get(parentOidKey);
			
			// Children are looked up by OID; an OID whose node failed to translate leaves a null
			// slot in this array.
			children = new TSTopologyNode[childIds.size()];
			
			int childCounter = 0;
			
			Iterator childIter = childIds.iterator();
			
			while (childIter.hasNext()) {
				
				String childOidKey = (String)childIter.next();
				
				TSTopologyNode currentChild = (TSTopologyNode)topoEngineNodes_.get(childOidKey);
				
				children[childCounter++] = currentChild;
			}
			
			try {
					
				parentNode = (TSTopologyNode)topoEngineNodes_.get(parentOidKey);
				
				// On TopologyElementNotFoundException the composite is skipped and its children
				// stay detached from the parent.
				topoEngine_.addChildren(parentNode, children);
									
			} catch (TopologyElementNotFoundException tenfe) {
				
				if (out_ != null) {					
					long start_ = System.currentTimeMillis();
					out_.println();
					out_.println("**********************************************************");
					out_.println("***GJG_DEBUG***: problem building composite, skipping! ");
					out_.println("parentOidKey = " + parentOidKey);
					out_.println("parentType = " + parentNode.getType());
					out_.println("children[] = ");
					
					for (int i = 0; i < children.length; i++) {
						
						out_.println("\t children[" + i + "] oid = " + children[i].getOid());
						out_.println("\t childType = " + children[i].getType());
					}
					
					out_.println("**********************************************************");
					out_.println();
					debuggerOutputTime_ += (System.currentTimeMillis() - start_);
				}
			}
		}		
	}
	
	
	/**
	 * Get the alarms for all dead edges.
	 * 
	 * @param alarmService AlarmService
	 * @throws RemoteException
	 * @throws IdentityException
	 */
	private void translateEdgeAlarms(AlarmService alarmService) throws RemoteException, IdentityException {
		
		Iterator allEdges = allJadeEdges_.iterator();
		
		while (allEdges.hasNext()) {
			
			EdgeUserObject edge = (EdgeUserObject)allEdges.next();
			
			Identity eid = edge.getIdentity();
			
			// Only dead edges with an identity get an alarm lookup, one remote call per edge.
			if (eid != null && edge.status == EdgeUserObject.DEAD) {
			
				Identity [] eidIds = new Identity[] { eid };
				int [] alarmStatus = new int[] { 0 };
				int [] alarmSeverity = new int [] { 9 };
				
				AlarmSummary [] summaries = 
						alarmService.retrieveAlarmSummaries(
								eidIds,
								null,
								AlarmService.ALL_SEVERITIES,
								alarmStatus,
								0L,
								1L, // only the first summary is used
								alarmSeverity,
								null,
								true);
								
				// Only the first summary is applied to the edge.
				if (summaries != null && summaries.length > 0) {
					
					TopologyEdgeAdapter tea =
						RootRealm.retrieveEdge(eid.toCondensedString());
					
					if (tea != null) {
					
						tea.setProperty("Alarm Identity", summaries[0].getAlarmId());
						tea.setProperty("Alarm Severity", new Integer(summaries[0].getSeverity()));
						tea.setProperty("Alarm Type", summaries[0].getAlarmType());
					}
				}
			}
		}
	}
	
	/**
	 * Translates the outgoing JADE edges stored on each node into topology engine edges,
	 * creating missing port nodes inline where possible
	 */
	private void translateEdges() {
		
		TSTopologyNode parentNode = null;
		
		if (out_ != null) {
			long start_ = System.currentTimeMillis();
			out_.println("GJG_DEBUG: *** start EDGES ***");
			out_.println();
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);
		}
		
		Iterator iter = new ArrayList(topoEngineNodes_.values()).iterator();
		while (iter.hasNext()) {
			
			int outEdgeListCount = 0;
			
			parentNode = (TSTopologyNode)iter.next();
			
			List outEdgeList = 
				(List)parentNode.getProperty(OUT_EDGE_USER_OBJECTS_LIST_KEY);			
			
			// iterate over outgoing edges
			if (outEdgeList != null) {
				
				Iterator outEdge = outEdgeList.iterator();
				
				while (outEdge.hasNext()) {
					
					if (out_ != null) {						
						long start_ = System.currentTimeMillis();
						out_.println("\t JADE parent MF node OID: " + parentNode.getOid() + 
										") output edges: ");
						out_.println("\t\t output edge[" + outEdgeListCount++ + "]: ");						
						edgeUserObjectCount_++;
						debuggerOutputTime_ += (System.currentTimeMillis() - start_);
					}
					
					EdgeUserObject edgeUserObject = (EdgeUserObject)outEdge.next();
					
					String edgeOid = EDGE_SEMANTIC;
					
					Identity mseEdgeId = edgeUserObject.getIdentity();
					
					if (mseEdgeId != null) {
						
						edgeOid = mseEdgeId.toCondensedString();
					}
					
					
					ReferenceForMSE childMSE1 = edgeUserObject.mse1;				
					Identity childMSE1Identity = null;
					childMSE1Identity = childMSE1.getIdentity();
					
					if (childMSE1Identity == null) {
						
						if (out_ != null) {
							out_.println();
							out_.println( "*** NULL *** FRU (mse1) Identity in translateEdges()! Skipping edge... " + 
								"OID = " + childMSE1Identity);
							out_.println();
						}
						
						continue;
					}
					
					String childMSE1Oid = childMSE1Identity.toCondensedString();
					TSTopologyNode mse1 = (TSTopologyNode)topoEngineNodes_.get(childMSE1Oid);
										
					// An endpoint not seen as a FRU is created inline under the node owning the
					// edge; creation can fail and leave mse1 null.
					if (mse1 == null) {
						
						mse1 =
							attemptInlinePortNodeCreation(parentNode, childMSE1Oid);											
					}
					
											
					ReferenceForMSE childMSE2 = edgeUserObject.mse2;				
					Identity childMSE2Identity = null;
					childMSE2Identity = childMSE2.getIdentity();
					
					if (childMSE2Identity == null) {
						
						if (out_ != null) {
							out_.println();
							out_.println("*** NULL *** FRU (mse2) Identity in translateEdges()! Skipping edge... " + 
								"OID = " + childMSE2Identity);
							out_.println();
						}
						
						continue;
					}
					
					String childMSE2Oid = childMSE2Identity.toCondensedString();
					
					TSTopologyNode mse2 = (TSTopologyNode)topoEngineNodes_.get(childMSE2Oid);
					
					if (mse2 == null) {
						
						// With no node for mse2, its parent is found via the mf2 reference; if
						// that Identity is null, mse2 stays null.
						Identity parentId = IdResolver.getId(edgeUserObject.mf2);
						
						if (parentId != null) {
							
							String parentOid = parentId.toCondensedString();
							
							TSTopologyNode mse2Parent = (TSTopologyNode)topoEngineNodes_.get(parentOid);
							
							if (mse2Parent == null) {
								
								if (out_ != null) {
									out_.println();
									out_.println( "*** NULL *** parent in translateEdges()! Skipping edge... " + 
										"OID = " + parentOid);
									out_.println();
								}
								
								continue;
							}							
							
							mse2 =
								attemptInlinePortNodeCreation(mse2Parent, childMSE2Oid);															
						}
					}
					
					if (mse1 == null || mse2 == null) {
						
						continue;
					}
					
					// Head and tail both come from the parents' types so they stay a consistent
					// pair.
					TSTopologyNode head = deduceHeadNode(mse1, mse2);
					TSTopologyNode tail = deduceTailNode(mse1, mse2);
					
					try {
						
						if (out_ != null) {	
							long start_ = System.currentTimeMillis();
							out_.println("\t\t\t topoEngine head OID = " + head.getOid());
							out_.println("\t\t\t topoEngine tail OID = " + tail.getOid());
							debuggerOutputTime_ += (System.currentTimeMillis() - start_);
						}
						
						createEdges(head, tail, edgeOid);
						
					} catch (TopologyElementNotFoundException tenfe) {
					}					
				}
			}
		}
		
		if (out_ != null) {
			long start_ = System.currentTimeMillis();
			out_.println();
			out_.println("GJG_DEBUG: *** end EDGES ***");
			out_.println();
			out_.println("TOTAL OUT JADE edge user object count: *** " + edgeUserObjectCount_  + " ***");
			out_.println();
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);						
		}
	}
	
	
	/**
	 * Translates FRU into topo. engine MF
	 * 
	 * @param childOid String
	 * @param parentOid String
	 * @param parentType String
	 * @param fid FabricId
	 * @param wwnOrPort String
	 * @throws TopologyMalformedNodeException
	 */
	private void translateFru(String childOid, String parentOid, String parentType,  FabricId fid, String wwnOrPort) 
					throws TopologyMalformedNodeException {
		
		TSTopologyNode newFruMFNode = null;
		
		String type = null;
		String displayName = RESERVED;
		
		// Infer FRU type from parent type
		if (parentType.equals("com.sun.netstorage.mgmt.component.model.domain.StorageHost")) {
			
			type = "com.sun.netstorage.mgmt.component.model.domain.HBA";
			
		} else if (parentType.equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) {
			
			type = "com.sun.netstorage.mgmt.component.model.domain.SwitchPort";
			
		} else { // resort to nxport if non-HBA, non-switch parent basis...
			
			type = "com.sun.netstorage.mgmt.component.model.domain.NxPort"; 
		}			
		
		try {
			newFruMFNode = topoEngine_.addNode(childOid, displayName, type, null, null, fid, null);
		} catch (TopologyDuplicateElementException tdee) {
			return; // already known to the engine
		}
		
		
		// infer FRU port type and set property
		if (type.equals("com.sun.netstorage.mgmt.component.model.domain.SwitchPort")) {
			
			((TopologyNodeAdapter)newFruMFNode).setProperty(
				"Port Number",
				wwnOrPort);					
			
		} else if (type.equals("com.sun.netstorage.mgmt.component.model.domain.NxPort")) {
			
			((TopologyNodeAdapter)newFruMFNode).setProperty(
				"Port Number",
				wwnOrPort);
			
		} else if (type.equals("com.sun.netstorage.mgmt.component.model.domain.HBA")) {
		
			((TopologyNodeAdapter)newFruMFNode).setProperty(
				"Logical Name",
				wwnOrPort);			
		}
		
		
		// update counters
		fruCount_++;
		// Registering here lets translateComposites() and translateEdges() resolve the FRU by OID;
		// a duplicate returns before this, so no entry is replaced.
		topoEngineNodes_.put(childOid, newFruMFNode);
		
		// now bang in parent's corresponding child list
		List parentsChildren = (List)composites_.get(parentOid);
		// Creates the parent's child list lazily on its first FRU.
		if (parentsChildren == null) {					
			parentsChildren = new ArrayList();					
			composites_.put(parentOid, parentsChildren);
		}
		parentsChildren.add(childOid);					
		return;
	}	
	
	
	/**
	 * Iterate over through top FRU list, working down each FRU's sub-FRU
	 * 
	 * @param jadeNode TopologyNode
	 * @param parentOid String
	 * @param parentType String
	 * @param fid FabricId
	 * @throws TopologyDuplicateElementException
	 * @throws TopologyMalformedNodeException
	 */
	private void translateFRUs(TopologyNode jadeNode, String parentOid, String parentType, FabricId fid) 
						throws TopologyDuplicateElementException, TopologyMalformedNodeException {
	
		Tree jadeFRUs = jadeNode.getFRUs();		
								
		if (jadeFRUs != null) {			
			
			Iterator frusRoot = jadeFRUs.getRoots();
			
			if (frusRoot == null) {
				if (out_ != null) {											
					long start_ = System.currentTimeMillis();
					out_.println("\t\t *** NULL from JADE frus.getRoots()!!!!! *** ...handled it...");
					out_.println();
					debuggerOutputTime_ += (System.currentTimeMillis() - start_);
				}
				return;
			}
			
			int frusRootCount = 0;				
			
			while (frusRoot.hasNext()) {	
				
				DefaultTreeNode node = (DefaultTreeNode)frusRoot.next();
				
				ReferenceForMSE mse = (ReferenceForMSE)node.getUserObject();
				
				int mseType = mse.getType();				
				String mseOid = mse.getIdentity().toCondensedString();
				String displayName = RESERVED;
				
				// Type 11 marks a FRU that may carry sub-FRUs, which are translated as children of
				// this FRU with an HBA parent type; type 10 is a leaf FRU; other types are
				// ignored.
				if (mseType == 11) { // FRU with possible sub-FRUs
					
					if (out_ != null) {
						
						long start_ = System.currentTimeMillis();			
						out_.println("\t FRU child[" + frusRootCount++ + "]: ");
						out_.println("\t\t OID = " + mseOid);
						out_.println("\t\t type = " + mseType);
						debuggerOutputTime_ += (System.currentTimeMillis() - start_);
					}												
					
					translateFru(mseOid, parentOid, parentType, fid, mse.getKeyValue()); // the FRU
												
					// sub-level fru/hba descend
					
					int fruChildCount = 0;
					
					Iterator frusChildRoot = node.getChildren();
					
					if (frusChildRoot == null) {
						if (out_ != null) {											
							long start_ = System.currentTimeMillis();
							out_.println("\t\t *** NULL from JADE node.getChildren()!!!!! *** ...handled it...");
							out_.println();
							debuggerOutputTime_ += (System.currentTimeMillis() - start_);
						}
						// Moves to the next root FRU; the FRU itself was already translated above.
						continue;
					}
					
					while (frusChildRoot.hasNext()) {
						
						node = (DefaultTreeNode)frusChildRoot.next();
						
						mse = (ReferenceForMSE)node.getUserObject();
											
						String subMseOid = mse.getIdentity().toCondensedString();
						
						if (out_ != null) {								
							long start_ = System.currentTimeMillis();
							out_.println("\t\t sub-FRU child[" + fruChildCount++ + "]: ");
							out_.println("\t\t\t OID = " + subMseOid);
							debuggerOutputTime_ += (System.currentTimeMillis() - start_);
						}				
						
						// translate the sub-fru here under the parent FRU's node list
						translateFru(subMseOid, mseOid, "com.sun.netstorage.mgmt.component.model.domain.HBA", fid, mse.getKeyValue());
					}
					
				} else if (mseType == 10) { // FRU without sub-FRUs
					
					translateFru(mseOid, parentOid, parentType, fid, mse.getKeyValue());
				}
			}										
		}	
	}	
	
	/**
	 * Convert the JADE node representation to its topology engine equivalent
	 * 
	 * @param jadeNode BasicNode
	 */
	private void translateNode(BasicNode jadeNode) {
							
		TopologyNode jadeMF = null;
		Properties jadeMFProperties = null;
		Identity mseId = null;
		DeviceFlavor dtype = null;
		
		FabricId topoEngineFabricId = null;
		
		try {
			
			TSTopologyNode newMfNode = null;
			
			jadeMF = (TopologyNode)jadeNode.getUserObject();
			
			long start_ = 0;
			
			if (out_ != null) {
				start_ = System.currentTimeMillis();
			}
			
			jadeMFProperties = jadeMF.getMF().getProperties();
			
			if (out_ != null) {
				
				jadePullTotalTime_ += (System.currentTimeMillis() - start_);				
			}
			
			mseId = jadeMF.getIdentity();
			
			if (mseId == null) {
				
				if (out_ != null) {
					out_.println();
					out_.println("*** NULL *** Identity from JADE!!! Skipping Node...");
					out_.println();
				}
				
				return;
			}
			
			String jadeOid = mseId.toCondensedString();			
			
			if (out_ != null) {
				start_ = System.currentTimeMillis();
				out_.println("JADE MF [" + jadeNodeCount_++ + "]: ");
				out_.println("\t OID = " + jadeOid);
				debuggerOutputTime_ += (System.currentTimeMillis() - start_);
			}			
			
			
			dtype = jadeMF.getDeviceFlavor();
			
			if (dtype == null) {
				
				if (out_ != null) {
					out_.println();
					out_.println("*** NULL *** DeviceFlavor from JADE!!! Skipping Node... " + 
						"NODE OID = " + jadeOid);
					out_.println();
				}
				
				return;
			}		
			
			String type = mapType(dtype);

			String resFU = RESERVED;
			Map topoEngineProps = assembleProps(jadeMFProperties);
			
			
			if (type.equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) {
				
				FabricSummary fabricSum = jadeMF.getFabric();
				
				// Switches with no fabric identity fall into the default fabric; non-switch nodes
				// pass a null FabricId to addNode.
				topoEngineFabricId = new FabricId("DEFAULT_FABRIC", "Default Root SAN");
				
				Identity fabricId = null;
									
				if (fabricSum != null) {
								
					fabricId = fabricSum.getIdentity();
				}							
											
				if (fabricId != null) {
					
					String fabricName = fabricSum.getDisplayName();
					topoEngineFabricId = new FabricId(fabricName, "Default Root SAN");
					
					if (out_ != null) {									
						start_ = System.currentTimeMillis();
						out_.println("\t JADE displayName = " + fabricName);
						debuggerOutputTime_ += (System.currentTimeMillis() - start_);
					}
					
					// Set the identity here
					topoEngineFabricId.setIdentity(fabricId);
					
					// Keyed by the JADE fabric Identity so addZoneIdentities() can later fetch
					// zones per fabric and find the cached fabric by name.
					fabricIds_.put(fabricId, topoEngineFabricId);
				}
				
				if (out_ != null) {
															
					start_ = System.currentTimeMillis();
					out_.println("\t fabric IDENTITY = " + fabricId);
					debuggerOutputTime_ += (System.currentTimeMillis() - start_);
				}
				
				String switchLogicalName = (String)topoEngineProps.get("Logical Name");
				
				// Only the principal switch names the fabric, so a non-principal switch seen later
				// cannot overwrite it.
				if (switchLogicalName != null && jadeMF.isPrincipal()) {
				
					topoEngineFabricId.setLogicalName(switchLogicalName);
				}
				
				if (out_ != null) {
															
					start_ = System.currentTimeMillis();
					out_.println("\t switchLogicalName = " + switchLogicalName);
					out_.println("\t isPrincipal = " + jadeMF.isPrincipal());
					debuggerOutputTime_ += (System.currentTimeMillis() - start_);
				}						
			}
			
			newMfNode = topoEngine_.addNode(
					jadeOid,
					resFU,
					type,
					topoEngineProps,
					null,
					topoEngineFabricId,
					null);
				
			topoEngineNodes_.put(jadeOid, newMfNode);
			
			jadeNodes_.put(jadeOid, jadeNode);
			
			if (newMfNode.getType().equals("com.sun.netstorage.mgmt.component.model.domain.Switch")) {
				allSwitches_.add(newMfNode);
			}			
			
			// descend into the FRUs
			translateFRUs(jadeMF, jadeOid, type, topoEngineFabricId);
										
			// attach outgoing edges, used later by translateEdges()
			assembleTempEdgeProp(jadeNode, (TopologyNodeAdapter)newMfNode);

		} catch (TopologyDuplicateElementException tdee) {
			
		} catch (TopologyMalformedNodeException tmne) {
			
		} catch (RemoteException re) {
			
			if (out_ != null) {
				out_.println("RemoteException thrown in StoradeAdapter.translateNode()! " + 
					re.getMessage());
			}
		}
	}
	

	
	/**
	 * Given a String[] of zone names and the MSE, add to topo engine
	 * 
	 * @param zoneNames String []
	 * @param mse Reference For MSE
	 */
	private void translateZone(String [] zoneNames, ReferenceForMSE mse) {
		
		if (zoneNames.length > 0) {
		
			// bang through fabrics to see which fabric this node resides in
			FabricTopology [] fabrTops = topoEngine_.getSanTopologyCached().getFabrics();
			
			for (int i = 0; i < fabrTops.length; i++) {
			
				// The member Identity is checked on each pass over the fabrics; a null identity
				// ends the whole method.
				String mseOid = null;
				Identity mseIdentity = mse.getIdentity();				
				if (mseIdentity == null) {
					
					if (out_ != null) {
						out_.println();
						out_.println( "*** NULL *** FRU Identity in translateZone()! Skipping zone... ");
						out_.println();
					}
					
					return;
				}
				
				mseOid = mseIdentity.toCondensedString();
				TSTopologyNode mseTopoEngineNode = (TSTopologyNode)topoEngineNodes_.get(mseOid);
				
				// if the member resides in this fabric, add its zones
				if (fabrTops[i].contains(mseTopoEngineNode)) {
					
					
					FabricId targFabricId = fabrTops[i].getFabricId();
					
					for (int j = 0; j < zoneNames.length; j++) {
					
						try {
							
							if (out_ != null) {
								long start_ = System.currentTimeMillis();
								out_.println("\t JADE zone name: " + zoneNames[j]);
								zoneCount_++;
								debuggerOutputTime_ += (System.currentTimeMillis() - start_);
							}
							
							topoEngine_.addZone(targFabricId, zoneNames[j]);
						} catch (TopologyElementNotFoundException tenfe) {
						} catch (TopologyDuplicateElementException tdee) {
						}
						
						try {
							
							if (out_ != null) {
								long start_ = System.currentTimeMillis();
								out_.println("\t JADE zone member (MSE) OID: " + mseOid);
								out_.println();
								debuggerOutputTime_ += (System.currentTimeMillis() - start_);
							}
							
							topoEngine_.addZoneMember(targFabricId, zoneNames[j], mseTopoEngineNode);
							
						} catch (TopologyElementNotFoundException meh) {
						} catch (TopologyDuplicateElementException toads) {
						}
					}
				}
			}
		}
	}
	
	
	/**
	 * Grab all the zone influence
	 *
	 */
	private void translateZones() {

		String [] zoneNames = null;
		
		ReferenceForMSE mse = null;
		
		if (out_ != null) {
			long start_ = System.currentTimeMillis();
			out_.println("GJG_DEBUG: *** start ZONES ***");
			out_.println();
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);
		}
		
		if (endPointsForZones_ != null) {
			
			for (int i = 0; i < endPointsForZones_.length; i++) {	
				
				zoneNames = endPointsForZones_[i].getZones();
				
				if (zoneNames != null && zoneNames.length > 0) {
					
					mse = endPointsForZones_[i].getMse();
					
					translateZone(zoneNames, mse);
				}
			}
		}
		
		// Zone identities are set after all zones exist, since only cached zones found by name get
		// updated.
		addZoneIdentities();
		
		if (out_ != null) {
			
			long start_ = System.currentTimeMillis();
			out_.println();
			out_.println("GJG_DEBUG: *** end ZONES ***");
			out_.println();
			out_.println("TOTAL JADE zone member count: *** " + zoneCount_  + " ***");
			out_.println();
			debuggerOutputTime_ += (System.currentTimeMillis() - start_);						
		}	
	}
}
