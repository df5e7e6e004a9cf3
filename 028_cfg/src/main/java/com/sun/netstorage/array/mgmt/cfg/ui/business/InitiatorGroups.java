package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorGroupsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.util.FilterUtil;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.List;

/**
 * Bus object for T4 Initiator Groups
 */

public class InitiatorGroups extends CoreUIBusObject {
    /**
     * One manager serves every call on this object, so each list or create first resets its scope
     * and filter through init or setScope before reading items.
     */
    private ManageInitiatorGroupsInterface iniGroupsManager = null;

    public InitiatorGroups() {
	iniGroupsManager = ManageInitiatorGroupsFactory.getManager();
    }

    /**
     *
     * @param the ConfigContext to call off of
     * @param filter object
     * @return a List of initiator groups
     */
    public List list(ConfigContext configContext, SearchFilter searchFilter)
        throws ConfigMgmtException {
        // The manager is reinitialised on each call, so the list reflects this context and filter
        // rather than a previous call's state.
        iniGroupsManager.init(configContext, searchFilter);
        return iniGroupsManager.getItemList();
    }

    /**
     * @param the ConfigContext to call off of
     * @param a T4Interface for the array to filter off of
     * @return a List of initiator groups
     */
    public List listForArray(ConfigContext configContext, T4Interface array)
        throws ConfigMgmtException {
        // The scope is set before init so that the following item list holds only groups on this
        // array.
        iniGroupsManager.setScope(array);
        iniGroupsManager.init(configContext, null);
        return iniGroupsManager.getItemList();
    }

    /**
     *  Create new initiator group object for array
     *  configContext
     *  puts param values in place
     *  if there is an error, it will throw it, if not, then continue
     *
     *  @throws a ConfigMgmtException
     *  @throws a BadParameterException if the group already exists
     */
    public void createInitiatorGroup(ConfigContext context,
                                      String initGroupName,
                                      T4Interface array,
                                      List initiators)
        throws ConfigMgmtException, BadParameterException, Exception {

        String methodName = "createInitiatorGroup";
        Trace.methodBegin(this, methodName);
        Trace.verbose(this, methodName,
                        "Trying to create new ig = " + initGroupName);
        Trace.verbose(this, methodName,
                        " creating new ig on array = " + array.getName());
        Trace.verbose(this, methodName, " adding " +
                          initiators.size() + " to the new ig");

        // The manager is initialised before the name checks so that the create call below runs
        // against this context.
        iniGroupsManager.init(context, null);

        // The name is checked first, so an invalid name is rejected before any lookup on the
        // array.
        validateName(initGroupName);

        // The existence check queries the array by its cluster name, so a duplicate name fails
        // with BadParameterException and nothing is created.
        if(CIMObjectWrapper.doesNamedInstanceExistByIpAddr(
            context.getClient(),
            array.getClusterName(),
            "SunStorEdge_6120SystemSpecificCollection",
            initGroupName)) {

            Trace.verbose(this, methodName, initGroupName + " already exists");
            throw new BadParameterException(initGroupName,
                                            "error.resourceAlreadyExists");

        } else {
            iniGroupsManager.createInitiatorGroup(initGroupName,
                                                  array,
                                                  initiators);
        }
    }

    /**
     *  delete initiator group
     */
    public void delete(InitiatorGroupInterface iniGrp)
            throws ConfigMgmtException {
        String methodName = "delete(InitiatorGroup)";
        Trace.methodBegin(this, methodName);

        // A null group is skipped silently rather than raising an error.
        if (iniGrp != null) {
            Trace.verbose(this, methodName,
                "Trying to delete initiator group = " + iniGrp.getName());
            iniGrp.delete();
        }
    }

    /**
     *  delete initiator group
     *  if there is an error, it will throw it, if not, then continue
     *  @throws a ConfigMgmtException
     */
    public void delete(ConfigContext context, String initiatorGroupName,
                       String arrayName)
            throws Exception {
        String methodName = "delete(context,String,String)";
	Trace.methodBegin(this, methodName);
        // The array and group are resolved by name first; a missing group throws
        // ItemNotFoundException before anything is deleted.
        T4Interface array = findArrayByName(context, arrayName);
        InitiatorGroupInterface igi = getInitiatorGroupInterface(context,
                                             array, initiatorGroupName);
        delete(igi);
    }

    /**
     * Delete a list of initiator groups
     *
     * @throws ConfigMgmtException
     */
    public void delete(List groups) throws ConfigMgmtException {
        String methodName = "delete(List)";
        Trace.methodBegin(this, methodName);

        if (groups != null) {
            Trace.verbose(this, methodName,
                "Trying to delete " + groups.size() + " initiator groups");
            // Groups are deleted one at a time in list order; if one fails, the later ones are not
            // attempted and the earlier ones stay deleted.
            for (int i = 0; i < groups.size(); i++) {
                InitiatorGroupInterface   iniGrp =
            (InitiatorGroupInterface) groups.get(i);
                iniGrp.delete();
            }
        }
    }

    /**
     * lists the initiator groups for a volume group to associate
     * bindings for the volume group will be filtered out
     *
     * @param ConfigContext
     * @param Volume Group
     * @param T4Interface  list initiator groups to return for
     * @return List
     * @throws Exception
     */
    public List getIgsToAssociate(ConfigContext context,
                                     VolumeGroupInterface vg,
                                     T4Interface curArray)
        throws Exception {

        String methodName = "getIgsToAssociate";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
                "current array to get bindings for = " + curArray.getName());

        Bindings bindingBusObj = new Bindings();

        // This list is a result from listForArray, and groups are removed from it directly to
        // build the return value.
        List allIGs = listForArray(context, curArray);

        // Every binding of the volume group is read, whatever array it belongs to; only groups
        // also in allIGs are removed.
        List currentBindings = bindingBusObj.list(context,
                                                  null,
                                                  vg);

        for (int j = 0; j < currentBindings.size(); j++) {
            BindingInterface bind =
                (BindingInterface) currentBindings.get(j);

            InitiatorGroupInterface igInBind = bind.getInitiatorGroup();

            // Matching relies on the group's equals, so a bound group that compares unequal to its
            // listed copy stays in the result.
            if (allIGs.contains(igInBind)) {
                Trace.verbose(this, methodName,
                    "Found ig already assoc with vg; = " +
                    igInBind.getName());
                if (allIGs.remove(igInBind)) {
                    Trace.verbose(this, methodName,
                    "Removed ig = " + igInBind.getName());
                }
            }
        }

	return allIGs;
    }

    /**
     *  Determines the index of the initatorGroup that has a the given name
     *  in the ArrayList
     *
     * @param String initiatorGroupName - 
     * @param List initiatorGroups - 
     * @return int index of the initiator in the list that has the given
     *  initiatorGroupName
     * @exception IndexOutOfBoundsException if the given initiator was 
     * 		not found
     */
    public int indexFromName(String initiatorGroupName, List initiatorGroups )
        throws IndexOutOfBoundsException {

        // A null list or null name falls through to the same exception as a name that is not
        // found.
        if ((initiatorGroups != null) && (initiatorGroupName != null )) {

            for( int i = 0 ; i < initiatorGroups.size(); i++) {

                InitiatorGroupInterface IGInterface =
                    (InitiatorGroupInterface) initiatorGroups.get( i );

                if ( initiatorGroupName.equals( IGInterface.getName() ) ) {
                    return i;
                }
            }

        }
        // A missing name is reported as IndexOutOfBoundsException, not as a return value such as
        // -1.
        throw new IndexOutOfBoundsException();
    }

    /**
     * takes an array and name for an initiator group and returns
     * an iniGroupInterface
     */
    public InitiatorGroupInterface
        getInitiatorGroupInterface(ConfigContext configContext,
                                   T4Interface array,
                                   String initGroupName)
        throws Exception {

        String methodName = "getInitiatorGroupInterface(context, array, name)";
        Trace.methodBegin(this, methodName);

        InitiatorGroupInterface initGroup = null;

        List iniGroupList = listForArray(configContext, array);

        // Matching by name uses BOComparators.INIT_GROUP_COMPARATOR and searches only the groups
        // on the given array.
        initGroup = (InitiatorGroupInterface)
            FilterUtil.findNamedObject(initGroupName,
                                       iniGroupList,
                                       BOComparators.INIT_GROUP_COMPARATOR);

        if (initGroup == null) {

            Trace.verbose(this, methodName,
                "Initiator group: " + initGroupName + " not found");
            throw new ItemNotFoundException(initGroupName);
        }

        return initGroup;
    }


    /**
     * Add an initiator to a Initiator Group
     * @param iniGroup, Init Group to add the given Initiator to
     * @param initiator, Initiator to add the the given Init Group
     *
     * @throws ConfigMgmtException
     */
    public void addInitiatorToGroup(InitiatorGroupInterface iniGroup,
                                    InitiatorInterface initiator)
        throws ConfigMgmtException {

        String methodName = "addInitiatorToGroup";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
            "Trying to add initiator " + initiator.getWWN() +
            " to initiator group " + iniGroup.getName());

        iniGroup.addInitiatorToGroup(initiator);
    }

    /**
     * Add a list of initiators to an Initiator Group
     * @param iniGroup, Init Group to add the given Initiator to
     * @param initiatorsList, List of Initiators to add the the given Init Group
     *
     * @throws ConfigMgmtException
     */
    public void addInitiatorsToGroup(InitiatorGroupInterface iniGroup,
                                     List initiatorsList)
        throws ConfigMgmtException {

        String methodName = "addInitiatorsToGroup";
        Trace.methodBegin(this, methodName);

        // A null list adds nothing; each initiator is added in order, and a failure stops the
        // rest.
        if (initiatorsList != null) {
            Trace.verbose(this, methodName,
                "Trying to add " + initiatorsList.size() +
                " to the initiator group " + iniGroup.getName());

            for (int i = 0; i < initiatorsList.size(); i++) {
		addInitiatorToGroup(iniGroup, (InitiatorInterface)
                    initiatorsList.get(i));
            }
        }
    }

    /**
     * Remove a list of initiators to an Initiator Group
     * @param iniGroup, Init Group to remove the given Initiator from
     * @param initiatorsList, List of Initiators to remove from the
     * 			the given Init Group
     *
     * @throws ConfigMgmtException
     */
    public void removeInitiatorsFromGroup(InitiatorGroupInterface iniGroup,
                                     List initiatorsList)
        throws ConfigMgmtException {
        String methodName = "removeInitiatorsFromGroup";
        Trace.methodBegin(this, methodName);

        // A null list removes nothing; removal stops at the first initiator that fails.
        if (initiatorsList != null) {
            Trace.verbose(this, methodName, "Trying to remove " +
                initiatorsList.size() +
                " from the initiator group " + iniGroup.getName());

            for (int i = 0; i < initiatorsList.size(); i++) {
		iniGroup.deleteInitiatorFromGroup((InitiatorInterface)
		    initiatorsList.get(i));
            }
        }
    }

    /**
     * Imports a list of initiator groups to the given T4s
     *
     * @param importToT4s - T4 array to import the initiator groups to
     * @param importFromT4 - T4 array these initiator groups reside on
     * @param initiatorGroups - list of initiator groups to import
     *
     * @throws ConfigMgmtException
     */
    public void importInitiatorGroups(ConfigContext context,
                                       List importToT4s,
                                       T4Interface importFromT4,
                                       List initiatorGroups)
        throws ConfigMgmtException {

        String methodName = "importInitiatorGroups";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName,
            "Trying to import igs from array = " + importFromT4.getName());

        // The manager is initialised with this context before the import is handed to it.
        iniGroupsManager.init(context, null);

        // The list is only sized when tracing is on, so a null list is allowed here.
        if (Trace.isTraceEnabled(this) && initiatorGroups != null) {
            Trace.verbose(this, methodName, "Number of IGs:" +
                initiatorGroups.size());
        }

        iniGroupsManager.importInitiatorGroups(importToT4s,
                                                importFromT4,
                                                initiatorGroups);
   }

    /**
     * Pattern matching names that contain whitespace or commas
     * @return a String
     */
    public String getIllegalNameCharacterPattern() {
        // Matches any name holding at least one whitespace character or comma anywhere, for
        // example "a b" or "x,y".
        return ".*[\\s,]+.*";
    }

    /**
     * Look up method to get the allowed name length
     * @return the allowed name length
     */
    public int getAllowedNameLength() {
        // Group names may be at most 15 characters long.
        return 15;
    }

}
