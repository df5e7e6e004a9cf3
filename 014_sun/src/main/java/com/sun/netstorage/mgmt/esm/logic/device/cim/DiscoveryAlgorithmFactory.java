package com.sun.netstorage.mgmt.esm.logic.device.cim;

import java.lang.reflect.Constructor;

/**
 * The factory for Discovery Algorithms
 */
public class DiscoveryAlgorithmFactory {
    // SCCS ID
    private static final String SCCS_ID =
        "@(#)DiscoveryAlgorithmFactory.java 1.1  03/12/02 SMI";

    /**
     * A factory method for creating discovery algorithms
     *
     * @param className class for the algorithm
     * @param cf        CimomFacade passed to the algorithm's constructor
     * @return a discovery instance
     * @throws Exception If there is a problem creating the algorithm
     */
    public static DiscoveryAlgorithm create(
            String className, CimomFacade cf) throws Exception {
        // The class needs a public constructor that takes exactly one CimomFacade.
        Class clazz = Class.forName(className);
        Constructor ctor =
            clazz.getConstructor(CimomFacade.class);

        // If the class does not implement DiscoveryAlgorithm, this cast throws ClassCastException.
        return (DiscoveryAlgorithm) ctor.newInstance(cf);
    }

    /**
     * no instances
     */
    private DiscoveryAlgorithmFactory() { }
}
