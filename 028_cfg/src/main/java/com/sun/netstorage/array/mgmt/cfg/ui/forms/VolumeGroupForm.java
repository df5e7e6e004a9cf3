package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Form of the volume group pages: the groups listed (each in a wrapper), those selected for
 * deletion, and for the group being edited its name, volumes, initiator groups, the volumes that
 * may be added and those selected for removal.
 */
public class VolumeGroupForm extends ActionForm {
    private List groupWrappers;     // the listed volume groups
    private List vgsToDelete;       // the volume groups selected to be deleted
    private String name;            // the name of the current volume group
    private List volumes;           // the volumes of the current volume group
    private List initiatorGroups;   // the initiator groups bound to the current volume group
    private List possibleVolumes;   // the volumes that may be added to it
    private List volsToDelete;      // the volumes selected to be removed from it

    public List getGroupWrappers() {
        return groupWrappers;
    }

    public void setGroupWrappers(List list) {
        this.groupWrappers = list;
    }

    public List getVgsToDelete() {
        return vgsToDelete;
    }

    public void setVgsToDelete(List list) {
        this.vgsToDelete = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getVolumes() {
        return volumes;
    }

    public void setVolumes(List list) {
        this.volumes = list;
    }

    public List getInitiatorGroups() {
        return initiatorGroups;
    }

    public void setInitiatorGroups(List list) {
        this.initiatorGroups = list;
    }

    public List getPossibleVolumes() {
        return possibleVolumes;
    }

    public void setPossibleVolumes(List list) {
        this.possibleVolumes = list;
    }

    public List getVolsToDelete() {
        return volsToDelete;
    }

    public void setVolsToDelete(List list) {
        this.volsToDelete = list;
    }
}
