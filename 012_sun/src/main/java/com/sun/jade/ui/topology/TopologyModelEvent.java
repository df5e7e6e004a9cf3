package com.sun.jade.ui.topology;

import com.sun.jade.apps.topology.TopologyEvent;

/**
 * A change of the topology model, passed to its TopologyModelListeners; its modes are
 * those of the topology service's TopologyEvent (ADD_NODE, REMOVE_NODE, ...).
 */
public class TopologyModelEvent extends TopologyEvent {

    public TopologyModelEvent(Object source, int mode) {
        super(source, mode);
    }
}
