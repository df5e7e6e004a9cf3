package com.sun.netstorage.mgmt.esm.logic.discovery.api;

/**
 * A probe that matches systems found through a CIM object manager (SMI-S) to a device type.
 */
public interface SMISProbe extends ProbeRoot {
}
