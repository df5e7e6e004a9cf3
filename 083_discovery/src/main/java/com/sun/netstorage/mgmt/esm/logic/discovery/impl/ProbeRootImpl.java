package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.Probe;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeResult;
import com.sun.netstorage.mgmt.esm.logic.discovery.api.ProbeRoot;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Default implementation of common probing behavior.
 * Provides hook to have a tree of probes.
 *
 * To add new Probes use {@link #addSubProbe}.
 *
 * @see Probe
 * @see ProbeRoot
 *
 */
public class ProbeRootImpl implements ProbeRoot {

    /**
     * Get a new <CODE>ProbeRootImpl</CODE>.
     * @param id the unique name of this probe
     */
    public ProbeRootImpl(String id) {
        this.name = id;
    }

    /**
     * From ProbeRoot
     */
    public String getName() {
        return (name);
    }

    /**
     * Run probe.
     * Calls each child in FIFO order and collects the devices they return.
     * If no child returns a device with a type, the last probe is used.
     *
     * @return A <CODE>ProbeResult</CODE> representing results
     */
    public ProbeResult probe(Properties p) {

        // put all children here
        LinkedList chain = new LinkedList();

        boolean found = false;

        // Children run in the order they were added, and all of them run even after one finds a
        // device.
        for (Iterator i = children.iterator(); i.hasNext();) {
            Probe child = (Probe) i.next();

            // call each child
            if (doProbe(p, child, chain)) {
                found = true;
            }
        }

        // if no children found use last for defaults
        if (!found && last != null) {
            // The fallback's results are added after the untyped devices the other children
            // returned.
            doProbe(p, last, chain);
        }

        return new ProbeResult(p, chain);
    }

    private boolean doProbe(Properties p, Probe child, LinkedList chain) {
        boolean found = false;
        ProbeResult pr = null;

        try {
            pr = child.probe(p);
        } catch (Throwable e) {
            PACKAGE.ERROR("Error calling probe.", e);
            return found;
        }

        if (pr != null) {
            Collection devices = pr.getDevices();

            if (devices.size() == 0) {
                return false;
            }

            PACKAGE.DEBUG("Probe:" + child
                    + " Found "
                    + devices.size());
            for (Iterator j = devices.iterator(); j.hasNext();) {
                Properties device = (Properties) j.next();
                String val = device.getProperty("type");
                if (val != null && !"".equals(val)) {
                    found = true;
                } else {
                    PACKAGE.ERROR("Probe:" + child + " Returned bad data.");
                }
                // Untyped devices are still added to the chain; IPSearchRun.checkProperties drops
                // them later.
                chain.add(device);
            }
        }
        return found;
    }

    /**
     * Add a probe as a subprobe to this probe.
     * Only adds to children if parent name matchs this probe.
     * If not, try children recurasively.
     *
     * Order of additions are FIFO
     *
     * @param p The probe.
     * @param parent The name of the parent probe.
     * @param loadType When to load type.
     */
    public boolean addSubProbe(Probe p, String parent, String loadType) {

        // chain of responsibility.  If name matches add as child
        // otherwise tell children to add it as a child.
        if (getName().equals(parent)) {
            // A second "LAST" probe for the same parent replaces the first.
            if ("LAST".equals(loadType)) {
                last = p;
            } else {
                children.add(p);
            }
            return true;
        } else {
            Iterator i = children.iterator();
            while (i.hasNext()) {
                Probe child = (Probe) i.next();
                if (child instanceof ProbeRoot) {
                    ProbeRoot cp = (ProbeRoot) child;
                    // Passes the probe only to a direct child whose name equals the parent, so a
                    // grandchild named as parent is never found.
                    if (cp.getName().equals(parent))
                        if (cp.addSubProbe(
                                p, parent, loadType))
                            return true;
                }
            }
        }
        return false;
    }

    /**
     * <p>
     * Utility method to merge two <CODE>Properites</CODE>.  Will not
     * merge recursively.
     * </p>
     *
     * @param p1 The first <CODE>Properties</CODE> to start with
     * @param p2 The second <CODE>Properties</CODE> to merge to the first
     *
     * @return A <CODE>Properties</CODE> instance that is the merging of
     * two properties.  Note this does not create a copy of the <CODE>
     * Properties</CODE> but merges in place by returning the first input.
     *
     */
    public static Properties mergeProperties(Properties p1, Properties p2) {

        return mergeProperties(p1, p2, null);
    }

    /**
     * <p>
     * Utility method to merge two <CODE>Properites</CODE>.  Will not
     * merge recursively.
     * </p>
     *
     * @param p1 The first <CODE>Properties</CODE> to start with
     * @param p2 The second <CODE>Properties</CODE> to merge to the first
     * @param prefix The prefix to put in front of all property names
     *
     * @return A <CODE>Properties</CODE> instance that is the merging of
     * two properties.  Note this does not create a copy of the <CODE>
     * Properties</CODE> but merges in place by returning the first input.
     *
     */
    public static Properties mergeProperties(Properties p1, Properties p2,
            String prefix) {

        if (p2 == null)
            return p1;

        // sort by key so properties are always set in order
        TreeMap sorted = new TreeMap(p2);
        for (Iterator i = sorted.entrySet().iterator();
                i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();

            // Values that are not Strings throw ClassCastException.
            p1.setProperty(prefix == null ? (String) e.getKey()
                    : prefix + e.getKey(), (String) e.getValue());
        }
        return p1;
    }

    private LinkedList children = new LinkedList();

    private Probe last;

    private String name;

    public static final String sccs_id =
            "@(#)ProbeRootImpl.java\t1.11 05/20/03 SMI";
}
