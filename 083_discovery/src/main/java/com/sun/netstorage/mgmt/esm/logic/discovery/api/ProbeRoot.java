package com.sun.netstorage.mgmt.esm.logic.discovery.api;

/**
 * A search probe for finding network devices
 *
 *
 */

public interface ProbeRoot extends Probe {

    /*
     * load order
     */
    public static final String LOAD_FIRST = "FIRST";
    /**
     * These load-order strings are passed to addSubProbe as its loadOrder argument; their exact
     * spelling is the contract.
     */
    public static final String LOAD_LAST  = "LAST";
    public static final String LOAD_ANY   = "ANY";

    /**
     * Add a sub probe to the probe tree.
     *
     * @param subProbe  instance of sub probe.
     * @param probeName  name of the probe.
     * @param loadOrder  string identifying type of load order.
     *
     */
    public boolean addSubProbe(Probe subProbe, String probeName, String loadOrder);
}
