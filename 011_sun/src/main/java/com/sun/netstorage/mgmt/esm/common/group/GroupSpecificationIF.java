package com.sun.netstorage.mgmt.esm.common.group;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

import java.io.Serializable;

/**
 * A group of elements handed to a service: either the elements named one by one, or those
 * within a scope (the SAN, a fabric or a zone), of one device flavor or of any.
 */
public interface GroupSpecificationIF extends Serializable {
    /** The elements named one by one, or null for a scope. */
    Identity[] getIdentities();

    /** The scope's kind, or null for elements named one by one. */
    GroupScopeType getScopeType();

    /** The fabric or zone of the scope; null for the SAN. */
    Identity getScopeIdentity();

    /** The device flavor the group is limited to, or null for all. */
    DeviceFlavor getDeviceFlavor();
}
