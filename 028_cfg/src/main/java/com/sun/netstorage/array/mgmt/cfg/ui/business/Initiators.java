package com.sun.netstorage.array.mgmt.cfg.ui.business;

import com.sun.netstorage.array.mgmt.cfg.access.business.BindingInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsFactory;
import com.sun.netstorage.array.mgmt.cfg.access.business.ManageInitiatorsInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.bui.utilities.Validate;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.core.impl.CIMObjectWrapper;
import com.sun.netstorage.array.mgmt.cfg.core.logic.SearchFilter;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.T4Interface;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusException;
import com.sun.netstorage.array.mgmt.cfg.ui.core.business.CoreUIBusObject;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;
import com.sun.netstorage.array.mgmt.logger.LogAPI;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

/**
 * Bus object for T4 Initiators
 */
public class Initiators extends CoreUIBusObject {

    /**
     * One manager serves every call on this object, so each call resets it through init or
     * setScope before reading items.
     */
    private ManageInitiatorsInterface iniManager = null;

    public Initiators() {
	iniManager = ManageInitiatorsFactory.getManager();
    }

    /**
     * Lists the initiators for the array given in the configContext
     *
     * @param the ConfigContext to call off of
     * @param filter object
     * @return a List of initiators
     */
    public List list(ConfigContext configContext, SearchFilter searchFilter)
        throws CoreUIBusException {
        try {

            iniManager.init(configContext, searchFilter);
            return iniManager.getItemList();

        } catch (Exception e) {
            // Any failure, including runtime exceptions, is rewrapped as CoreUIBusException
            // carrying only the message text.
            throw new CoreUIBusException(e.toString());
        }
    }

    /**
     * @param the ConfigContext to call off of
     * @param a T4Interface for the array to filter off of
     * @return a List of initiators
     */
    public List listForArray(ConfigContext configContext, T4Interface array)
        throws ConfigMgmtException {

        // The scope is set before init so that the following item list holds only initiators on
        // this array.
        iniManager.setScope(array);
        iniManager.init(configContext, null);
        return iniManager.getItemList();
    }

    /**
     * create a new initiator
     *
     * @param ConfigContext
     * @param array to create the initiator on
     * @param wwn of the initiator
     * @param description of the initiator
     * @param initiatorGroups to add the initiator to
     *
     * @throws ConfigMgmtException
     * @throws BadParameterException
     */
    public void createInitiator(ConfigContext configContext,
                                T4Interface array,
                                String wwn,
                                String description,
				List initiatorGroups)
        throws ConfigMgmtException, BadParameterException {

        Trace.methodBegin(this, "createInitiator");

        // The manager is initialised before validation so that the create call below runs against
        // this context.
        iniManager.init(configContext, null);

        Trace.verbose(this, "createInitiator", "validateName");
        // The override below requires hex digits and the exact allowed length;
        // getAllowedNameLength comes from the superclass.
        validateName(wwn);

        Trace.verbose(this, "createInitiator", "validateDescription");
        validateDescription(description, Validate.INITIATOR_DESC_OBJECT);

        Trace.verbose(this, "createInitiator", "verify that wwn does NOT exist");
        // The existence check queries the array by its cluster name, so a WWN that already exists
        // fails with BadParameterException and nothing is created.
        if(CIMObjectWrapper.doesNamedInstanceExistByIpAddr(
            configContext.getClient(),
            array.getClusterName(),
            "SunStorEdge_6120StorageHardwareID",
            wwn)) {

            Trace.verbose(this, "createInitiator", wwn + " already exists");
            throw new BadParameterException(wwn,
                                            "error.resourceAlreadyExists");

        } else {
            Trace.verbose(this, "createInitiator", "call manager.create");
            iniManager.createInitiator(array, wwn, description,
		initiatorGroups);
        }
        Trace.verbose(this, "createInitiator", "Initiator creaton COMPLETE!");
    }

    /**
     * Save the given Initiator
     * @param iniToSave, an Initiator that has been modified
     *
     * @throws BadParameterException
     * @throws ConfigMgmtException
     */
    public void saveInitiator(InitiatorInterface iniToSave)
        throws BadParameterException, ConfigMgmtException {

        String methodName = "saveInitiator";
        Trace.methodBegin(this, methodName);

        String description = iniToSave.getDescription();

        Trace.verbose(this, methodName,
            "Trying to validate new description = " + description);

        // The description is validated before save, so an invalid edit throws
        // BadParameterException and the initiator is not saved.
        validateDescription(description, Validate.INITIATOR_DESC_OBJECT);

        Trace.verbose(this, methodName,
            "Got valid description; try to save the initiator = " +
            iniToSave.getWWN());

        iniToSave.save();
    }

    /**
     * Initializes the initiator manager for the given context
     */
    public void removeInitiatorFromAllGroups(ConfigContext configContext,
                                             int index)
        throws CoreUIBusException {
        try {

            // The returned manager is discarded; only the init call below has an effect, and the
            // index parameter is not read.
            ManageInitiatorsFactory.getManager();

            iniManager.init(configContext, null);

        } catch (ConfigMgmtException cme) {
            throw new CoreUIBusException(cme.toString());
        } catch (IndexOutOfBoundsException iobe) {
            throw new CoreUIBusException(iobe.toString());
        }
    }

    /**
     *  delete initiator
     *  if there is an error, it will throw it, if not, then continue
     *  @throws a ConfigMgmtException
     */
    public void delete(InitiatorInterface ini) throws ConfigMgmtException {
        String methodName = "delete";
        Trace.methodBegin(this, methodName);

        if (ini != null) {
            Trace.verbose(this, methodName, "Trying to delete initiator = " +
                          ini.getWWN());

            // The array name and WWN are read before delete so the log entry can still name them
            // after the object is removed.
            String arrayName = ini.getT4Name();
            String wwn = ini.getWWN();
            ini.delete();

            /*client logging */
            LogAPI.staticLog( "INITIATOR_DELETE",
                new String[] {wwn, arrayName}, new String[0]);
        }
    }

    /**
     * Delete a list of initiators
     *
     * @throws ConfigMgmtException
     */
    public void delete(List inis) throws ConfigMgmtException {
        String methodName = "delete(List)";
        Trace.methodBegin(this, methodName);

        if (inis != null) {
            Trace.verbose(this, methodName, "Trying to delete " +
                          inis.size() + " initiator groups");

            // Initiators are deleted in list order without logging; the first failure stops the
            // rest.
            for (int i = 0; i < inis.size(); i++) {
                InitiatorInterface   ini =
            (InitiatorInterface) inis.get(i);
                ini.delete();
            }
        }
    }

    /**
     *
     * @param initiators
     * @param inisToDelete
     * @param currentT4
     * @param ConfigContext
     * @throws BadParameterException
     * @return the selected initiators
     */
    public List extractDeleteSelection(List initiators,
				       String[] inisToDelete,
				       T4Interface currentT4,
				       ConfigContext configContext)
        throws BadParameterException, IllegalStateException, ConfigMgmtException {

        Trace.methodBegin(this, "delete");
        // A null or empty selection is rejected with BadParameterException instead of returning an
        // empty list.
        if(inisToDelete != null && inisToDelete.length >= 1) {
            if(initiators == null) {
		Trace.verbose(this, "delete", "Passed list was null, get new list");
                // If no list is passed in, the array's initiators are fetched, so the indices
                // refer to that fresh list.
                initiators = listForArray(configContext, currentT4);
            }
            if(initiators == null) {
		Trace.verbose(this, "delete", "No initiators in the system");
                throw new IllegalStateException("error.no.object");
            }

            List iniObjsToDelete = new ArrayList(inisToDelete.length);

            // Each selected string is a position in the initiators list, for example "0" and "2"
            // pick the first and third; an index out of range throws from get.
            int[]  iniIndices = Convert.stringArrayToIntArray(inisToDelete);

	    for(int i = 0; i < iniIndices.length; i++) {
		InitiatorInterface iniToRemove =
		(InitiatorInterface)initiators.get(iniIndices[i]);

		Trace.verbose(this, "delete", "Selected initiator to remove = " +
				iniToRemove.getWWN());

                iniObjsToDelete.add(iniToRemove);
	    }
	    return iniObjsToDelete;
        } else {
            Trace.verbose(this, "delete", "No initiators selected to delete");
            throw new BadParameterException("inisToDelete", "error.none.selected");
        }
    }

    /**
     * Given an array, return the first initiator that has the given WWN
     * as its name.  Return null if not found
     * @param ConfigContext
     * @param t4 Array to look on
     * @param wwn of the Initiator
     *
     * @throws ConfigMgmtException
     */
    public InitiatorInterface getInitiatorByName(ConfigContext configContext,
						 T4Interface t4,
                                                 String wwn)
        throws ConfigMgmtException {

        String methodName = "getInitiatorByName";
        Trace.methodBegin(this, methodName);

        List initiators = listForArray(configContext, t4);
        String name = wwn;

        if (initiators != null) {

	    // When the array holds 128 or more initiators, this lookup fails even if the WWN is
	    // present, which blocks further creation.
	    if(initiators.size() >= 128) {
		Trace.verbose(this, methodName,
		"128 initiators reached - prevent creation");
		throw new ConfigMgmtException("max.initiators.reached",
			"Maximum number of initiators reached");
            }

            Trace.verbose(this, methodName,
            "Searching for initiators with name = " + name);

	    for (int i = 0; i < initiators.size(); i++) {
                InitiatorInterface ini = (InitiatorInterface) initiators.get(i);

		// Null entries are skipped, but an initiator with a null WWN throws NullPointerException
		// here.
		if(ini != null &&
			((ini.getWWN()).equals(name))) {
		    Trace.verbose(this, methodName,
			"Found initiator with given name!");
		    return ini;
                }
            }
        }

	Trace.verbose(this, methodName,
		"Unable to find initiator with name = " + name);
        return null;
    }

    /**
     * Given a List of InitiatorGroups return a list of all Initiators in
     * the groups, with no duplicates
     * @param igList, List of IGs to get initiators for
     *
     * @return List
     * @throws ConfigMgmtException
     */
    public List getInitiatorsInGroups(List igList) throws ConfigMgmtException {

        String methodName = "getInitiatorsInGroups";
        Trace.methodBegin(this, methodName);

	//need to delete initiators that occur twice
        List affectedInitiators = new ArrayList();
	// Keyed by WWN, so an initiator in several groups appears once; the last one put wins, and the
	// output order is not defined.
	Hashtable   iniTable = new Hashtable();
        InitiatorGroupInterface ig = null;

        if (igList != null) {
            for (int i = 0; i < igList.size(); i++) {

		ig = (InitiatorGroupInterface) igList.get(i);
                List inis = ig.getInitiators();

                if (inis != null) {
                    for (int j = 0; j < inis.size(); j++) {
			InitiatorInterface ini =
				(InitiatorInterface)inis.get(j);

			iniTable.put(ini.getWWN(), ini);
                    }
                }
            }
        }

	Enumeration e = iniTable.elements();

	while(e.hasMoreElements()) {
	    affectedInitiators.add((InitiatorInterface)e.nextElement());
	}

        Trace.verbose(this, methodName, "Returning " +
                        affectedInitiators.size() + " affectedInitiators");

        return affectedInitiators;
    }

    /**
     * Given a StorageVolume, return a List of all of the initiators associated
     * with the VG for the given volume - with no duplicates.  Null is returned
     * for a null volume, and an empty list for no initiators
     * associated with a VG.
     *
     * @param ConfigContext
     * @param StorageVolume
     *
     * @return List
     * @throws ConfigMgmtException
     */
    public List getInitiatorsForVolume(ConfigContext context,
                                       StorageVolumeInterface volume)
        throws ConfigMgmtException {

        String methodName = "getInitiatorsForVolume";
        Trace.methodBegin(this, methodName);

        if(volume == null) {
            Trace.verbose(this, methodName, "Null volume given to get initiators for");
            return null;
        }

        String volumeGroup = volume.getVolumeGroup();

        List iniGroups = new ArrayList();
        Bindings bindBusObj = new Bindings();

        // A blank volume group name skips the binding lookup and yields an empty list, not null.
        if ((volumeGroup != null) && !(volumeGroup.trim().equals(""))) {

            VolumeGroups vgs = new VolumeGroups();
            T4s t4 = new T4s();

            try {

                T4Interface t4int = t4.findArrayByName(context, volume.getT4Name());
                VolumeGroupInterface vgi =
                    vgs.getVolumeGroupInterface(context, t4int, volumeGroup);

                List bindings = bindBusObj.list(context, null, vgi);

		for(int j = 0; j < bindings.size(); j++) {
                    BindingInterface bind =
                        (BindingInterface) bindings.get(j);
                    iniGroups.add(bind.getInitiatorGroup());
                }

            } catch (Exception e) {
                ConfigMgmtException cme = new ConfigMgmtException(e);
                Trace.error(this, cme);
                throw cme;
            }
        }

        return getInitiatorsInGroups(iniGroups);
    }

    /**
     * Given a List of StorageVolumes, return a List of all of the initiators
     * associated  with for all of the volumes - with no duplicates.
     *
     * @param ConfigContext
     * @param StorageVolume List
     *
     * @return List
     * @throws ConfigMgmtException
     */
    public List getInitiatorsForVolumesList(ConfigContext context,
                                            List volumesList)
        throws ConfigMgmtException {

        String methodName = "getInitiatorsForVolumesList";
        Trace.methodBegin(this, methodName);

	List initiators = null;
	Hashtable iniTable = new Hashtable();
	StorageVolumeInterface svi = null;

        if (volumesList != null) {
            for (int i = 0; i < volumesList.size(); i++) {
                svi = (StorageVolumeInterface) volumesList.get(i);
                // A null entry in the volume list makes getInitiatorsForVolume return null, and
                // the loop below then throws NullPointerException.
                List inisForVol = getInitiatorsForVolume(context, svi);

		for(int j = 0; j < inisForVol.size(); j++) {
		    InitiatorInterface ini = (InitiatorInterface)
			inisForVol.get(j);

		    // Initiators shared by several volumes are merged by WWN, just as in
		    // getInitiatorsInGroups.
		    iniTable.put(ini.getWWN(), ini);
		}
            }
        }

	initiators = new ArrayList();

	Enumeration e = iniTable.elements();

	while(e.hasMoreElements()) {
	    initiators.add((InitiatorInterface)e.nextElement());
	}

        Trace.verbose(this, methodName,  "Returning " +
                initiators.size() +
                " initiators for volume list");

        return initiators;
    }

    /**
     *  Make sure that the given name conforms to the naming rules
     *  for Initiators.  Throws a BadParameterException if not.  Also, this
     *  implementation is to override the original one found in CoreUI
     *
     * @param name - the WWN to validate
     * @return void
     * @exception BadParameterException if a problem is found
     */
     public void validateName(String name)
        throws BadParameterException {

        String methodName = "validateName";
        Trace.methodBegin(this, methodName);

        Trace.verbose(this, methodName, "Trying to validate name = " + name);

        // The checks run in order: empty, then non-hex characters, then length; the first failure
        // is the one reported.
        if ((name == null) || "".equals(name)) {
            Trace.verbose(this, methodName, "Name is null; or empty");
            throw new BadParameterException(name,
                    "error.bizobj.noName");
            } else if (!(name.matches("[a-fA-F0-9]+"))) {
            Trace.verbose(this, methodName, "Name contains an invalid character");
            throw new BadParameterException(name,
                    "error.bizobj.invalidCharacter");
	} else if(name.length() != getAllowedNameLength()) {
            Trace.verbose(this, methodName, "wwn length is incorrect");
            throw new BadParameterException(name,
                    "error.bizobj.incorrectWWNLength");
        }
    }
}
