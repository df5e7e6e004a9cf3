package com.sun.netstorage.array.mgmt.cfg.access.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.MethodCallStatus;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.BadParameterException;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.util.ItemNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

/**
 * The <code>Initiator</code> represent an iSCSI or Fibre Channel initiator
 * that supposedly can access the targets.
 */
public class Initiator implements
    com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorInterface {

    /**
     * Test double for an initiator. Only the WWN, description, initiator groups and T4 name hold
     * state; the other getters return fixed null or -1 values.
     */
    private ConfigContext context;
    private String wwn;
    private String description;
    private ArrayList initiatorGroups;
    private String t4Name;

    public Initiator() { }

    /**
     * Only stores the context. getVolumeGroups passes it on, so call this first if that method
     * should see a context.
     */
    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;
    }

    /**
     * save
     *
     * @throws ConfigMgmtException
     */
    public void save() throws ConfigMgmtException {
        Trace.methodBegin(this, "save");
    }

    /**
     * delete
     *
     * @throws ConfigMgmtException
     */
    public void delete() throws ConfigMgmtException {
        Trace.methodBegin(this, "delete");
    }

    /**
     * reload
     *
     * @throws ConfigMgmtException
     */
    public void reload() throws ConfigMgmtException {}

    /**
     * getName
     * @return String
     */
    public String getName() {
        // Always null; setName stores nothing.
        return null;
    }

    /**
     * getWWN
     * @return String
     */
    public String getWWN() {
        return wwn;
    }

    /**
     * getDescription
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * getStorageDomain
     * @return String
     */
    public String getStorageDomain() {
        return null;
    }

    /**
     * getState
     * @return int
     */
    public int getState() {
        // -1 is returned for state, status and OS type alike, because no value is kept for any of
        // them.
        return -1;
    }

    /**
     * getStatus
     * @return int
     */
    public int getStatus() {
        return -1;
    }

    /**
     * getGroupName
     * @return String
     */
    public String getGroupName() {
        return null;
    }

    /**
     * getOSType
     * @return int
     */
    public int getOSType() {
        return -1;
    }

    /**
     * getVolumeMappings
     * @return ArrayList (InitiatorVolumeMappingInterface)
     * @throws ConfigMgmtException
     */
    public ArrayList getVolumeMappings() throws ConfigMgmtException {
        return null;
    }

    /**
     * getVolumeMapping
     * @param name String
     * @return InitiatorVolumeMappingInterface
     * @throws ConfigMgmtException
     * @throws ItemNotFoundException
     */
    public com.sun.netstorage.array.mgmt.cfg.mgmt.business.
            InitiatorVolumeMappingInterface getVolumeMapping(String name)
            throws ConfigMgmtException,
            ItemNotFoundException {
        return null;
    }

    /**
     * getKey
     * @return Collection
     */
    public Collection getKey() {
        return null;
    }

    /**
     * getInitiatorGroups
     * @return List
     */
    public List getInitiatorGroups() {
        // Returns the stored list itself, not a copy. ManageInitiators hands the same list to
        // every initiator it creates, so a change through one initiator shows in all of them.
        return initiatorGroups;
    }

    /**
     * getVolumeGroups
     * @return List
     * @throws ConfigMgmtException
     */
    public List getVolumeGroups() throws ConfigMgmtException {
        // Builds a fresh ManageVolumeGroups on each call. Its scope is never set here, so its init
        // takes the unscoped bound and yields 66 groups (indices 0 to 65). The result does not
        // depend on this initiator.
        Trace.methodBegin(this, "getVolumeGroups");
        ManageVolumeGroups mvg = new ManageVolumeGroups();
        // A null filter is passed; that init does not read the filter.
        mvg.init(context, null);
        return mvg.getItemList();
    }

    /**
     * getT4Name
     * @return String
     * @throws ConfigMgmtException
     */
    public String getT4Name() throws ConfigMgmtException {
        return t4Name;
    }

    /**
     * setName
     *
     * @param name String
     * @throws ConfigMgmtException
     * @throws BadParameterException
     */
    public void setName(String name) throws ConfigMgmtException,
        BadParameterException {}

    /**
     * setWWN
     * @param wwn String
     */
    public void setWWN(String wwn) {
        this.wwn = wwn;
    }

    /**
     * setDescription
     * @param description String
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * setGroupName
     *
     * @param groupName String
     */
    public void setGroupName(String groupName) { }

    /**
     * setInitiatorGroups
     * @param initiatorGroups List
     */
    public void setInitiatorGroups(List initiatorGroups) {
        // The cast requires an ArrayList, or null. Any other List type throws ClassCastException
        // here.
        this.initiatorGroups = (ArrayList)initiatorGroups;
    }

    /**
     * setOSType
     *
     * @param osType int
     * @throws BadParameterException
     */
    public void setOSType(int osType) throws BadParameterException { }

    /**
     * setT4Name
     * @param t4Name String
     */
    public void setT4Name(String t4Name) {
        this.t4Name = t4Name;
    }

    /**
     * createMapping
     *
     * @param initiatorVolumeMapping InitiatorVolumeMappingInterface
     * @return MethodCallStatus
     * @throws ConfigMgmtException
     */
    public MethodCallStatus
            createMapping(com.sun.netstorage.array.mgmt.cfg.mgmt.
                business.InitiatorVolumeMappingInterface initiatorVolumeMapping)
            throws ConfigMgmtException { return null; }

    /**
     * createMapping
     *  @param lun int
     * @param initiatorGroupInterface Set
     * @param storageVolumeInterface StorageVolumeInterface
     * @return MethodCallStatus
     * @throws ConfigMgmtException
     */
    public MethodCallStatus createMapping(int lun,
                           Set initiatorGroupInterface,
                           com.sun.netstorage.array.mgmt.cfg.mgmt.
                                business.StorageVolumeInterface
                           storageVolumeInterface) throws ConfigMgmtException
                      { return null; }

    /**
     * createMapping
     *
     * @param initiatorGroupInterface Set
     * @param storageVolumeInterface StorageVolumeInterface
     * @return MethodCallStatus
     * @throws ConfigMgmtException
     */
    public MethodCallStatus createMapping(Set initiatorGroupInterface,
                           com.sun.netstorage.array.mgmt.cfg.mgmt.business.
                                StorageVolumeInterface storageVolumeInterface)
                                throws
            ConfigMgmtException { return null; }

    /**
     * removeMapping
     *
     * @param storageVolumeInterface StorageVolumeInterface
     * @return MethodCallStatus
     * @throws ItemNotFoundException
     * @throws ConfigMgmtException
     */
    public
            MethodCallStatus
            removeMapping(com.sun.netstorage.array.mgmt.cfg.mgmt.
            business.StorageVolumeInterface storageVolumeInterface)
                  throws ConfigMgmtException, ItemNotFoundException
                  { return null; }

    /**
     * getNextAvailableLUN
     * @return int
     * @throws ConfigMgmtException
     */
    public int getNextAvailableLUN() throws
            ConfigMgmtException { return -1; }

    /**
     * getAllLUNs
     * @return ArrayList (Integer)
     * @throws ConfigMgmtException
     */
    public ArrayList getAllLUNs() throws
            ConfigMgmtException { return null; }
}
