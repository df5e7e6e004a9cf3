package com.sun.netstorage.mgmt.esm.model.cim.ingredients.array;

import com.sun.netstorage.mgmt.esm.model.cim.CimArgumentMap;
import com.sun.netstorage.mgmt.esm.model.cim.CimValue;
import com.sun.netstorage.mgmt.esm.model.cim.constants.CIM_PrivilegeManagementService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.AbstractService;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.ManagedElement;
import com.sun.netstorage.mgmt.esm.model.cim.ingredients.common.Privilege;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.wbem.cim.CIMObjectPath;

/**
 * Operations that assign and remove privileges.
 * Wrapper class for CIM_PrivilegeManagementService.
 */

public final class PrivilegeManagementService extends AbstractService {
    private static final String SCCS_ID =
        "@(#)PrivilegeManagementService.java 1.5   04/05/10 SMI";


    //-------------------------------------------------------------------------
    /**
     * Static Factory for PrivilegeManagementService object.
     *
     * @param    theParent storagesystem that hosts this service.
     * @param    theName nominal reference to the service.
     * @return   new PrivilegeManagementService object, or null if theName is null.
     */

    public static PrivilegeManagementService create(
            final StorageSystem theParent,
            final CIMObjectPath theName) {

        Contract.requires(theParent != null, "theParent != null");
        // Stays null when theName is null; a null parent fails the contract before any object is
        // built.
        PrivilegeManagementService result = null;
        if (theName != null) {
            result = new PrivilegeManagementService(theParent, theName);
        }

        return result;
    }


    //-------------------------------------------------------------------------
    /**
     * ctor.
     *
     * @param    theParent storagesystem that hosts this service.
     * @param    theName nominal reference to the service.
     */

    public PrivilegeManagementService(final StorageSystem theParent,
            final CIMObjectPath theName) {

        super(theParent, theName);
        // Kept as a typed reference so getStorageSystem returns StorageSystem without a cast.
        myStorageSystem = theParent;
    }


    //-------------------------------------------------------------------------
    /**
     * Backpointer to my parent StorageSystem.
     */

    private final StorageSystem myStorageSystem;


    //-------------------------------------------------------------------------
    /**
     * Gets the storage system associated with this PrivilegeManagementService.
     *
     * @return   storage system that this service belongs to.
     */

    public final StorageSystem getStorageSystem() {
        return myStorageSystem;
    }



    public final void AssignAccess(
            final HardwareID theHardwareID,
            final ManagedElement theElement,
            final boolean readAccess,
            final boolean writeAccess,
            final Privilege[] thePrivilege) {

        Contract.requires(theHardwareID != null, "theHardwareID != null");
        Contract.requires(theElement != null, "theElement != null");
        Contract.requires(thePrivilege != null, "thePrivilege != null");
        // The result is written back through element 0, so the caller must pass an array of
        // exactly one slot.
        Contract.requires(thePrivilege.length == 1, "thePrivilege.length == 1");

        // method name constant
        final String AssignAccess = "AssignAccess";

        // input and output params
        CimArgumentMap inParams =
                    CIM_PrivilegeManagementService.AssignAccess.Factory.
                    createInputs();
        CimArgumentMap outParams =
                    CIM_PrivilegeManagementService.AssignAccess.Factory.
                    createOutputs();

        // The order must match the order in which i advances below: Subject, PrivilegeGranted,
        // Activities, Target.
        final String params[] = {
            "Subject", "PrivilegeGranted", "Activities", "Target" };

        int i = 0;
        inParams.getValue(params[i++]).setValue(theHardwareID);

        // When neither access is requested, PrivilegeGranted is false and both activities below
        // are sent, so the call denies read and write.
        boolean privilegeGranted = readAccess || writeAccess;
        inParams.getValue(params[i++]).setValue(privilegeGranted);

        // activities to grant, or to deny when no access is requested
        List allowedRequests = new ArrayList();

        // 5: read data
        if (readAccess || !privilegeGranted) {
            allowedRequests.add(new Integer (5));
        } // end if

        // 6: write data
        if (writeAccess || !privilegeGranted) {
            allowedRequests.add(new Integer (6));
        } // end if

        // Converts the list to an int array so it can be sent as a UINT16 array.
        int[] activities = new int[allowedRequests.size()];
        int j = 0;
        for (Iterator itr = allowedRequests.iterator(); itr.hasNext(); ) {
            activities[j++] = ((Integer) itr.next()).intValue();
        } // end for

        inParams.getValue(params[i++]).setValue(
                activities, CimValue.NumberType.UINT16);
        // No i++ here, because Target is the last parameter.
        inParams.getValue(params[i]).setValue(theElement);

        int rc = intMethod(AssignAccess, inParams, outParams);

        // now set the privilege that was returned
        if (rc == 0) {

            // assign returned pathPrivilege
            thePrivilege[0] = this.getPrivilege(outParams, "Privilege");
        }
        // if not OK result then throw using more generic handler
        else {
            // On a non-zero return code the handler maps it through the AssignAccess value tables,
            // and thePrivilege[0] is left untouched.
            handleReturnCode (rc, CIM_PrivilegeManagementService.AssignAccess.
                    VALUE_MAP, CIM_PrivilegeManagementService.AssignAccess.
                    VALUES);
        } // end if
    }


    public final void RemoveAccess(
            final HardwareID theHardwareID,
            final Privilege thePrivilege,
            final Volume theVolume) {

        Contract.requires(theHardwareID != null, "theHardwareID != null");
        Contract.requires(thePrivilege != null, "thePrivileges != null");
        Contract.requires(theVolume != null, "theVolume != null");

        // method name constant
        final String RemoveAccess = "RemoveAccess";

        // input and output params
        CimArgumentMap inParams =
                    CIM_PrivilegeManagementService.RemoveAccess.Factory.
                    createInputs();
        CimArgumentMap outParams =
                    CIM_PrivilegeManagementService.RemoveAccess.Factory.
                    createOutputs();

        // Order must match the three setValue calls below: Subject, Privilege, Target.
        final String params[] = { "Subject", "Privilege", "Target" };

        int i = 0;
        inParams.getValue(params[i++]).setValue(theHardwareID);

        inParams.getValue(params[i++]).setValue(thePrivilege);

        inParams.getValue(params[i]).setValue(theVolume);

        int rc = intMethod(RemoveAccess, inParams, outParams);

        // if not OK result then throw using more generic handler
        if (rc != 0) {
            // The return code is decoded with the AssignAccess tables, not the RemoveAccess ones.
            handleReturnCode (rc, CIM_PrivilegeManagementService.AssignAccess.
                    VALUE_MAP, CIM_PrivilegeManagementService.AssignAccess.
                    VALUES);
        } // end if
    }


    /**
     * Returns null when the output argument holds no object path.
     */
    private Privilege getPrivilege(CimArgumentMap result, String ref) {
        Privilege privilege = null;

        CimValue value = result.getValue(ref);
        CIMObjectPath objPath = value.getObjectPathValue();

        if (objPath != null) {
            privilege = new Privilege(this.getStorageSystem(), objPath);
        }

        return privilege;
    }

}
