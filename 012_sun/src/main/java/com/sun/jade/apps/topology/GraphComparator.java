/*
 * Reconciles a stored list of edge records with a newly discovered one, and copies zone, fabric
 * and principal data from a new topology graph onto an old one. compareEdges is the entry point
 * for edges. It matches records through edgesAreEquals in both directions, marks missing ones
 * DEAD, revives or appends others, and fires CommunicationStateChange events through EventBuilder.
 * It also rewrites the persisted dead-edge list through saveBadEdges and, when something was
 * added, drops duplicate links found by scanBadEdges, which relies on isSwitch. The current vector
 * is changed in place, and addedEdges and badEdges are output vectors owned by the caller.
 */
package com.sun.jade.apps.topology;

import com.sun.jade.apps.topology.graph.model.BasicEdge;
import com.sun.jade.apps.topology.graph.model.BasicNode;
import com.sun.jade.apps.topology.graph.model.Graph;
import com.sun.jade.device.util.DevInfo;
import com.sun.jade.logic.mf.MF;
import com.sun.jade.ui.topology.TopologyNode;
import com.sun.jade.util.log.Report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/** This class compares edges of two graphs and returns a true / false answer.
 *  It also copies zone and fabric information from one graph to another.
 */
class GraphComparator {

    /**
     * Suffix tested against the port keys built in scanBadEdges. Only keys ending with it are
     * flagged or logged, so ports on devices of any other category are never culled.
     */
    public static final String CATEGORY_STORAGE = "storage";

    /**
     * Only static helpers; no instances.
     */
    private GraphComparator() {}

    /** Check cable equality, in either direction.
     */
    private static boolean edgesAreEquals(EdgeUserObject user_obj1, EdgeUserObject user_obj2, boolean checkStatus) {
        // Cable type must match exactly and is read from user_obj1 unguarded, so user_obj1.type
        // must be non-null.
        if (!user_obj1.type.equals(user_obj2.type)) {
            return false;
        }
        if (checkStatus) {
           // Status is part of equality only when asked. compareEdges first passes true to find
           // exact survivors, then false to find a dead copy of the same cable to revive.
           if (user_obj1.status != user_obj2.status) return false;
        }
        // A record with no first id never equals anything. A null id1 on user_obj2 also fails,
        // because equalsIgnoreCase(null) returns false.
        if (user_obj1.id1 == null) return false;
        // Both records lack a second id, so only the first id and the first endpoint key are
        // compared, case-insensitively; mse2 is ignored.
        if (user_obj1.id2 == null && user_obj2.id2 == null) {   // these are unidirectional cables
            return (user_obj1.id1.equalsIgnoreCase(user_obj2.id1) && user_obj1.mse1 != null && user_obj2.mse1 != null && (user_obj1.mse1.getKeyValue().equalsIgnoreCase(user_obj2.mse1.getKeyValue())));
        }
        // Both have a second id; a record with id2 paired with one without falls through to false
        // at the final else.
        if (user_obj1.id2 != null && user_obj2.id2 != null) {   // these are bidirectional cables
            // Neither has a second endpoint reference, so both ids plus the first endpoint key
            // must match in the same direction.
            if ((user_obj1.mse2 == null) && (user_obj2.mse2 == null)) {
                return (user_obj1.id1.equalsIgnoreCase(user_obj2.id1) &&
                    user_obj1.id2.equalsIgnoreCase(user_obj2.id2) && user_obj1.mse1 != null && user_obj2.mse1 != null &&
                        (user_obj1.mse1.getKeyValue().equalsIgnoreCase(user_obj2.mse1.getKeyValue())));
            } else if ((user_obj1.mse2 != null) && (user_obj2.mse2 != null)) {
                // Both ends are fully described: first try the same direction, comparing id1/id2
                // and mse1/mse2 keys pairwise. In this branch mse1 is dereferenced without a null
                // check on either record.
                if ((user_obj1.id1.equalsIgnoreCase(user_obj2.id1) && user_obj1.id2.equalsIgnoreCase(user_obj2.id2) &&
                        (user_obj1.mse1.getKeyValue().equalsIgnoreCase(user_obj2.mse1.getKeyValue())) && (user_obj1.mse2.getKeyValue().equalsIgnoreCase(user_obj2.mse2.getKeyValue())))) {
                    return true;
                } else if ((user_obj1.id1.equalsIgnoreCase(user_obj2.id2) && user_obj1.id2.equalsIgnoreCase(user_obj2.id1) &&
                        (user_obj1.mse1.getKeyValue().equalsIgnoreCase(user_obj2.mse2.getKeyValue())) && (user_obj1.mse2.getKeyValue().equalsIgnoreCase(user_obj2.mse1.getKeyValue())))) {
                    return true;
                } else {
                    return false;
                }

            } else {
                // Exactly one record has a second endpoint reference, so they are treated as
                // different cables.
                return false;
            }
        } else {
            return false;
        }
    }


    /** Compares two vectors of edges. <br/>
     *  If any edge from current index is not present in incoming, then mark it <b>DEAD</b>. <br/>
     *  If any edge from incoming in not present in current,then look if this in present as <b>DEAD</b>.
     *  	If yes make it <b>ACTIVE</b>. <br/>
     *  	If it does not exist, add this edge to current. <br/>
     */
    static boolean compareEdges(Vector current, Vector incoming, Vector addedEdges, Vector badEdges) {
        EdgeUserObject userObjCurrent, userObjIncoming;
        // Stays true only if no current edge newly went DEAD and every incoming edge had an exact,
        // status-inclusive match in current.
        boolean identical = true;
        // Missing edges that have no graph edge are removed after the scan, not inside it, so the
        // index loop over current does not skip elements.
        ArrayList deletingList = new ArrayList();

        // Pass one: each current record with a first id is looked up in incoming, status included.
        for (int i = 0; i < current.size(); i++) {
            userObjCurrent = (EdgeUserObject) current.get(i);
            boolean present = false;
            // Without this skip a null-id1 record could never match and would be marked DEAD.
            if (userObjCurrent.id1 == null) continue;
            for (int j = 0; j < incoming.size(); j++) {
                userObjIncoming = (EdgeUserObject) incoming.get(j);
                if (edgesAreEquals(userObjCurrent, userObjIncoming, true)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                // Records already DEAD stay as they are and do not clear identical.
                if (userObjCurrent.status != EdgeUserObject.DEAD) {
                    identical = false;
                    userObjCurrent.status = EdgeUserObject.DEAD;
                    // An edge with a graph edge is kept as DEAD, announced, and the persisted list
                    // is rewritten; one without a graph edge is simply dropped.
                    if (userObjCurrent.basicEdge != null) {
                        EventBuilder.buildAndGenerate(userObjCurrent, TopologyServiceImpl.className, "CommunicationStateChange");
                        // Rewrites the full dead-edge list from current each time an edge dies,
                        // not only the new one.
                        saveBadEdges(current);
                    }
                    else
                        deletingList.add(userObjCurrent);
                }
            }
        }

        // Vector.remove(Object) removes the first element equal to each queued record.
        for (int i = 0; i < deletingList.size(); i++)
            current.remove(deletingList.get(i));

        // Pass two: each incoming record with a first id is looked up in the trimmed current list,
        // status included. A cable now DEAD in current will not match an ACTIVE incoming copy,
        // which leads to the revive path below.
        for (int j = 0; j < incoming.size(); j++) {
            userObjIncoming = (EdgeUserObject) incoming.get(j);
            boolean present = false;
            if (userObjIncoming.id1 == null) continue;
            for (int i = 0; i < current.size(); i++) {
                userObjCurrent = (EdgeUserObject) current.get(i);
                if (edgesAreEquals(userObjIncoming, userObjCurrent, true)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                if (userObjIncoming.id1 != null) {
                    identical = false;
                    boolean foundActivatedEdge = false;
                    // Every current record equal to the incoming one with status ignored is set
                    // ACTIVE, whatever the incoming status is. The loop does not stop at the first
                    // match.
                    for (int i = 0; i < current.size(); i++) {
                        userObjCurrent = (EdgeUserObject) current.get(i);
                        if (edgesAreEquals(userObjIncoming, userObjCurrent, false)) {
                            userObjCurrent.status = EdgeUserObject.ACTIVE;
                            // The event is built from the revived current record, but only when
                            // the incoming record carries a graph edge.
                            if (userObjIncoming.basicEdge != null) {
                                EventBuilder.buildAndGenerate(userObjCurrent, TopologyServiceImpl.className, "CommunicationStateChange");
                            }
                            foundActivatedEdge = true;
                            saveBadEdges(current);
                        }
                    }
                    // No stored copy exists, so the incoming record is appended to current; only
                    // records with a second device are reported back in addedEdges.
                    if (!foundActivatedEdge) {
                        if (userObjIncoming.mf2 != null) {
                            current.add(userObjIncoming);
                            addedEdges.add(userObjIncoming);
                        } else {
                            current.add(userObjIncoming);
                        }
                    }
                }
            }
        }
        // The duplicate scan runs over all of current only when something was reported as added.
        // Its findings are appended to whatever badEdges already holds.
        if (addedEdges.size() > 0) {
            badEdges.addAll(scanBadEdges(current));
        }
        // Each bad record leaves current.
        for (int i = 0; i < badEdges.size(); i++) current.remove(badEdges.get(i));

        // A record that is both newly added and bad cancels out. For example, incoming X is
        // appended and added to addedEdges, scanBadEdges flags X, X leaves current, and it is then
        // removed from addedEdges and from badEdges, so the caller sees neither change.
        Vector removeList = new Vector();
        for (int i = 0; i < badEdges.size(); i++) // go through badEdges and check if the same entry exists in addedEdges
        {
            if (addedEdges.remove(badEdges.get(i))) // if does, remove it from both lists
            {
                removeList.add(badEdges.get(i));
            }
        }
        for (int i = 0; i < removeList.size(); i++) badEdges.remove(removeList.get(i));

        return identical;
    }


    /**
    * Compares two graphs for zones. Copies zones information.
    **/
    static boolean compareZones(Graph oldGraph, Graph newGraph) {

        // Nodes of the two graphs are paired by MF reference identity (==), not by name, so
        // copying happens only where both graphs hold the same MF object.
        Iterator nodesIterator1, nodesIterator2, outEdgesIterator, outEdgesIterator2;

        nodesIterator1 = oldGraph.nodes();
        while (nodesIterator1.hasNext()) {
            TopologyNode oldTopologyNode = (TopologyNode) ((BasicNode)nodesIterator1.next()).getUserObject();
            MF oldMF = oldTopologyNode.getMF();

            nodesIterator2 = newGraph.nodes();
            while (nodesIterator2.hasNext()) { //// for new Topology nodes
                TopologyNode newTopologyNode = (TopologyNode) ((BasicNode)nodesIterator2.next()).getUserObject();
                MF newMF = newTopologyNode.getMF();

                if(oldMF == newMF) {
					// The old node takes the new node's zone summary; if several new nodes share
					// that MF, the last one visited wins.
					oldTopologyNode.setZonesSummary(newTopologyNode.getZonesSummary());
                }
            }
        }
		
        BasicEdge edge_obj1, edge_obj2;
        EdgeUserObject userObjIncoming, userObjCurrent;
        
        // Every out-edge of the old graph is compared with every out-edge of the new graph, so
        // cost grows with the product of the two edge counts.
        nodesIterator1 = oldGraph.nodes();
        while (nodesIterator1.hasNext()) { //// for old Topology nodes
            outEdgesIterator = ((BasicNode)nodesIterator1.next()).outEdges();
            while (outEdgesIterator.hasNext()) { //// for old Out_Edges nodes
                edge_obj1 = (BasicEdge) outEdgesIterator.next();
                // userObjIncoming here holds the old graph's record, and userObjCurrent holds the
                // new graph's record, which supplies the zones.
                userObjIncoming = (EdgeUserObject) edge_obj1.getUserObject();

                nodesIterator2 = newGraph.nodes();
                while (nodesIterator2.hasNext()) { /// for new Topology nodes
                    outEdgesIterator2 = ((BasicNode)nodesIterator2.next()).outEdges();

                    while (outEdgesIterator2.hasNext()) {
                        edge_obj2 = (BasicEdge) outEdgesIterator2.next();
                        userObjCurrent = (EdgeUserObject) edge_obj2.getUserObject();

                        // All four device and endpoint references must be the same objects (==);
                        // equal but distinct references do not match.
                        if(userObjIncoming.mf1 == userObjCurrent.mf1) {
                            if(userObjIncoming.mf2 == userObjCurrent.mf2) {
                                if(userObjIncoming.mse1 == userObjCurrent.mse1) {
                                    if(userObjIncoming.mse2 == userObjCurrent.mse2) {
                                        userObjIncoming.zones1 = userObjCurrent.zones1;
                                        userObjIncoming.zones2 = userObjCurrent.zones2;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Always returns false; callers get no comparison result from it.
        return false;
    }

    /**
    * Compares two graphs for fabric. Copies fabric and principal information.
    **/
    static boolean compareFabrics(Graph oldGraph, Graph newGraph) {

        // Same identity pairing as compareZones: nodes whose MF references are ==.
        Iterator nodesIterator1 = oldGraph.nodes(), nodesIterator2;

        while (nodesIterator1.hasNext()) { // for set1 Topology nodes
            TopologyNode oldTopologyNode = (TopologyNode) ((BasicNode)nodesIterator1.next()).getUserObject();
            MF oldMF = oldTopologyNode.getMF();

            nodesIterator2 =	newGraph.nodes();
            while (nodesIterator2.hasNext()) { // for set2 Topology nodes
                TopologyNode newTopologyNode = (TopologyNode) ((BasicNode)nodesIterator2.next()).getUserObject();
                MF newMF = newTopologyNode.getMF();

                if(oldMF == newMF) {
                    // Fabric and principal flag are copied from the new node onto the old one.
                    oldTopologyNode.setFabric(newTopologyNode.getFabric());
                    oldTopologyNode.setPrincipal(newTopologyNode.isPrincipal());
                }
            }
        }
        // Always returns false.
        return false;
    }

 /**
  * Collects DEAD records that name both devices and writes them under the "badEdges" key,
  * replacing the whole set with the list built from the vector passed in.
  */
 private static void saveBadEdges(Vector edges) {
        Vector badEdges = new Vector();
        for (int i = 0; i < edges.size(); i++) {
            EdgeUserObject userObjCurrent = (EdgeUserObject) edges.get(i);
            if (userObjCurrent.status == EdgeUserObject.DEAD)
                if (userObjCurrent.mf1 != null)
                    if (userObjCurrent.mf2 != null)
                        badEdges.add(userObjCurrent);
        }
        EdgePersistence.saveEdges(badEdges, "badEdges", false);
    }


    /**
     * identifies <b>bad</b> edges, which are dups.
     * @param edges vector of EdgeUserObject objects.
     * @return a vector of bad edges.
     */
    public static Vector scanBadEdges(Vector edges)
    {
        // Maps a port key "id:endpointKey:category" to the record currently owning that port. The
        // id is lowercased and the endpoint key is not. For example, id1 "Host1", mse1 key "port0"
        // and category "storage" give "host1:port0:storage".
        HashMap ports = new HashMap();
        Vector result = new Vector();

        for (int i = 0; i < edges.size(); i++) {
            boolean skip1 = false, skip2 = false;
            String ms1 = null;
            String ms2 = null;
            EdgeUserObject userObject = (EdgeUserObject) edges.get(i);

            // Records lacking either endpoint reference are ignored, so later checks of mse1 and
            // mse2 against null are always true.
            if (userObject.mse1 == null || userObject.mse2 == null) continue;

            if (userObject.id1 != null) {
                // If CATEGORY is absent, getProperty returns null and the key ends in "null", so
                // that port is never flagged.
                String category = DevInfo.getDeviceProperties(userObject.mf1).getProperty("CATEGORY");
                ms1 = userObject.id1.toLowerCase();
                if (userObject.mse1 != null) {
                    ms1 += ":" + userObject.mse1.getKeyValue() + ":" + category;
                    skip1 = true;
                }
            }
            // The second end is keyed only when the second device is also known.
            if ((userObject.id2 != null) && (userObject.mf2 != null)) {
                String category = DevInfo.getDeviceProperties(userObject.mf2).getProperty("CATEGORY");
                ms2 = userObject.id2.toLowerCase();
                if (userObject.mse2 != null) {
                    ms2 += ":" + userObject.mse2.getKeyValue() + ":" + category;
                    skip2 = true;
                }
            }

            // Handles the port key of the first end.
            if (skip1) {
                EdgeUserObject prevUserObject = (EdgeUserObject) ports.get(ms1);
                if (prevUserObject == null) {
                    //// there is no such port opened before
                    ports.put(ms1, userObject);
                } else {
                    // A DEAD owner meets an ACTIVE newcomer. The old record is flagged when it had
                    // no second device or the newcomer has one, but the newcomer takes the port
                    // either way.
                    if (prevUserObject.status == EdgeUserObject.DEAD && userObject.status == EdgeUserObject.ACTIVE) {
                        if ((prevUserObject.mf2 == null) || (userObject.mf2 != null))
                            if (!result.contains(prevUserObject))
                                if (ms1.endsWith(CATEGORY_STORAGE)) {
                                    result.add(prevUserObject);
                                }
                        ports.put(ms1, userObject);
                    } else if ((prevUserObject.status == EdgeUserObject.ACTIVE) && (userObject.status == EdgeUserObject.DEAD)) {
                        if ((userObject.mf2 == null) || (prevUserObject.mf2 != null))
                            if (!result.contains(userObject))
                                if (ms1.endsWith(CATEGORY_STORAGE)) {
                                    result.add(userObject);
                                }
                    } else if ((prevUserObject.status == EdgeUserObject.DEAD) && (userObject.status == EdgeUserObject.DEAD)) { //// two dead - ERROR case
                        if (ms1.endsWith(CATEGORY_STORAGE)) {
                            Report.error.log("There are two dead links on the same port " + ms1);
                        }
                    } else if ((prevUserObject.status == EdgeUserObject.ACTIVE) && (userObject.status == EdgeUserObject.ACTIVE)) { //// two alive - WARNING case
                        if (ms1.endsWith(CATEGORY_STORAGE)) {
                            if ((isSwitch(prevUserObject.mf1)) || (isSwitch(prevUserObject.mf2))) { //// previous link goes through a switch
                                if (!isSwitch(userObject.mf2)) {
                                    if (!result.contains(userObject)) result.add(userObject);
                                } else { //// both links go through a switch
                                    Report.error.log("There are two active links on the same port " + ms1 + " and cannot be resolved");
                                }
                            } else { //// previous link has no switch
                                if (isSwitch(userObject.mf2)) {
                                    if (!result.contains(prevUserObject)) result.add(prevUserObject);
                                    ports.put(ms1, userObject);
                                } else { //// neither link goes through a switch
                                    Report.error.log("There are two active links on the same port " + ms1 + " and cannot be resolved");
                                }
                            }
                        }
                    } else {
                        // Any other pair of statuses is logged for every category, and nothing is
                        // flagged.
                        Report.error.log("There are two links on the same port " + ms1);
                    }
                }
            }

            // Handles the port key of the second end with the same rules, except that the
            // ACTIVE/ACTIVE case tests the newcomer's mf1, the device at the other end from this
            // port.
            if (skip2) {
                EdgeUserObject prevUserObject = (EdgeUserObject) ports.get(ms2);
                if (prevUserObject == null) {
                    //// there is no such port opened before
                    ports.put(ms2, userObject);
                } else {
                    if ((prevUserObject.status == EdgeUserObject.DEAD) && (userObject.status == EdgeUserObject.ACTIVE)) {
                        if ((prevUserObject.mf2 == null) || (userObject.mf2 != null))
                            if (!result.contains(prevUserObject))
                                if (ms2.endsWith(CATEGORY_STORAGE)) {
                                    result.add(prevUserObject);
                                }
                        ports.put(ms2, userObject);
                    } else if ((prevUserObject.status == EdgeUserObject.ACTIVE) && (userObject.status == EdgeUserObject.DEAD)) {
                        if ((userObject.mf2 == null) || (prevUserObject.mf2 != null))
                            if (!result.contains(userObject))
                                if (ms2.endsWith(CATEGORY_STORAGE)) {
                                    result.add(userObject);
                                }
                    } else if ((prevUserObject.status == EdgeUserObject.DEAD) && (userObject.status == EdgeUserObject.DEAD)) {
                        if (ms2.endsWith(CATEGORY_STORAGE)) {
                            Report.error.log("There are two dead links on the same port " + ms2);
                        }
                    } else if ((prevUserObject.status == EdgeUserObject.ACTIVE) && (userObject.status == EdgeUserObject.ACTIVE)) {
                        if (ms2.endsWith(CATEGORY_STORAGE)) {
                            if ((isSwitch(prevUserObject.mf1)) || (isSwitch(prevUserObject.mf2))) { //// previous link goes through a switch
                                if (!isSwitch(userObject.mf1)) {
                                    if (!result.contains(userObject)) result.add(userObject);
                                } else { //// both links go through a switch
                                    Report.error.log("There are two active links on the same port " + ms2 + " and cannot be resolved");
                                }
                            } else { //// previous link has no switch
                                if (isSwitch(userObject.mf1)) {
                                    if (!result.contains(prevUserObject)) result.add(prevUserObject);
                                    ports.put(ms2, userObject);
                                } else { //// neither link goes through a switch
                                    Report.error.log("There are two active links on the same port " + ms2 + " and cannot be resolved");
                                }
                            }
                        }
                    } else {
                        Report.error.log("There are two links on the same port " + ms2);
                    }
                }
            }
        }
        // Each record appears at most once because of the contains checks, and only records seen
        // on storage-category ports are returned.
        return result;
    }


    /**
     * used as a helper function for scanBadEdges.
     * @param mf device to check
     * @return true if this device is a switch, otherwise false.
     */
    static boolean isSwitch(MF mf) {
        // Compares the MF's "type" property with "switch" exactly; a null MF or any exception
        // while reading yields false.
        try {
            if (!"switch".equals(mf.getProperties().getProperty("type")))
                return false;
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
