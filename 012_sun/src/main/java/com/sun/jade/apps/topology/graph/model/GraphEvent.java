package com.sun.jade.apps.topology.graph.model;

import java.util.EventObject;

/**
 * A change to the nodes, edge ends or structure of a graph, as handed to a GraphListener.
 */
public class GraphEvent extends EventObject {

    public GraphEvent(Object source) {
        super(source);
    }
}
