/*
 * Carries one storage profile's settings between its pages and the code that reads or saves them,
 * along with flags and lists used for deletion. Each accessor stores or returns a single field
 * with no checks. The numeric settings are ints that read 0 when unset, while name, description
 * and numberOfDrives are strings that read null. doReset returns every field to the value a new
 * instance has.
 */
package com.sun.netstorage.array.mgmt.cfg.ui.forms;

import com.sun.netstorage.array.mgmt.cfg.mgmt.business.StorageProfile;
import java.util.List;
import org.apache.struts.action.ActionForm;

/**
 * The storage profile pages' form (ProfileDetailsAction): the settings of the profile shown or
 * made, whether it is in use and the arrays are healthy, and the profiles picked for deletion.
 */
public class StorageProfileForm extends ActionForm {

    private String name;
    private String description;
    private int raidLevel;
    private int segmentSize;
    private int readaheadMode;
    /**
     * Held as text, unlike the other numeric settings, so it reads null rather than 0 until set
     * and after doReset.
     */
    private String numberOfDrives;
    private int dedicatedHotSpare;
    private int arrayType;
    /**
     * isHealth and isInUse follow the JavaBeans is-prefix for booleans, so lookups of the health
     * and inUse properties by name resolve to these getters.
     */
    private boolean health;
    private boolean inUse;
    /**
     * The profile object is separate from the single settings above. Nothing here keeps the two in
     * step, so setting one does not update the other.
     */
    private StorageProfile currentProfile;
    /**
     * These three lists are stored and returned by reference, so changes made to them after they
     * are set show through the getters.
     */
    private List profilesToDelete;
    private List cantDeleteInUse;
    private List duplicateProfiles;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(int raidLevel) {
        this.raidLevel = raidLevel;
    }

    public int getSegmentSize() {
        return segmentSize;
    }

    public void setSegmentSize(int segmentSize) {
        this.segmentSize = segmentSize;
    }

    public int getReadaheadMode() {
        return readaheadMode;
    }

    public void setReadaheadMode(int readaheadMode) {
        this.readaheadMode = readaheadMode;
    }

    public String getNumberOfDrives() {
        return numberOfDrives;
    }

    public void setNumberOfDrives(String numberOfDrives) {
        this.numberOfDrives = numberOfDrives;
    }

    public int getDedicatedHotSpare() {
        return dedicatedHotSpare;
    }

    public void setDedicatedHotSpare(int dedicatedHotSpare) {
        this.dedicatedHotSpare = dedicatedHotSpare;
    }

    public int getArrayType() {
        return arrayType;
    }

    public void setArrayType(int arrayType) {
        this.arrayType = arrayType;
    }

    public boolean isHealth() {
        return health;
    }

    public void setHealth(boolean health) {
        this.health = health;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public StorageProfile getCurrentProfile() {
        return currentProfile;
    }

    public void setCurrentProfile(StorageProfile currentProfile) {
        this.currentProfile = currentProfile;
    }

    public List getProfilesToDelete() {
        return profilesToDelete;
    }

    public void setProfilesToDelete(List profilesToDelete) {
        this.profilesToDelete = profilesToDelete;
    }

    public List getCantDeleteInUse() {
        return cantDeleteInUse;
    }

    public void setCantDeleteInUse(List cantDeleteInUse) {
        this.cantDeleteInUse = cantDeleteInUse;
    }

    public List getDuplicateProfiles() {
        return duplicateProfiles;
    }

    public void setDuplicateProfiles(List duplicateProfiles) {
        this.duplicateProfiles = duplicateProfiles;
    }

    /** Clears what the form holds, for the next use of its page. */
    public void doReset() {
        // Sets each field to its type's default, the same as a fresh instance, so a reused form
        // shows nothing of the previous profile.
        name = null;
        description = null;
        raidLevel = 0;
        segmentSize = 0;
        readaheadMode = 0;
        numberOfDrives = null;
        dedicatedHotSpare = 0;
        arrayType = 0;
        health = false;
        inUse = false;
        currentProfile = null;
        profilesToDelete = null;
        cantDeleteInUse = null;
        duplicateProfiles = null;
    }
}
