/*
 * Replacement for the array-side firmware upgrade tool (com.sun.oz): a plain stand-in with only
 * the members that the parts call. The tool reads and writes an array's firmware (a device), which
 * cannot be done here: the array's host is resolved, and analyze() and update() refuse with a
 * CSMArrayException, so that no update is ever reported as required or done.
 */
package com.sun.oz.devices;

import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.oz.baseline.Baseline;
import com.sun.oz.cli.StadeServer;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class CSMArray {
    private final InetAddress host;
    private final StadeServer server;
    private final Baseline baseline;

    public CSMArray(DeviceProperties dp, StadeServer server, Baseline baseline)
            throws UnknownHostException {
        this.host = InetAddress.getByName(dp.getHost());
        this.server = server;
        this.baseline = baseline;
    }

    private CSMArrayException refused(String what) {
        return new CSMArrayException("cannot " + what + " the firmware of " + host
            + " against baseline " + baseline + " through " + server
            + ": the array-side upgrade tool is not available here");
    }

    public void analyze() throws CSMArrayException {
        throw refused("analyze");
    }

    public void update() throws CSMArrayException {
        throw refused("update");
    }

    public boolean is_CRM_F_UpdateRequired() {
        return false;
    }

    public boolean is_CRM_F_NVSRAMUpdateRequired() {
        return false;
    }

    public boolean is_IOM_F_UpdateRequired() {
        return false;
    }

    public boolean is_IOM_S_UpdateRequired() {
        return false;
    }

    public boolean isDiskDriveUpdateRequired() {
        return false;
    }
}
