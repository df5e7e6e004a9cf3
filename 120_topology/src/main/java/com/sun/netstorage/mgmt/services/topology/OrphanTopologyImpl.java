/*
 * Keeps a flat set of topology nodes in a static map keyed by oid, so all instances share one map
 * and each construction replaces it with an empty one. Nodes enter only through addMember, which
 * refuses an oid already present, and can be tested by value, listed as an array, found by oid or
 * removed.
 */
package com.sun.netstorage.mgmt.services.topology;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrphanTopologyImpl implements OrphanTopology {
	static final String sccs_id = "%Z%%M% %I%   %E% SMI";

    private static Map allNodes_ = null;

    private static final String ORPHAN_NAME = "ORPHAN_TOPOLOGY";

    /**
     * Constructor.
     */
    public OrphanTopologyImpl() {
        List temp = new ArrayList();

        temp.add(ORPHAN_NAME);
        allNodes_ = new HashMap();
    }

    protected void clear() {

		// Takes an array snapshot first, so removeMember can delete entries without changing the
		// map while it is being iterated.
		TSTopologyNode[] toRemove = getMembers();
		for(int i = 0; i < toRemove.length; i++) {
			removeMember(toRemove[i]);
		}
    }

    /**
     * @param node The node currently being evaluated.
     * @return Is the node being evaluated present anywhere in this topology.
     */
    public boolean contains(TSTopologyNode node) {
        // Scans all values and compares with the nodes' equals, not a key lookup by oid.
        return allNodes_.containsValue(node);
    }

    /*
     * @return The fixed id of the orphan topology.
     */
    public String getId() {
        return ORPHAN_NAME;
    }

    /**
     * @return All nodes within this topology.
     */
    public TSTopologyNode[] getMembers() {

        int nodeCount = getNodeCount();
        int k = 0;

        // Sized from the count read just before; entries follow the map's iteration order, which
        // HashMap leaves unspecified.
        TSTopologyNode[] returned = new TSTopologyNode[nodeCount];

        Iterator allVals = allNodes_.values().iterator();

        while (allVals.hasNext()) {
            TSTopologyNode val = (TSTopologyNode) allVals.next();
            returned[k++] = val;
        }

        return returned;
    }

    public int getNodeCount() {
        return allNodes_.size();
    }

    protected void removeMember(TSTopologyNode node) {
		allNodes_.remove(node.getOid());
	}
	protected TSTopologyNode addMember(String oid, String id, String type,
		Map properties, TSTopologyNode[] children, TopologyNodeAdapter parent)
		throws TopologyDuplicateElementException {

		if(allNodes_.containsKey(oid)) {
			throw new TopologyDuplicateElementException("Given node already exists.");
		} else {

			TopologyNodeAdapter newNode =
				new TopologyNodeAdapter(oid, id, type, properties, children, null, parent, null, null);
			allNodes_.put(oid.toString(), newNode);
			return newNode;
		}
	}

    protected TSTopologyNode findNode(Object semanticObject) {

        Iterator nodeIt = allNodes_.values().iterator();

        while (nodeIt.hasNext()) {
            TSTopologyNode next = (TSTopologyNode) nodeIt.next();
            // Compares each oid with the string form of the argument, so any object whose toString
            // is the oid matches; the argument must not be null.
            if (next.getOid().equals(semanticObject.toString())) {
                return next;
            }
        }

        return null;
    }


	public String toString() {
		String returned = "Orphan topology node count: " + getNodeCount();
		return returned;
	}
}
