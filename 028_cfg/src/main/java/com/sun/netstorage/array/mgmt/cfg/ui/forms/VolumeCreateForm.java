package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.core.exception.ConfigMgmtException;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.RaidGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.util.Convert;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * Form of the volume creation wizard: the new volume's name, the pool it is made in (chosen by
 * index among the pools listed), its size and unit, LUN, access and volume group.
 */
public class VolumeCreateForm extends ActionForm {
    private String name;    // the name of the new volume
    private List raidGroups;    // the pools the volume may be made in
    private int selectedRaidGroupIndex;    // index of the chosen pool
    private String requestedSize;    // the size asked for
    private String requestedSizeUnit;    // MB or GB
    private int numberVolumesAvailable;    // how many more volumes the array takes
    private int numberCurrentVolumes;    // the number the new volume will have
    private String[] availableLUNs;    // the LUNs not in use
    private String selectedLUN;    // the LUN chosen
    private String volumePermissions;    // the access to the volume
    private List allVolumeGroups;    // the volume groups of the array
    private String selectedVolumeGroup;    // the volume group the volume goes in

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List getRaidGroups() {
        return raidGroups;
    }

    public void setRaidGroups(List raidGroups) {
        this.raidGroups = raidGroups;
    }

    public int getSelectedRaidGroupIndex() {
        return selectedRaidGroupIndex;
    }

    public void setSelectedRaidGroupIndex(int selectedRaidGroupIndex) {
        this.selectedRaidGroupIndex = selectedRaidGroupIndex;
    }

    public String getRequestedSize() {
        return requestedSize;
    }

    public void setRequestedSize(String requestedSize) {
        this.requestedSize = requestedSize;
    }

    public String getRequestedSizeUnit() {
        return requestedSizeUnit;
    }

    public void setRequestedSizeUnit(String requestedSizeUnit) {
        this.requestedSizeUnit = requestedSizeUnit;
    }

    public int getNumberVolumesAvailable() {
        return numberVolumesAvailable;
    }

    public void setNumberVolumesAvailable(int numberVolumesAvailable) {
        this.numberVolumesAvailable = numberVolumesAvailable;
    }

    public int getNumberCurrentVolumes() {
        return numberCurrentVolumes;
    }

    public void setNumberCurrentVolumes(int numberCurrentVolumes) {
        this.numberCurrentVolumes = numberCurrentVolumes;
    }

    public String[] getAvailableLUNs() {
        return availableLUNs;
    }

    public void setAvailableLUNs(String[] availableLUNs) {
        this.availableLUNs = availableLUNs;
    }

    public String getSelectedLUN() {
        return selectedLUN;
    }

    public void setSelectedLUN(String selectedLUN) {
        this.selectedLUN = selectedLUN;
    }

    public String getVolumePermissions() {
        return volumePermissions;
    }

    public void setVolumePermissions(String volumePermissions) {
        this.volumePermissions = volumePermissions;
    }

    public List getAllVolumeGroups() {
        return allVolumeGroups;
    }

    public void setAllVolumeGroups(List allVolumeGroups) {
        this.allVolumeGroups = allVolumeGroups;
    }

    public String getSelectedVolumeGroup() {
        return selectedVolumeGroup;
    }

    public void setSelectedVolumeGroup(String selectedVolumeGroup) {
        this.selectedVolumeGroup = selectedVolumeGroup;
    }

    /** The chosen pool. */
    public RaidGroupInterface getSelectedRaidGroup() {
        return (RaidGroupInterface) raidGroups.get(selectedRaidGroupIndex);
    }

    /** The name of the chosen pool. */
    public String getRaidName() {
        return getSelectedRaidGroup().getName();
    }

    /** The room left in the chosen pool, in GB. */
    public String getMaxAvailSize() throws ConfigMgmtException {
        return Convert.bytesToGB(getSelectedRaidGroup().getAvailableCapacity());
    }

    /** Empties the form when the wizard opens again. */
    public void doReset() {
        name = null;
        raidGroups = null;
        selectedRaidGroupIndex = 0;
        requestedSize = null;
        requestedSizeUnit = null;
        numberVolumesAvailable = 0;
        numberCurrentVolumes = 0;
        availableLUNs = null;
        selectedLUN = null;
        volumePermissions = null;
        allVolumeGroups = null;
        selectedVolumeGroup = null;
    }
}
