/*
 * Read-only accessors for a Fibre Channel port's link status, speed and topology codes.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

public interface FCPortInterface {

    int getLinkStatus();
    int getMaxSpeed();
    int getSpeed();
    int getSpeedControl();
    int getTopology();
}
