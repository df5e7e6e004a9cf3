/*
 * Looks up Device records in the data store, either by key to return the device's hostname or IP
 * address, or by an exact-match filter on the ipAddress or hostname field to return the first
 * matching Device. The key-based lookups first check the key with Validate.deviceIdentifier and
 * return null (tracing at DEBUG) when it is rejected. Every lookup goes through the inherited
 * getObjectByKey or getObjectsByFilter helpers and lets RRMException reach the caller.
 */
package com.sun.netstorage.mgmt.rrm.data.operation;

import com.sun.netstorage.mgmt.rrm.data.domainmodel.Device;
import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMTrace;
import com.sun.netstorage.mgmt.rrm.shared.util.Validate;

import java.util.ArrayList;

import org.apache.log4j.Level;

/**
 * Operations pertaining to Device operations.
 */
public
class DeviceOperation extends DataStoreOperation {

    public static String getDeviceHostname(String deviceKey)
    throws RRMException
    {
        if (!Validate.deviceIdentifier(deviceKey, true)) {
            // The trace message is built only when DEBUG is enabled for this class, so the
            // StringBuffer work is skipped otherwise.
            if (RRMTrace.isEnabled(DeviceOperation.class, Level.DEBUG)) {
                StringBuffer buf = new StringBuffer();

                buf.append("\n\nDeviceOperation.getDeviceHostname:\n");
                buf.append("\tA null Device Key passed in.\n");

                RRMTrace.debug(DeviceOperation.class, buf.toString(), null);
            }

            // A rejected key gives null rather than an exception, so callers see the same result
            // as for a key with no stored Device.
            return null;
        }

        try {
            Device device = (Device) getObjectByKey(Device.class, deviceKey);
            // getObjectByKey returning null means no Device is stored under this key, and the
            // hostname is reported as null too.
            if (null == device) {
                return null;
            }

            return device.getHostname();
        } catch (RRMException e) {
            throw e;
        }
    }

    public static String getDeviceIPAddress(String deviceKey)
    throws RRMException
    {
        if (!Validate.deviceIdentifier(deviceKey, true)) {
            if (RRMTrace.isEnabled(DeviceOperation.class, Level.DEBUG)) {
                StringBuffer buf = new StringBuffer();

                buf.append("\n\nDeviceOperation.getDeviceIPAddress:\n");
                buf.append("\tA null Device Key passed in.\n");

                RRMTrace.debug(DeviceOperation.class, buf.toString(), null);
            }

            return null;
        }

        try {
            Device device = (Device) getObjectByKey(Device.class, deviceKey);
            // As in getDeviceHostname, a missing Device gives null; a found Device may still
            // return a null IP address.
            if (null == device) {
                return null;
            }

            return device.getIpAddress();
        } catch (RRMException e) {
            throw e;
        }
    }

    public static Device getDeviceByIPAddress(String ipAddr)
    throws RRMException
    {
        Device device = null;

        StringBuffer buf = new StringBuffer();
        buf.append("ipAddress == ");
        buf.append("\"");
        buf.append(ipAddr);
        buf.append("\"");

        ArrayList devices = getObjectsByFilter(Device.class, buf.toString());
        if (!devices.isEmpty()) {
            // When several devices match, only the first element in the returned list's order is
            // used; no match leaves device null.
            device = (Device) devices.toArray()[0];
        }
        return device;
    }

    public static Device getDeviceByHostname(String hostname)
    throws RRMException
    {
        Device device = null;

        // Same filter shape as getDeviceByIPAddress but on the hostname field, e.g. hostname ==
        // "node1".
        StringBuffer buf = new StringBuffer();
        buf.append("hostname == ");
        buf.append("\"");
        buf.append(hostname);
        buf.append("\"");

        ArrayList devices = getObjectsByFilter(Device.class, buf.toString());
        if (!devices.isEmpty()) {
            device = (Device) devices.toArray()[0];
        }
        return device;
    }
}
