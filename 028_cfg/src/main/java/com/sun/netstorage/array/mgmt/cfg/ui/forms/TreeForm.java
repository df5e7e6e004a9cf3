/*
 * A form bean that holds five string arrays of selected tree display options and an initialized
 * flag; it only stores and returns what callers set and has no logic of its own.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

/**
 * The navigation tree's display options (how pools, volumes, volume groups, initiators and
 * initiator groups are shown, as "tree.options..." keys), restored once from the user's cookies.
 */
public class TreeForm extends org.apache.struts.action.ActionForm {

    /**
     * Starts false, and nothing in this class changes it; the caller that restores the options
     * sets it and reads it back.
     */
    private boolean initialized;
    /**
     * Each option array starts empty rather than null, so a getter called before any setter
     * returns a zero-length array.
     */
    private String[] selectedPoolOption = new String[0];
    private String[] selectedVolumeOption = new String[0];
    private String[] selectedVolumeGrpOption = new String[0];
    private String[] selectedIniOption = new String[0];
    private String[] selectedIniGrpOption = new String[0];

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String[] getSelectedPoolOption() {
        return selectedPoolOption;
    }

    /**
     * Stores the caller's array reference without copying it, so later changes to that array show
     * through the getter, and passing null makes the getter return null.
     */
    public void setSelectedPoolOption(String[] selectedPoolOption) {
        this.selectedPoolOption = selectedPoolOption;
    }

    public String[] getSelectedVolumeOption() {
        return selectedVolumeOption;
    }

    public void setSelectedVolumeOption(String[] selectedVolumeOption) {
        this.selectedVolumeOption = selectedVolumeOption;
    }

    public String[] getSelectedVolumeGrpOption() {
        return selectedVolumeGrpOption;
    }

    public void setSelectedVolumeGrpOption(String[] selectedVolumeGrpOption) {
        this.selectedVolumeGrpOption = selectedVolumeGrpOption;
    }

    public String[] getSelectedIniOption() {
        return selectedIniOption;
    }

    public void setSelectedIniOption(String[] selectedIniOption) {
        this.selectedIniOption = selectedIniOption;
    }

    public String[] getSelectedIniGrpOption() {
        return selectedIniGrpOption;
    }

    public void setSelectedIniGrpOption(String[] selectedIniGrpOption) {
        this.selectedIniGrpOption = selectedIniGrpOption;
    }
}
