package com.sun.netstorage.nasmgmt.api.iscsi;

import java.util.ArrayList;

/**
 * The purpose of this class is to represent ISCSI Access information on the NAS
 * system. It contains information that on the initiators, target name and secret.
 */
public class ISCSIAccessInfo {

    private int id;
    private String name;
    private int numAccess;
    private String chapInitiatorName;
    private String chapInitiatorSecret;
    private String chapTargetName;
    private String chapTargetSecret;
    /**
     * Raw list; addIQN puts ISCSIAccessIqnInfo objects in it, but setIQNList accepts any
     * ArrayList.
     */
    private ArrayList iqnList;

    /**
     * <p>Constructor.</p>
     */
    public ISCSIAccessInfo() {
        // Delegates with -1 so an instance built without an ID can be told apart from one loaded
        // with a real ID.
        this(-1);
    }

    /**
     * <p>Constructor with ID for ISCSIAccessInfo</p>
     * @param id
     */
    public ISCSIAccessInfo(int id) {
        // Every String field starts as "" and the list starts empty, so getters never return null
        // unless a setter is given null.
        this.id = id;
        name = "";
        chapInitiatorName = "";
        chapInitiatorSecret = "";
        chapTargetName = "";
        chapTargetSecret = "";
        iqnList = new ArrayList();
    }

    /**
     * <p>Returns a ID for ISCSIAccessInfo</p>
     * @return
     */
    public int getID() {
        return id;
    }

    /**
     * <p>Returns ISCSI-Access Name</p>
     * @return
     */
    public String getName() {
        return name;
    }

    /**
     * <p>Set the Name of ISCSI-Access.</p>
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * <p>Return the number of Access IDs</p>
     * @return
     */
    public int getNumAccess() {
        return this.numAccess;
    }

    /**
     * <p>Set the number of Access IDs</p>
     * @param numAccess
     */
    public void setNumAccess(int numAccess) {
        this.numAccess = numAccess;
    }

    /**
     * @return Returns the chapInitiatorName attribute of this
     * <code>ISCSIAccessInfo</code> instance
     */
    public String getChapInitiatorName() {
        return chapInitiatorName;
    }

    /**
     * @param yChapInitiatorName The chapInitiatorName to set.
     */
    public void setChapInitiatorName(String yChapInitiatorName) {
        this.chapInitiatorName = yChapInitiatorName;
    }

    /**
     * @return Returns the chapInitiatorSecret attribute of this
     * <code>ISCSIAccessInfo</code> instance
     */
    public String getChapInitiatorSecret() {
        return chapInitiatorSecret;
    }

    /**
     * @param yChapInitiatorSecret The chapInitiatorSecret to set.
     */
    public void setChapInitiatorSecret(String yChapInitiatorSecret) {
        this.chapInitiatorSecret = yChapInitiatorSecret;
    }

    /**
     * @return Returns the chapTargetName attribute of this
     * <code>ISCSIAccessInfo</code> instance
     */
    public String getChapTargetName() {
        return chapTargetName;
    }

    /**
     * @param yChapTargetName The chapTargetName to set.
     */
    public void setChapTargetName(String yChapTargetName) {
        this.chapTargetName = yChapTargetName;
    }

    /**
     * @return Returns the chapTargetSecret attribute of this
     * <code>ISCSIAccessInfo</code> instance
     */
    public String getChapTargetSecret() {
        return chapTargetSecret;
    }

    /**
     * @param yChapTargetSecret The chapTargetSecret to set.
     */
    public void setChapTargetSecret(String yChapTargetSecret) {
        this.chapTargetSecret = yChapTargetSecret;
    }

    /**
     * <p>Returns the list of IQN entries.</p>
     * @return
     */
    public ArrayList getIQNList() {
        // Returns the live list, not a copy, so changes made by the caller show up in this object.
        return iqnList;
    }

    /**
     * <p>Replaces the list of IQN entries.</p>
     * @param iqnList
     */
    public void setIQNList(ArrayList iqnList) {
        // Keeps the caller's list itself; passing null makes addIQN, removeIQN and clearIQNList
        // throw NullPointerException.
        this.iqnList = iqnList;
    }

    /**
     * <p>Method add an IQN value to the IQN iterable object.</p>
     * @param info
     */
    public void addIQN(ISCSIAccessIqnInfo info) {
        this.iqnList.add(info);
    }

    /**
     * <p>Method remove an IQN from iterable object.</p>
     * @param info
     */
    public void removeIQN(ISCSIAccessIqnInfo info) {
        // ArrayList.remove uses equals, which compares IDs, and names for new entries of ID -1;
        // only the first matching entry is removed.
        this.iqnList.remove(info);
    }

    /**
     * <p>Method remove all IQNs from iterable object.</p>
     */
    public void clearIQNList() {
        this.iqnList.clear();
    }

    /**
     * <p>Returns user friendly name for ISCSIAccessInfo.</p>
     * @return
     */
    public String toString() {
        // The name is used as the display text, so an unnamed instance shows as "".
        return name;
    }

    /**
     * <p>Returns whether this instance is semantically equivalent to another.</p>
     * @param obj
     * @return boolean
     */
    public boolean equals(Object obj) {
        // Equality rests only on the ID; name, secrets and IQN list are ignored.
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        else if (((ISCSIAccessInfo)obj).getID() == this.id) {
            return true;
        }
        return false;
    }
}
