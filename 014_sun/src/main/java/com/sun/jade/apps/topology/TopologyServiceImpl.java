/*
 * Maintains an in-memory storage-network topology: a graph of device nodes, each wrapping a
 * TopologyNode for one MF, linked by edges built from the WWN connections each device's
 * TopologyHelper reports. Install events arrive through notify, which adds a device (updateGraph,
 * then addEdges pairing half edges into full edges), refreshes one device's tree and recomputes
 * all edges (updateTree, updateEdges), or removes a device with its edges. User-deleted edges and
 * dead ("bad") edges are kept in side lists and saved through EdgePersistence, then matched back
 * when their devices reappear. The shared graph and edge vectors are changed under the reentrant
 * lock object, usually while the public synchronized methods also hold this. Read methods answer
 * fabric, zone, device, path and NetworkGraph queries from that state.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.discovery.InstallEvent;
import com.sun.jade.apps.discovery.InstallListener;
import com.sun.jade.apps.discovery.InstallerService;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.apps.persistence.service.GenericPersistence;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicGraph;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.apps.topology.graph.model.Node;
import com.sun.jade.apps.topology.lib.Connection;
import com.sun.jade.apps.topology.lib.TopologyHelper;
import com.sun.jade.apps.topology.lib.Zone;
import com.sun.jade.cim.bean.CIM_ProtocolEndpoint;
import com.sun.jade.cim.bean.NWS_DirectLink;
import com.sun.jade.cim.util.CIMBeanIdentityUtil;
import com.sun.jade.cim.util.ReferenceForMSE;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.event.Alarm;
import com.sun.jade.event.AlarmSummary;
import com.sun.jade.logic.asset.AssetItemImpl;
import com.sun.jade.logic.domain.DomainMF;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.services.asset.AssetServiceUtility;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.ui.topology.tree.DefaultTree;
import com.sun.jade.ui.topology.tree.Tree;
import com.sun.jade.ui.topology.tree.TreeNode;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;
import java.net.URLDecoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Two monitors guard the state: public synchronized methods hold this, and the helpers that change
 * the graph or edge vectors also take lock, so the order of acquisition is this first, then lock.
 */
public class TopologyServiceImpl implements TopologyService, InstallListener, Serializable {

    /**
     * Static, so every construction overwrites it with the runtime class name of the newest
     * instance.
     */
    static String className = "";
    
    private static final String TAG = "topo";

    /**
     * Thrown by updateGraph when a TopologyHelper call fails; notify catches it and returns
     * without a RemoteException, so that device simply gets no node for that event.
     */
    private static class ConnectionException extends Exception {

        private final TopologyServiceImpl outer;

        private ConnectionException(TopologyServiceImpl outer) {
            super();
            this.outer = outer;
        }
    }
    /**
     * Live topology: each BasicNode carries a TopologyNode whose MF is compared by reference in
     * most lookups; insert attaches a BasicEdge between two nodes and remove detaches it.
     */
    private BasicGraph graph = new BasicGraph();
    private InstallerService installerService;
    private String domain;
    private long lastUpdateTime = 0;

    /**
     * EdgeUserObject list holding both half edges (only side 1 filled, mf2 null) and full edges
     * (both sides filled); full edges carry the BasicEdge in basicEdge once inserted.
     */
    private Vector edges = new Vector();
    /**
     * Persisted dead edges loaded at construction; matchOldEdges fills in their device sides as
     * devices are added and moves each one into edges once both sides are known.
     */
    private Vector oldBadEdges = new Vector();
    /**
     * Persisted user-deleted edges loaded at construction; matchOldEdges moves each into
     * deletedEdges once both of its devices have been added.
     */
    private Vector oldDeletedEdges = new Vector();
    /**
     * DeletedEdge entries (user name, time in milliseconds, edge) removed by the user; they can be
     * purged or restored and are written out by persistEdges.
     */
    private Vector deletedEdges = new Vector();

    /**
     * Reentrant monitor, so nested calls such as insert to persistEdges, both taking it, do not
     * block themselves.
     */
    private Object lock = new Object();

    /**
     * Recomputes all edges: every current node's MF is run through updateGraph into a scratch
     * graph and a fresh edge vector with events off, the fresh edges are diffed against edges, and
     * only the differences are applied to the live graph with events. Fabric and zone differences
     * between the two graphs are then handed to GraphComparator.
     */
    private void updateEdges() {
        synchronized (lock) {
            Report.trace.log(TAG, "To update edges");
            try {
                BasicGraph newGraph = new BasicGraph();
                Iterator nodes = graph.nodes();
                Vector newEdges = new Vector();

                while (nodes.hasNext()) {
                    BasicNode node = (BasicNode) nodes.next();
                    TopologyNode topoNode = (TopologyNode) node.getUserObject();
                    MF mf = topoNode.getMF();
                    // A ConnectionException from any single device lands in the catch below and
                    // abandons the whole comparison, leaving the live graph as it was apart from
                    // nothing applied.
                    updateGraph(mf, newGraph, newEdges, false);
                }

                Vector insert = new Vector();
                Vector remove = new Vector();

                // GraphComparator fills insert with edges present only in newEdges and remove with
                // edges present only in the current list; the live node set itself is not rebuilt
                // here.
                GraphComparator.compareEdges(edges, newEdges, insert, remove);

                for (int i = 0; i < remove.size(); i++) {
                    EdgeUserObject edge = (EdgeUserObject) remove.get(i);
                    // Each removal detaches the edge from its nodes and, when both ends were
                    // attached, emits a TopologyRemoval event and rewrites the persisted lists.
                    remove(edge, graph, true);
                }

                for (int i = 0; i < insert.size(); i++) {
                    EdgeUserObject edge = (EdgeUserObject) insert.get(i);
                    // insert attaches the edge only when nodes for both of its MFs exist in the
                    // live graph, and emits a discovery or addition event depending on its status.
                    insert(edge, graph, true);
                }

                GraphComparator.compareFabrics(graph, newGraph);
                GraphComparator.compareZones(graph, newGraph);


            } catch (Exception e) {
                Report.error.log(e, "Unable to compare graph");
            }
            Report.trace.log(TAG, "Finish updating edges");
        }
    }

    /**
     * Refreshes the FRU tree of the node whose MF is the same instance as mf, using that MF's
     * TopologyHelper; a missing helper or null tree leaves the node unchanged, and a
     * RemoteException silently ends the scan.
     */
    private void updateTree(MF mf) {
        synchronized (lock) {
            try {
                // getName may throw, so logging is wrapped on its own to keep a naming failure
                // from skipping the update.
                try {
                    Report.trace.log(TAG, "To update tree for " + mf.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Iterator nodes = graph.nodes();
                while (nodes.hasNext()) {
                    BasicNode node = (BasicNode) nodes.next();
                    TopologyNode topoNode = (TopologyNode) node.getUserObject();

                    if (mf == topoNode.getMF()) {
                        TopologyHelper topoHelper = (TopologyHelper) mf.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");
                        if (topoHelper != null) {
                            Tree tree = topoHelper.getTree();
                            if (tree != null) {
                                topoNode.setFRUs(tree);
                            }
                        }
                    }
                }
            } catch (RemoteException e) {
            }
            try {
                Report.trace.log(TAG, "Finish updating tree for " + mf.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The properties argument is not read; the domain comes from the installer's current domain,
     * as in the no-argument constructor.
     */
    public TopologyServiceImpl(Properties props) {
        super();
        this.domain = InstallerServiceFinder.getCurrentDomain();
        init();
    }

    public TopologyServiceImpl() throws RemoteException {
        super();
        this.domain = InstallerServiceFinder.getCurrentDomain();
        init();
    }

    /**
     * init registers this object as an install listener before construction finishes, so events
     * may arrive as soon as init returns.
     */
    public TopologyServiceImpl(String domain) throws RemoteException {
        super();
        this.domain = domain;
        init();
    }

    /**
     * Loads the two persisted edge lists and subscribes to install events; with no local installer
     * service found, no events arrive and the graph stays empty.
     */
    private void init() {
        className = this.getClass().getName();
        oldBadEdges = EdgePersistence.fetchEdges("badEdges", false);
        oldDeletedEdges = EdgePersistence.fetchEdges("deletedEdges", true);
        installerService = InstallerServiceFinder.getLocalInstallerService();
        if (installerService != null) {
            installerService.addInstallListener(this);
        }
    }

    public String getServiceName() throws RemoteException {
        return "Topology Service";
    }

    /**
     * Returns the live graph itself, so callers see later changes and must not modify it outside
     * lock.
     */
    public com.sun.jade.apps.topology.graph.model.Graph getGraph() {
        return graph;
    }

    /**
     * Dispatches on the event mode: 0 refreshes one device's tree then recomputes all edges, 1 and
     * 2 add a device, 4 removes a device, and any other mode is ignored. Being synchronized,
     * events are handled one at a time and never overlap a public query. The update time is
     * stamped only when handling finishes without an exception.
     */
    public synchronized void notify(InstallEvent anEvent) throws RemoteException {
        MF mf = null;
        try {
            switch (anEvent.getMode()) {
                case 0:
                    mf = (MF) anEvent.getSource();
                    Report.trace.log(TAG, "get event UPDATE_DEVICE: " + mf.getName());
                    updateTree(mf);
                    // updateEdges re-queries every node's helper, not only the changed device,
                    // since the edge diff is built from all devices.
                    updateEdges();
                    setLastUpdateTime();
                    break;
                case 1:
                case 2:
                    mf = (MF) anEvent.getSource();
                    Report.trace.log(TAG, "get event NEW_DEVICE: " + mf.getName());
                    // New devices go straight into the live graph and edge list with events on, so
                    // discovery events are generated here.
                    updateGraph(mf, graph, edges, true);
                    setLastUpdateTime();
                    break;

                case 4:
                    mf = (MF) anEvent.getSource();
                    Report.trace.log(TAG, "get event REMOVE_DEVICE: " + mf.getName());
                    // Edges touching the device are detached and dropped before its node is
                    // deleted, then user-deleted entries naming the device are dropped, which also
                    // rewrites the persisted lists.
                    deleteEdges(edges, mf, graph, true);
                    deleteNode(graph, mf);
                    deleteDeletedEdges(deletedEdges, mf);
                    setLastUpdateTime();
                    break;
                default:
                    break;
            }
        } catch (ConnectionException e) {
        } catch (Exception e) {
            Report.error.log(e, "Error while updating topology");
            // The original exception is only logged; the caller receives a RemoteException
            // carrying a fixed message.
            throw new RemoteException("Error while updating graph");
        }
    }

    private void report(Connection connection) {
        Report.info.log(TAG, "connection: " + connection.getType() + " " + connection.getMSE() + " " + connection.getInId() + " " + connection.getOutId());
    }

    private void printEdges(Vector edges) {
        for (int i = 0; i < edges.size(); i++) {
            EdgeUserObject edge = (EdgeUserObject) edges.get(i);
            Report.debug.log(edge.mf1 + " " + edge.mf2 + " " + edge.mse1 + " " + edge.mse2 + " " + edge.id1 + " " + edge.id2 + " " + edge.status);
        }
    }

    private void report(EdgeUserObject edge) {
        Report.info.log(TAG, "new edge: " + edge.mse1 + " " + edge.id1 + " " + edge.mse2 + " " + edge.id2);
    }

    /**
     * Finds the nodes whose MF is the same instance as each edge side and links them with a new
     * BasicEdge stored on the edge, so remove can detach it later. Returns false, with no event,
     * when either MF is null or either node is missing. With sendEvents on, a non-dead edge yields
     * a TopologyDiscovery event; a dead one yields TopologyAddition and rewrites the persisted
     * lists.
     */
    private boolean insert(EdgeUserObject edge, BasicGraph graph, boolean sendEvents) {
        if (edge.mf1 == null || edge.mf2 == null) {
            return false;
        }
        Iterator nodes = graph.nodes();
        BasicNode node1 = null;
        BasicNode node2 = null;

        // The scan does not stop at the first hit; if several nodes share an MF instance, the last
        // one found is used for that side.
        while (nodes.hasNext()) {
            BasicNode node = (BasicNode) nodes.next();
            TopologyNode topoNode = (TopologyNode) node.getUserObject();
            MF mf = topoNode.getMF();
            if (mf == edge.mf1) {
                node1 = node;
            }
            if (mf == edge.mf2) {
                node2 = node;
            }
        }

        if (node1 != null && node2 != null) {
            edge.basicEdge = new BasicEdge(edge, node1, node2);
            if (sendEvents) {
                if (edge.status != EdgeUserObject.DEAD) {
                    EventBuilder.buildAndGenerate(edge, this.getClass().getName(), "TopologyDiscovery");
                } else {
                    EventBuilder.buildAndGenerate(edge, this.getClass().getName(), "TopologyAddition");
                    persistEdges();
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Collects one endpoint per device port across all edges, keyed by MF name and port key value,
     * e.g. "sw1-port3". The first edge seen for a key fixes its status, type, zones and id, so
     * later edges on the same port do not change it. Half edges contribute their side 1; a failure
     * on one side skips only that side. Result order follows the HashMap, so it is unspecified.
     */
    public synchronized com.sun.jade.apps.topology.EndPointUserObject[] getEndPoints() {

        Report.trace.log(TAG, "To get end points");
        HashMap hmEnd = new HashMap();
        for (int i = 0; i < edges.size(); i++) {
            EdgeUserObject edge = (EdgeUserObject) edges.get(i);
            try {
                if (edge.mf1 != null && edge.mse1 != null) {
                    String s = edge.mf1.getName() + "-" + edge.mse1.getKeyValue();
                    Object o = hmEnd.get(s);
                    if (o == null) {
                        hmEnd.put(s, new EndPointUserObject(edge.mf1, edge.mse1, edge.zones1, edge.id1, edge.status, edge.type));
                    }
                }
            } catch (Exception e) {
            }
            try {
                if (edge.mf2 != null && edge.mse2 != null) {
                    String s = edge.mf2.getName() + "-" + edge.mse2.getKeyValue();
                    Object o = hmEnd.get(s);
                    if (o == null) {
                        hmEnd.put(s, new EndPointUserObject(edge.mf2, edge.mse2, edge.zones2, edge.id2, edge.status, edge.type));
                    }
                }
            } catch (Exception e) {
            }
        }

        EndPointUserObject res[] = new EndPointUserObject[hmEnd.size()];
        hmEnd.values().toArray(res);
        return res;
    }

    /**
     * Same collection as getEndPoints but keeps only sides whose MF name equals the given MF's
     * name; it matches by name, not instance. Returns null, not an empty array, for a null MF or
     * when its name cannot be read.
     */
    public synchronized EndPointUserObject[] getEndPointsForMF(MF theMf) {
        if (theMf == null) {
            return null;
        }

        HashMap hmEnd = new HashMap();
        EndPointUserObject res[] = null;

        String mfName;
        try {
            mfName = theMf.getName();
        } catch (Exception ex) {
            return null;
        }
        Report.trace.log(TAG, "To get end points for " + mfName);
        for (int i = 0; i < edges.size(); i++) {
            EdgeUserObject edge = (EdgeUserObject) edges.get(i);
            try {
                if ((edge.mf1 != null) && (edge.mse1 != null) && (edge.mf1.getName().equals(mfName))) {
                    String s = edge.mf1.getName() + "-" + edge.mse1.getKeyValue();
                    Object o = hmEnd.get(s);
                    if (o == null) {
                        hmEnd.put(s, new EndPointUserObject(edge.mf1, edge.mse1, edge.zones1, edge.id1, edge.status, edge.type));
                    }
                }
            } catch (Exception e) {
            }
            try {
                if ((edge.mf2 != null) && (edge.mse2 != null) && (edge.mf2.getName().equals(mfName))) {
                    String s = edge.mf2.getName() + "-" + edge.mse2.getKeyValue();
                    Object o = hmEnd.get(s);
                    if (o == null) {
                        hmEnd.put(s, new EndPointUserObject(edge.mf2, edge.mse2, edge.zones2, edge.id2, edge.status, edge.type));
                    }
                }
            } catch (Exception e) {
            }

        }

        res = new EndPointUserObject[hmEnd.size()];
        hmEnd.values().toArray(res);
        return res;
    }

    public synchronized Vector getDeletedEdges() {
        Report.trace.log(TAG, "To get deleted edges");
        // A shallow copy: the vector is new but its DeletedEdge entries are the shared objects.
        return (Vector) (deletedEdges.clone());
    }

    /**
     * Each entry that removes a matching deleted edge keeps the result true; any malformed or
     * unmatched entry makes it false while the remaining entries are still processed. The
     * persisted lists are rewritten once at the end even when nothing changed.
     */
    public synchronized boolean purgeDeletedEdgesByUser(String[] purgeArray) {
        // purgeArray[i] may contain three tokens, separated by ^, first one is in CIMObjectPath format, 
        // second one is also in CIMObjectPath format, third one is date in long 
        // time format. 
        // The three tokens are the three unique identities for the edge
        synchronized (lock) {
            Report.trace.log(TAG, "To purge deleted edges");
            boolean succeed = true;
            for (int i = 0; i < purgeArray.length; i++) {
                boolean isTheRightOne = false;
                StringTokenizer tokenizer = new StringTokenizer(purgeArray[i], "^");
                // StringTokenizer skips empty tokens, so an entry like "a^^1000" counts two tokens
                // and is rejected as malformed.
                if (tokenizer.countTokens() == 3) {
                    // The one-argument URLDecoder.decode uses the platform default charset, so the
                    // caller must encode the paths the same way.
                    String objPath1 = URLDecoder.decode(tokenizer.nextToken());
                    String objPath2 = URLDecoder.decode(tokenizer.nextToken());
                    // A non-numeric third token throws NumberFormatException out of the method,
                    // skipping the remaining entries and the final persist.
                    Long dateInLong = new Long(tokenizer.nextToken());
                    for (int j = 0; j < deletedEdges.size(); j++) {
                        EdgeUserObject edge = (((DeletedEdge) (deletedEdges.get(j))).getEdge());
                        long oldDate = (((DeletedEdge) (deletedEdges.get(j))).getDate());
                        if (edge.mse1 == null || edge.mse2 == null) {
                            continue;
                        }
                        String oldObjPath1 = edge.mse1.getCIMObjectPath().toString();
                        String oldObjPath2 = edge.mse2.getCIMObjectPath().toString();

                        // Matching needs the paths in stored order plus the exact timestamp, e.g.
                        // "p1^p2^1000" matches only the entry with mse1 path p1, mse2 path p2 and
                        // date 1000; only the first match per entry is removed.
                        if (objPath1.equals(oldObjPath1) && objPath2.equals(oldObjPath2) && (dateInLong.longValue() == oldDate)) {
                            // Removing at j is safe here because the loop breaks right after.
                            deletedEdges.remove(j);
                            isTheRightOne = true;
                            break;
                        }
                    }
                    if (isTheRightOne == false) {
                        succeed = isTheRightOne;
                    }
                } else {
                    Report.error.log(("wrong edgeID format: " + purgeArray[i]));
                    succeed = false;
                }
            }
            persistEdges();
            return succeed;
        }
    }

    /**
     * An entry is rejected when either endpoint path is still used by any current edge, on either
     * side. A restored edge is added back to the edge list before insert runs. If insert finds no
     * nodes, the edge stays in the list but the entry counts as a failure. The edge lists are
     * persisted before returning.
     */
    public synchronized boolean undeleteEdgesByUser(String[] undeleteArray) {
        // undeleteArray[i] may contain three tokens, separated by ^, first one is in CIMObjectPath format, 
        // second one is also in CIMObjectPath format, third one is date in long 
        // time format. 
        // The three tokens are the three unique identities for the edge. 
        // An edge is not restored while one of its end points is used by a current edge.
        synchronized (lock) {
            Report.trace.log(TAG, "To restore deleted edges");
            boolean succeed = true;
            for (int i = 0; i < undeleteArray.length; i++) {
                boolean isTheRightOne = false;
                boolean canBeUndeleted = true;
                StringTokenizer tokenizer = new StringTokenizer(undeleteArray[i], "^");
                if (tokenizer.countTokens() == 3) {
                    String endPointId1 = URLDecoder.decode(tokenizer.nextToken());
                    String endPointId2 = URLDecoder.decode(tokenizer.nextToken());
                    Long dateInLong = new Long(tokenizer.nextToken());
                    // Any current edge using either path on either side blocks the restore, and
                    // the scan stops at the first conflict.
                    for (int j = 0; j < edges.size(); j++) {
                        EdgeUserObject edge = (EdgeUserObject) (edges.get(j));
                        String tempEndPointId = null;
                        if (edge.mse1 != null) {
                            tempEndPointId = edge.mse1.getCIMObjectPath().toString();
                            if (tempEndPointId.equals(endPointId1) || tempEndPointId.equals(endPointId2)) {
                                canBeUndeleted = false;
                                succeed = false;
                                break;
                            }
                        }
                        if (edge.mse2 != null) {
                            tempEndPointId = edge.mse2.getCIMObjectPath().toString();
                            if (tempEndPointId.equals(endPointId1) || tempEndPointId.equals(endPointId2)) {
                                canBeUndeleted = false;
                                succeed = false;
                                break;
                            }
                        }
                    }
                    if (canBeUndeleted == true) {
                        // Restoring requires the stored path order and timestamp, unlike
                        // deleteEdgesByUser, which accepts the two paths in either order.
                        for (int j = 0; j < deletedEdges.size(); j++) {
                            EdgeUserObject edge = (((DeletedEdge) (deletedEdges.get(j))).getEdge());
                            long oldDate = (((DeletedEdge) (deletedEdges.get(j))).getDate());
                            if (edge.mse1 == null || edge.mse2 == null) {
                                continue;
                            }
                            String oldObjPath1 = edge.mse1.getCIMObjectPath().toString();
                            String oldObjPath2 = edge.mse2.getCIMObjectPath().toString();

                            if (endPointId1.equals(oldObjPath1) && endPointId2.equals(oldObjPath2) && (dateInLong.longValue() == oldDate)) {
                                edges.add(edge);
                                deletedEdges.remove(j);
                                // insert emits a discovery or addition event per the edge's
                                // status, and for a dead edge also rewrites the persisted lists.
                                isTheRightOne = insert(edge, graph, true);
                                break;
                            }

                        }
                        if (isTheRightOne == false) {
                            succeed = isTheRightOne;
                        }
                    }

                } else {
                    Report.error.log(("wrong edgeID format: " + undeleteArray[i]));
                    succeed = false;
                }
            }
            persistEdges();
            Report.trace.log(TAG, "Finish restoring deleted edges");
            return succeed;
        }
    }

    /**
     * Each entry removes at most one current edge whose two port paths match in either order,
     * moving it to deletedEdges stamped with the given user name and the current time. Any
     * malformed or unmatched entry makes the result false while the rest still run. The deleted
     * list reaches storage through remove's persistEdges call only when the edge was attached to
     * both nodes; otherwise it is saved at the next persistEdges call.
     */
    public synchronized boolean deleteEdgesByUser(String[] edgeIds, String name) {
        //edgeIds[i] may contain two tokens, separated by ^, both 
        //in CIMObjectPath format. The two tokens are the two unique identities for the edge, 
        //which can be restored later.
        synchronized (lock) {
            Report.trace.log(TAG, "To delete edge by user action");
            boolean succeed = true;
            for (int i = 0; i < edgeIds.length; i++) {
                boolean isTheRightOne = false;
                StringTokenizer tokenizer = new StringTokenizer(edgeIds[i], "^");
                if (tokenizer.countTokens() == 2) {
                    String endPointId1 = URLDecoder.decode(tokenizer.nextToken());
                    String endPointId2 = URLDecoder.decode(tokenizer.nextToken());
                    for (int j = 0; j < edges.size(); j++) {
                        EdgeUserObject edge = (EdgeUserObject) (edges.get(j));
                        String edge1 = null;
                        String edge2 = null;
                        // Half edges have no second port and can never match a two-path
                        // identifier.
                        if (edge.mse1 == null || edge.mse2 == null) {
                            continue;
                        }
                        edge1 = edge.mse1.getCIMObjectPath().toString();
                        edge2 = edge.mse2.getCIMObjectPath().toString();
                        if ((endPointId1.equals(edge1) == true) && (endPointId2.equals(edge2) == true) ||
                                (endPointId1.equals(edge2) == true) && (endPointId2.equals(edge1) == true)) {
                            edges.remove(j);
                            deletedEdges.add(new DeletedEdge(name, System.currentTimeMillis(), edge));
                            // remove emits TopologyRemoval and persists only if the edge had been
                            // attached to the graph with both ends present.
                            remove(edge, graph, true);
                            isTheRightOne = true;
                            break;
                        }
                    }
                    if (isTheRightOne == false) {
                        succeed = isTheRightOne;
                    }
                } else {
                    Report.error.log(("wrong edgeID format: " + edgeIds[i]));
                    succeed = false;
                }
            }
            Report.trace.log(TAG, "Finish deleting edge by user action");
            return succeed;
        }
    }

    /**
     * Detaches the edge's BasicEdge from the tail's out-edge set and the head's in-edge set and
     * clears basicEdge, so a second call for the same edge does nothing. Events and persistence
     * happen only when sendEvents is set and both ends were present.
     */
    private void remove(EdgeUserObject edge, BasicGraph graph, boolean sendEvents) {
        if (edge.basicEdge != null) {
            BasicNode tail = (BasicNode) (edge.basicEdge.getTail());
            BasicNode head = (BasicNode) (edge.basicEdge.getHead());
            if (tail != null) {
                tail.getOutEdgeSet().remove(edge.basicEdge);
            }
            if (head != null) {
                head.getInEdgeSet().remove(edge.basicEdge);
            }
            edge.basicEdge = null;
            if (sendEvents && tail != null && head != null) {
                EventBuilder.buildAndGenerate(edge, this.getClass().getName(), "TopologyRemoval");
                persistEdges();
            }
        }
    }

    /**
     * Pairs this device's WWN connections with waiting half edges from other devices. For each
     * connection, the first matching half edge is completed in place with this device as side 2
     * and inserted into the graph; then, match or not, a new half edge for the connection itself
     * is appended, so a later device can pair with it. When any pairing happened and removeBad is
     * set, edges that GraphComparator reports as bad are detached and dropped.
     */
    private void addEdges(MF mf, Iterator connections, Vector edges, BasicGraph graph, boolean sendEvents, boolean removeBad) {
        String mfName = "unknown";
        try {
            mfName = mf.getName();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Report.trace.log(TAG, "To add edges for " + mfName);
        if (connections == null) {
            return;
        }

        Report.debug.log(TAG, "addEdges for " + mfName);
        //To solve the issue when there is bad edge
        boolean found = false;

        // Computed once: whether this device is a switch relaxes matching below to one shared WWN
        // instead of both.
        boolean sw1 = GraphComparator.isSwitch(mf);
        synchronized (lock) {
            while (connections.hasNext()) {
                Connection connection = (Connection) connections.next();
                report(connection);

                // Only WWN connections form edges; FABRIC connections are read by updateGraph for
                // the fabric id.
                if (!"WWN".equals(connection.getType())) {
                    continue;
                }

                EdgeUserObject edge = null;
                EdgeUserObject hold = null;
                boolean foundThisTime = false;

                // the matched half edge is completed in place; an untouched copy of it stays in the list
                for (int i = 0; i < edges.size(); i++) {
                    hold = (EdgeUserObject) edges.get(i);
                    // The clone is taken before any field of hold changes, so the copy re-added
                    // below keeps the half edge as it was, including a null id2 that may be set at
                    // the fallback below.
                    edge = (EdgeUserObject) hold.clone();
                    boolean sw2 = GraphComparator.isSwitch(hold.mf1);

                    // Full edges are skipped; only half edges with no second side can be
                    // completed.
                    if (hold.mf2 != null || hold.mse2 != null) {
                        continue;
                    }
                    if (!connection.getType().equalsIgnoreCase(hold.type)) {
                        continue;
                    }
                    // When both ids are known, a mirror match is needed: the waiting edge's out id
                    // equals this connection's in id and its in id equals this connection's out
                    // id. E.g. host H reported in W1, out W2, giving id1 W1 and id2 W2; switch S
                    // reports in W2, out W1, so W2 equals W2 and W1 equals W1 and the edge is
                    // completed. If either device is a switch, one of the two equalities is
                    // enough.
                    if (hold.id2 != null && connection.getOutId() != null) {
                        if ((hold.id2.equalsIgnoreCase(connection.getInId()) &&
                                (hold.id1.equalsIgnoreCase(connection.getOutId()))) ||
                                (sw2 && hold.id2.equalsIgnoreCase(connection.getInId()) ||
                                sw1 && hold.id1.equalsIgnoreCase(connection.getOutId()))) {
                        } else {
                            continue;
                        }
                        hold.mf2 = mf;
                        hold.mse2 = connection.getMSE();
                        hold.c2InId = connection.getInId();
                        hold.c2OutId = connection.getOutId();
                        insert(hold, graph, sendEvents);
                        report(hold);
                        foundThisTime = true;
                        break;
                    }

                    // Fallback when the waiting edge has no out id or this connection has none: an
                    // equal in id matches, or else an equal out id matches and copies this
                    // connection's in id into id2. id1 is non-null on every half edge this method
                    // appends.
                    if (hold.id2 != null &&
                            hold.id2.equalsIgnoreCase(connection.getInId())) {
                    } else if (connection.getOutId() != null &&
                            hold.id1.equalsIgnoreCase(connection.getOutId())) {
                        hold.id2 = connection.getInId();
                    } else {
                        continue;
                    }
                    hold.mf2 = mf;
                    hold.mse2 = connection.getMSE();
                    hold.c2InId = connection.getInId();
                    hold.c2OutId = connection.getOutId();
                    insert(hold, graph, sendEvents);
                    report(hold);
                    foundThisTime = true;
                    break;
                }
                // The untouched clone goes to the end of the list, so the same half edge stays
                // available for other devices; each connection completes at most one half edge
                // because the scan breaks at the first match.
                if (foundThisTime) {
                    edges.add(edge);
                    found = true;
                }

                edge = new EdgeUserObject();
                edge.type = connection.getType();
                edge.mf1 = mf;
                edge.mse1 = connection.getMSE();
                edge.id1 = connection.getInId();
                edge.id2 = connection.getOutId();
                edge.c1InId = connection.getInId();
                edge.c1OutId = connection.getOutId();
                // A connection with no in id gets no half edge of its own, though it may already
                // have completed another device's half edge above.
                if (edge.id1 == null) {
                    Report.trace.log("Waring: Get edge Id1 == null for " + mfName + ". This edge will be ignore");
                    continue;
                }
                edges.add(edge);
            }

            // Bad-edge cleanup runs only on the notify path; updateEdges passes removeBad false
            // and leaves it to the edge diff.
            if (found && removeBad) {
                Vector badEdges = GraphComparator.scanBadEdges(edges);
                for (int i = 0; i < badEdges.size(); i++) {
                    EdgeUserObject edge = (EdgeUserObject) badEdges.get(i);
                    remove(edge, graph, sendEvents);
                    edges.remove(badEdges.get(i));
                }
            }
        }  //end of lock
        Report.trace.log(TAG, "Finish adding edges for " + mfName);
    }

    /**
     * Recomputes zone names for each edge side belonging to this MF (same instance): zones listing
     * that side's port, plus zones listing the WWN held in the other id field. Each run replaces
     * zones1 or zones2 entirely; with no zones reported the existing names are kept.
     */
    private void addZonesToEdges(MF mf, Vector edges, ArrayList zones) {
        if (mf == null || zones == null || zones.size() == 0) {
            return;
        }
        for (int i = 0; i < edges.size(); i++) {
            EdgeUserObject edge = (EdgeUserObject) edges.get(i);
            if (edge.mf1 == mf) {
                ArrayList temp = getZoneArrayForMSE(zones, edge.mse1);
                temp.addAll(getZoneArrayForWWN(zones, edge.id2));
                ZoneSummary[] tempZones = new ZoneSummary[temp.size()];
                temp.toArray(tempZones);
                edge.zones1 = ZoneSummary.getNames(tempZones);
            }
            if (edge.mf2 == mf) {
                ArrayList temp = getZoneArrayForMSE(zones, edge.mse2);
                temp.addAll(getZoneArrayForWWN(zones, edge.id1));
                ZoneSummary[] tempZones = new ZoneSummary[temp.size()];
                temp.toArray(tempZones);
                edge.zones2 = ZoneSummary.getNames(tempZones);
            }
        }
    }

    /**
     * Fills in the sides of persisted edges whose stored MF name equals this device's name,
     * rebuilding the port reference and its identity from the stored fields. Once both sides are
     * set, possibly over two calls for two devices, the edge is moved: bad edges (sendEvents
     * false) are inserted into the graph without events and added to edges, while deleted edges
     * (sendEvents true) are wrapped with their stored user and date and added to the target list
     * without touching the graph.
     */
    private synchronized void matchOldEdges(MF mf, Tree tree, Vector edges, Vector oldEdges, BasicGraph graph, boolean sendEvents) {
        if (sendEvents) {
            Report.trace.log(TAG, "try finding a matched old deleted edges");
        } else {
            Report.trace.log(TAG, "try finding a matched old bad edges");
        }
        Vector matchedOldEdges = new Vector();
        try {
            for (int i = 0; i < oldEdges.size(); i++) {
                SimpleEdgeUserObject edge = (SimpleEdgeUserObject) oldEdges.get(i);
                // The else means one call fills at most one side of an entry, even when both
                // stored names equal this device's name.
                if (edge.mfName1.equals(mf.getName())) {
                    Report.trace.log(TAG, "mf1 matched: " + mf.getName());
                    edge.mf1 = mf;
                    edge.mse1 = new ReferenceForMSE(edge.creationClassName1, edge.mseName1, edge.systemCreationClassName1, edge.mfName1);
                    if (edge.mseIdentity1 != null) {
                        Identity idMSE1 = Identity.reconstitute(edge.mseIdentity1);
                        edge.mse1.setIdentity(idMSE1);
                    } else {
                        Report.error.log("Identity for " + edge.mseName1 + " is null");
                    }
                } else if (edge.mfName2.equals(mf.getName())) {
                    Report.trace.log(TAG, "mf2 matched: " + mf.getName());
                    edge.mf2 = mf;
                    edge.mse2 = new ReferenceForMSE(edge.creationClassName2, edge.mseName2, edge.systemCreationClassName2, edge.mfName2);
                    if (edge.mseIdentity2 != null) {
                        Identity idMSE2 = Identity.reconstitute(edge.mseIdentity2);
                        edge.mse2.setIdentity(idMSE2);
                    } else {
                        Report.error.log("Identity for " + edge.mseName2 + " is null");
                    }
                }
                if (edge.mf1 != null && edge.mf2 != null) {
                    if (!sendEvents) {
                        Report.trace.log(TAG, "find a matched old bad edges");
                        synchronized (lock) {
                            insert(edge, graph, false);
                            edges.add(edge);
                        }
                    } else {
                        Report.trace.log(TAG, "find a matched old deleted edges");
                        synchronized (lock) {
                            DeletedEdge edgeInDeletedClass = new DeletedEdge(edge.user, edge.date, edge);
                            edges.add(edgeInDeletedClass);
                        }
                    }
                    matchedOldEdges.add(edge);
                }
            }
            //After finish search, the old matched ones shall be removed from the vector
            for (int i = 0; i < matchedOldEdges.size(); i++) {
                oldEdges.remove(matchedOldEdges.get(i));
            }
        } catch (Exception e) {
            Report.error.log(e, "error in find old bad edges");
        }
    }

    /**
     * Drops every user-deleted entry with either side on this MF instance, collecting first and
     * removing afterwards so indexes do not shift, then rewrites the persisted lists.
     */
    private void deleteDeletedEdges(Vector deletedEdges, MF mf) {
        synchronized (lock) {
            Vector deletedEdgesToBeRemoved = new Vector();
            try {
                Report.trace.log(TAG, "To delete deleted edges for " + mf.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            for (int i = 0; i < deletedEdges.size(); i++) {
                DeletedEdge edge = (DeletedEdge) (deletedEdges.get(i));
                EdgeUserObject deletedEdge = edge.getEdge();
                if (deletedEdge.mf1 == mf || deletedEdge.mf2 == mf) {
                    deletedEdgesToBeRemoved.add(edge);
                }
            }
            //remove the deleted edges from vector
            for (int i = 0; i < deletedEdgesToBeRemoved.size(); i++) {
                deletedEdges.remove(deletedEdgesToBeRemoved.get(i));
            }
            persistEdges();
        }
    }

    /**
     * Half edges from this device were never attached, so they are only dropped; full edges with
     * either side on this MF are detached (with a removal event when sendEvents is set) and
     * dropped. Half edges started by other devices are left in place.
     */
    private void deleteEdges(Vector edges, MF mf, BasicGraph graph, boolean sendEvents) {
        synchronized (lock) {
            try {
                Report.trace.log(TAG, "To delete edges for " + mf.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            ArrayList toBeRemoved = new ArrayList();
            for (int i = 0; i < edges.size(); i++) {
                EdgeUserObject edge = (EdgeUserObject) edges.get(i);
                if (edge.mf2 == null) {
                    if (edge.mf1 == mf) {
                        toBeRemoved.add(edge);
                    }
                } else if (edge.mf1 == mf || edge.mf2 == mf) {
                    remove(edge, graph, sendEvents);
                    toBeRemoved.add(edge);
                }
            }
            for (int i = 0; i < toBeRemoved.size(); i++) {
                edges.remove(toBeRemoved.get(i));
            }
        }
        try {
            Report.trace.log(TAG, "Finish deleting edges for " + mf.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one summary per zone that lists a port with the same creation class name and key
     * value as mse; each zone is added at most once, and null input gives an empty list.
     */
    private ArrayList getZoneArrayForMSE(ArrayList zones, ReferenceForMSE mse) {
        ArrayList result = new ArrayList();
        if (zones == null || mse == null) {
            return result;
        }

        for (int i = 0; i < zones.size(); i++) {
            Zone theZone = (Zone) (zones.get(i));
            ArrayList theMSEs = theZone.getMSEPorts();
            for (int k = 0; k < theMSEs.size(); k++) {
                ReferenceForMSE theMse = (ReferenceForMSE) (theMSEs.get(k));

                if (mse.getCreationClassName().equals(theMse.getCreationClassName())
                        && mse.getKeyValue().equals(theMse.getKeyValue())) {
                    result.add(new ZoneSummary(null, theZone.getName(), theZone.getZoneType()));
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Like getZoneArrayForMSE but compares the zone's WWN port strings to the given id, ignoring
     * case.
     */
    private ArrayList getZoneArrayForWWN(ArrayList zones, String id2) {
        ArrayList result = new ArrayList();
        if (zones == null || id2 == null) {
            return result;
        }
        for (int i = 0; i < zones.size(); i++) {
            Zone theZone = (Zone) (zones.get(i));
            ArrayList theWWNs = theZone.getWWNPorts();
            for (int k = 0; k < theWWNs.size(); k++) {
                String s = (String) (theWWNs.get(k));
                if (id2.equalsIgnoreCase(s)) {
                    result.add(new ZoneSummary(null, theZone.getName(), theZone.getZoneType()));
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns null, not an empty array, for a null list; the summaries carry no identity.
     */
    private ZoneSummary[] getZonesSummary(ArrayList zones) {
        if (zones == null) {
            return null;
        }
        ArrayList ret = new ArrayList();
        for (int i = 0; i < zones.size(); i++) {
            Zone theZone = (Zone) (zones.get(i));
            ret.add(new ZoneSummary(null, theZone.getName(), theZone.getZoneType()));
        }
        ZoneSummary[] res = new ZoneSummary[ret.size()];
        ret.toArray(res);
        return res;
    }

    /**
     * Writes every dead full edge in edges as the bad-edge store and the whole deletedEdges list
     * as the deleted-edge store, replacing what was saved. Entries still waiting in oldBadEdges or
     * oldDeletedEdges are not part of what is written.
     */
    private void persistEdges() {
        synchronized (lock) {
            Vector dead = new Vector();
            for (int i = 0; i < edges.size(); i++) {
                EdgeUserObject edge = (EdgeUserObject) edges.get(i);
                if (edge.status == EdgeUserObject.DEAD && edge.mf1 != null && edge.mf2
                        != null) {
                    dead.add(edge);
                }
            }
            EdgePersistence.saveEdges(dead, "badEdges", false);
            EdgePersistence.saveEdges(deletedEdges, "deletedEdges", true);
        }
    }

    /**
     * Builds a TopologyNode with the zone summaries, a fabric summary when a fabric id is known,
     * and the device flavor, then adds it to the graph. A principal node also records the MF name
     * as the fabric's IP name. No check is made for an existing node of the same MF.
     */
    private BasicNode addNode(BasicGraph graph, MF mf, String name, String type, Tree tree, String fabricID, boolean isPrincipal, ArrayList zones) {
        synchronized (lock) {
            Report.trace.log(TAG, "To add Node for " + name);
            ZoneSummary[] MSEzones = getZonesSummary(zones);

            TopologyNode topoNode = new TopologyNode(mf, name, tree, MSEzones, isPrincipal);
            if (fabricID != null) {
                FabricSummary fabricSummary = FabricUtility.getFabricSummary(mf, fabricID);
                if (isPrincipal) {
                    fabricSummary.setIPName(FabricUtility.getMFName(mf));
                }
                topoNode.setFabric(fabricSummary);
            }
            topoNode.setDeviceFlavor(IdResolver.getDeviceFlavor(mf));
            BasicNode node = new BasicNode(topoNode);
            graph.add(node);
            Report.trace.log(TAG, "Finish adding Node for " + name);
            return node;
        }
    }

    /**
     * Unlike the other lookups this compares MFs with equals, and deletes only the first matching
     * node.
     */
    private void deleteNode(BasicGraph graph, MF mf) {
        synchronized (lock) {
            try {
                Report.trace.log(TAG, "To delete node for " + mf.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
            Iterator nodes = graph.nodes();
            while (nodes.hasNext()) {
                BasicNode node = (BasicNode) nodes.next();
                TopologyNode edgeNode = (TopologyNode) node.getUserObject();
                MF theMF = edgeNode.getMF();
                if (theMF.equals(mf)) {
                    graph.delete(node);
                    break;
                }
            }
        }
        try {
            Report.trace.log(TAG, "Finish deleting node for " + mf.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queries the device's helper for principal flag, connections, tree and zones, adds its node,
     * builds its edges, applies zone names to its edges and spreads fabric data to connected
     * nodes. A helper call that fails raises ConnectionException before any node is added; a
     * missing helper still adds a node with no connections and an empty tree.
     */
    private void updateGraph(MF mf, BasicGraph graph, Vector edges, boolean sendEvents) throws Exception {
        TopologyHelper topoHelper = (TopologyHelper) mf.getServiceHelper("com.sun.jade.apps.topology.lib.TopologyHelper");
        Collection connections;
        Tree tree;
        boolean isPrincipal = false;
        Report.trace.log(TAG, "To update graph for " + mf.getName());
        ArrayList zones = new ArrayList();

        if (topoHelper != null) {
            try {
                isPrincipal = topoHelper.isPrincipal();
                connections = topoHelper.getConnections();
                tree = topoHelper.getTree();
                Collection<Zone> deviceZones = (Collection<Zone>) topoHelper.getZones();
                for (Zone zone : deviceZones) {
                    zones.add(zone);
                }
            } catch (Exception ex) {
                Report.error.log(ex, "Topo can't update graph");
                throw new ConnectionException(this);
            }
        } else {
            connections = new ArrayList();
            TreeNode nodes[] = {
            };
            tree = new DefaultTree(nodes);
            Report.error.log("Unable to access the Topology Helper");
        }

        // The fabric id is the out id of the first FABRIC connection that has one.
        String constructID = null;
        Iterator it = connections.iterator();
        while (it.hasNext()) {
            Connection dummy = (Connection) it.next();
            if ("FABRIC".equals(dummy.getType()) && dummy.getOutId() != null) {
                constructID = dummy.getOutId();
                break;
            }
        }

        // A non-principal device whose fabric id equals its own name gets no fabric, e.g. a switch
        // named "sw1" reporting out id "sw1" ends with a null fabric id and no fabric summary.
        if (constructID != null && constructID.equalsIgnoreCase(mf.getName()) && !isPrincipal) {
            constructID = null;
        }
        BasicNode node = addNode(graph, mf, mf.getName(), mf.getClassName(), tree, constructID, isPrincipal, zones);
        String discovered = mf.getProperties().getProperty("discovered");
        // A device without a "discovered" property has its edges added with events and bad-edge
        // cleanup; one with it has events off and is then matched against the persisted bad and
        // deleted lists.
        if (sendEvents) {  // called by notify()
            if (discovered == null || "".equals(discovered.trim())) {
                addEdges(mf, connections.iterator(), edges, graph, sendEvents, true);
            } else {
                addEdges(mf, connections.iterator(), edges, graph, false, true);
                matchOldEdges(mf, tree, edges, oldBadEdges, graph, false);
                matchOldEdges(mf, tree, deletedEdges, oldDeletedEdges, graph, true);
            }
        } else { // already sent events by updateEdges()
            addEdges(mf, connections.iterator(), edges, graph, sendEvents, false);

        }

        // Runs after the edges so the half edges and completions made just now also receive zone
        // names.
        addZonesToEdges(mf, edges, zones);

        updateFabricInfo(graph, node);
        Report.trace.log(TAG, "Finish updating graph for " + mf.getName());
    }

    /**
     * Finds the nodes connected to the given one; if any of them is principal, its fabric (the
     * last principal found) is copied into a new FabricSummary on every connected node. With no
     * principal found nothing changes.
     */
    private static void updateFabricInfo(Graph graph, BasicNode node) {
        Node[] nodes = GraphUtility.getConnectedNodes(graph, node);
        if (nodes == null) {
            return;
        }

        FabricSummary finalFabric = null;

        for (int i = 0; i < nodes.length; i++) {
            BasicNode connectedNode = (BasicNode) nodes[i];
            TopologyNode tnode = (TopologyNode) connectedNode.getUserObject();
            if (tnode.isPrincipal()) {
                finalFabric = tnode.getFabric();
            }
        }

        if (finalFabric != null) {
            for (int i = 0; i < nodes.length; i++) {
                BasicNode connectedNode = (BasicNode) nodes[i];
                TopologyNode tnode = (TopologyNode) connectedNode.getUserObject();
                FabricSummary orgfabric = tnode.getFabric();
                tnode.setFabric(new FabricSummary(finalFabric.getIdentity(), finalFabric.getDisplayName(), finalFabric.getIPName(), finalFabric.getWWN()));
            }
        }
    }

    /**
     * Builds a display snapshot: one NetworkNode per graph node with caption, contact, location
     * and alarm state, and one NetworkEdge per full edge. The per-device alarm map is fetched only
     * when the alarm summaries add up to a nonzero quantity; any failure there leaves every state
     * "0" with no alarm.
     */
    static NetworkGraph getNetworkGraph(BasicGraph graph, Vector edges, boolean sendStatusEvent) {
        HashMap severeMap = null;

        try {
            int quantity = 0;
            GenericPersistence gp = PersistenceService.getService().getGenericPersistence();
            Iterator summarySet = gp.retrieveAlarmSummary();

            while (summarySet.hasNext()) {
                AlarmSummary alarms = (AlarmSummary) summarySet.next();
                quantity = quantity + alarms.getQuantity();
            }
            if (quantity != 0) {
                severeMap = gp.retrieveAlarmSummary(2, 2, true); //default

            }
        } catch (Exception ex) {
            Report.error.log(ex, "Error while getting alarm summary for topology");
        }

        Vector nodes = new Vector();
        Iterator tmp = graph.nodes();
        while (tmp.hasNext()) {
            BasicNode node = (BasicNode) tmp.next();
            TopologyNode topoNode = (TopologyNode) node.getUserObject();
            MF mf = topoNode.getMF();
            String[] zones = topoNode.getZones();
            String deviceClassName = null;
            String deviceName = null;
            topoNode.getMSE();

            String state = "0";
            Alarm mostSevere = null;
            ArrayList list = new ArrayList();
            // Domain MFs get no asset list and no class name or name, so they skip the alarm
            // lookup below and keep state "0".
            if (!(mf instanceof DomainMF)) {
                try {
                    String captionStr = mf.getCaption().getLocalizedMessage(Locale.ENGLISH);
                    String contact = mf.getProperties().getProperty("contact");
                    String location = mf.getProperties().getProperty("location");
                    deviceClassName = mf.getClassName();
                    deviceName = mf.getName();

                    list.add(new AssetItemImpl("caption", captionStr != null ? captionStr : ""));
                    list.add(new AssetItemImpl("contact", contact != null ? contact : ""));
                    list.add(new AssetItemImpl("location", location != null ? location : ""));

                } catch (RemoteException ex) {
                }
            }

            if (severeMap != null) {
                if (deviceClassName != null && deviceName != null) {
                    // The map is keyed by device class name, then device name; the value array
                    // holds the alarm at index 0 and the state at index 2.
                    HashMap tempMap = (HashMap) severeMap.get(deviceClassName);

                    if (tempMap != null) {
                        Object[] tempObj = (Object[]) tempMap.get(deviceName);
                        if (tempObj != null) {
                            state = tempObj[2].toString();
                            mostSevere = (Alarm) tempObj[0];
                        }
                    }
                }
            }

            NetworkNode networkNode = null;
            try {
                if (list.size() == 0) {
                    // An empty list means a domain MF or a RemoteException above; a
                    // RemoteException here drops this node from the snapshot.
                    networkNode = new NetworkNode(0, mf.getName(), mf.getClassName(), mostSevere == null ? null : mostSevere.getEvent(), state);
                } else {
                    networkNode = new NetworkNode(0, mf.getName(), mf.getClassName(), list, mostSevere == null ? null : mostSevere.getEvent(), state);
                }
                networkNode.setZones(zones);
                nodes.add(networkNode);
            } catch (RemoteException ex) {
            }
        }

        Vector networkEdges = new Vector();
        for (int i = 0; i < edges.size(); i++) {
            EdgeUserObject edge = (EdgeUserObject) edges.get(i);
            try {
                // Half edges are left out; only edges with a second side appear in the snapshot.
                if (edge.mf2 != null) {
                    String type = edge.type;

                    String mf1Name = edge.mf1.getName();
                    String mse1IP = edge.mse1.getKeyValue();
                    String mf2Name = edge.mf2.getName();
                    String mse2IP = edge.mse2.getKeyValue();

                    String creationClassName1 = edge.mse1.getCreationClassName();
                    String creationClassName2 = edge.mse2.getCreationClassName();

                    String zones1[] = edge.zones1;
                    String zones2[] = edge.zones2;

                    Alarm mostSevere = findAlarmForEdge(edge, sendStatusEvent);
                    NetworkEdge networkEdge = new NetworkEdge(edge.status, type, mf1Name, mse1IP, creationClassName1, mf2Name, mse2IP, creationClassName2, mostSevere == null ? null : mostSevere.getEvent());
                    networkEdge.setZones1(zones1);
                    networkEdge.setZones2(zones2);
                    networkEdges.add(networkEdge);
                }
            } catch (RemoteException ex) {
            }
        }
        // The snapshot id is the current time in milliseconds as a decimal string.
        String id = Long.toString(System.currentTimeMillis());
        Date genarationDate = new Date();

        NetworkGraph result = new NetworkGraph(id, genarationDate, nodes, networkEdges);
        return result;
    }

    /**
     * Looks up the most severe stored event for a dead edge by rebuilding the link it would be
     * reported against: two protocol endpoints from the edge's ports and a direct link with mse1
     * as antecedent and mse2 as dependent, whose event subject is then queried. Non-dead edges and
     * edges missing a device return null; any lookup failure is logged and gives null.
     */
    private static Alarm findAlarmForEdge(EdgeUserObject edge, boolean sendStatusEvent) {
        Alarm mostSevere = null;

        if (edge.status != EdgeUserObject.DEAD) {
            return mostSevere;
        }

        try {
            String mf1Name = "";
            String mf2Name = "";

            if (edge.mf1 == null || edge.mf2 == null) {
                Report.error.log("Topology Service: A MF is null: " + edge.mf1 +
                        " " + edge.mf2);
                return null;
            }
            Properties prop1 = new Properties();
            Properties prop2 = new Properties();
            // If reading device properties fails, the names stay empty and the properties stay
            // empty, so the system class names set below are null.
            try {
                prop1 = DevInfo.getDevicePropertiesByClassName(edge.mf1.getClassName());
                prop2 = DevInfo.getDevicePropertiesByClassName(edge.mf2.getClassName());
                mf1Name = edge.mf1.getName();
                mf2Name = edge.mf2.getName();
            } catch (RemoteException ex) {
            }
            CIM_ProtocolEndpoint ep1 = new CIM_ProtocolEndpoint(edge.mse1.getCIMObjectPath());

            ep1.setCreationClassName(edge.mse1.getCreationClassName());
            ep1.setName(edge.mse1.getKeyValue());
            ep1.setSystemCreationClassName(prop1.getProperty("CLASS_NAME"));
            ep1.setSystemName(mf1Name);

            CIM_ProtocolEndpoint ep2 = new CIM_ProtocolEndpoint(edge.mse2.getCIMObjectPath());

            ep2.setCreationClassName(edge.mse2.getCreationClassName());
            ep2.setName(edge.mse2.getKeyValue());
            ep2.setSystemCreationClassName(prop2.getProperty("CLASS_NAME"));
            ep2.setSystemName(mf2Name);

            NWS_DirectLink link = new NWS_DirectLink();

            link.setType("FC");
            link.setState("Active");
            link.setAntecedent(ep1.getCIMObjectPath());
            link.setDependent(ep2.getCIMObjectPath());
            String subject = CIMBeanIdentityUtil.getEventSubject(link);
            mostSevere = (Alarm) PersistenceService.getService().getEventsPersistence().retrieveSeverestEventBySubject(subject,
                    2, 2, 3);

        } catch (Exception e) {
            Report.error.log(e, "Unable to get event for edge");
        }

        return mostSevere;
    }

    public synchronized NetworkGraph getNetworkGraph() throws RemoteException {
        return getNetworkGraph(graph, edges, true); //for default
    }

    public synchronized NetworkGraph getNetworkGraph(boolean sendStatusEvent) throws RemoteException {
        return getNetworkGraph(graph, edges, sendStatusEvent);
    }

    /**
     * Feeds each node's fabric summary, with its MF and principal flag, to FabricUtility to merge
     * into the result list; nodes without a fabric are skipped.
     */
    public synchronized FabricSummary[] getFabrics() throws RemoteException {
        ArrayList fabrics = new ArrayList();

        Iterator it = graph.nodes();
        while (it.hasNext()) {
            BasicNode node = (BasicNode) it.next();
            TopologyNode tnode = (TopologyNode) node.getUserObject();
            FabricSummary fabric = tnode.getFabric();
            if (fabric == null) {
                continue;
            }
            FabricUtility.updateFabrics(fabrics, fabric, tnode.getMF());
            FabricUtility.checkForPrincipal(fabrics, fabric, tnode.getMF(), tnode.isPrincipal());
            FabricUtility.checkForSwitch(fabrics, fabric, tnode.getMF());
        }

        FabricSummary[] res = new FabricSummary[fabrics.size()];
        fabrics.toArray(res);
        return res;
    }

    /**
     * Returns the first switch node whose fabric matches the identity, otherwise the last matching
     * node. E.g. nodes host, array (both in fabric F) give array; host, switch, array give switch.
     */
    private synchronized Node getFabricNode(Identity identity) {
        BasicNode result = null;
        ArrayList nodes = new ArrayList();

        Iterator it = graph.nodes();
        while (it.hasNext()) {
            BasicNode node = (BasicNode) it.next();
            TopologyNode tnode = (TopologyNode) node.getUserObject();
            FabricSummary fabric = tnode.getFabric();
            if (fabric == null) {
                continue;
            }
            Identity fabricId = fabric.getIdentity();
            if (FabricUtility.fabricIDequals(identity, fabric)) {
                result = node;
                if (DeviceFlavor.SWITCH.equals(tnode.getDeviceFlavor())) {
                    break; //use switch's identity
                }
            }
        }
        return result;
    }

    /**
     * Identities of all nodes in graph order, skipping nodes whose identity is null.
     */
    public synchronized Identity[] getDevicesInSAN() throws RemoteException {
        ArrayList res = new ArrayList();
        Iterator it = graph.nodes();
        while (it.hasNext()) {
            BasicNode node = (BasicNode) it.next();
            TopologyNode tnode = (TopologyNode) node.getUserObject();
            Identity id = ((TopologyNode) (node.getUserObject())).getIdentity();
            if (id != null) {
                res.add(id);
            }
        }

        Identity[] result = new Identity[res.size()];
        res.toArray(result);
        return result;
    }

    /**
     * Uses the fabric's representative node from getFabricNode and returns identities of its
     * connected nodes with the given flavor; null arguments or no such fabric give an empty array.
     */
    public synchronized Identity[] getDevicesInFabric(Identity fabric, DeviceFlavor device) throws RemoteException {
        if (fabric == null || device == null) {
            return new Identity[0];
        }
        Node root = getFabricNode(fabric);
        ArrayList res = new ArrayList();
        if (root != null) {
            Node[] children = GraphUtility.getConnectedNodes(graph, root);
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    BasicNode node = (BasicNode) children[i];
                    DeviceFlavor deviceFlavor = ((TopologyNode) (node.getUserObject())).getDeviceFlavor();
                    if (deviceFlavor != null && device.equals(deviceFlavor)) {
                        Identity id = ((TopologyNode) (node.getUserObject())).getIdentity();
                        if (id != null) {
                            res.add(id);
                        }
                    }
                }
            }
        }
        Identity[] result = new Identity[res.size()];
        res.toArray(result);
        return result;
    }

    /**
     * Unlike the flavored overload, identities are added without a null check, so the array may
     * hold nulls.
     */
    public synchronized Identity[] getDevicesInFabric(Identity fabric) throws RemoteException {
        ArrayList res = new ArrayList();
        Node root = getFabricNode(fabric);
        if (root != null) {
            Node[] children = GraphUtility.getConnectedNodes(graph, root);
            if (children != null) {
                for (int i = 0; i < children.length; i++) {
                    res.add(((TopologyNode) (((BasicNode) children[i]).getUserObject())).getIdentity());
                }
            }
        }
        Identity[] result = new Identity[res.size()];
        res.toArray(result);
        return result;
    }

    /**
     * Collects the zone summaries of every node whose identity is among the fabric's devices, tags
     * them with the fabric's WWN through ZoneUtility, and merges them into one list.
     */
    public synchronized ZoneSummary[] getZones(Identity fabric) throws RemoteException {
        Identity[] devices = getDevicesInFabric(fabric);
        ArrayList res = new ArrayList();
        Iterator it = graph.nodes();
        while (it.hasNext()) {
            BasicNode node = (BasicNode) it.next();
            TopologyNode tnode = (TopologyNode) node.getUserObject();
            if (isIdInList(devices, tnode.getIdentity())) {
                ZoneSummary[] zones = tnode.getZonesSummary();
                if (zones == null) {
                    continue;
                }
                String wwn = FabricUtility.getWWNFromId(fabric);
                ZoneUtility.addIdentityToZones(tnode.getMF(), wwn, zones);
                ZoneUtility.updateZones(res, zones);
            }
        }
        ZoneSummary[] result = new ZoneSummary[res.size()];
        res.toArray(result);
        return result;
    }

    // return the devices of the given flavor that are in the zone
    public synchronized Identity[] getDevicesInZone(Identity zone, DeviceFlavor device) throws RemoteException {
        if (zone == null || device == null) {
            return new Identity[0];
        }
        ArrayList res = new ArrayList();
        Identity fabric = null;
        FabricSummary[] fabrics = getFabrics();
        if (fabrics != null) {
            for (int i = 0; i < fabrics.length; i++) {
                ZoneSummary[] zones = this.getZones(fabrics[i].getIdentity());
                if (zones != null) {
                    for (int m = 0; m < zones.length; m++) {
                        Identity zoneId = zones[m].getIdentity();
                        if (ZoneUtility.zoneIDequals(zone, fabrics[i], zones[m])) {
                            fabric = fabrics[i].getIdentity();
                            break;
                        }
                    }
                    if (fabric != null) {
                        break;
                    }
                }
            }
        }

        Identity[] devices = null;

        if (fabric != null) {
            devices = getDevicesInFabric(fabric, device);
            if (devices != null) {
                for (int i = 0; i < devices.length; i++) {
                    if (ZoneUtility.isInZone(graph, zone, devices[i])) {
                        res.add(devices[i]);
                    }
                }
            }
        }
        Identity[] result = new Identity[res.size()];
        res.toArray(result);
        return result;
    }

    /**
     * Same search as the flavored overload, but over all devices of the matching fabric.
     */
    public synchronized Identity[] getDevicesInZone(Identity zone) throws RemoteException {
        ArrayList res = new ArrayList();
        Identity fabric = null;
        FabricSummary[] fabrics = getFabrics();
        if (fabrics != null) {
            for (int i = 0; i < fabrics.length; i++) {
                ZoneSummary[] zones = this.getZones(fabrics[i].getIdentity());
                if (zones != null) {
                    for (int m = 0; m < zones.length; m++) {
                        Identity zoneId = zones[m].getIdentity();
                        if (ZoneUtility.zoneIDequals(zone, fabrics[i], zones[m])) {
                            fabric = fabrics[i].getIdentity();
                            break;
                        }
                    }
                    if (fabric != null) {
                        break;
                    }
                }
            }
        }

        Identity[] devices = null;

        if (fabric != null) {
            devices = getDevicesInFabric(fabric);
            if (devices != null) {
                for (int i = 0; i < devices.length; i++) {
                    if (ZoneUtility.isInZone(graph, zone, devices[i])) {
                        res.add(devices[i]);
                    }
                }
            }
        }

        Identity[] result = new Identity[res.size()];
        res.toArray(result);
        return result;
    }

    // return all the devices in SAN that belong to device's flavor
    public synchronized Identity[] getDevicesInSAN(DeviceFlavor device) throws RemoteException {
        if (device == null) {
            return new Identity[0];
        }
        ArrayList res = new ArrayList();
        Iterator it = graph.nodes();
        while (it.hasNext()) {
            BasicNode node = (BasicNode) it.next();
            TopologyNode tnode = (TopologyNode) node.getUserObject();
            DeviceFlavor deviceFlavor = tnode.getDeviceFlavor();
            if (deviceFlavor != null && device.equals(deviceFlavor)) {
                Identity id = tnode.getIdentity();
                if (id != null) {
                    res.add(id);
                }
            }
        }

        Identity[] result = new Identity[res.size()];
        res.toArray(result);
        return result;
    }

    /**
     * False for a null array or null id; comparison uses equals.
     */
    private static boolean isIdInList(Identity[] array, Identity fabricId) {
        boolean found = false;
        if (array == null || fabricId == null) {
            return found;
        }

        for (int i = 0; i < array.length; i++) {
            if (fabricId.equals(array[i])) {
                return true;
            }
        }
        return found;
    }

    private synchronized void setLastUpdateTime() {
        lastUpdateTime = System.currentTimeMillis();
    }

    /**
     * Not synchronized, so it may read the time while an event is being handled.
     */
    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Walks the identity up to its root, finds the first node whose MF IdResolver accepts for that
     * root, and asks AssetServiceUtility for the sub-identities of the original identity with the
     * given type. A null identity or no owning device gives an empty array.
     */
    public Identity[] getFrusInDevice(Identity id, String type)
    throws RemoteException {
        if (id == null) {
            return new Identity[0];
        }
        ArrayList result = new ArrayList();

        Iterator it = graph.nodes();
        Identity id1 = id;
        while (id1.getParent() != null) {
            id1 = id1.getParent();
        }
        MF temp = null;
        if (it != null) {
            while (it.hasNext()) {
                BasicNode node = (BasicNode) it.next();
                TopologyNode tnode = (TopologyNode) node.getUserObject();
                MF theMF = tnode.getMF();
                if (IdResolver.isIdForDevice(theMF, id1)) {
                    temp = theMF;
                    break;
                }
            }
        }

        if (temp != null) {
            result = AssetServiceUtility.getSubIDs(id, temp, type);
        }

        Identity[] res = new Identity[result.size()];
        result.toArray(res);
        return res;
    }

    /**
     * Finds the nodes for both identities (the last match wins for each), asks GraphUtility for
     * the paths between them, and turns each path into the identities of its nodes in order. A
     * missing node or no paths gives an empty array.
     */
    public synchronized Path[] getPaths(Identity id1, Identity id2)
    throws RemoteException {
        BasicNode node1 = null;
        BasicNode node2 = null;
        Iterator nodes = graph.nodes();
        while (nodes.hasNext()) {
            BasicNode node = (BasicNode) nodes.next();
            Identity nodeId = ((TopologyNode) (node.getUserObject())).getIdentity();
            if (nodeId.equals(id1)) {
                node1 = node;
            }
            if (nodeId.equals(id2)) {
                node2 = node;
            }
        }
        Path[] result;
        if (node1 == null || node2 == null) {
            return new Path[0];
        }

        GraphUtility.Path[] paths = GraphUtility.getPaths(graph, node1, node2);
        if (paths == null) {
            return new Path[0];
        }

        result = new Path[paths.length];
        for (int i = 0; i < paths.length; i++) {
            Node[] allNodes = paths[i].getNodes();
            Identity[] ids = new Identity[allNodes.length];
            for (int j = 0; j < allNodes.length; j++) {
                ids[j] = ((TopologyNode) (((BasicNode) allNodes[j]).getUserObject())).getIdentity();
            }
            result[i] = new Path(ids);
        }
        return result;
    }

    /**
     * Requires the domain name as the first argument; construction alone registers the listener.
     */
    public static void main(String[] args) throws Exception {
        new TopologyServiceImpl(args[0]);
    }
}
