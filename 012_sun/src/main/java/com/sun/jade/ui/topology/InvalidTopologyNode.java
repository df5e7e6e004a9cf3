package com.sun.jade.ui.topology;

/**
 * Thrown when a node of the topology tree cannot be built from its element.
 */
public class InvalidTopologyNode extends Exception {

    public InvalidTopologyNode(String message) {
        super(message);
    }
}
