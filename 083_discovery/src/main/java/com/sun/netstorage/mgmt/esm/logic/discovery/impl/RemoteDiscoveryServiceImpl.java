/*
 * Adds RMI access to the discovery service. The constructor builds the ordinary service from the
 * given properties and exports this object. It then rebinds the exported stub in the shared RMI
 * registry, under the package name of the DiscoveryService interface.
 */
package com.sun.netstorage.mgmt.esm.logic.discovery.impl;

import com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService;
import com.sun.netstorage.mgmt.esm.logic.registry.api.RMIRegistryFacility;
import com.sun.netstorage.mgmt.esm.util.rmi.Exporter;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * Remote Discovery service that is exported.
 */
public final class RemoteDiscoveryServiceImpl extends DiscoveryServiceImpl
        implements DiscoveryService, Remote
{

    public static final String sccs_id =
        "@(#)RemoteDiscoveryServiceImpl.java\t" +
        "1.5 07/10/03 SMI";

    public RemoteDiscoveryServiceImpl(Properties props)
            throws RemoteException {
        super(props);

        // Register discovery remote object in Registry,
        // bound under the package name of DiscoveryService
        try {
            // rebind replaces any earlier binding under that name; if export or binding fails, the
            // error is only logged and the constructor still returns normally.
            RMIRegistryFacility.Singleton.get().
                    rebind((discoveryServiceClass==null
                    ?(discoveryServiceClass=loadClass(
                            "com.sun.netstorage.mgmt.esm.logic.discovery.api.DiscoveryService")
                            )
                            :discoveryServiceClass)
                    .getPackage().getName(),
                            Exporter.exportObject(this));
        } catch (Exception e) {
            PACKAGE.ERROR("FAILURE EXPORTING DISCOVERY SERVICE", e);
        }
    }
    /**
     * Cached DiscoveryService Class, loaded on the first construction and reused after.
     */
    static Class discoveryServiceClass;
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
}
