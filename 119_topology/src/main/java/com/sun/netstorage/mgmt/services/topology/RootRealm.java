package com.sun.netstorage.mgmt.services.topology;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * This class represents the highest level realm of the topology,
 * holding the set of all nodes.
 */
public class RootRealm {
    static final String sccs_id = "@(#)RootRealm.java 1.8   02/01/17 SMI";
    private Set allNodes_ = null;
    private Date lastUpdated_ = null;

    private static final String ROOT_REALM_NAME = "Root Realm Dude!";

    public RootRealm() {
        allNodes_ = new HashSet();
        lastUpdated_ = new Date(System.currentTimeMillis());
    }

    /**
     * This is obviously, add node
     *
     * @param node TSTopologyNode
     */
    protected void addNode(TSTopologyNode node) {
        allNodes_.add(node);
        lastUpdated_ = new Date(System.currentTimeMillis());
    }

    /**
     * This will set the property on the matching node of the
     * root realm.
     *
     * @param node TSTopologyNode
     * @param name Object
     * @param key Object
     * @throws TopologyElementNotFoundException the node is not in the realm
     */
    protected void addProperty(TSTopologyNode node, Object name, Object key)
    throws TopologyElementNotFoundException {
        // The membership check comes first so that a missing node throws instead of falling
        // through the loop.
        if(allNodes_.contains(node)) {
            Iterator iterator = allNodes_.iterator();

            while(iterator.hasNext()) {
                TopologyNodeAdapter tmp = (TopologyNodeAdapter) iterator.next();

                // The stored instance is the one updated, since it may differ from the argument
                // even when the two are equal.
                if(tmp.equals(node)) {
                    tmp.setProperty(name, key);
                    return;
                }
            }
        }

        throw new TopologyElementNotFoundException("Node not found within topology.");
    }

    /**
     * Remove all nodes.
     */
    protected void clear() {
        allNodes_.clear();
        // Each change sets lastUpdated_ to the current time.
        lastUpdated_ = new Date(System.currentTimeMillis());
    }


    protected boolean contains(TSTopologyNode node) {
        return allNodes_.contains(node);
    }

    /**
     * This will attempt to locate a node against the given
     * semantic object.   Currently this is done by a simple linear
     * search.
     *
     * @param semanticObject Object
     * @return TSTopologyNode
     */
    protected TSTopologyNode findNode(Object semanticObject) {
        Iterator iterator = allNodes_.iterator();

        while(iterator.hasNext()) {
            TSTopologyNode node = (TSTopologyNode) iterator.next();
            if(((TopologyNodeAdapter) node).getSemanticObject().equals(semanticObject))
                return node;
        }

        return null;
    }

    protected TSTopologyNode findNode(Object semanticObject, String id, String type) {
        Iterator iterator = allNodes_.iterator();

        while(iterator.hasNext()) {
            TSTopologyNode node = (TSTopologyNode) iterator.next();
            Object test1 = ((TopologyNodeAdapter) node).getSemanticObject();
            String test2 = node.getId();
            String test3 = node.getType();

            // All three values must match; a stored node with a null semantic object throws here.
            if(test1.equals(semanticObject) && test2.equals(id)
                    && test3.equals(type))
                return node;
        }

        return null;
    }

    /**
     * This is a static id.
     *
     * @return String
     */
    protected String getId() {
        return ROOT_REALM_NAME;
    }

    /**
     * This method will take the node out of the topology.
     *
     * @param node TSTopologyNode
     */
    protected void removeNode(TSTopologyNode node) {
        allNodes_.remove(node);
        lastUpdated_ = new Date(System.currentTimeMillis());
    }

    public String toString() {
        return new StringBuffer("Node count: ").append(allNodes_.size()).toString();
    }
}
