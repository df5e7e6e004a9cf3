/*
 * Struts form bean that carries binding data between the binding pages and their actions: a group
 * path, a volume group and an initiator group with their names, the current bindings list, the
 * candidate initiator and volume groups, and two string arrays. It only stores and returns
 * references, with no checks. It overrides neither reset nor validate, so Struts' default
 * ActionForm behavior applies.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.access.business.InitiatorGroupInterface;
import com.sun.netstorage.array.mgmt.cfg.access.business.VolumeGroupInterface;

import java.util.List;

import org.apache.struts.action.ActionForm;

public class BindingForm extends ActionForm {
    private String groupPath;
    private String volGroupName;
    private String iniGroupName;
    private VolumeGroupInterface volGroup;
    private InitiatorGroupInterface iniGroup;
    private List bindingsList;
    private List possibleIgs;
    private List possibleVgs;
    /**
     * Both arrays are stored as given, and the form does not compare their lengths.
     */
    private String[] selectedIndices;
    private String[] access;

    public void setGroupPath(String path) {
        groupPath = path;
    }

    /**
     * The bean property is volumeGroup although the field is volGroup; in the same way,
     * initiatorGroup maps to iniGroup.
     */
    public void setVolumeGroup(VolumeGroupInterface vg) {
        volGroup = vg;
    }

    public void setInitiatorGroup(InitiatorGroupInterface ig) {
        iniGroup = ig;
    }

    public void setBindingsList(List list) {
        bindingsList = list;
    }

    public void setVolGroupName(String name) {
        volGroupName = name;
    }

    public void setIniGroupName(String name) {
        iniGroupName = name;
    }

    public void setPossibleIgs(List list) {
        possibleIgs = list;
    }

    public void setPossibleVgs(List list) {
        possibleVgs = list;
    }

    public void setSelectedIndices(String[] array) {
        selectedIndices = array;
    }

    public void setAccess(String[] array) {
        access = array;
    }

    public String getGroupPath() {
        return groupPath;
    }

    public VolumeGroupInterface getVolumeGroup() {
        return volGroup;
    }

    public InitiatorGroupInterface getInitiatorGroup() {
        return iniGroup;
    }

    public List getBindingsList() {
        return bindingsList;
    }

    public String getVolGroupName() {
        return volGroupName;
    }

    public String getIniGroupName() {
        return iniGroupName;
    }

    public List getPossibleIgs() {
        return possibleIgs;
    }

    public List getPossibleVgs() {
        return possibleVgs;
    }

    public String[] getSelectedIndices() {
        return selectedIndices;
    }

    public String[] getAccess() {
       return access;
    }

}
