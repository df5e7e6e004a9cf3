package com.sun.netstorage.mgmt.esm.logic.discovery.api;

import com.sun.jade.util.unittest.ClassTest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Contains the outcome of a probe.
 *
 *
 */

public class ProbeResult implements Serializable {
    /**
     * Each element is expected to be a Properties holding one device; toString casts every element
     * to Properties.
     */
    private Collection          discoveredDevs;
    private Properties          probeProps;

    /**
     * sccs version string
     */
    public static final String sccs_id = "@(#)ProbeResult.java\t1.5 04/21/03 SMI";


    /**
     * Constructor, get result.
     *
     * @param p  probe properties.
     * @param c  collection of discovered devices
     *                             where each device is a Properties object
     */
    public ProbeResult(Properties p, Collection c) {
        // Both arguments are kept by reference, not copied, so the caller's later changes show
        // through.
        probeProps = p;
        discoveredDevs = c;
    }


    /**
     * Get the collection of discovered devices.
     *
     * @return Collection collection of discovered devices
     *                             where each device is a Properties object.
     */
    public Collection getDevices() {
        return discoveredDevs;
    }


    /**
     * Get probe properties.
     *
     * @return Properties properties associated with the probe.
     */
    public Properties getProbeProperties() {
        return probeProps;
    }


    /**
     * Get string representation of probe results
     *
     * @return probe properties followed by the properties of each discovered device.
     */
    public String toString() {
        // output the results
        Iterator iter = new TreeMap(probeProps).entrySet().iterator();
        Map.Entry entry;
        StringBuffer results = new StringBuffer();

        // print out the common probe properties
        while (iter.hasNext()) {
            entry = (Map.Entry)iter.next();
            results.append((String)entry.getKey());
            results.append("=");
            results.append((String)entry.getValue());
            results.append('\n');
        }

        // print out the discovered device specific properties
        iter = discoveredDevs.iterator();
        while (iter.hasNext()) {
            // Copying into a TreeMap sorts a device's keys so the output is stable. A non-String
            // key or value makes the casts below fail.
            TreeMap tm = new TreeMap((Properties)iter.next());
            Iterator iter2 = tm.entrySet().iterator();

            // A blank line separates devices; device entries are tab-indented to set them apart
            // from the probe's own properties.
            results.append('\n');

            while (iter2.hasNext()) {
                entry = (Map.Entry)iter2.next();
                results.append('\t');
                results.append((String)entry.getKey());
                results.append("=");
                results.append((String)entry.getValue());
                results.append('\n');
            }
        }

        return results.toString();
   }

    public static class Test extends ClassTest {
        public void test() throws Exception {
            // Only serialization of an empty result is tested; toString is not exercised here.
            verifySerialization(
                new ProbeResult(new Properties(), new ArrayList()));
        }
    }
}
