/*
 * Serializable list of edges that a node keeps for either its incoming or its outgoing side.
 */
package com.sun.jade.apps.topology.graph.model;

import java.util.ArrayList;
import java.util.Iterator;

public class BasicEdgeSet
    implements java.io.Serializable {

    ArrayList edges = new ArrayList();

    ///////////////////// PUBLIC METHODS /////////////////////

    public void add(Edge e) {
	edges.add(e);
    }

    public void clear() {
	// Every entry must be a BasicEdge, and the loop ends only if detach takes that edge out of
	// this set.
	while (edges.size() > 0) {
	    ((BasicEdge)edges.get(0)).detach();
	}
    }

    public boolean contains(Edge e) {
	return edges.contains(e);
    }

    /**
     * toArray copies the list, so the iterator walks a snapshot taken at this call.
     */
    public Iterator edges() {
	return (new ArrayIterator(edges.toArray()));
    }

    public void remove(Edge e) {
	edges.remove(e);
    }
}
