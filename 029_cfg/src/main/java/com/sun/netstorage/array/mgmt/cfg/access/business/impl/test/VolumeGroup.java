package com.sun.netstorage.array.mgmt.cfg.access.business.impl.test;

import com.sun.netstorage.array.mgmt.cfg.core.ConfigContext;
import com.sun.netstorage.array.mgmt.cfg.core.Trace;
import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The <code>VolumeGroup</code> represent an organized set of
 * Volumes that have a common group of Initiators or an Initiator Group that
 * has a predetermined access to the objects.
 */
public class VolumeGroup implements
    com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface {

    /**
     * Test double for a volume group; it keeps its name, its volumes and a T4 name in memory.
     */
    private ConfigContext context;
    private String name;
    private List volumes;
    private String t4Name;

    public VolumeGroup() {
    }

    public void init(ConfigContext context) throws ConfigMgmtException {
        Trace.methodBegin(this, "init");
        this.context = context;
        // Resets the volume list, so calling this after setVolumes drops the list that was set.
        volumes = new ArrayList();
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
    public void reload() throws ConfigMgmtException {
        Trace.methodBegin(this, "reload");
    }

    /**
     * getName
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    public Collection getKey() {
        return null;
    }

    public javax.wbem.cim.CIMInstance getInstance() {
        return null;
    }

    /**
     * getVolumes
     *
     * @return List (StorageVolumeInterface)
     */
    public List getVolumes() {
        // Returns the live list. ManageVolumeGroups shares one list among all of its groups, so
        // changes here affect every one of them.
        return volumes;
    }

    /**
     * getT4Name
     *
     * @return String
     * @throws ConfigMgmtException
     */
    public String getT4Name() throws ConfigMgmtException {
        // Always null, whatever setT4Name stored.
        return null;
    }

    /**
     * setName
     *
     * @param name String
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * setVolumes
     *
     * @param volumes List (StorageVolume)
     */
    public void setVolumes(List volumes){
        this.volumes = volumes;
    }

    /**
     * setT4Name
     *
     * @param t4Name String
     */
    public void setT4Name(String t4Name){
        this.t4Name = t4Name;
    }

    /**
     * addVolumeToGroup
     *
     * @param volume StorageVolumeInterface
     */
    public void addVolumeToGroup(com.sun.netstorage.array
            .mgmt.cfg.mgmt.business.StorageVolumeInterface volume) {
        Trace.methodBegin(this, "addVolumeToGroup");
        // Creates the list lazily, so adding works even before init or after setVolumes(null).
        if(volumes == null) {
            volumes = new ArrayList();
        }
        volumes.add(volume);
    }

    /**
     * deleteVolumeFromGroup
     *
     * @param volume StorageVolumeInterface
     * @throws ConfigMgmtException
     */
    public void deleteVolumeFromGroup(com.sun.netstorage
            .array.mgmt.cfg.mgmt.business.StorageVolumeInterface volume)
                    throws ConfigMgmtException {
        Trace.methodBegin(this, "deleteVolumeFromGroup");
        if(volumes != null) {
            // Removes by equals and only the first match; removing a volume that is absent does
            // nothing.
            volumes.remove(volume);
        } else {
            throw new ConfigMgmtException("NULL_VALUE_RETURNED", "List of " +
                "volumes not initialized in deleteVolumeFromGroup().");
        }
    }
}
