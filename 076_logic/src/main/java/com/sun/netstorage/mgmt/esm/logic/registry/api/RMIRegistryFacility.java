/*
 * Extends the RMI Registry interface and keeps one shared instance in a nested holder, where null
 * is rejected, the first non-null set wins, and get returns null until then.
 */
package com.sun.netstorage.mgmt.esm.logic.registry.api;

import java.rmi.registry.Registry;

public interface RMIRegistryFacility
        extends	Registry {

    class Singleton {
        public static synchronized void set(
                RMIRegistryFacility		aRegistryFacility)
        {
            if (aRegistryFacility == null)
                throw new IllegalArgumentException("registryFacility == null");  //$NON-NLS-1$

            if (registryFacility == null)
                registryFacility = aRegistryFacility;
        }
        public static synchronized RMIRegistryFacility get() {return registryFacility;}
        private static RMIRegistryFacility registryFacility = null;
    }
}
