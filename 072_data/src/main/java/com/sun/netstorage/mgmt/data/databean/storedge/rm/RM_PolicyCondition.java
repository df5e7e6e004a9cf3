package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Data Bean class for the PolicyCondition.
 */
public class RM_PolicyCondition extends RM_PolicyCondition_BASE {

    /** hardcoded system creation class name for this condition */
    protected static final String CIM_SYSTEMCREATIONCLASSNAME = "ESM_CapacityReporter";
    /** hardcoded system name for this condition */
    protected static final String CIM_SYSTEMNAME = "ManagementServer";

    /**
     * Constructor to use when creating a new instance of this bean.
     * @param delphi
     */
    public RM_PolicyCondition (final Delphi delphi) {
        // Goes through RM_PolicyCondition_BASE, so the bean is stored under
        // StorEdge_RM_PolicyCondition.
        super(delphi);
    }

    /**
     * Utility constructor. Do not call this.
     */
    private RM_PolicyCondition () {}

    /**
     * Calls parent's exact constructor.
     * @param name
     * @param delphi
     */
    protected RM_PolicyCondition (final String name, final Delphi delphi) {
        // Lets a subclass choose its own class name while keeping the BASE setup of the key flag
        // and bean version.
        super(name, delphi);
    }

    /**
     * generate filter which will identify this Policy Condition.
     * Currently always returns null.
     * @param delphi
     * @throws DelphiException
     * @return the RM_Filter object referred to by this condition
     */
    public RM_Filter generateFilter (final Delphi delphi)
            throws DelphiException {
        return null;
    }
}
