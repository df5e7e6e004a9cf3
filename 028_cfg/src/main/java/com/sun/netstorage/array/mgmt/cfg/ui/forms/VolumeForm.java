package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageVolumeInterface;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Form of the volume details page: the volume, its status, the LUNs it may take, the volume
 * groups it may be added to and the one to remove it from.
 */
public class VolumeForm extends ActionForm {
    private String name;    // the name of the volume shown
    private StorageVolumeInterface storageVolume;    // the volume shown
    private String statusString;    // its status, for the user
    private String[] availableLUNs;    // the LUNs not in use
    private List vgWrappers;    // the volume groups it may be added to
    private String volumeGroup;    // the volume group to remove it from

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StorageVolumeInterface getStorageVolume() {
        return storageVolume;
    }

    public void setStorageVolume(StorageVolumeInterface storageVolume) {
        this.storageVolume = storageVolume;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public String[] getAvailableLUNs() {
        return availableLUNs;
    }

    public void setAvailableLUNs(String[] availableLUNs) {
        this.availableLUNs = availableLUNs;
    }

    public List getVgWrappers() {
        return vgWrappers;
    }

    public void setVgWrappers(List vgWrappers) {
        this.vgWrappers = vgWrappers;
    }

    public String getVolumeGroup() {
        return volumeGroup;
    }

    public void setVolumeGroup(String volumeGroup) {
        this.volumeGroup = volumeGroup;
    }
}
