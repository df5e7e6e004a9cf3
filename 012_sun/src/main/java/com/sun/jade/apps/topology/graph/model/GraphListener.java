/*
 * Callbacks for graph changes: a node added or removed, a change to the whole structure, and an
 * edge's head or tail being changed.
 */
package com.sun.jade.apps.topology.graph.model;

import java.util.EventListener;

public interface GraphListener extends EventListener {

    void nodeAdded(GraphEvent evt);

    void nodeRemoved(GraphEvent evt);

    void structureChanged(GraphEvent evt);

    void edgeHeadChanged(GraphEvent evt);

    void edgeTailChanged(GraphEvent evt);
}
