/*
 * Serializable zone known only by its identity, which is fixed at construction. Fabric and ZoneSet
 * each hold arrays of these.
 */
package com.sun.netstorage.mgmt.esm.logic.domainmodel.api;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/** A zone of a fabric. */
public class Zone implements Serializable {

    private final Identity identity;

    public Zone(Identity identity) {
        this.identity = identity;
    }

    public Identity getIdentity() {
        return identity;
    }
}
