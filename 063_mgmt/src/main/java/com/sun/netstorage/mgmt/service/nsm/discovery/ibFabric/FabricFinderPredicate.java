/*
 * Picks out the logical network members of a discovery profile entry during a search. A bean is
 * accepted only when it is a Sun_NWS_HBA_LogicalNetwork or a subclass of it.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.Sun_NWS_HBA_LogicalNetwork;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;

public final class FabricFinderPredicate implements DiscoveryProfileEntry.Predicate {
    private static final String sccs_id="@(#)FabricFinderPredicate.java 1.2   01/12/24 SMI";
    public boolean accept(CIMModelBean bean) {
        // instanceof would also reject null, so this test only makes that rule explicit.
        if (bean == null) return false;
        if (bean instanceof Sun_NWS_HBA_LogicalNetwork) return true;
        return false;
    }
}
