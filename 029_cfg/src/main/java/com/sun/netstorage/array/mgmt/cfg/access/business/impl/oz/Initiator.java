/*
 * Represents an initiator as a data holder for InitiatorInterface. Its name, WWN, description,
 * storage domain, state, status, group name, OS type, key, group lists and volume mappings sit in
 * package-visible fields. The getters and setters read and write these fields directly, storing
 * references as given and doing no checks. None of the mapping, LUN or lifecycle methods touch
 * these fields: the mapping methods and getAllLUNs return null, getNextAvailableLUN returns 0, and
 * the rest return without effect.
 */
package com.sun.netstorage.array.mgmt.cfg.access.business.impl.oz;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface;
import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.InitiatorVolumeMappingInterface;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public class Initiator implements InitiatorInterface {

	String name;
    String wwn;
    String description;
    String storageDomain;
    int state;
    int status;
    String groupName;
    int oStype;
    /**
     * A raw ArrayList with no element type; nothing here checks what it holds, and
     * setVolumeMappings replaces the whole reference.
     */
    ArrayList volumeMappings;
    Collection key;
    List initiatorGroups;
    List volumeGroups;
    /**
     * Read and written only through getT4Name and setT4Name; no other method derives or uses it.
     */
    String t4Name;

    /**
     * Returns null for any volume name, including null, and throws neither declared exception.
     */
    public InitiatorVolumeMappingInterface getVolumeMapping(String volName)
    throws ConfigMgmtException, ItemNotFoundException {
        return null;

    }

    public MethodCallStatus createMapping(InitiatorVolumeMappingInterface mapping)
    throws ConfigMgmtException {
        return null;

    }

    /**
     * The lun, permissions and volume arguments are not read, and the result is null rather than a
     * MethodCallStatus, the same as the other createMapping overloads and removeMapping.
     */
    public MethodCallStatus createMapping(int lun, Set permissions, StorageVolumeInterface volume)
    throws ConfigMgmtException  {
        return null;

    }

    public MethodCallStatus createMapping(Set permissions, StorageVolumeInterface volume)
    throws ConfigMgmtException {
        return null;

    }

    public MethodCallStatus removeMapping(StorageVolumeInterface volume)
    throws ConfigMgmtException,  ItemNotFoundException {
        return null;

    }
    
    /**
     * Always 0, whatever volumeMappings holds.
     */
    public int getNextAvailableLUN() throws ConfigMgmtException {
        return 0;
    }

    /**
     * Returns null, not an empty list; volumeMappings is not consulted.
     */
    public ArrayList getAllLUNs() throws ConfigMgmtException {
        return null;
    }
    
    public void delete() throws ConfigMgmtException {

    }

    public void init(ConfigContext context) throws ConfigMgmtException {

    }

    public void save() throws ConfigMgmtException {

    }

    public void reload() throws ConfigMgmtException {

    }

    public String getDescription() {
		return description;
	}

    public void setDescription(String s) {
        description = s;
	}

    public String getGroupName() {
		return groupName;
	}
    
    public void setGroupName(String s) {
		groupName = s;
	}

    public List getInitiatorGroups() {
		return initiatorGroups;
	}
    
    public void setInitiatorGroups(List list) {
		initiatorGroups = list;
	}

    public Collection getKey() {
		return key;
	}
    
    public void setKey(Collection c) {
		key = c;
	}

    public String getName() {
		return name;
	}

    public void setName(String s) {
		name = s;
	}

    public int getState() {
		return state;
	}
    
    /**
     * Any int is accepted, including negatives, since no range is enforced on state here or on
     * status in setStatus.
     */
    public void setState(int i) {

		state = i;
	}

    public int getStatus() {

		return status;
	}
    
    public void setStatus(int i) {
		status = i;
	}

    public String getStorageDomain() {
		return storageDomain;
	}

    public void setStorageDomain(String s) {
		storageDomain = s;
	}

    public String getT4Name() {
		return t4Name;
	}

    public void setT4Name(String name) {
		t4Name = name;
	}

    public List getVolumeGroups() {
		return volumeGroups;
	}

    public void setVolumeGroups(List list) {
		volumeGroups = list;
	}
    
    public ArrayList getVolumeMappings() {
		return volumeMappings;
	}
    
    public void setVolumeMappings(ArrayList list) {
		volumeMappings = list;
	}

    public String getWWN() {
		return wwn;
	}

    /**
     * Stored as given, with no format or null check on the WWN.
     */
    public void setWWN(String argWWN) {
		wwn = argWWN;
	}

    public int getOSType() {
        return oStype;
    }

    /**
     * Declares ConfigMgmtException and BadParameterException but stores any int without
     * validation, so neither exception is raised here.
     */
    public void setOSType(int osType)
    throws ConfigMgmtException, BadParameterException {
        oStype = osType;
    }

}
