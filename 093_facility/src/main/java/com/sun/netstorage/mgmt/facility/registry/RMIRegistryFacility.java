package com.sun.netstorage.mgmt.facility.registry;

import java.rmi.registry.Registry;

/**
 * This is the service wrapper for the registry service.
 */
public interface RMIRegistryFacility extends Registry {
    /**
     * Holder for the process-wide registry facility.
     */
    static class Singleton {
        /**
         * The singleton variable for this registry service.
         */
        private static RMIRegistryFacility registryFacility;

        /**
         * <P>This method allows you to hand in an element for
         * retrieval later.</P>
         *
         * @param registryFacility The facility to hand in.
         */
        public static synchronized void set(final RMIRegistryFacility
            registryFacility) {
            // A null argument is rejected even when a facility is already stored, so callers get
            // the error regardless of order.
            if (registryFacility == null) {
                throw new IllegalArgumentException("registryFacility == " +
                                                   "null");
            }

            // First set wins; later calls are silently ignored rather than replacing the stored
            // facility.
            if (Singleton.registryFacility == null) {
                Singleton.registryFacility = registryFacility;
            }
        }

        /**
         * <P>This is a public implementation of a get() method for the
         * singleton.</P>
         *
         * @return The singleton in this package.
         */
        public static synchronized RMIRegistryFacility get() {
            // Synchronized like set, so a reader in another thread sees a value written by set;
            // returns null until set has been called.
            return registryFacility;
        }
    }
}
