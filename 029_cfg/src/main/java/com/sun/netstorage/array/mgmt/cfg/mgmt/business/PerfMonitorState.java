/*
 * Type-safe enumeration of the performance monitor's two states, ON and OFF, kept as singletons
 * across serialization: each instance carries an ordinal, and readResolve swaps a deserialized
 * copy for the constant at that index, so identity-based equals holds.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import java.io.ObjectStreamException;
import java.io.Serializable;

public class PerfMonitorState
    implements Serializable
{
    public PerfMonitorState( String s) {
        name = s;
    }
    private final transient String name;

    public final boolean equals(Object that) { return super.equals(that); }

    // Public constants
    public static final PerfMonitorState ON = new PerfMonitorState("on");
    public static final PerfMonitorState OFF = new PerfMonitorState("off");

    private static int nextOrdinal = 0;
    private final int ordinal = nextOrdinal++;
    private static final PerfMonitorState[] STATE = {
        ON, OFF};
    Object readResolve() throws ObjectStreamException {
        return STATE[ordinal];
    }

}
