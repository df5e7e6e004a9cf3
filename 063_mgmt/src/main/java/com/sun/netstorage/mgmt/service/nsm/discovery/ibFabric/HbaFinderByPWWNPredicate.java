/*
 * Matches CIM_SCSIController beans whose device ID equals an identifier given to the constructor.
 * This lets a search over a profile entry find the controller named by, for example, a logical
 * network's name.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.ibFabric;

import com.sun.netstorage.mgmt.component.model.api.cim.CIMModelBean;
import com.sun.netstorage.mgmt.component.model.domain.CIM_SCSIController;
import com.sun.netstorage.mgmt.component.model.domain.datatypes.CIMString;
import com.sun.netstorage.mgmt.service.nsm.discovery.DiscoveryProfileEntry;

public final class HbaFinderByPWWNPredicate
                        implements DiscoveryProfileEntry.Predicate {
    private static final String sccs_id="@(#)HbaFinderByPWWNPredicate.java 1.1   01/12/18 SMI";
    /**
     * Value compared against each controller's device ID; it is set only by the constructor and
     * never changed afterwards.
     */
    private CIMString fabName;

    public HbaFinderByPWWNPredicate(CIMString fabricName){
        setFabricName(fabricName);
    }

    public boolean accept(CIMModelBean bean){
        if (bean == null) return false;
        if (bean instanceof CIM_SCSIController) {
            CIMString devicePWWN= ((CIM_SCSIController)bean).getDeviceID();
            // A controller without a device ID cannot match, so it is rejected before equals is
            // called on it.
            if(devicePWWN == null ) return false;
            if(devicePWWN.equals(getFabricName()))return true;
        }
        // Non-controller beans and controllers whose device ID differs fall through to false.
        return false;
    }

    private void setFabricName(CIMString fabName) {
        this.fabName=fabName;
    }

    private CIMString getFabricName() {return fabName;}
}
