/*
 * Carries eight device attributes, each set once by the constructor and read back through its own
 * getter; no method changes them afterwards.
 */
package com.sun.netstorage.mgmt.rrm.data.views;

import java.io.Serializable;
import java.math.BigInteger;

/**
 * An immutable summary of one managed device, as DeviceAssembler builds it from the data store
 * for the clients of the replication manager.
 */
public class DeviceVO implements Serializable {

    private String deviceId;
    private String hostname;
    private String model;
    private String firmwareRev;
    private String description;
    private String ipAddress;
    /**
     * Held as a BigInteger, so a capacity beyond the range of a long still fits.
     */
    private BigInteger totalCapacity;
    /**
     * A plain int code; this class neither checks nor interprets it.
     */
    private int state;

    /**
     * Stores each argument as given, without checks; a null stays null, and its getter then
     * returns null.
     */
    public DeviceVO(String deviceId, String hostname, String model,
            String firmwareRev, String description, String ipAddress,
            BigInteger totalCapacity, int state) {
        this.deviceId = deviceId;
        this.hostname = hostname;
        this.model = model;
        this.firmwareRev = firmwareRev;
        this.description = description;
        this.ipAddress = ipAddress;
        this.totalCapacity = totalCapacity;
        this.state = state;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getHostname() {
        return hostname;
    }

    public String getModel() {
        return model;
    }

    public String getFirmwareRev() {
        return firmwareRev;
    }

    public String getDescription() {
        return description;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public BigInteger getTotalCapacity() {
        return totalCapacity;
    }

    public int getState() {
        return state;
    }
}
