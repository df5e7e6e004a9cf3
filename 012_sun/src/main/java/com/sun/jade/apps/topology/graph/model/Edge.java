/*
 * Link between two nodes, with a head, a tail and a changeable directed flag.
 */
package com.sun.jade.apps.topology.graph.model;

public interface Edge {
    public Node getHead();
    public Node getTail();
    public boolean isDirected();
    public void setDirected(boolean flag);
}
