package com.sun.netstorage.nasmgmt.api.iscsi;

import java.util.ArrayList;

/**
 * The purpose of this class is to represent LUN information on the NAS
 * system. In the NAS system, LUN is considered as a container for an ISCSI
 * target. It contains information that lun aliases, lun states, etc
 */
public class ISCSILunInfo {

    private int id;
    private String name;
    private String alias;
    private String lunpath;
    /**
     * Kept separate from the text capacity; the setters never derive one from the other, so both
     * must be set to stay consistent.
     */
    private int capacityMB;
    private String capacity;
    /**
     * Holds Integer objects; addAccessID and removeAccessID box ints so that equals-based removal
     * matches by value.
     */
    private ArrayList accessIDs;
    private boolean sparse;
    private int numFileLUNs;
    private int AccessId;
    private int state;

    /**
     * <p>Constructor.</p>
     */
    public ISCSILunInfo() {
        // -1 marks a LUN that has no ID assigned yet.
        this(-1);
    }

    /**
     * <p>Constructor with ID for LunInfo</p>
     * @param id
     */
    public ISCSILunInfo(int id) {
        // capacityMB, sparse, state, numFileLUNs and AccessId keep Java defaults of 0 or false;
        // only strings and the list get explicit defaults.
        this.id = id;
        this.name = "";
        this.alias = "";
        this.lunpath = "";
        this.capacity = "";
        this.accessIDs = new ArrayList();
    }

    /**
     * <p>Returns a ID for LunInfo</p>
     * @return
     */
    public int getID() {
        return id;
    }

    /**
     * <p>Returns LUN Name</p>
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * <p>Set the Name of LUN.</p>
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * <p>Returns the alias of the LUN.</p>
     * @return
     */
    public String getAlias() {
        return alias;
    }

    /**
     * <p>Set the alias of the LUN.</p>
     * @param alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * <p>Return a LUN specific path.</p>
     * @return
     */
    public String getLUNPath() {
        return lunpath;
    }

    /**
     * <p>Set the LUN specific path.</p>
     * @param lunpath
     */
    public void setLUNPath(String lunpath) {
        this.lunpath = lunpath;
    }

    /**
     * <p>Get the LUN capacity in Megabyte.</p>
     * @return
     */
    public int getCapacityMB() {
        return this.capacityMB;
    }

    /**
     * <p>Set LUN capacity in Megabyte.</p>
     * @param capacityMB
     */
    public void setCapacityMB(int capacityMB) {
        this.capacityMB = capacityMB;
    }

    /**
     * <p>Get the LUN capacity as text.</p>
     * @return
     */
    public String getCapacity() {
        return this.capacity;
    }

    /**
     * <p>Set the LUN capacity as text.</p>
     * @param capacity
     */
    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    /**
     * <p>Returns the list of access IDs of the LUN.</p>
     * @return
     */
    public ArrayList getAccessIDList() {
        // Returns the live list; caller changes alter this LUN's access IDs.
        return accessIDs;
    }

    /**
     * <p>Set the list of access IDs of the LUN.</p>
     * @param accessIDs
     */
    public void setAccessIDList(ArrayList accessIDs) {
        this.accessIDs = accessIDs;
    }

    /**
     * <p>Add an access ID to the LUN.</p>
     * @param i
     */
    public void addAccessID(int i) {
        // Duplicates are not checked, so adding the same ID twice stores it twice.
        this.accessIDs.add(new Integer(i));
    }

    /**
     * <p>Remove an access ID from the LUN.</p>
     * @param i
     */
    public void removeAccessID(int i) {
        // Boxing to Integer selects remove(Object), not remove(int index); for example,
        // removeAccessID(2) removes the value 2, not the third element. Only the first match is
        // removed.
        this.accessIDs.remove(new Integer(i));
    }

    /**
     * <p>Returns if the LUN is sparse.</p>
     * @return
     */
    public boolean isSparse() {
        return sparse;
    }

    /**
     * <p>Set whether the LUN is sparse.</p>
     * @param sparse
     */
    public void setSparse(boolean sparse) {
        this.sparse = sparse;
    }

    /**
     * <p>Returns the state of the LUN.</p>
     * @return
     */
    public int getState() {
        return state;
    }

    /**
     * <p>Set the state of the LUN.</p>
     * @param state
     */
    public void setState(int state) {
        this.state = state;
    }

}
