package com.sun.netstorage.mgmt.services.topology;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class RootRealm {

	static final String sccs_id = "@(#)RootRealm.java 1.12   03/07/10 SMI";

    /*
     * Stores all nodes within this realm.
     */
    private Set allNodes_ = null;

    /**
     * Static, so every RootRealm shares one edge map, and each constructor call empties it.
     */
    private static Map allEdges_ = null;

    private static final String ROOT_REALM_NAME = "Root Realm Dude!";

    /**
     * Constructor.
     */
    public RootRealm() {
        allNodes_ = new HashSet();
        allEdges_ = new HashMap();
    }

    /**
     * Add a new node to the set.  Note that no uniqueness comparison is done.
     * @param newNode The node to add.
     */
    protected void addNode(TSTopologyNode newNode) {
        // Membership relies on the node's equals and hashCode; equal nodes are stored once by the
        // set.
        allNodes_.add(newNode);
    }

    /**
     * Sets a property on the matching node within this realm.
     *
     * @throws TopologyElementNotFoundException If the node is not within this realm.
     */
    protected void addProperty(
        TSTopologyNode node, Object key, Object value)
        throws TopologyElementNotFoundException {

        boolean success = false;

        // The contains check and the loop both use equals, so a found node always sets the
        // property on the stored instance.
        if (allNodes_.contains(node)) {

            Iterator nodeIt = allNodes_.iterator();

            while (nodeIt.hasNext()) {

                TopologyNodeAdapter val =
                    (TopologyNodeAdapter) nodeIt.next();

                if (val.equals(node)) {

                    val.setProperty(key, value);
                    success = true;
                    break;
                }
            }
        }

        if (!success) {
            throw new TopologyElementNotFoundException(
                "Node not found within topology.");
        }
    }

    protected void clear() {
        allNodes_.clear();
    }

    /**
     * @param node The node with which to compare references.
     *
     * @return Is the given node present in this instance of the topology.
     */
    protected boolean contains(TSTopologyNode node) {
        return allNodes_.contains(node);
    }

    protected TSTopologyNode findNode(Object semanticObject) {

        for (Iterator nodeIt = allNodes_.iterator(); nodeIt.hasNext();) {
            TSTopologyNode next = (TSTopologyNode) nodeIt.next();
            Object sem = ((TopologyNodeAdapter) next).getSemanticObject();
            // Every stored node must have a non-null semantic object, or this throws
            // NullPointerException.
            if (sem.equals(semanticObject)) {
                return next;
            }
        }
        // another identity of a node's device, e.g. the GUID that the pages ask for of a node
        // keyed by its WWN: the identity resolver decides (TopologyNodeAdapter.isIdEqual)
        for (Iterator nodeIt = allNodes_.iterator(); semanticObject instanceof String && nodeIt.hasNext();) {
            TopologyNodeAdapter next = (TopologyNodeAdapter) nodeIt.next();
            try {
                if (next.isIdEqual((String) semanticObject)) {
                    return next;
                }
            } catch (Exception e) {
                // not an identity, or one that names no single device: not this node
            }
        }
        return null;
    }

    protected TSTopologyNode findNode(Object semanticObject, String id,
        String type) {

        for (Iterator nodeIt = allNodes_.iterator(); nodeIt.hasNext();) {
            TSTopologyNode next = (TSTopologyNode) nodeIt.next();
            Object sem = ((TopologyNodeAdapter) next).getSemanticObject();
            String tid = next.getId();
            String ttype = next.getType();
            // All three must match; null id or type on a stored node throws NullPointerException.
            if (sem.equals(semanticObject) && tid.equals(id) &&
                ttype.equals(type)) {
                return next;
            }
        }
        return null;
    }

    /*
     * @return The fixed id of the root realm.
     */
    protected String getId() {
        return ROOT_REALM_NAME;
    }

    /**
     * Removes the current node from the topology.
     *
     * @param toRemove The node to be removed from the topo node set.
     */
    protected void removeNode(TSTopologyNode toRemove) {
        allNodes_.remove(toRemove);
    }

    protected static TopologyEdgeAdapter retrieveEdge(String edgeOid) {
        return (TopologyEdgeAdapter) allEdges_.get(edgeOid);
    }


    protected static void storeEdge(TopologyEdgeAdapter edge) {
        allEdges_.put(edge.getOid(), edge);
    }

    /**
     * Print "useful data" regarding this tree.
     *
     * @return Information regarding the current tree.
     */
    public String toString() {

        StringBuffer returned = new StringBuffer();

        // Node count in this tree.
        int nodeCount = allNodes_.size();

        returned.append("Node count: ");
        returned.append(nodeCount);

        return returned.toString();
    }
}
