package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.ui.business.TrayWrapper;

import java.util.Hashtable;
import java.util.List;

/**
 * Form class related to Profiles.
 *
 */
public class ProfileForm extends org.apache.struts.action.ActionForm {


	private String  newProfileName;

	private StorageProfile  newProfileObj;


	// list of available trays that can be configured
	private List traysToConfigure;

	// list of all available trays as tray wrappers
	private List trayWrappersToConfigure;

	// a hashtable of the tray wrappers to configure, keyed by tray id
	private Hashtable traysToConfigureHash;

	// list of trays chosen by the user to configure
	private List trayIndicesToConfigure;

	// number of drives to allocate
	private List numDrivesToAllocate;

	// list of trays with space available
	private List traysWithSpace;

	// list of volumes affected by the profile change
	private List affectedVolumes;

	// warning message to display
	private String warningMsg;

	// is changing profiles destructive ?
	private boolean isDestructive;

	// list of all profiles available
	private List allProfiles;

	// the current profile obj
	private StorageProfile currentProfile;


public ProfileForm() {
	super();
}

//////////// setters

    public void setNewProfileName(String profile) {
	this.newProfileName = profile;
}
	public void setNewProfileObject(StorageProfile obj) {
		this.newProfileObj = obj;
	}

/** the list of trays to configure */
public void setTraysToConfigure(List trays) {
	this.traysToConfigure = trays;
}

/** the list of trays to configure, list of TrayWrapper objects */
public void setTrayWrappersToConfigure(List trayWrappers) {

	this.trayWrappersToConfigure = trayWrappers;

	// initialize the "trays to configure" hash table
	this.traysToConfigureHash = new Hashtable();
	// The hash is rebuilt on every call, so it always matches the latest wrapper list. A null list
	// leaves the hash empty but not null.
	if (trayWrappers != null) {
		for (int i = 0; i < trayWrappers.size(); i++) {
			TrayWrapper tw = (TrayWrapper) trayWrappers.get(i);
			// Tray ids are used as keys, so two wrappers with the same id leave only the later one
			// in the hash. A null id, or a null element in the list, throws here.
			this.traysToConfigureHash.put(tw.getTray().getId(), tw);
		}
	}

}

/** the trays to configure, as TrayWrapper objects keyed by tray id */
public Hashtable getTraysToConfigureHash() {
	return this.traysToConfigureHash;
}

/** the list of tray indices to configure */
public void setTrayIndicesToConfigure(List indices) {
	this.trayIndicesToConfigure = indices;
}

/** the list of num drives to allocate */
public void setNumDrivesToAllocate(List num) {
	this.numDrivesToAllocate = num;
}

/** the warning message to display */
public void setWarningMsg(String msg) {
	this.warningMsg = msg;
}

public void setTraysWithSpace(List trays) {
	this.traysWithSpace = trays;
}

public void setAffectedVolumes(List volumes) {
	this.affectedVolumes = volumes;
}

public void setIsDestructive(boolean flag) {
	this.isDestructive = flag;
}

public void setAllProfiles(List profiles) {
	this.allProfiles = profiles;
}

public void setCurrentProfile(StorageProfile profile) {
	this.currentProfile = profile;
}



////////// getters




public String getNewProfileName() {

	// Hack to get the default value into the jsp
	if (this.newProfileName == null) {
	    // Fills in a default only while no name is set, so an explicit choice is never replaced
	    // here.
	    try {
		    List allp = getAllProfiles();
		    if (allp != null && (!allp.isEmpty())) {
				// newProfileObj is overwritten as a side effect of this getter, so reading the
				// name can change what getNewProfileObject returns.
				this.newProfileObj = (StorageProfile) allp.get(0);

				// When the first profile is the current one, the second is taken instead, so the
				// default differs from the current profile.
				if ((getCurrentProfile() != null) &&
			    (this.newProfileObj.getName().equals(getCurrentProfile().getName()))) {
					// if the default is the current profile, have to go deeper
					this.newProfileObj = (StorageProfile) allp.get(1);
				}

				// If only one profile exists and it is the current one, get(1) throws and the
				// catch below swallows it. newProfileObj then stays set to that first profile
				// while the name stays null.
				this.newProfileName = this.newProfileObj.getName();
			}
		} catch (Exception e) {
			// do nothing, as this is only for hacking the default value
		}
	}

	return newProfileName;
}

    public StorageProfile getNewProfileObject() {
	return newProfileObj;
}

/** the list of trays to configure */
public List getTraysToConfigure() {
	return traysToConfigure;
}

/** the list of trays to configure, TrayWrapper objects */
public List getTrayWrappersToConfigure() {
		return trayWrappersToConfigure;
	}

/** the list of tray indices to configure */
public List getTrayIndicesToConfigure() {
		return trayIndicesToConfigure;
}

	/** the list of num drives to allocate */
public List getNumDrivesToAllocate() {
		return numDrivesToAllocate;
	}

/** the warning message to display */
public String getWarningMsg() {
		return warningMsg;
}

	public List getTraysWithSpace() {
		return traysWithSpace;
	}

	public List getAffectedVolumes() {
		return affectedVolumes;
	}

	public boolean getIsDestructive() {
		return isDestructive;
	}

	public List getAllProfiles() {
		return allProfiles;
}

	public StorageProfile getCurrentProfile() {
		return currentProfile;
}

	/**
	 * doReset() is where you can properly reset all your fields
	 */
	public void doReset() {
		newProfileName = null;
		newProfileObj = null;
		traysToConfigure = null;
		trayWrappersToConfigure = null;
		traysToConfigureHash = null;
		trayIndicesToConfigure = null;
		numDrivesToAllocate = null;
		traysWithSpace = null;
		affectedVolumes = null;
		warningMsg = null;
		// The flag returns to false rather than null, since it is a primitive.
		isDestructive = false;
		allProfiles = null;
		currentProfile = null;
	}

}
