/*
 * Builds a device's topology from a stream of CIM beans handed to a BeanHandler. The handler's
 * start resets its per-pass lists, and handleBean sends each bean through the device,
 * protocol-endpoint and zone scans. endBean pops the nesting stack, and end publishes the results
 * into the outer fields mfStatus, zones, tree and connections. Calls must follow that order: the
 * scans depend on earlier beans of the same pass, such as the current stack top, the last endpoint
 * connection and zones already seen. The installer service is asked to update the device only when
 * the tree or the connection list differs from the previous pass.
 */
package com.sun.jade.apps.topology.lib;

import com.sun.jade.apps.discovery.InstallerException;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.persistence.service.CIMBeanPersistence;
import com.sun.jade.apps.persistence.service.ConnectionException;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.bean.CIM_HostedCollection;
import com.sun.jade.cim.bean.CIM_LogicalDevice;
import com.sun.jade.cim.bean.CIM_LogicalNetwork;
import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.bean.CIM_System;
import com.sun.jade.cim.bean.CIM_SystemDevice;
import com.sun.jade.cim.bean.CIM_SystemSpecificCollection;
import com.sun.jade.cim.bean.CIM_Zone;
import com.sun.jade.cim.bean.CIM_ZoneMember;
import com.sun.jade.cim.bean.CIM_ZoneSet;
import com.sun.jade.cim.bean.StorAdeSwitch_UnitaryComputerSystem;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.BeanHandler;
import com.sun.jade.logic.mf.AbstractMF;
import com.sun.jade.logic.mf.MFStatus;
import com.sun.jade.ui.topology.tree.DefaultTree;
import com.sun.jade.ui.topology.tree.DefaultTreeNode;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
 * Implementation of helper to collect topological information
 * on managed objects containing switches.
 */
public class DeviceTopologyHelperImpl extends TopologyHelperImpl {
    private AbstractMF mf;
    /**
     * mf must be assigned before the handler is created, because the TopoBeanHandler constructor
     * reads mf's class name and name.
     */
    public DeviceTopologyHelperImpl(AbstractMF mf) {
	super(mf);
	this.mf = mf;
	this.handler = new TopoBeanHandler();
    }

    /**
     * connections stays null until end() detects a change, so callers get a fresh empty list
     * before that.
     */
    public Collection getConnections() {
	return connections != null ? connections : new ArrayList();
    }

    public Collection getZones() {
	return zones != null ? zones : new ArrayList();
    }
    
    public Graph getGraph() {
	throw new UnsupportedOperationException();
    }
    
    /**
     * Lazily creates an empty tree so callers never receive null before the first changed pass.
     */
    public Tree getTree() {
	if (tree == null) {
	    // create an empty tree
	    TreeNode[] nodes = new TreeNode[]{};
	    tree = new DefaultTree(nodes);
	}
	return tree;
    }
    
    /**
     * Determine if we are the principal unit of a fabric.
     */
    public boolean isPrincipal() {
	// Principal means the FabricName property equals the wwn property; for example, both "X" gives
	// true, and a missing FabricName gives false.
	String fabric = mf.getProperties().getProperty("FabricName");
	String myWwn = mf.getProperties().getProperty("wwn");
	if (fabric != null && fabric.equals(myWwn)) {
	    return true;
	}
	return false;
    }
    
    private void setPrincipal(boolean isPrincipal) {
	this.principal = isPrincipal;
    }
    
    /**
     * Returns the status parsed from the device's system bean.
     */
    public MFStatus getParsedMFStatus() {
	return mfStatus;
    }
    
    /**
     * Starts as UNKNOWN and is overwritten by end() only when a CIM_System status was seen during
     * the pass.
     */
    private MFStatus mfStatus = MFStatus.UNKNOWN;
    private BeanHandler handler;
    private CIMBeanPersistence persistence;
    private ArrayList connections;
    private Tree tree;
    private ArrayList zones;

    public BeanHandler getBeanHandler() {
	return handler;
    }
    
    /**
     * Collection of methods that handle beans as they are received
     * from the device agent.
     */
    public class TopoBeanHandler implements BeanHandler {

	ArrayList clist;     //!< List of raw connection objects.
	ArrayList dlist;     //!< List of DefaultTreeNode objects.
	/**
	 * Stack of devices currently open; the last element is the parent for nested logical devices.
	 */
	LinkedList nlist;    //!< Stack of NodeItem objects.
	String systemClassName;
	String systemName;

	MFStatus status;
	ArrayList zoneList;
	/**
	 * MSE of the device owning the most recent endpoint, reused by the fabric connection case.
	 */
	ReferenceForMSE lastProtoMse;
	DefaultTreeNode lastNode;
	
	private Connection lastWWNConnection;

	TopoBeanHandler() {
	    systemClassName = mf.getClassName();
	    systemName = mf.getName();
	}
    
	/**
	 * Must run before handleBean, since the lists are null until here. Clearing status lets the
	 * first CIM_System of this pass set it.
	 */
	public void start() {
	    lastWWNConnection = null;
	    lastProtoMse = null;
	    clist = new ArrayList();
	    dlist = new ArrayList();
	    zoneList = new ArrayList();
	    nlist = new LinkedList();
	    status = null;
	}
	
	/**
	 * Each bean goes through all three scans, so one bean may match more than one of them.
	 */
	public void handleBean(CIMBean parent, CIMBean bean,
			       CIMBean assoc) {
	    scanDevices(parent, bean, assoc);
	    scanProtocolEndpoint(parent, bean);
	    scanZone(parent, bean, assoc);
	}

	private void scanDevices(CIMBean parent, CIMBean bean,
	    CIMBean assoc) {
	    
	    // Only the first CIM_System of a pass sets status, because status is no longer null
	    // afterwards.
	    if (status == null && bean instanceof CIM_System) {
		CIM_System system = (CIM_System)bean;
		String statusValueString = system.getStatus();
		
		if (system instanceof StorAdeSwitch_UnitaryComputerSystem) {
		    String principalSwitch =
			((StorAdeSwitch_UnitaryComputerSystem)
			    system).getPrincipalSwitch();
			    
		    if (principalSwitch != null &&
			principalSwitch.equalsIgnoreCase("Yes")) {
			// The flag is only ever set to true here, never cleared.
			setPrincipal(true);
		    }
		}
		if (statusValueString != null) {
		    try {
			// A status string MFStatus cannot parse throws IllegalArgumentException; it is logged
			// and mapped to UNKNOWN.
			status = new MFStatus(statusValueString);
		    } catch (IllegalArgumentException iaex) {
			Report.warning.log(
			    "Bad status ("
			    + statusValueString
			    + ") for device "
			    + systemClassName
			    + ":"
			    + mf.getName());

			status = MFStatus.UNKNOWN;
		    }
		} else {
		    // There's no value, just tell the user ...
		    status = MFStatus.UNKNOWN;
		}
	    }
	    
	    // A device reached through a SystemDevice association is a root: it is pushed on the stack
	    // and added to dlist, which becomes the tree's top-level nodes.
	    if (assoc instanceof CIM_SystemDevice) {
		CIM_LogicalDevice device = (CIM_LogicalDevice)bean;
		ReferenceForMSE mse = getRef(device);
		NodeItem item = new NodeItem(new DefaultTreeNode(mse),
		    bean);
		// push
		nlist.addLast(item);
		// we need all the TreeNode's to create the tree
		dlist.add(item.node);
	    }
	    
	    else if (assoc instanceof CIM_HostedCollection) {
		// collections get their MSE built from the short class
		// name and the InstanceID instead of the device form
		CIM_SystemSpecificCollection collection =
		    (CIM_SystemSpecificCollection)bean;
		// Keeps only the short class name, e.g. "a.b.CIM_Zone" becomes "CIM_Zone".
		String className = collection.getClass().getName();
		className = 
		    className.substring(
			className.lastIndexOf(".") + 1, className.length());
		ReferenceForMSE mse = new ReferenceForMSE(className, 13);
		mse.setKeyNameValue("InstanceID",
		    collection.getInstanceID());
		mse.setBaseClassNameFromBean(collection);
		mse.setIdentity(getBeanIdentity(bean));
		// add to devices
		dlist.add(new DefaultTreeNode(mse));
		
		Report.debug.log("Zone", "Zone=" + collection.toBeanXML());
                Report.debug.log("Zone", "MSE=" + mse.toString());
                Report.debug.log("Zone", "COP=" + mse.getCIMObjectPath().toString());
	    }
	    
	    else if (bean instanceof CIM_LogicalDevice) {
		// A logical device without a SystemDevice association is nested under the current stack
		// top. getLast throws NoSuchElementException if no root device was pushed earlier in the
		// pass.
		CIM_LogicalDevice device = (CIM_LogicalDevice)bean;
		ReferenceForMSE mse = getRef(device);
		NodeItem item = new NodeItem(new DefaultTreeNode(mse),
		    bean);
		// add this to the last node
		NodeItem last = (NodeItem)nlist.getLast();
		last.node.add(item.node);
		// now push
		nlist.addLast(item);
	    }
	}
	
	/**
	 * Handles three parent/child shapes: endpoint under endpoint, endpoint under device, and
	 * network under endpoint.
	 */
	private void scanProtocolEndpoint(CIMBean parent, CIMBean bean) {
	    if (parent instanceof CIM_ProtocolEndpoint &&
		bean instanceof CIM_ProtocolEndpoint) {
		
		CIM_ProtocolEndpoint peParent =
		    (CIM_ProtocolEndpoint)parent;
		String nameParent = peParent.getName();
		String type = Connection.typeFromProtocolType(
			peParent.getProtocolType());
		// CIM_ProtocolEndpoint and its child
		CIM_ProtocolEndpoint peChild =
		    (CIM_ProtocolEndpoint)bean;
		
		/* 
		 * since lastWWNConnection if found does not
		 * necessarily have to equal peParent
		 * (determined from the parent ProtocolEndpoint),
		 * we use fields from this instead
		 */
		 
		// first try to add to last if one was created
		if (lastWWNConnection != null) {
		    Connection last = lastWWNConnection;
		    // The child fills the outId of the last endpoint connection only when that
		    // connection's inId matches the parent's name. For example, with parent "A", last inId
		    // "A" and child "B", outId becomes "B".
		    if (nameParent.equals(last.getInId())) {
			last.setOutId(peChild.getName());
		    }
		}
	    }
	    
	    else if (bean instanceof CIM_ProtocolEndpoint &&
		parent instanceof CIM_LogicalDevice) {
		
		CIM_ProtocolEndpoint peChild =
		    (CIM_ProtocolEndpoint)bean;
		CIM_LogicalDevice ldChild =
		    (CIM_LogicalDevice)parent;
		
		ReferenceForMSE ref = getRef(ldChild);

		// now process this bean
		String name = peChild.getName();
		UnsignedInt16 t = peChild.getProtocolType();
		
		String type = Connection.typeFromProtocolType(t);
		
		try {
		    // Starts a connection with a null outId, typed from the protocol type (e.g. 18 gives
		    // WWN_TYPE). A null name makes Connection throw, which is logged and the endpoint
		    // skipped.
		    Connection conn = new Connection(ref, type, name, null);
		    clist.add(conn);
		    
		    lastWWNConnection = conn;
		    
		    // update this for the next one
		    lastProtoMse = ref;
		} catch (IllegalArgumentException e) {
		    Report.warning.log(e, "ProtocolEndpoint is missing data.");
		}
	    }
	    
	    else if (parent instanceof CIM_ProtocolEndpoint &&
		    bean instanceof CIM_LogicalNetwork) {
		CIM_ProtocolEndpoint peParent =
		    (CIM_ProtocolEndpoint)parent;
		CIM_LogicalNetwork network =
		    (CIM_LogicalNetwork)bean;
		try {
		    // Connects the endpoint to the network as a FABRIC connection. If no device endpoint
		    // came earlier, lastProtoMse is null, Connection throws, and the warning is logged.
		    Connection conn = new Connection(lastProtoMse,
			Connection.FABRIC_TYPE,
			peParent.getName(), network.getName());
		    clist.add(conn);
		} catch (IllegalArgumentException e) {
		    Report.warning.log(e, "ProtocolEndpoint is missing data.");
		}
	    }
	}
	
	private void scanZone(CIMBean parent, CIMBean bean,
	    CIMBean assoc) {
	    
	    // Members are matched only against zones already in zoneList, so a member arriving before
	    // its zone is not recorded.
	    if (bean instanceof CIM_ZoneMember) {
		addPortsToZone((CIM_ZoneMember)bean);
	    }
	    if (bean instanceof CIM_Zone) {
		CIM_Zone iZone = (CIM_Zone)bean;
		if (parent instanceof CIM_System) {
		    // A zone is kept only when its parent is a system or a zone set.
		    zoneList.add(new Zone(iZone, (CIM_System)parent));
		} else if (parent instanceof CIM_ZoneSet) {
		    zoneList.add(new Zone(iZone, (CIM_ZoneSet)parent));
		}
	    }
	}
	
	private void addPortsToZone(CIM_ZoneMember zm) {
	    CIMObjectPath collectionCOP = zm.getCollection();
	    CIMObjectPath memberCOP = zm.getMember();

	    for (int i = 0; i < zoneList.size(); i++) {
		Zone iZone = (Zone)zoneList.get(i);

		// Matches on object-path equality; every zone whose path equals the member's collection
		// gets the member.
		if (iZone.zone.getCIMObjectPath().equals(collectionCOP)) {
		    iZone.ports.add(memberCOP);
		}
	    }
	}
    
	public void endBean(CIMBean bean) {
	    // pop
	    if (nlist.size() > 0) {
		// this should never be null, however just in case ...
		NodeItem item = (NodeItem)nlist.getLast();
		// Pops only when the top item holds this exact bean instance, so beans that were never
		// pushed (collections, endpoints) leave the stack alone.
		if (item != null && item.bean == bean) {
		    nlist.removeLast();
		}
	    }
	}
    
	public void end() {
	    // once we are done, update the parsed status and tree
	    
	    if (status != null) {
		mfStatus = status;
	    }
	    
	    // Zones are replaced on every pass, unlike the tree and connections.
	    zones = zoneList;
	    
	    TreeNode[] nodes = new TreeNode[dlist.size()];
	    for (int i = 0; i < dlist.size(); i++) {
		nodes[i] = (DefaultTreeNode)dlist.get(i);
	    }
	    
	    // if there are no changes in the tree or the connections
	    // do not update the device
	    DefaultTree newTree = new DefaultTree(nodes);
	    boolean isTreeEquals = treesAreEquals(tree, newTree);
	    boolean isConnEquals =
		connectionsAreEquals(connections, clist);

	    // On the first pass tree is null, so treesAreEquals returns false and the update always
	    // runs.
	    if (!(isTreeEquals && isConnEquals)) {
		tree = newTree;
		connections = clist;
		InstallerService inst =
		    InstallerServiceFinder.getInstallerService();
		try {
		    // A failed update is logged, but the new tree and connections stay in place.
		    inst.updateDevice(mf);
		} catch (InstallerException iex) {
		    Report.error.log(iex, "Error updating device");
		}
	    }
	}
    }

    /**
     * Order-insensitive comparison: sizes must match, and each node MSE of tree2 must equal some
     * node MSE of tree1.
     */
    private boolean treesAreEquals(Tree tree1, Tree tree2) {
	if (tree1 == null) return false;
	ArrayList nodeList1 = DefaultTree.getNodes(tree1);
	ArrayList nodeList2 = DefaultTree.getNodes(tree2);
	if (nodeList1 == null && nodeList2 == null) return true;
	if (nodeList1 == null || nodeList2 == null) return false;
	if (nodeList1.size() != nodeList2.size()) return false;
	for (int i = 0; i < nodeList2.size(); i++) {
	    boolean success = false;
	    DefaultTreeNode d2 = (DefaultTreeNode)nodeList2.get(i);
	    // the default tree node stores the MSE as its user object
	    ReferenceForMSE ref2 = (ReferenceForMSE)d2.getUserObject();
	    for (int j = 0; j < nodeList1.size(); j++) {
		DefaultTreeNode d1 = (DefaultTreeNode)nodeList1.get(j);
		ReferenceForMSE ref1 = (ReferenceForMSE)d1.getUserObject();
		if (ref2 != null && ref2.equals(ref1)) {
		    success = true;
		    break;
		}
	    }
	    if (success == false) return false;
	}
	return true;
    }

    /**
     * Same containment test as for trees, using Connection.equals, which compares device, type,
     * inId and outId.
     */
    private boolean connectionsAreEquals(ArrayList list1, ArrayList list2) {
	if (list1 == null && list2 == null) return true;
	if (list1 == null || list2 == null) return false;
	if (list1.size() != list2.size()) return false;
	for (int i = 0; i < list2.size(); i++) {
	    boolean success = false;
	    Connection c2 = (Connection)list2.get(i);
	    for (int j = 0; j < list1.size(); j++) {
		Connection c1 = (Connection)list1.get(j);
		if (c2 != null && c2.equals(c1)) {
		    success = true;
		    break;
		}
	    }
	    if (success == false) return false;
	}
	return true;
    }
    
    /**
     * Builds the device MSE and attaches its object-path identity and caption.
     */
    private ReferenceForMSE getRef(CIM_LogicalDevice device) {
	ReferenceForMSE ref = new ReferenceForMSE(device);
	ref.setIdentity(getBeanIdentity(device));
	ref.setCaption(device.getCaption());
	return ref;
    }
    
    /**
     * The identity is the subject of the bean's object path, typed as COP.
     */
    private Identity getBeanIdentity(CIMBean bean) {
	CIMObjectPath cop = bean.getCIMObjectPath();
	return new Identity(CIMBeanUtil.getCOPSubject(cop), IdentityType.COP);
    }
    
    private long getBeanId(CIMBean bean) {
	try {
	    getPersistence();
	    return persistence.getBeanID(bean);
	} catch (ConnectionException e) {
	    return 0;
	}
    }
    
    /**
     * Caches the persistence service. On ConnectionException it stays null, so null is returned
     * and the next call tries again.
     */
    private synchronized CIMBeanPersistence getPersistence() {
	if (persistence != null) {
	    return persistence;
	}
	try {
	    persistence = PersistenceService.getService()
		    .getCIMBeanPersistence();
	} catch (ConnectionException e) {
	}
	return persistence;
    }

    private boolean principal = false;
    
    /**
     * Pairs a tree node with the bean that created it so endBean can tell whether that bean is on
     * top of the stack.
     */
    private static class NodeItem {
	DefaultTreeNode node;
	CIMBean bean;
	
	NodeItem(DefaultTreeNode node, CIMBean bean) {
	    this.node = node;
	    this.bean = bean;
	}
    }
    
    private static final String sccs_id =
	"@(#)DeviceTopologyHelperImpl.java\t1.40 02/26/04 SMI";
    private static final String ZONE_LOG_TAG = "Zone";
}
