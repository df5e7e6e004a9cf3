package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.util.unittest.ClassTest;
import com.sun.netstorage.mgmt.esm.logic.device.api.ConfigItem;
import com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.DeviceDetail;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementModel;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementVendor;

import java.util.Date;
import java.util.Properties;

/**
 * Class exposes details about an existing device known to the system.
 *
 */
public class DeviceDetailImpl implements DeviceDetail {
    private String key;
    private DeviceType deviceType;
    private String displayName;
    private boolean isMonitored;
    private java.util.Date discovered;
    private int type;

    /**
     * Construct the object from the given device Properties.
     *
     * @param props of device
     */
    public DeviceDetailImpl(Properties props) {
        String type = props.getProperty("type");
        // The type may be null when props has none; it is passed on as it is.
        ConfigItem ci = (new DeviceConfig(type)).getDevice();

        key = props.getProperty("OID");
        // Without an OID the key is type:name, for example "fake:null" when name is also missing.
        if (key == null) {
            key = type + ":" +
                props.getProperty("name");
        }

        // Any case of "y" means monitored; other values leave the default false.
        if ("Y".equalsIgnoreCase(props.getProperty("active"))) {
            isMonitored = true;
        }
        displayName = props.getProperty("logicalName");

        DeviceFlavor devFlavor = null;
        String category = props.getProperty("CATEGORY");
        String vendor = props.getProperty("VENDOR");
        String model = props.getProperty("MODEL");
        Properties p = ci.getProps();

        // Values given in props win; the device config only fills gaps.
        if (category == null && p != null) {
            category = p.getProperty("CATEGORY");
        }
        if (vendor == null && p != null) {
            vendor = p.getProperty("VENDOR");
        }
        if (model == null && p != null) {
            model = p.getProperty("MODEL");
        }

        // An unknown or missing category leaves the flavor null.
        if ("hosts".equals(category)) {
            devFlavor = DeviceFlavor.HOST;
        } else if ("hbas".equals(category)) {
            devFlavor = DeviceFlavor.HBA;
        } else if ("switches".equals(category)) {
            devFlavor = DeviceFlavor.SWITCH;
        } else if ("storage".equals(category)) {
            devFlavor = DeviceFlavor.ARRAY;
        }

        if (vendor == null) {
            vendor = "?";
        }
        if (model == null) {
            // Model falls back to the device type, then to "?".
            model = (type != null) ? type : "?";
        }

        deviceType = DeviceType.getInstance(devFlavor,
            ElementVendor.getInstance(vendor),
            ElementModel.getInstance(model));

        String searchOOBTime =
                props.getProperty("search.oob");
        String searchInbandTime =
                props.getProperty("search.ib");
        long searchTime = 0;

        // Search type: 1 out-of-band, 2 inband, 3 both
        if (searchOOBTime != null && searchInbandTime != null) {
            this.type = 3;
            // A non-numeric time throws NumberFormatException out of the constructor.
            searchTime = Long.parseLong(searchOOBTime);
        } else if (searchOOBTime != null) {
            this.type = 1;
            searchTime = Long.parseLong(searchOOBTime);
        } else if (searchInbandTime != null) {
            this.type = 2;
            searchTime = Long.parseLong(searchInbandTime);
        }

        // A search time of 0 is treated the same as no search, and the date stays null.
        if (searchTime != 0) {
            discovered = new java.util.Date(searchTime);
        }
    }

    /**
     * Identifier for the device object.
     *
     * @return identifier for this device.
     */
    public String getDeviceKey() {
        return key;
    }

    /**
     * Information about the device, such as vendor, model, etc.
     *
     * @return information about the device.
     */
    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * A user-friendly name for the device.
     *
     * @return friendly, logical name for the device.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns true when the device is being actively monitored.
     *
     * @return true when this device is monitored.
     */
    public boolean getMonitorState() {
        return isMonitored;
    }

    /**
     * Date of the last discovery on the device. Null is returned when the
     * device was not discovered.
     *
     * @return date of last discovery.
     */
    public java.util.Date getLastDiscovery() {
        return discovered;
    }

    /**
     * Provides type of discovery finding or last found. The type is useful
     * to understand the consistency of the Date returned by
     * {@link #getLastDiscovery getLastDiscovery()}.
     *
     * @return type of discovery on the device.
     */
    public int getSearchType() {
        return type;
    }

    /**
     * Basic tests of the DeviceDetailImpl class.
     */
    public static class Test extends ClassTest {
        public void test() throws Exception {
            Properties props = new Properties();
            props.setProperty("type", "fake");
            props.setProperty("OID", "mykey");
            props.setProperty("active", "Y");
            props.setProperty("logicalName", "myname");
            props.setProperty("ip", "myaddress");
            props.setProperty("search.oob", "12345");

            DeviceDetail dd = new DeviceDetailImpl(props);
            verifySerialization(dd);

            assertEquals(dd.getDeviceKey(), "mykey");
            assertNotNull(dd.getDeviceType());
            assertEquals("myname", dd.getDisplayName());
            assertCondition(dd.getMonitorState());
            // Only search.oob is set, so the type is 1.
            assertCondition(1 == dd.getSearchType());
        }
    }

    public static final String sccs_id =
            "@(#)DeviceDetailImpl.java\t1.7 05/12/03 SMI";
}
