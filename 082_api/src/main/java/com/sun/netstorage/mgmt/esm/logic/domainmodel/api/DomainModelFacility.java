package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.domainmodel.impl.DomainModelFacilityImpl;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * The domain model: the hosts, switches, storage subsystems and fabrics that this management
 * station knows, each looked up by its identity. An identity that names no such element is
 * refused with an IllegalArgumentException.
 */
public interface DomainModelFacility {

    public Host[] getAllHosts() throws Exception;

    public Switch[] getAllSwitches() throws Exception;

    public StorageSubSystem[] getAllSubsystems() throws Exception;

    public Fabric[] getAllFabrics() throws Exception;

    public Host getHost(Identity id) throws Exception;

    public Switch getSwitch(Identity id) throws Exception;

    public StorageSubSystem getSubsystem(Identity id) throws Exception;

    public Fabric getFabric(Identity id) throws Exception;

    public static class Singleton {

        private static DomainModelFacility facility;

        /**
         * The facility of this process, over its device, asset and topology services; made at
         * the first call.
         */
        public static synchronized DomainModelFacility get() {
            if (facility == null) {
                facility = new DomainModelFacilityImpl();
            }
            return facility;
        }
    }
}
