/*
 * Extends Asset with the subsystem's ports and volumes. The shared asset fields go to the Asset
 * constructor, and both arrays are kept and handed back exactly as the caller passed them, with no
 * copy.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.util.Properties;

/** A storage subsystem with its ports and volumes. */
public class StorageSubSystem extends Asset {

    private final Port[] ports;
    private final StorageVolume[] volumes;

    public StorageSubSystem(Identity identity, String name, Properties properties, FRU[] frus,
                            Port[] ports, StorageVolume[] volumes) {
        super(identity, name, properties, frus);
        this.ports = ports;
        this.volumes = volumes;
    }

    public Port[] getPorts() {
        return ports;
    }

    public StorageVolume[] getStorageVolumes() {
        return volumes;
    }
}
