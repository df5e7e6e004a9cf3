/*
 * Serializable event carrying a source object and one of six mode codes, so it can be sent over
 * RMI.
 */
package com.sun.jade.apps.topology;

import java.io.Serializable;

//
// This class is used by the Topology Service to transmit events.
//

public class TopologyEvent
    implements Serializable
{

    public static final int ADD_NODE		= 0;
    public static final int REMOVE_NODE		= 1;
    public static final int NEW_NODE		= 2;
    public static final int ADD_GRAPH		= 3;
    public static final int REMOVE_GRAPH	= 4;
    public static final int NEW_GRAPH		= 5;

    private Object source = null;
    /**
     * The only constructor always overwrites this default, and it makes no range check, so any int
     * is accepted as mode.
     */
    private int mode = NEW_NODE;

    public TopologyEvent (Object o, int mode) {
	this.source = o;
	this.mode = mode;
    }

    public Object getSource() {
	return source;
    }

    public int getMode() {
	return mode;
    }
}
