package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import com.sun.jade.logic.mf.MFProperties;

import java.util.Properties;

/**
 * A search probe for finding network devices
 *
 *
 */

public interface Probe extends MFProperties {

    /**
     * @return the unique name associated with this probe.
     */
    public String getName();

    /**
     * Probe the network.
     *
     * @param probeProperties contains specific properties needed to
     *        run the probe.
     *
     * @return ProbeResult  contains the result of the probe.
     */
    public ProbeResult probe(Properties probeProperties);
}
