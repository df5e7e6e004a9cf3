package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

/**
 * Extension point over the generated RM_Action_BASE. The two constants name a related CIM_System
 * instance.
 */
public class RM_Action extends RM_Action_BASE
{
    /**
     * The class name of a CIM_System instance related to this class
     */
    protected final static String CIM_SYSTEMCREATIONCLASSNAME = "ESM_CapacityReporter";

        /**
         * The name of a CIM_System instance related to this class
         */
        protected final static String CIM_SYSTEMNAME = "ManagementServer";

    /**
     * Instantiates a new RM_Action object
     */
        public RM_Action(Delphi delphi)
        {
                super(delphi);
        }

    /**
     * This private constructor prevents building the bean without a Delphi from outside this
     * class.
     */
    private RM_Action()
    {
    }

    /**
     * For use of sub-classes only
     */
    protected RM_Action(String m_ClassName, Delphi delphi)
    {
        // Lets subclasses bind the bean to their own class name.
        super(m_ClassName, delphi);
    }


        


}
