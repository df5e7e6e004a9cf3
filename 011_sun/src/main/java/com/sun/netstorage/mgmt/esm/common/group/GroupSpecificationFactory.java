/*
 * Builds group specifications in two forms: a list of identities, or a scope type with a scope
 * identity and a flavor. Both forms are held in the private Specification class, with the other
 * form's fields left null. The factory keeps no state.
 */
package com.sun.netstorage.mgmt.esm.common.group;

import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * Makes group specifications, from elements named one by one or from a scope; the one factory
 * is GroupSpecificationFactory.Singleton.get().
 */
public class GroupSpecificationFactory {
    public static final class Singleton {
        /**
         * Built when Singleton is first loaded, on the first get(), so every caller shares this
         * one instance.
         */
        private static final GroupSpecificationFactory FACTORY = new GroupSpecificationFactory();

        private Singleton() {
        }

        public static GroupSpecificationFactory get() {
            return FACTORY;
        }
    }

    protected GroupSpecificationFactory() {
    }

    public GroupSpecificationIF createGroupSpecification(Identity[] identities) {
        // The array is stored as given, not copied, so later changes by the caller show through
        // getIdentities.
        return new Specification(identities, null, null, null);
    }

    public GroupSpecificationIF createGroupSpecification(GroupScopeType type, Identity scope,
                                                         DeviceFlavor flavor) {
        // No argument is checked; a null scope identity, as for the SAN, or a null flavor, meaning
        // all flavors, passes straight through.
        return new Specification(null, type, scope, flavor);
    }

    private static final class Specification implements GroupSpecificationIF {
        private final Identity[] identities;
        private final GroupScopeType scopeType;
        private final Identity scopeIdentity;
        private final DeviceFlavor deviceFlavor;

        Specification(Identity[] identities, GroupScopeType scopeType, Identity scopeIdentity,
                      DeviceFlavor deviceFlavor) {
            this.identities = identities;
            this.scopeType = scopeType;
            this.scopeIdentity = scopeIdentity;
            this.deviceFlavor = deviceFlavor;
        }

        public Identity[] getIdentities() {
            return identities;
        }

        public GroupScopeType getScopeType() {
            return scopeType;
        }

        public Identity getScopeIdentity() {
            return scopeIdentity;
        }

        public DeviceFlavor getDeviceFlavor() {
            return deviceFlavor;
        }
    }
}
