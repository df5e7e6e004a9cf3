/*
 * Attaches probes named by device configuration to a probe tree. loadProbes walks every device
 * type that DeviceConfig reports. For each configured probe item, loadProbe builds an instance by
 * reflection, using a constructor that takes one Properties. It then hands the instance to the
 * root's addSubProbe, with the item's type as the parent name and its load attribute. Items that
 * fail to load, or whose object is not a Probe, are logged and skipped, so one bad entry does not
 * stop the rest.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.esm.logic.device.api.ConfigItem;
import com.sun.netstorage.mgmt.esm.logic.device.api.DeviceConfig;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeRoot;

import java.util.Collection;
import java.util.Iterator;
import java.util.Properties;

/**
 * Utility class to load probes.
 *
 */
public class ProbeLoader {

    public static final String sccs_id =
            "@(#)ProbeLoader.java\t1.4 05/16/03 SMI";

    /**
     * Get a new <CODE>ProbeLoader</CODE>.
     * @param root Parent probe.
     */
    ProbeLoader(ProbeRoot root) {
        // Every loaded probe goes through this root; addSubProbe decides from the parent name
        // where in the tree it lands.
        this.probeRoot = root;
    }

    /**
     * Load default probes (from device types).
     */
    void loadProbes() {
        // load all types
        String[] types = DeviceConfig.getDeviceTypes();
        for (int i = 0; i < types.length; i++) {
            DeviceConfig dc = new DeviceConfig(types[i]);
            Collection probes = dc.getProbes();

            PACKAGE.DEBUG("loading type=" + types[i]);

            for (Iterator j = probes.iterator(); j.hasNext();) {

                ConfigItem ci = (ConfigItem) j.next();

                // probes load in the order the configuration lists them;
                // only the parent-child relationship is respected.
                loadProbe(ci);
            }
        }
    }

    // load probe from type
    private void loadProbe(ConfigItem ci) {
        if (ci == null) {
            return;
        }

        PACKAGE.DEBUG("Loading probe " + ci.getClassName());

        // A missing class or a missing public constructor taking Properties throws here and is
        // caught below as probe.load.failed.
        try {
            Class c = null;
            Properties p = null;
            String parentName = null;

            // Create Class
            c = Class.forName(ci.getClassName());

            // get argument for constructor
            p = ci.getProps();
            // The item's type becomes the parent name, so the probe is placed under the probe with
            // that name; the boolean from addSubProbe is ignored, so an unmatched parent drops the
            // probe without a log.
            parentName = ci.getType();

            //invoke constructor with properties

            Object probe = c.getConstructor(
                            properties==null?
                                    (properties = loadClass("java.util.Properties"))
                                    :properties
                                    ).
                            newInstance(new Object[] {
                                    p
                                    });

            if (probe instanceof Probe) {

                Probe cp = (Probe) probe;

                // add to list with parent name
                probeRoot.addSubProbe(cp, parentName,
                        ci.getAttribute("load"));
            } else {
                PACKAGE.ERROR("Not a probe: " + probe);
            }

        } catch (Exception e) {
            PACKAGE.ERROR("probe.load.failed", e);
        }
    }

    private ProbeRoot probeRoot;

    /**
     * Unit test harness.
     *
     */
    public static class Test extends UnitTest {
        /**
         * Unit test harness.
         *
         */
        public void test() throws Exception {
            ProbeLoader pl = new ProbeLoader(new ProbeRootImpl(null));
            pl.loadProbes();
            // A null item exercises the early return.
            pl.loadProbe(null);

        }
    }
    /**
     * Class for java.util.Properties, filled on the first loadProbe call and reused after.
     * loadClass turns a missing class into NoClassDefFoundError, which is an Error, not an
     * Exception.
     */
    static Class properties;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
