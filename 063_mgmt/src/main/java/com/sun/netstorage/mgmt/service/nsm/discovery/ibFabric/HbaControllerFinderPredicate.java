/*
 * Accepts a bean only when it is a CIM_SCSIController whose identifying descriptions array is
 * non-null and holds at least one entry. Null beans and every other type are rejected.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SCSIController;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;

public final class HbaControllerFinderPredicate implements DiscoveryProfileEntry.Predicate {
    private static final String sccs_id="@(#)HbaControllerFinderPredicate.java 1.2   01/12/24 SMI";

    public boolean accept (CIMModelBean bean) {
        if (bean == null) return false;
        if (bean instanceof CIM_SCSIController) {
            // The array's contents are never inspected; only whether it exists and its length
            // decide the result.
            CIMString[] vals = ((CIM_SCSIController)bean).getIdentifyingDescriptions();
            if (vals == null || vals.length <= 0)
                return false;
            else
                return true;
        }else
            return false;
    }
}
