package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;
import java.util.LinkedList;
import java.util.Properties;

/**
 * A probe of a device type's configuration (a Probe entry of the type's device/TYPE.xml, that
 * ProbeLoader loads under its parent probe): a device that its parent probe answered is of the
 * type devType when the parent's property devKey begins with devPrefix, or always when no devKey
 * is set (a LAST probe, the parent's default). A device found in band is named by its WWN, as the
 * in-band probes name theirs: the parent's properties that wwnKey, systemKey and ipKey name give
 * its wwn (and name), name.ib and ip; any other device is named by its address (ipno).
 */
public class DeviceTypeProbe implements Probe {

    private final Properties config;

    public DeviceTypeProbe(Properties config) {
        this.config = (config != null ? config : new Properties());
    }

    public String getName() {
        return config.getProperty("devType");
    }

    public ProbeResult probe(Properties p) {
        LinkedList devices = new LinkedList();
        String key = config.getProperty("devKey");
        String value = (key == null ? null : p.getProperty(key));
        if (key == null || (value != null && value.startsWith(config.getProperty("devPrefix", "")))) {
            Properties device = ProbeRootImpl.mergeProperties(new Properties(), p);
            device.setProperty("type", getName());
            String wwn = p.getProperty(config.getProperty("wwnKey", ""));
            if (wwn != null) {
                device.setProperty("wwn", wwn);
                device.setProperty("wwnList", wwn);
                device.setProperty("name", wwn);
            }
            String system = p.getProperty(config.getProperty("systemKey", ""));
            if (system != null) {
                device.setProperty("name.ib", system);
            }
            String ip = p.getProperty(config.getProperty("ipKey", ""));
            if (ip != null) {
                device.setProperty("ip", ip);
            }
            if (device.getProperty("name") == null && p.getProperty("ipno") != null) {
                device.setProperty("name", p.getProperty("ipno"));
            }
            devices.add(device);
        }
        return new ProbeResult(p, devices);
    }
}
