/*
 * Implements the registry over the system-wide DeviceConfig. getDevices wraps each stored
 * Properties in a DeviceProperties, addDevice appends and persists, and updateDevice replaces the
 * entry whose OID matches. Every call fetches the config anew, and the constructor's Properties is
 * not used.
 */
package com.sun.netstorage.mgmt.esm.logic.device.registry;

import com.sun.jade.device.util.DeviceConfig;

import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

public class DeviceRegistryImpl implements DeviceRegistry {

    public DeviceRegistryImpl(Properties props) {
        // ignore for now
    }

    public DeviceProperties[] getDevices() {
        DeviceConfig config = DeviceConfig.getSystemConfig();
        Collection devices = config.getConfigProperties();
        Iterator iterator = devices.iterator();
        // The array is sized from the collection up front and filled in iteration order.
        DeviceProperties[] dProps = new DeviceProperties[devices.size()];
        int i = 0;

        while (iterator.hasNext()) {
            Properties props = (Properties) iterator.next();

            dProps[i++] = new DeviceProperties(props);
        }

        return dProps;
    }

    public void addDevice(Properties properties) {
        DeviceConfig config = DeviceConfig.getSystemConfig();

        config.addDevice(properties);
        config.store();
    }

    public void updateDevice(Properties properties) {
        DeviceConfig config = DeviceConfig.getSystemConfig();
        Collection devices = config.getConfigProperties();
        Iterator iterator = devices.iterator();
        Properties deviceProps;
        String oid = properties.getProperty("OID");

        // Without an OID nothing can be matched, so the call returns without storing. The same
        // happens when no stored entry has that OID.
        if (oid == null) {
            return;
        }

        while (iterator.hasNext()) {
            deviceProps = (Properties) iterator.next();

            if (oid.equals(deviceProps.getProperty("OID"))) {
                // Removes the old entry, adds the new Properties and stores, then returns at once
                // so the iterator is not advanced after the collection changed.
                devices.remove(deviceProps);

                config.addDevice(properties);
                config.store();

                return;
            }
        }
    }

    public static final String sccs_id =
        "@(#)DeviceRegistryImpl.java\t1.4 05/05/03 SMI";
}
