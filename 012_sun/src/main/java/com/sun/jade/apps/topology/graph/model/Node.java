package com.sun.jade.apps.topology.graph.model;

import java.util.Iterator;

/**
 * Provides convenient reference to a Graph, as well as inEdge and
 * outEdge information.
 *
 */

public interface Node {

    public Iterator inEdges();
    public Iterator outEdges();
    public Graph getParent();
    /**
     * Flag for graph traversals; its value lasts across walks until reset.
     */
    public boolean isVisited();
    public void setVisited(boolean visited);
}
