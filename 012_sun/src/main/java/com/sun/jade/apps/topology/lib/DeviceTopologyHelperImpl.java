/*
 * Builds the topology of one managed device from a traversal of its CIM beans and publishes it to
 * the TopologyHelper getters. The traversal drives the inner TopoBeanHandler: start resets the
 * per-scan lists, handleBean passes each (parent, bean, association) triple to the device,
 * endpoint and zone scanners, endBean closes a bean's subtree, and end publishes. Devices become
 * tree nodes nested through a stack, endpoints become Connection objects, and zones gather member
 * paths. At end the zones are always replaced. The tree and connections are replaced, and the
 * installer service asked to update the device, only when they differ from the last published
 * ones.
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

public class DeviceTopologyHelperImpl extends TopologyHelperImpl {
    
    private AbstractMF mf;
    
    private static final String ZONE_LOG_TAG = "Zone";

    /** Creates a new instance of DeviceTopologyHelperImpl */
    public DeviceTopologyHelperImpl(AbstractMF mf) {
        super(mf);
        // This must run before the handler is built, because the TopoBeanHandler constructor reads
        // mf.getClassName().
        this.mf = mf;
        this.handler = new TopoBeanHandler();
    }
    
    /**
     * Returns the published list itself, or a new empty list before any scan has published.
     */
    public Collection getConnections() {
        if (connections != null) {
            return connections;
        } else {
            return new ArrayList();
        }
    }
    
    public Collection getZones() {
        if (zones != null) {
            return zones;
        } else {
            return new ArrayList();
        }
    }
    
    public Graph getGraph() {
        throw new UnsupportedOperationException();
    }
    
    public Tree getTree() {
        // Before a scan publishes, an empty tree is created and cached, so later calls return this
        // same object.
        if (tree == null) {
            TreeNode[] nodes = new TreeNode[0];
            tree = new DefaultTree(nodes);
        }
        return tree;
    }
    
    public boolean isPrincipal() {
        return principal;
    }
    
    private void setPrincipal(boolean principal) {
        this.principal = principal;
    }
    
    public MFStatus getParsedMFStatus() {
        return mfStatus;
    }
    
    /**
     * Starts UNKNOWN and is replaced only when a scan found a status on its first system bean.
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
     * start must be called first, since it creates the lists that handleBean, endBean and end use.
     */
    public class TopoBeanHandler implements BeanHandler {
        
        TopoBeanHandler() {
            systemClassName = mf.getClassName();
        }
        
        public void start() {
            lastWWNConnection = null;
            lastProtoMse = null;
            // New lists are created rather than cleared, so the lists published by the previous
            // end stay untouched while a new scan fills these.
            clist = new ArrayList();
            dlist = new ArrayList();
            zoneList = new ArrayList();
            nlist = new LinkedList();
            status = null;
        }
        
        public void handleBean(CIMBean parentBean, CIMBean bean, CIMBean assocBean) {
            // Every triple goes to all three scanners, so one bean can feed more than one of them.
            scanDevices(parentBean, bean, assocBean);
            scanProtocolEndpoint(parentBean, bean);
            scanZone(parentBean, bean, assocBean);
        }
        
        private void scanDevices(CIMBean parentBean, CIMBean bean, CIMBean assocBean) {
            
            // System Status
            if ( (status == null) && (bean instanceof CIM_System)) {
                // Reached only for the first CIM_System bean of a scan, since status stays
                // non-null afterwards, UNKNOWN fallbacks included.
                String stat = ((CIM_System)bean).getStatus();
                // Principal Status.
                if (bean instanceof StorAdeSwitch_UnitaryComputerSystem) {
                    StorAdeSwitch_UnitaryComputerSystem tmpBean = (StorAdeSwitch_UnitaryComputerSystem)bean;
                    // A null value or anything other than "yes" in any case, e.g. "No", clears the
                    // flag; "YES" sets it.
                    String principalStat = tmpBean.getPrincipalSwitch();
                    // The principal flag follows what the switch reports in each scan.
                    setPrincipal((principalStat != null) && principalStat.equalsIgnoreCase("Yes"));
                }
                // Status (cont).
                if (stat != null) {
                    try {
                        // If MFStatus throws IllegalArgumentException, the string is logged with
                        // the device's class and name, and the status becomes UNKNOWN.
                        status = new MFStatus(stat);
                    } catch (IllegalArgumentException ex) {
                        Report.warning.log(
                                "Bad status (" +
                                stat +
                                ") for device " +
                                systemClassName +
                                ":" +
                                mf.getName());
                        status = MFStatus.UNKNOWN;
                    }
                } else {
                    status = MFStatus.UNKNOWN;
                }
            }
            
            // Device, child or parent?
            if (assocBean instanceof CIM_SystemDevice) {
                // The device hangs directly off the system. It becomes a top-level node in dlist
                // and is pushed on nlist so that deeper devices nest under it. The cast requires
                // the bean to be a CIM_LogicalDevice.
                CIM_LogicalDevice child = (CIM_LogicalDevice)bean;
                ReferenceForMSE mse = getRef(child);
                NodeItem n = new NodeItem(new DefaultTreeNode(mse), child);
                nlist.addLast(n);
                dlist.add(n.node);
            } else if (assocBean instanceof CIM_HostedCollection) {
                CIM_SystemSpecificCollection collection = (CIM_SystemSpecificCollection)bean;
                // The base class name is taken from the simple class name of the bean.
                String className = collection.getClass().getName();
                // For example, com.sun.jade.cim.bean.CIM_Zone yields CIM_Zone. With no dot,
                // lastIndexOf returns -1 and the full name is kept.
                String baseClassName = className.substring(className.lastIndexOf(".") + 1);
                ReferenceForMSE mse = new ReferenceForMSE(baseClassName, 
                        collection.getName(),
                        collection.getSystemCreationClassName(), 
                        collection.getSystemName(), 
                        4);
                mse.setBaseClassNameFromBean(collection);
                Identity identity = getBeanIdentity(bean);
                mse.setIdentity(identity);
                // Collections become top-level nodes but are not pushed on nlist, so nothing nests
                // under them.
                dlist.add(new DefaultTreeNode(mse));
                
                Report.debug.log(ZONE_LOG_TAG, "Zone=" + ((CIMBean)collection).toBeanXML());
                Report.debug.log(ZONE_LOG_TAG, "MSE=" + mse.toString());
                Report.debug.log(ZONE_LOG_TAG, "COP=" + mse.getCIMObjectPath().toString());
            } else if (bean instanceof CIM_LogicalDevice){
                // A device reached another way becomes a child of the node on top of nlist and is
                // then pushed. nlist must be non-empty here, because LinkedList.getLast throws
                // NoSuchElementException on an empty list.
                CIM_LogicalDevice parent = (CIM_LogicalDevice)bean;
                ReferenceForMSE mse = getRef(parent);
                NodeItem n = new NodeItem(new DefaultTreeNode(mse), parent);
                ((NodeItem)nlist.getLast()).node.add(n.node);
                nlist.addLast(n);
            }
        }
        
        private void scanProtocolEndpoint(CIMBean parentBean, CIMBean bean) {
            // Endpoint under endpoint: if the parent's name equals the in-id of the last
            // connection created, the child's name becomes that connection's out-id. The
            // connection is already in clist, so this scan's result includes the change.
            if ( (parentBean instanceof CIM_ProtocolEndpoint) &&
                 (bean instanceof CIM_ProtocolEndpoint) ) {
                
                CIM_ProtocolEndpoint out = (CIM_ProtocolEndpoint)parentBean;
                String wwn = out.getName();
                String type = Connection.typeFromProtocolType(out.getProtocolType());
                CIM_ProtocolEndpoint in = (CIM_ProtocolEndpoint)bean;
                if (lastWWNConnection != null) {
                    Connection last = lastWWNConnection;
                    if (wwn.equals(last.getInId())) {
                            last.setOutId(in.getName());
                    }
                }
                // Returning here keeps the endpoint pair away from the network check below.
                return;
            } else if ( ( bean instanceof CIM_ProtocolEndpoint) &&
                        (parentBean instanceof CIM_LogicalDevice) ) {
                
                CIM_ProtocolEndpoint in = (CIM_ProtocolEndpoint)bean;
                CIM_LogicalDevice out = (CIM_LogicalDevice)parentBean;
                ReferenceForMSE mse = getRef(out);
                String wwn = in.getName();
                String type = Connection.typeFromProtocolType(in.getProtocolType());
                try {
                    // Created with a null out-id, which a following endpoint pair may fill. If the
                    // endpoint name is null the constructor throws; the endpoint is then only
                    // logged, and lastWWNConnection keeps its earlier value.
                    Connection connection = new Connection(mse, type, wwn, null);
                    clist.add(connection);
                    lastWWNConnection = connection;
                    lastProtoMse = mse;
                } catch (IllegalArgumentException ex) {
                    Report.warning.log(ex, "ProtocolEndpoint is missing data.");
                }                
            }
            
            if ( (parentBean instanceof CIM_ProtocolEndpoint) &&
                 (bean instanceof CIM_LogicalNetwork) ) {
                CIM_ProtocolEndpoint in = (CIM_ProtocolEndpoint)parentBean;
                CIM_LogicalNetwork network = (CIM_LogicalNetwork)bean;
                try {
                    // Uses the device of the last endpoint that produced a connection. If there
                    // was none, lastProtoMse is null and the constructor throws, so the link is
                    // only logged. Example: endpoint P under device D, then network N under P,
                    // gives a FABRIC connection on D with in-id P's name and out-id N's name.
                    Connection connection = new Connection(lastProtoMse, Connection.FABRIC_TYPE, in.getName(), network.getName());
                    clist.add(connection);
                } catch (IllegalArgumentException ex) {
                    Report.warning.log(ex, "ProtocolEndpoint is missing data.");
                }
            }
        }
        
        /*
         * scan the CIM Objects Zone, ZoneMember.
         * a) if we hit a ZoneMember, add its member to the matching zones.
         * b) if we hit a Zone of a System, add a new Zone.
         */
        private void scanZone(CIMBean parentBean, CIMBean bean, CIMBean assocBean) {
            if ( bean instanceof CIM_ZoneMember ) {
                // Members reach only zones already in zoneList, so a zone must be scanned before
                // its ZoneMember beans.
                addPortsToZone( (CIM_ZoneMember) bean);
            } if ( (bean instanceof CIM_Zone) && (parentBean instanceof CIM_System) ) {
                CIM_Zone newZone = (CIM_Zone)bean;
                CIM_System switchSystem = (CIM_System)parentBean;
                Zone z = new Zone(newZone, switchSystem);
                zoneList.add(z);         
            }
        }
        
        /* 
         * Adds the member path to the ports of every zone matching the collection.
         */
        private void addPortsToZone(CIM_ZoneMember zoneMember) {
            CIMObjectPath collection = zoneMember.getCollection();
            CIMObjectPath member = zoneMember.getMember();
            // Paths are matched with CIMObjectPath.equals. A member reported twice is appended
            // twice, and a member with no matching zone is dropped.
            for (int i=0; i < zoneList.size(); i++) {
                Zone z = (Zone)zoneList.get(i);
                if (z.zone.getCIMObjectPath().equals(collection)) {
                   z.ports.add(member);
                }
            }
        }
        
        public void endBean(CIMBean bean) {
            if (nlist.size() > 0) {
                NodeItem n = (NodeItem)nlist.getLast();
                // The stack is popped only when the finished bean is the same object (==) that
                // pushed the top entry. Beans that never pushed, such as collections and
                // endpoints, leave the stack unchanged.
                if ((n!= null) && n.bean == bean) {
                    nlist.removeLast();
                }
            }
        }
        
        public void end() {
            if (status != null) {
                mfStatus = status;
            }
            
            // set the instance data.
            zones = zoneList;
            
            // The zones were published above with no change check; the top-level nodes are now
            // copied into an array for this scan's tree.
            TreeNode[] nodes = new TreeNode[dlist.size()];
            for (int i = 0; i < dlist.size(); ++i) {
                nodes[i] = (DefaultTreeNode)dlist.get(i);
            }
            DefaultTree currentTree = new DefaultTree(nodes);
            // On the first scan tree is null, so treesAreEquals is false and the results are
            // published. Later scans publish, and call updateDevice, only when the node set or the
            // connection set changed.
            boolean treesAreEquals = treesAreEquals(tree, currentTree);
            boolean connectionsAreEquals = connectionsAreEquals(connections, clist);
            if (!treesAreEquals || !connectionsAreEquals) {
                tree = currentTree;
                connections = clist;
                InstallerService installerSvc = InstallerServiceFinder.getInstallerService();
                try {
                    // A failed update is only logged; the new tree and connections stay published.
                    installerSvc.updateDevice(mf);
                } catch (InstallerException ex) {
                    Report.error.log(ex, "Error updating device");
                }
            }
        }
        
        MFStatus status;
        /**
         * Stack of NodeItem entries; new child devices attach to the top entry's node.
         */
        LinkedList nlist;
        /**
         * Top-level tree nodes of the current scan, in traversal order.
         */
        ArrayList dlist;
        ArrayList clist;
        String systemClassName;
        
        ArrayList zoneList;
        
        ReferenceForMSE lastProtoMse;
        /**
         * The only connection that an endpoint-to-endpoint pair can give an out-id.
         */
        private Connection lastWWNConnection;
        
        DefaultTreeNode lastNode;
    }
    
    /**
     * Compares the nodes in subgraphs.
     */
    private boolean treesAreEquals(Tree t1, Tree t2) {
        // A null old tree counts as different, so the first scan always publishes.
        if (t1 == null) {
            return false;
        }
        ArrayList t1Nodes = DefaultTree.getNodes(t1);
        ArrayList t2Nodes = DefaultTree.getNodes(t2);
        if (t1Nodes == null && t2Nodes == null) {
            return true;
        }
        if (t1Nodes == null || t2Nodes == null) {
            return false;
        }
        if (t1Nodes.size() != t2Nodes.size()) {
            return false;
        }
        // Each new node must equal, by ReferenceForMSE.equals, some node of the old tree. Order is
        // ignored, and a null user object never matches.
        for (int i = 0; i < t2Nodes.size(); ++i) {
            boolean matchFound = false;
            ReferenceForMSE newObj = (ReferenceForMSE)
                    ((DefaultTreeNode)t2Nodes.get(i)).getUserObject();
            for (int j = 0; j < t1Nodes.size(); ++j) {
                ReferenceForMSE existingObj = (ReferenceForMSE)
                        ((DefaultTreeNode)t1Nodes.get(j)).getUserObject();
                if ((newObj != null) && newObj.equals(existingObj)) {
                    matchFound = true;
                    break;
                }
            }
            if (!matchFound) {
                return false;
            }
        }
        return true;
    }                
    
    /**
     * Compares the connections.
     */
    private boolean connectionsAreEquals(ArrayList c1, ArrayList c2) {
        if ((c1 == null) && (c2 == null)) {
            return true;
        }
        if ((c1 == null) || (c2 == null)) {
            return false;
        }
        if (c1.size() != c2.size()) {
            return false;
        }
        // 1:1 comparison.
        for (int i = 0; i < c2.size(); ++i) {
            boolean matchFound = false;
            Connection newConnection = (Connection)c2.get(i);
            for (int j = 0; j < c1.size(); ++j) {
                Connection existingConnection = (Connection)c1.get(j);
                // Connection.equals includes the out-id, so an out-id filled in since the last
                // scan counts as a change.
                if ((newConnection != null) && 
                        newConnection.equals(existingConnection)) {
                    matchFound = true;
                    break;
                }
            }
            if (!matchFound) {
                return false;
            }
        }
        return true;
    }        

    private ReferenceForMSE getRef(CIM_LogicalDevice bean) {
        // The reference built from the bean gets a COP identity made from the bean's object path.
        ReferenceForMSE mse = new ReferenceForMSE(bean);
        Identity identity = getBeanIdentity(bean);
        mse.setIdentity(identity);
        return mse;
    }

    private Identity getBeanIdentity(CIMBean bean) {
        CIMObjectPath cop = bean.getCIMObjectPath();
        Identity identity = new Identity(CIMBeanUtil.getCOPSubject(cop), IdentityType.COP);
        return identity;
    }

    private long getBeanId(CIMBean bean) {
        // Returns 0 when the persistence service raises ConnectionException.
        try {
            getPersistence();
            return persistence.getBeanID(bean);
        } catch (ConnectionException ex) {
            return 0;
        }
    }

    /**
     * Lazy lookup, synchronized so concurrent callers share one result. After a failed lookup
     * persistence stays null, and the next call tries again.
     */
    private synchronized CIMBeanPersistence getPersistence() {
        if (persistence != null) {
            return persistence;
        }
        try {
            persistence = PersistenceService.getService().getCIMBeanPersistence();
        } catch (ConnectionException ex) {
            // ignored; persistence stays null.
        }
        return persistence;
    }
    
    private boolean principal = false;
    
    private static final String sccs_id =
        "@(#)DeviceTopologyHelperImpl.java\t1.34 06/25/03 SMI";
    
    /**
     * Pairs a tree node with its source bean, so endBean can tell by identity when that bean's
     * subtree ends.
     */
    private static class NodeItem {
        
        NodeItem(DefaultTreeNode node, CIMBean bean) {
            this.node = node;
            this.bean = bean;
        }
        
        DefaultTreeNode node;
        CIMBean bean;
    }
}
