/*
 * Wraps one device's Properties and reads values from fixed keys: a comma-separated WWN list, a
 * name with fallbacks, plain string fields, and an address resolved from one of two host keys. The
 * object is held by reference, so changes made through getProperties are seen by later getters.
 */
package com.sun.netstorage.mgmt.esm.logic.device.registry;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Properties;
import java.util.StringTokenizer;

public class DeviceProperties implements Serializable {

    /**
     * Never null-checked, and every getter reads it, so a null passed to the constructor fails on
     * the first getter call.
     */
    private Properties properties;

    public static final String sccs_id =
        "@(#)DeviceProperties.java\t1.3 07/25/03 SMI";

    public DeviceProperties(Properties properties) {
        this.properties = properties;
    }

    public Properties getProperties() {
        return properties;
    }

    /**
     * Parse the property "wwnList" using "," as the delimiter then create and
     * return a list of WWNs.
     *
     * @return String[] array of WWNs
     */
    public String[] getWWNList() {
        // A missing key yields an empty array, not null. StringTokenizer drops empty fields, so
        // "a,,b" gives two entries and "," gives none.
        String propValue = properties.getProperty("wwnList");

        if (propValue == null) {
            return new String[0];
        }

        StringTokenizer st = new StringTokenizer(propValue, ",");
        LinkedList wwnList = new LinkedList();

        while (st.hasMoreTokens()) {
            wwnList.add(st.nextToken());
        }

        String[] retValue = new String[wwnList.size()];
        wwnList.toArray(retValue);

        return retValue;
    }

    /**
     * Falls back through name, name.ib, name.oob and finally OID, so it returns null only when all
     * four keys are absent.
     */
    public String getName() {
        String propValue = properties.getProperty("name");

        if (propValue != null) {
            return propValue;
        }

        propValue = properties.getProperty("name.ib");

        if (propValue != null) {
            return propValue;
        }

        propValue = properties.getProperty("name.oob");

        if (propValue != null) {
            return propValue;
        }

        return properties.getProperty("OID");
    }

    public String getModel() {
        String propValue = properties.getProperty("MODEL");

        return propValue;
    }

    public String getVendor() {
        String propValue = properties.getProperty("VENDOR");

        return propValue;
    }

    public String getGUID() {
        String propValue = properties.getProperty("GUID");

        return propValue;
    }

    public String getOID() {
        String propValue = properties.getProperty("OID");

        return propValue;
    }

    public String getLogicalName() {
        String propValue = properties.getProperty("logicalName");

        return propValue;
    }

    /**
     * Tries the ip key first and ipno second. A value that cannot be resolved is skipped like an
     * absent one, so null means neither key gave a resolvable address. Resolving a host name may
     * perform a DNS lookup.
     */
    public InetAddress getInetAddress() {
        InetAddress addr;
        String host = properties.getProperty("ip");
        if (host != null) {
            try {
                addr = InetAddress.getByName(host);
                return addr;
            } catch (UnknownHostException ex) {
                // do nothing
            }
        }
        host = properties.getProperty("ipno");
        if (host != null) {
            try {
                addr = InetAddress.getByName(host);
                return addr;
            } catch (UnknownHostException ex) {
                // do nothing
            }
        }
        return null;
    }
}
