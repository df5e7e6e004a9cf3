package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * This class is designed to model a zone-group. A zone group
 * acts as a grouping mechanism for zones and other zone groups.
 */
public class RM_ZoneGroup extends RM_ZoneGroup_BASE
{
    private String messageStr;

    /**
     * Constructor with a delphi instance
     * @param delphi The delphi instance to use
     */
    public RM_ZoneGroup(Delphi delphi)
    {
        // The superclass constructor runs outside the try, so tracing starts only once the bean is
        // built.
        super(delphi);

        try
        {
            tracer.entering(this);
        }

        finally
        {
            tracer.exiting(this);
        }
    }

    /**
     * Constructor that takes a group name and a description
     * @param groupName The name of the zone group
     * @param groupDesc Description of zone group
     * @param delphi delphi instance to use
     * @throws DelphiException Database error
     */
    public RM_ZoneGroup(String groupName, String groupDesc, Delphi delphi)
      throws DelphiException
    {
        super(delphi);

        try
        {
            // The group name and description are set inside the try, so the exit trace is written
            // even when a setter throws DelphiException.
            tracer.entering(this);
            setGroup_name(groupName);
            setGroup_desc(groupDesc);
        }

        finally
        {
            tracer.exiting(this);
        }
    }

    /**
     * Empty constructor
     */
    public RM_ZoneGroup()
    {
        // The no-argument superclass constructor runs first and supplies the default zone group
        // class name with no delphi instance.
        try
        {
            tracer.entering(this);
        }

        finally
        {
            tracer.exiting(this);
        }
    }

    /**
     * Constructor
     *
     * @param className Name of class to use
     * @param delphi Delphi instance to be used
     */

    protected RM_ZoneGroup(String className, Delphi delphi)
    {
        // Unlike the other constructors, this one writes no entering or exiting trace.
        super(className, delphi);
    }

    /**
     * Intended to check whether this zone group may be assigned to a parent
     * zone group. No constraints are evaluated; this always returns false.
     *
     * @return boolean always false
     * @throws DelphiException declared for database errors
     */
    public boolean verifySubgroupMembershipContraints()
      throws DelphiException
    {
        try
        {
            tracer.entering(this);

            // The finally block still records the exit trace before the constant result is
            // returned.
            return(false);
        }

        finally
        {
            tracer.exiting(this);
        }
    }
}
