/*
 * Keeps one bean per caller key that mirrors the topology service's graph as a Swing tree model
 * for the web tree view. Building walks the graph nodes: the domain node's FRUs hang directly
 * under the root, and other devices are grouped under category nodes named by their localized
 * caption. Each device's FRUs are grouped recursively under their localized class names. The bean
 * listens to the TopologyModel, and each notify discards the tree, rebuilds it and stamps
 * lastUpdated, so isUpdated reports the change once. Lookups search this tree breadth-first, and
 * the edge methods pass straight through to the TopologyService.
 */
package com.sun.jade.web.topology;

import com.sun.jade.apps.topology.NetworkGraph;
import com.sun.jade.apps.topology.TopologyService;
import com.sun.jade.apps.topology.graph.model.BasicGraph;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.logic.domain.DomainMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.InvalidTopologyNode;
import com.sun.jade.ui.topology.TopologyModel;
import com.sun.jade.ui.topology.TopologyModelEvent;
import com.sun.jade.ui.topology.TopologyModelListener;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.ui.util.Properties;
import com.sun.jade.util.OID;
import com.sun.jade.util.locale.LocalizedMessage;
import com.sun.jade.util.log.Report;
import com.sun.jade.web.util.Updateable;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

public class TopologyBean
    implements TopologyModelListener,
	       Updateable {


    /**
     * Domain name used both as the root TopologyNode's label and to fetch the TopologyModel in
     * connect.
     */
    private final static String domain = Properties.getDomain();
    private final static String eventTopicForAlarm = ".alert";

    /**
     * Beans by caller key, shared by all callers. It is read and written only inside the static
     * synchronized get methods.
     */
    private static Hashtable controllers = new Hashtable();

    /**
     * When false, isUpdated returns false without stamping lastAccessed.
     */
    private boolean updated = true;

  
    private TopologyModel model;
    private Locale locale;

    /**
     * isUpdated stamps lastAccessed and notify stamps lastUpdated; isUpdated compares the two.
     */
    private long lastAccessed = 0;
    private long lastUpdated = 0;
    private int maxInactiveTime = Integer.MAX_VALUE;

    //tree
    private DefaultMutableTreeNode root;
    private DefaultTreeModel treeModel;

    //============================================================
    // Constructors
    //============================================================
    private TopologyBean(String key, Locale locale) {
	this.locale = locale;
	// init must come before connect, because connect's buildTree inserts nodes under root through
	// treeModel.
	init();
	connect();
    }

    /**
     * Replaces root and treeModel with empty ones. The init flag must also be cleared for
     * buildTree to fill them again, as notify does.
     */
    private void init() {
	//tree
	root = new DefaultMutableTreeNode(new TopologyNode(domain));
	treeModel = new DefaultTreeModel(root);
    }

    //============================================================
    // Static methods
    //============================================================
    public static synchronized TopologyBean get(String key, Locale locale) {
	TopologyBean controller = (TopologyBean) controllers.get(key);
	if (controller != null) return controller;
	
	controller = new TopologyBean(key, locale);
	if (controller.model != null) {
	    controllers.put(key, controller);
	}
	return controller;
    }
    
    public static synchronized TopologyBean get(String key) {
	return get(key, java.util.Locale.getDefault());
    }
      
    
    //============================================================
    // Tree operations
    //============================================================
    public synchronized DefaultMutableTreeNode getRoot ()
	throws RemoteException {

	// buildTree returns at once when the tree is already built, so this builds only on first use
	// or after a failed build.
	buildTree();
	return root;
    }

    public synchronized void notify (TopologyModelEvent event) {
	Report.debug.log("notify TopologyModelEvent="+event);

	// Clearing init before init() lets buildTree fill the freshly emptied tree; with the flag
	// still set, root would stay empty.
	init = false;
	init();
	buildTree();

	if (event.getMode() == TopologyModelEvent.REMOVE_NODE ||
	    event.getMode() == TopologyModelEvent.REMOVE_GRAPH) {
	   
	}
	// Stamped after the rebuild, so the next isUpdated poll reports it.
	lastUpdated = System.currentTimeMillis();
    }

    public synchronized TopologyNode getRootNode () {
	if (root.getUserObject() instanceof TopologyNode) {
	    return (TopologyNode) root.getUserObject();
	}
	return null;
    }


    /**
     * Returns the first tree node, breadth-first from the root, whose TopologyNode matches both
     * class name and name. Category nodes hold Strings and never match.
     */
    private DefaultMutableTreeNode getDefaultMutableTreeNode (String className,
							      String name) {
	if (className == null || name == null) {
	    return null;
	}

	if (root.getUserObject() instanceof TopologyNode) {
	    TopologyNode tn = (TopologyNode) root.getUserObject();
	    if (className.equals(tn.getClassName()) && name.equals(tn.getName())) {
		return root;
	    }
	}

	Enumeration e = root.breadthFirstEnumeration();
	while (e.hasMoreElements()) {
	    DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
	    if (child.getUserObject() instanceof TopologyNode) {
		TopologyNode tn = (TopologyNode) child.getUserObject();
		if (className.equals(tn.getClassName()) && name.equals(tn.getName())) {
		    return child;
		}
	    }
	}
	return null;
    }


    /**
     * Same breadth-first search, matching on equality with the OID parsed from the string.
     */
    private DefaultMutableTreeNode getDefaultMutableTreeNode (String oidString) {
	if (oidString == null) {
	    return null;
	}

	OID oid = new OID(oidString);
	if (root.getUserObject() instanceof TopologyNode) {
	    TopologyNode tn = (TopologyNode) root.getUserObject();
	    if (oid.equals(tn.getOID())) {
		return root;
	    }
	}

	Enumeration e = root.breadthFirstEnumeration();
	while (e.hasMoreElements()) {
	    DefaultMutableTreeNode child = (DefaultMutableTreeNode) e.nextElement();
	    if (child.getUserObject() instanceof TopologyNode) {
		TopologyNode tn = (TopologyNode) child.getUserObject();
		if (oid.equals(tn.getOID())) {
		    return child;
		}
	    }
	}
	return null;
    }



    public synchronized TopologyNode getNode (String oidString) {
	DefaultMutableTreeNode node = getDefaultMutableTreeNode (oidString);
	if (node == null || !(node.getUserObject() instanceof TopologyNode)) {
	    Report.error.log("Node not found: " + oidString);
	    return null;
	}
	return (TopologyNode) node.getUserObject();
    }

    /**
     * Synchronized, like the OID lookup, so it cannot run while notify is replacing root.
     */
    public synchronized TopologyNode getNode (String className,
				 String name) {

	DefaultMutableTreeNode node = getDefaultMutableTreeNode(className, name);
	if (node == null || !(node.getUserObject() instanceof TopologyNode)) {
	    return null;
	}
	return (TopologyNode) node.getUserObject();
    }

    /**
     * Splits fruName at its first colon into a category label and an MSE key value; for example,
     * "Disk:3" gives label "Disk" and key "3", and a name without a colon matches nothing. String
     * category nodes with that label are searched breadth-first for a TopologyNode whose MSE key
     * value equals the key.
     */
    private TopologyNode getNodeByFruName (DefaultMutableTreeNode parentNode,
					   String fruName) {
	if (parentNode == null || fruName == null) {
	    return null;
	}

	//parse the fruName
	String fruClassName = null;
	String fruKeyValue = null;
	int index = fruName.indexOf(':');
	if (index != -1) {
	    fruClassName = fruName.substring(0, index);
	    fruKeyValue = fruName.substring(index+1, fruName.length());
	}
	if (fruClassName == null || fruKeyValue == null) {
	    return null;
	}

	Enumeration e1 = parentNode.breadthFirstEnumeration();
	while (e1.hasMoreElements()) { //category
	    DefaultMutableTreeNode category = (DefaultMutableTreeNode) e1.nextElement();
	    if (category.getUserObject() instanceof String &&
		fruClassName.equals((String) category.getUserObject())) {

		Enumeration e2 = category.breadthFirstEnumeration();
		while (e2.hasMoreElements()) {
		    DefaultMutableTreeNode fru = (DefaultMutableTreeNode) e2.nextElement();
		    if (fru.getUserObject() instanceof TopologyNode) {
			TopologyNode tn = (TopologyNode) fru.getUserObject();
			if (tn.getMSE() != null) {
			    if (tn.getMSE().getKeyValue().equals(fruKeyValue)) return tn;
			}
		    }
		}
	    }
	}
	return null;
    }

    /**
     * Both arguments go through InetAddress.getByName, so a host name equals an address literal
     * when it resolves to that address. An unresolvable argument gives false.
     */
    private static boolean areIPequals(String ip1, String ip2) {
	String canonicalIp1 = null;
	String canonicalIp2 = null;

	try {
	    InetAddress addr1 = InetAddress.getByName(ip1);
	    canonicalIp1 = addr1.getHostAddress();
	    InetAddress addr2 = InetAddress.getByName(ip2);
	    canonicalIp2 = addr2.getHostAddress();

	    if (canonicalIp1 == null || canonicalIp2 == null) {
		return false;
	    }

	    return canonicalIp1.equals(canonicalIp2);
	} catch (UnknownHostException e) {
	    return false;
	}
    }


    /**
     * Returns the MF of the first node, breadth-first, whose "ip" property matches. Nodes without
     * an MF, and nodes whose property read throws RemoteException, are passed over.
     */
    public synchronized MF getMFByIP (String ip) {
	if (ip == null) {
	    return null;
	}
	TopologyNode tn = null;
	MF mf = null;

	Enumeration e = root.breadthFirstEnumeration();
	while (e.hasMoreElements()) {
	    DefaultMutableTreeNode node  = (DefaultMutableTreeNode) e.nextElement();
	    if (node.getUserObject() instanceof TopologyNode) {
		tn = (TopologyNode) (node.getUserObject());
		mf = tn.getMF();
		if (mf == null) continue;
		try {
		    String ipProperty = mf.getProperties().getProperty("ip");	
		    if (ipProperty != null && areIPequals(ip, ipProperty)) {
			return mf;
		    }
		} catch (RemoteException re) {
		    continue;
		}
	    }
	}

	return null;
    }



    //fruName: fru classname:key name
    public synchronized TopologyNode getNodeByDeviceName (String deviceName,
							  String fruName) {

	if (deviceName == null) {
	    return null;
	}

	TopologyNode deviceNode = null;
	TopologyNode tn = null;
	String name = null;

	DefaultMutableTreeNode node = null;
	// Device names match ignoring case. On a match the loop breaks with node still holding that
	// device's tree node, which the FRU search below uses as its subtree.
	Enumeration e = root.breadthFirstEnumeration();
	while (e.hasMoreElements()) {
	    node = (DefaultMutableTreeNode) e.nextElement();
	    if (node.getUserObject() instanceof TopologyNode) {
		tn = (TopologyNode) (node.getUserObject());
		if (tn.getMF() == null) continue;
		try {
		    name = tn.getMF().getName();
		    if (deviceName.equalsIgnoreCase(name)) {
			deviceNode = tn;
			break;
		    }
		} catch (RemoteException re) {
		    continue;
		}
	    }
	}

	// With a fruName, the FRU's node is returned instead of the device node.
	if (fruName != null) {
	    return getNodeByFruName(node, fruName);
	}

	return deviceNode;
    }


    /**
     * Steps over the String category between a node and its owner. For example, a FRU's parent is
     * its class category and its grandparent is the device. Returns null when the parent is not a
     * category or the grandparent is not a TopologyNode.
     */
    public synchronized TopologyNode getParent (String oidString) {
	DefaultMutableTreeNode node = getDefaultMutableTreeNode(oidString);
	if (node != null) {
	    DefaultMutableTreeNode p  = (DefaultMutableTreeNode) node.getParent();
	    if (p != null && p.getUserObject() instanceof String) {
		DefaultMutableTreeNode p2 = (DefaultMutableTreeNode) p.getParent();
		if (p2 != null && p2.getUserObject() instanceof TopologyNode) {
		    return (TopologyNode) p2.getUserObject();
		}
	    }
	}
	return null;
    }

    /**
     * Flattens one category level: TopologyNodes under String category children, and any direct
     * TopologyNode children, are collected in tree order. An OID not found in the tree gives null
     * rather than an empty iterator.
     */
    public synchronized Iterator getChildren (String oidString) {
	DefaultMutableTreeNode node = getDefaultMutableTreeNode(oidString);
	if (node != null) {

	    //category-level or fru-level
	    Vector children = new Vector();
	    Enumeration e = node.children();
	    while (e.hasMoreElements()) {
		DefaultMutableTreeNode c = (DefaultMutableTreeNode) e.nextElement();
		if (c.getUserObject() instanceof String) {

		    Enumeration e2 = c.children();
		    while (e2.hasMoreElements()) {
			DefaultMutableTreeNode c2 = (DefaultMutableTreeNode) e2.nextElement();
			if (c2.getUserObject() instanceof TopologyNode) {
			    children.add(c2.getUserObject());
			}
		    }   
		    
		} else if (c.getUserObject() instanceof TopologyNode) {
		    children.add(c.getUserObject());
		}
	    }

	    return children.iterator();
	}
	return null;
    }
  
    /**
     * Rejects a null locale. Registers as a listener before the first build so that later model
     * changes reach notify. On RemoteException, model is set to null, which keeps get from caching
     * this bean.
     */
    private void connect() {
	if (locale == null) {
	    throw new IllegalStateException();
	}

	try {
	    model = TopologyModel.get(domain);
	    model.addTopologyModelListener(this);
	    buildTree();
	} catch (RemoteException ex) {
	    model = null;
	    ex.printStackTrace();
	}
    }

    public java.util.Locale getLocale() {
	return locale;
    }

    public String getFrameName() {
	return "treeContentFrame";
    }

    public String getLocation() {
	return "treeContent.jsp";
    }

    public String getWindowName() {
	return "";
    }


     //Updateable interfaces implementation
    public boolean isUpdated () {
	// Reports true at most once per notify. For example, with lastUpdated 1000 and lastAccessed
	// 500 it returns true and stamps lastAccessed with the current time, so the next call returns
	// false until a newer notify.
	if (!updated) {
	    return false;
	}

	boolean showUpdate;

	if (lastUpdated > lastAccessed) {
	    showUpdate = true;
	} else {
	    showUpdate = false;
	}

	lastAccessed = System.currentTimeMillis();
	return showUpdate;
    }

    public void setUpdated (boolean isUpdated) {
	updated = isUpdated;
    }

   
    /** return the time of the last update */
    public long getLastUpdatedTime() {
	return lastUpdated;
    }

    public void clear() {
    }

    /** return the maximum amount of time the bean can be inactive */
    public int getMaxInactiveTime() {
	return maxInactiveTime;
    }

    public void setMaxInactiveTime (int mit) {
	maxInactiveTime = mit;
    }


    /**
     * Adds one level of FRUs under branch, then recurses into each FRU's children. A String
     * category node is created the first time a localized creation class name appears at this
     * level. The map is local, so grouping is per level and per branch. Null entries and entries
     * that are not ReferenceForMSE are skipped, and a null iterator adds nothing.
     */
    private void generateNodes (MF mf,
				DefaultMutableTreeNode branch,
				Iterator tree) throws InvalidTopologyNode {
	HashMap categories = new HashMap();

	if (tree == null) {
	    return;
	}

	while (tree.hasNext()) {
	    TreeNode fru = (TreeNode) tree.next();
	    if (fru == null) continue;

	    Object obj = fru.getUserObject();
	    if (!(obj instanceof ReferenceForMSE)) {
		continue;
	    }

	    ReferenceForMSE mse = (ReferenceForMSE) obj;

	    //category level
	    DefaultMutableTreeNode category;
	    String categoryName = mse.getLocalizedCreationClassName();

	    if (!categories.containsKey(categoryName)) {
		category = new DefaultMutableTreeNode(categoryName);
		// Inserted through treeModel rather than branch.add, so the model fires insertion events
		// to its listeners.
		treeModel.insertNodeInto(category, branch, branch.getChildCount());
		categories.put(categoryName, category);
	    }

	    //actual fru
	    DefaultMutableTreeNode child =
		new DefaultMutableTreeNode(new TopologyNode(mf, mse));
	    category = (DefaultMutableTreeNode) categories.get(categoryName);
	    treeModel.insertNodeInto(child, category, category.getChildCount());

	    //sub branch
	    populateBranchI(mf, child, fru);
	}
    }


    private void populateBranch (MF mf,
				 DefaultMutableTreeNode branch,
				 Tree tree) throws InvalidTopologyNode {
	if (tree != null) {
	    generateNodes (mf, branch, tree.getRoots());
	}
    }

    private void populateBranchI (MF mf,
				  DefaultMutableTreeNode branch,
				  TreeNode fru) throws InvalidTopologyNode {
	generateNodes (mf, branch, fru.getChildren());
    }


    /**
     * True once buildTree has started on the current root; cleared by notify and by a
     * RemoteException during a build.
     */
    private boolean init = false;
    private final static String unknownType = "Unknown";

    /**
     * init is set before getGraph because getGraph calls buildTree itself, and the flag makes that
     * inner call return at once. A RemoteException clears the flag so the next call retries.
     */
    private synchronized void buildTree () {
	try {
	    if (init) {
		return;
	    }

	    init = true;
	    Graph g = getGraph();
	    if (g != null) { 
		build(g);
	    }
	} catch (RemoteException ex) {
	    init = false;
	    ex.printStackTrace();
	}
    }


    /**
     * root_node is the graph's domain node, and its FRUs are hung directly under this.root. The
     * local name root hides the field, hence this.root. The tree root's TopologyNode receives the
     * domain MF.
     */
    private void updateRootNode(TopologyNode root_node, MF domain_mf) {

	TopologyNode root = root_node;
	((TopologyNode)this.root.getUserObject()).setMF(domain_mf);
	try {
	    populateBranch (domain_mf, this.root, root.getFRUs());
	} catch(InvalidTopologyNode e) {
	    Report.error.log("Invalid topology node: " + e);
	}
    }

    /**
     * The category label is the MF's caption in this bean's locale. It falls back to "Unknown"
     * when the caption or its localization is null or the lookup throws, so the device is still
     * inserted. A new category is appended to the root the first time a label appears.
     */
    private void addNode(HashMap categories, TopologyNode node) {
       
	MF mf = node.getMF();
	String categoryName = unknownType;
	try {
	    LocalizedMessage lmessage = mf.getCaption();
	    if (lmessage != null &&
		lmessage.getLocalizedMessage(locale) != null) {
		categoryName = lmessage.getLocalizedMessage(locale);
	    }
	} catch (Throwable t) {
	    t.printStackTrace();
	}

	if (!categories.containsKey(categoryName)) {
	    DefaultMutableTreeNode category =
		new DefaultMutableTreeNode(categoryName);
	    treeModel.insertNodeInto(category, this.root, this.root.getChildCount());
	    categories.put(categoryName, category);
	}

	try {
	    DefaultMutableTreeNode child =
		new DefaultMutableTreeNode(node);
	    DefaultMutableTreeNode category = 
		(DefaultMutableTreeNode) categories.get(categoryName);
	    treeModel.insertNodeInto(child, category, category.getChildCount());
	    populateBranch(mf, child, node.getFRUs());
	} catch (InvalidTopologyNode e) {
	    Report.error.log("Invalid topology node: " + e);
	}
    }

    
    /**
     * One categories map spans the whole pass, so devices with the same caption share a root-level
     * category. Graph nodes that are not BasicNodes holding a TopologyNode are ignored, and a
     * DomainMF node fills the root instead of a category.
     */
    private void build(Graph graph) {
	
	HashMap categories = new HashMap();
	Iterator nodes = graph.nodes();

	while (nodes.hasNext()) {		
	    Object node = nodes.next();
	    if (node instanceof BasicNode) {
		Object o = ((BasicNode) node).getUserObject();
		if (o instanceof TopologyNode) {
		    MF mf = ((TopologyNode) o).getMF();
		    if (mf instanceof DomainMF) {
			updateRootNode((TopologyNode)o, mf); 
		    } else {
			addNode(categories, (TopologyNode) o);
		    }
		}
	    }
	}
    }

    /**
     * On an unbuilt tree, the leading buildTree calls back here once, and that inner call skips
     * building. Returns null when the model has no service. A BasicGraph comes back as a clone
     * instead of the service's own instance.
     */
    public synchronized Graph getGraph() throws RemoteException {

	buildTree();
	TopologyService topo = model.getService();
	if (topo == null) {
	    Report.error.log("null topology service. Possibly the topology service was not started");
	    return null;
	}

	Graph graph = topo.getGraph();
	Report.debug.log("Graph = " + graph);
	if(graph instanceof BasicGraph) {
	    // Return a clone of the graph
	    return (Graph)((BasicGraph)graph).clone();
	} else {
	    // Return it as is..
	    return graph;
	}
    }
    
    /**
     * This and the edge methods below forward to the model's TopologyService without touching the
     * tree, and RemoteException propagates to the caller.
     */
    public synchronized NetworkGraph getNetworkGraph()
	throws java.rmi.RemoteException {

	return model.getService().getNetworkGraph();
    }

    public synchronized java.util.Vector getDeletedEdges()
	throws java.rmi.RemoteException {

	return model.getService().getDeletedEdges();
    }

    public synchronized boolean removeEdgesByUser(String[] edgeIds, String
	username) throws java.rmi.RemoteException {

	return model.getService().deleteEdgesByUser(edgeIds, username);
    }

    public synchronized boolean restoreEdgesByUser(String[] edgeIds)
	throws java.rmi.RemoteException {

	return model.getService().undeleteEdgesByUser(edgeIds);
    }

    public synchronized boolean purgeDeletedEdgesByUser(String[] edgeIds)
	throws java.rmi.RemoteException {

	return model.getService().purgeDeletedEdgesByUser(edgeIds);
    }
}
