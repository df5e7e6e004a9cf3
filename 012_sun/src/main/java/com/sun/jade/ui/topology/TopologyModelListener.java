package com.sun.jade.ui.topology;

/**
 * Told of every change of a TopologyModel it was added to.
 */
public interface TopologyModelListener {

    void notify(TopologyModelEvent event);
}
