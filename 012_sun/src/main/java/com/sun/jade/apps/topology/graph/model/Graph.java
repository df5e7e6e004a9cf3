/*
 * Smallest graph contract: a membership test, a node count and iteration over the nodes.
 */
package com.sun.jade.apps.topology.graph.model;

import java.util.Iterator;

/**
 * Specifies a graph implementation.
 *
 */

public interface Graph {
    public boolean contains(Node node);
    public int getNodeCount();
    public Iterator nodes();
}
