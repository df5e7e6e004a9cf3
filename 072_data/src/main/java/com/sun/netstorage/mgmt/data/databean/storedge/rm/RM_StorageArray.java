/*
 * Adds two behaviours to the generated storage-array bean: deleting the array's logical entity
 * components while keeping those whose CIM class name is "CIM_FCPort", and upper-casing unique
 * identifiers that are WWN strings. All other properties behave as in the base bean.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_StorageArray
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_StorageArray_BASE
{

    public
    RM_StorageArray()
    {
        super();
    }

    public
    RM_StorageArray(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        super(delphi);
    }

    protected
    RM_StorageArray(String cname, com.sun.netstorage.mgmt.data.databean.Delphi delphi)
    {
        super(cname, delphi);
    }

    /**
     * Deletes all logical entity components except the FC ports.
     */
    public
    boolean
    deleteLogicalEntity()
        throws DelphiException
    {
        tracer.entering(this);
        DataBean allComponents[] = null;
        // The tracer exit sits in finally, so it is logged even when the lookup or a delete
        // throws.
        try
        {
            allComponents = getLogicalEntityComponents();

            for (int loop = 0; loop < allComponents.length; loop++)
            {
                // The constant is the equals receiver, so a component with a null class name is
                // deleted rather than throwing.
                if (
                    ! (
                        "CIM_FCPort".equals(
                                allComponents[loop].getCIMClassName())))
                {
                    allComponents[loop].deleteSingleInstance();
                }
            }
        }
        finally
        {
            tracer.exiting(this);
        }
        // True is returned whenever nothing throws; a failed delete surfaces as DelphiException,
        // not false.
        return true;
    }


    public
    void
    setUniqueIdentifier(String arrayWWN)
        throws DelphiException
    {
        // Only strings WWNutil accepts as WWNs are upper-cased, so a WWN in any letter case is
        // stored as one identifier.
        if (
            com.sun.netstorage.mgmt.util.WWNutil.isWWNString(arrayWWN))
        {
            super.setUniqueIdentifier(arrayWWN.toUpperCase());
        }
        else
        {
            super.setUniqueIdentifier(arrayWWN);
        }
    }

}
