package com.sun.netstorage.mgmt.agent.facility.https;

/**
 * A client connection whose default behaviour a scanner can override.
 */
public interface OverridesConnectionDefaults {

    /**
     * @param ping Boolean.TRUE to have the connection check its peer before each request
     */
    public void OverridePing(Boolean ping);
}
