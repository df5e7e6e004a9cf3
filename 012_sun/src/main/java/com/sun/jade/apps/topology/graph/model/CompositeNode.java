package com.sun.jade.apps.topology.graph.model;

/**
 * A node that is also a graph.
 *
 */

public interface CompositeNode
    extends Node, Graph {
}
