package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.oz;

/**
 * One management path of a registered array: its WWN, one of its IP addresses and
 * whether the array answers there (0) or not (-1).
 */
public class MgmtPath {

    private String wwn;
    private String ip;
    private int status;

    public String getWwn() {
        return wwn;
    }

    public void setWwn(String wwn) {
        this.wwn = wwn;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
