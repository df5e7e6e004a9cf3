package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Form of the volume group creation wizard: the new group's name, the volumes it may hold and
 * those chosen, the initiator groups it may be bound to, those chosen with the access (permission)
 * of each.
 */
public class VolumeGroupCreateForm extends ActionForm {
    private String volumeGroupName;    // the name of the new volume group
    private List volumes;    // the volumes that may be put in the group
    private String[] selectedVolumeIndices;    // indices of the chosen volumes
    private List selectedVolumes;    // the chosen volumes
    private List initiatorGroups;    // the initiator groups the group may be bound to
    private String[] permissions;    // the access given to each initiator group
    private String[] selectedIgIndices;    // indices of the chosen initiator groups
    private List selectedInitiatorGroups;    // the chosen initiator groups
    private List accessList;    // the access of each chosen initiator group

    public String getVolumeGroupName() {
        return volumeGroupName;
    }

    public void setVolumeGroupName(String volumeGroupName) {
        this.volumeGroupName = volumeGroupName;
    }

    public List getVolumes() {
        return volumes;
    }

    public void setVolumes(List volumes) {
        this.volumes = volumes;
    }

    public String[] getSelectedVolumeIndices() {
        return selectedVolumeIndices;
    }

    public void setSelectedVolumeIndices(String[] selectedVolumeIndices) {
        this.selectedVolumeIndices = selectedVolumeIndices;
    }

    public List getSelectedVolumes() {
        return selectedVolumes;
    }

    public void setSelectedVolumes(List selectedVolumes) {
        this.selectedVolumes = selectedVolumes;
    }

    public List getInitiatorGroups() {
        return initiatorGroups;
    }

    public void setInitiatorGroups(List initiatorGroups) {
        this.initiatorGroups = initiatorGroups;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public void setPermissions(String[] permissions) {
        this.permissions = permissions;
    }

    public String[] getSelectedIgIndices() {
        return selectedIgIndices;
    }

    public void setSelectedIgIndices(String[] selectedIgIndices) {
        this.selectedIgIndices = selectedIgIndices;
    }

    public List getSelectedInitiatorGroups() {
        return selectedInitiatorGroups;
    }

    public void setSelectedInitiatorGroups(List selectedInitiatorGroups) {
        this.selectedInitiatorGroups = selectedInitiatorGroups;
    }

    public List getAccessList() {
        return accessList;
    }

    public void setAccessList(List accessList) {
        this.accessList = accessList;
    }

    /** Empties the form when the wizard opens again. */
    public void doReset() {
        volumeGroupName = null;
        volumes = null;
        selectedVolumeIndices = null;
        selectedVolumes = null;
        initiatorGroups = null;
        permissions = null;
        selectedIgIndices = null;
        selectedInitiatorGroups = null;
        accessList = null;
    }
}
