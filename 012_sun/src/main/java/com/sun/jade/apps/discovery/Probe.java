package com.sun.jade.apps.discovery;

import java.util.Iterator;

/**
 * This interface is for the discovery probe plug-ins. The Installer is 
 * able to systematically query for available devices. The only guarantee
 * is that the devices responds to the query specified by the these 
 * properties identified by getProbeProperties().
 *
 * This interface represents the bootstrap properties. When the 'probe()' method
 * is called, it returns an iterator over all possible devices from that
 * probe. getProbeType provides an alias or nickname for that particular
 * instance.
 */
public interface Probe {
    /** for internal use */
    static final String sccs_id = "@(#)Probe.java\t1.2 11/05/01 SMI";

    /**
     * <p>This method returns an iterator which when completed will yield
     * a Properties file for each device which an appropriate Facade can
     * built.
     * 
     * @param 	target string specifying a domain or host or an IP address.
     * @return 	iterator over a set of Properties files for the devices
     *          returns null if specified target produces no devices.
     *
     */
    Iterator probe(String target);

    /**
     * <p>This just provides an alias for this probe instance.
     * @return 	a probe type identifier.
     */
    String getProbeType();

    /**
     * <p>This returns the bootstrap or prime keys that will be replicated
     * for all the devices produced by 'probe()'. These may be useful
     * for correlation and sorting data. These returned Strings can then be
     * passed into 'getProperty' of that Properties object to retrieve the
     * desired data.
     * @return 	list of keys.
     *
     */
    String[] getProbeProperties();
}
