package com.sun.netstorage.mgmt.esm.logic.administration.api;

import java.io.Serializable;

/**
 * The settings of the remote support connection: whether it is active ("Y" or "N"), its version
 * and the largest size it sends.
 */
public class NetConnectSettings implements Serializable {
    private String isActive;
    private String version;
    private String maxSize;

    public String getIsActive() {
        return isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(String maxSize) {
        this.maxSize = maxSize;
    }
}
