package com.sun.jade.apps.topology.graph.model;

/**
 * Specifies a graph whose nodes can be accessed by index.
 *
 */

public interface IndexedGraph extends Graph {
    /**
     * Implementations here return -1 when the node is absent.
     */
    public int getIndex(Node node);
    public Node getNode(int index);
}
