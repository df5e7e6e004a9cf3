package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Holds information about groups of GroupedComponents for use within a
 * ESM application.
 * 
 */
public class RM_FabricGroup extends RM_FabricGroup_BASE {

    /**
     * This field is never read or written in this class.
     */
    private String messageStr;

    /**
     * Constructor.
     *
     * This constructor creates a new blank bean of type StorEdge_RM_FabricGroup
     *
     * @param delphi object.
     */
    public RM_FabricGroup (Delphi delphi)
    {
        super(delphi);
        try {
            tracer.entering(this);
        }
        finally {
            tracer.exiting(this);
        }
    }

    /**
     * Constructor.
     *
     * This constructor creates a new blank bean of type StorEdge_RM_FabricGroup
     * using the passed <code>groupName</code> and the <code>groupDesc</code>.
     *
     * @param groupName The name of the new fabric group.
     * @param groupDesc The description of the new fabric group.
     * @param delphi The delphi instance to use.
     * @throws DelphiException if an error occurs while creating this object.
     */
    public RM_FabricGroup (String groupName, String groupDesc,
                           Delphi delphi)
                           throws DelphiException
    {
        super(delphi);
        try {
            tracer.entering(this);
            // The group name is set before the description; if either setter throws, the exception
            // propagates and the finally block still logs the exit.
            setGroup_name(groupName);
            setGroup_desc(groupDesc);
        }
        finally {
            tracer.exiting(this);
        }
    }

    /**
     * Constructor.
     *
     * This constructor creates a new blank bean of type StorEdge_RM_FabricGroup
     */
    public RM_FabricGroup ()
    {
        // This has no explicit super call, so the implicit no-argument RM_FabricGroup_BASE
        // constructor runs and the Delphi is null.
        try {
            tracer.entering(this);
        }
        finally {
            tracer.exiting(this);
        }
    }

    /**
     * Constructor for class: RM_FabricGroup
     *
     * @param className - the class type of the abstract bean - only used from subclasses.
     * @param delphi - the Delphi object to use.
     */
    protected RM_FabricGroup(String className, Delphi delphi) {
        // This skips tracing and passes the caller's class name so that subclasses keep their own
        // CIM type.
        super(className, delphi);
    }



    /**
     * This method verifies the subgroup membership constraints "allowed"
     * for a group to follow.  The check is made to verify that
     * the added subgroup is of type <code>RM_ZoneGroup</code>.
     * @param group The subcomponent group to check members.
     * @return true if the group passes, false if it fails.
     * @throws DelphiException if there is an error getting the object, or
     * a problem retrieving the number of objects defined by this object.
     */
    public boolean verifySubgroupMembershipContraints(RM_AbstractGroup group)
                                              throws DelphiException
    {
        // The tracer call is outside the check but inside try, so the exit is always logged on
        // each return path.
        try {
            tracer.entering(this);
            // only zone groups may be added as subgroups
            if(!(group instanceof RM_ZoneGroup)) {
                // A null group also fails here, because instanceof is false for null.
                return false;
            }
            // else, we are ok
            return true;
        }
        finally {
            tracer.exiting(this);
        }
    }
}
