/*
 * Abstract base for storage pool objects: it stores a description, a profile name and two capacity
 * values set from outside, and derives a total from them on demand.
 */
package com.sun.netstorage.array.mgmt.cfg.mgmt.business.impl.common;

import com.sun.netstorage.array.mgmt.cfg.core.impl.CoreManagedObject;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.PoolInterface;

import java.io.Serializable;
import java.math.BigInteger;

public abstract class Pool extends CoreManagedObject implements PoolInterface, Serializable {

    /* protected members */
    protected String description;
    protected String profileName;
    protected BigInteger configuredCapacity = null;
    protected BigInteger availableCapacity = null;

    public String getDescription() { return this.description; }

    public String getProfileName() { return this.profileName; }

    public BigInteger getConfiguredCapacity() { return this.configuredCapacity; }

    public BigInteger getAvailableCapacity() { return this.availableCapacity; }

    public BigInteger getTotalCapacity() { 
        // Sums available and configured capacity, e.g. 40 plus 60 gives 100; since both fields
        // start null, calling this before both setters have run throws NullPointerException.
        return getAvailableCapacity().add(getConfiguredCapacity());
    }

    public void setDescription(String desc) { this.description = desc; }

    public void setProfileName(String pName) { this.profileName = pName; }

    public void setAvailableCapacity(BigInteger avail) { this.availableCapacity = avail; }

    public void setConfiguredCapacity(BigInteger conf) { this.configuredCapacity = conf; }
}
