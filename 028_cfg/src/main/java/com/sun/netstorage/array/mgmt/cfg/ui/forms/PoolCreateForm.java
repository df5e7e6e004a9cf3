/*
 * Holds what the pool creation wizard needs between its pages: candidate lists that callers set,
 * the picks made from them, and the settings and limits of a profile being defined. Each accessor
 * stores or returns one field, with nothing computed or checked. Lists and the possibleArrayTypes
 * array are kept by reference, so a caller that later changes one changes what the form returns.
 * doReset puts every field back to the value a fresh instance starts with, so one instance can
 * serve the wizard again.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import com.sun.netstorage.array.mgmt.cfg.mgmt.business.TrayInterface;
import java.util.List;
import org.apache.struts.action.ActionForm;

/**
 * The storage pool wizard's form (CreatePoolWizard): the trays with room and the tray picked, the
 * profile picked or the settings of a new one, the disks to assign and the pool's name, and the
 * choices the array allows.
 */
public class PoolCreateForm extends ActionForm {

    /**
     * Null until set. Callers that iterate this list must allow for null, because null is not the
     * same as an empty list.
     */
    private List traysWithSpace;
    private TrayInterface trayToModify;
    private List allProfiles;
    private StorageProfile selectedProfileObject;
    private List poolBreakdowns;
    private List possibleDisksToAssign;
    /**
     * An Integer rather than an int, so "nothing chosen yet" can be null. It returns null until
     * set and after doReset, and unboxing it then without a check throws NullPointerException.
     */
    private Integer disksToAssign;
    private int hotSpare;
    private String newPoolName;
    private String newProfileName;
    private String newName;
    private String newDescription;
    /**
     * These new* ints, like hotSpare, read 0 both before any set and after doReset, so 0 cannot be
     * told apart from "never set".
     */
    private int newRaidLevel;
    private int newSegmentSize;
    private int newReadaheadMode;
    private int newDedicatedHotSpare;
    private int newArrayType;
    /**
     * Stored and returned as the same array object, so writes to it through either the setter's
     * caller or the getter's caller change the form.
     */
    private int[] possibleArrayTypes;
    /**
     * These three flags default to false, so each capability reads as not allowed until a caller
     * sets it.
     */
    private boolean canChangeSegmentSize;
    private boolean canHaveDedicatedHs;
    private boolean canHaveRaid5;

    public List getTraysWithSpace() {
        return traysWithSpace;
    }

    public void setTraysWithSpace(List traysWithSpace) {
        this.traysWithSpace = traysWithSpace;
    }

    public TrayInterface getTrayToModify() {
        return trayToModify;
    }

    public void setTrayToModify(TrayInterface trayToModify) {
        this.trayToModify = trayToModify;
    }

    public List getAllProfiles() {
        return allProfiles;
    }

    public void setAllProfiles(List allProfiles) {
        this.allProfiles = allProfiles;
    }

    public StorageProfile getSelectedProfileObject() {
        return selectedProfileObject;
    }

    public void setSelectedProfileObject(StorageProfile selectedProfileObject) {
        this.selectedProfileObject = selectedProfileObject;
    }

    public List getPoolBreakdowns() {
        return poolBreakdowns;
    }

    public void setPoolBreakdowns(List poolBreakdowns) {
        this.poolBreakdowns = poolBreakdowns;
    }

    public List getPossibleDisksToAssign() {
        return possibleDisksToAssign;
    }

    public void setPossibleDisksToAssign(List possibleDisksToAssign) {
        this.possibleDisksToAssign = possibleDisksToAssign;
    }

    public Integer getDisksToAssign() {
        return disksToAssign;
    }

    public void setDisksToAssign(Integer disksToAssign) {
        this.disksToAssign = disksToAssign;
    }

    public int getHotSpare() {
        return hotSpare;
    }

    public void setHotSpare(int hotSpare) {
        this.hotSpare = hotSpare;
    }

    public String getNewPoolName() {
        return newPoolName;
    }

    public void setNewPoolName(String newPoolName) {
        this.newPoolName = newPoolName;
    }

    public String getNewProfileName() {
        return newProfileName;
    }

    public void setNewProfileName(String newProfileName) {
        this.newProfileName = newProfileName;
    }

    public String getNewName() {
        return newName;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }

    public String getNewDescription() {
        return newDescription;
    }

    public void setNewDescription(String newDescription) {
        this.newDescription = newDescription;
    }

    public int getNewRaidLevel() {
        return newRaidLevel;
    }

    public void setNewRaidLevel(int newRaidLevel) {
        this.newRaidLevel = newRaidLevel;
    }

    public int getNewSegmentSize() {
        return newSegmentSize;
    }

    public void setNewSegmentSize(int newSegmentSize) {
        this.newSegmentSize = newSegmentSize;
    }

    public int getNewReadaheadMode() {
        return newReadaheadMode;
    }

    public void setNewReadaheadMode(int newReadaheadMode) {
        this.newReadaheadMode = newReadaheadMode;
    }

    public int getNewDedicatedHotSpare() {
        return newDedicatedHotSpare;
    }

    public void setNewDedicatedHotSpare(int newDedicatedHotSpare) {
        this.newDedicatedHotSpare = newDedicatedHotSpare;
    }

    public int getNewArrayType() {
        return newArrayType;
    }

    public void setNewArrayType(int newArrayType) {
        this.newArrayType = newArrayType;
    }

    public int[] getPossibleArrayTypes() {
        return possibleArrayTypes;
    }

    public void setPossibleArrayTypes(int[] possibleArrayTypes) {
        this.possibleArrayTypes = possibleArrayTypes;
    }

    /**
     * Returns the same value as isCanChangeSegmentSize. Only the is-prefixed getter matches
     * JavaBeans naming, so property lookups by the name canChangeSegmentSize go through that one,
     * while this form suits plain Java calls.
     */
    public boolean canChangeSegmentSize() {
        return canChangeSegmentSize;
    }

    public boolean isCanChangeSegmentSize() {
        return canChangeSegmentSize;
    }

    public void setCanChangeSegmentSize(boolean canChangeSegmentSize) {
        this.canChangeSegmentSize = canChangeSegmentSize;
    }

    public boolean isCanHaveDedicatedHs() {
        return canHaveDedicatedHs;
    }

    public void setCanHaveDedicatedHs(boolean canHaveDedicatedHs) {
        this.canHaveDedicatedHs = canHaveDedicatedHs;
    }

    public boolean isCanHaveRaid5() {
        return canHaveRaid5;
    }

    public void setCanHaveRaid5(boolean canHaveRaid5) {
        this.canHaveRaid5 = canHaveRaid5;
    }

    /** Clears what the form holds, for the next use of its page. */
    public void doReset() {
        // Each field is set on its own, so the order of these assignments does not matter. The
        // values match those of a new instance, so a reset form behaves like a new one.
        traysWithSpace = null;
        trayToModify = null;
        allProfiles = null;
        selectedProfileObject = null;
        poolBreakdowns = null;
        possibleDisksToAssign = null;
        disksToAssign = null;
        hotSpare = 0;
        newPoolName = null;
        newProfileName = null;
        newName = null;
        newDescription = null;
        newRaidLevel = 0;
        newSegmentSize = 0;
        newReadaheadMode = 0;
        newDedicatedHotSpare = 0;
        newArrayType = 0;
        // Drops only the reference; an array handed out earlier by getPossibleArrayTypes keeps its
        // contents.
        possibleArrayTypes = null;
        canChangeSegmentSize = false;
        canHaveDedicatedHs = false;
        canHaveRaid5 = false;
    }
}
