package com.sun.netstorage.nasmgmt.api.iscsi;

/**
 * The purpose of this class is to represent IQN information for ISCSI Access Control on the NAS
 * system. It contains the IQN name, its alias and the associated access id.
 */
public class ISCSIAccessIqnInfo {

    private int id;
    private int accessid;
    private int numIQNnames;
    private String name;
    private String alias;

    /**
     * <p>Constructor.</p>
     */
    private ISCSIAccessIqnInfo() {
        // Private, so callers must supply an ID or a name and access ID.
        this(-1);
    }

    /**
     * <p>Constructor with ID for ISCSIAccessIqnInfo</p>
     * @param id
     */
    public ISCSIAccessIqnInfo(int id) {
        // accessid and numIQNnames stay 0 here; only the name and alias get "" defaults.
        this.id = id;
        this.name = "";
        this.alias = "";
    }

    /**
     * <p>Constructor with name of iqn and the id of the ISCSIAccessInfo
     * which the ISCSIAccessIqnInfo object is associated with.</p>
     * @param name
     * @param accessID
     */
    public ISCSIAccessIqnInfo(String name, int accessID) {
        // An entry built from a name gets ID -1 until an ID is assigned.
        this.id = -1;
        this.name = name;
        this.accessid = accessID;
        this.alias = "";
    }

    /**
     * <p>Returns a ID for ISCSIAccessIqnInfo</p>
     * @return
     */
    public int getID() {
        return id;
    }

    /**
     * <p>Sets the ISCSIAccessIqnInfo ID.</p>
     * @param id
     */
    private void setID(int id) {
        // Private and not called from the code shown, so the ID cannot change after construction
        // through this API.
        this.id = id;
    }

    /**
     * <p>Returns the access id related to this Object.</p>
     * @return
     */
    public int getAccessID() {
        return this.accessid;
    }

    /**
     * <p>Set the associated ISCSI-Access id</p>
     * @param accessid
     */
    public void setAccessID(int accessid) {
        this.accessid = accessid;
    }

    /**
     * <p>Returns the number of IQN names associated with the ISCSI-Access</p>
     * @return int
     */
    public int getNumIqnNames() {
        return this.numIQNnames;
    }

    /**
     * <p>Sets the number of IQN names associated with the ISCSI-Access</p>
     * @param numIQNnames
     */
    public void setnumIQNnames(int numIQNnames) {
        // Lower-case "set" prefix differs from the getter name, so lookups that pair get/set by
        // name will not match these two.
        this.numIQNnames = numIQNnames;
    }

    /**
     * <p>Returns the name of the IQN name</p>
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * <p>Sets the name of the IQN name</p>
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * <p>Returns the alias of the IQN name</p>
     * @return String
     */
    public String getAlias() {
        return alias;
    }

    /**
     * <p>Sets the alias of the IQN name</p>
     * @param alias
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * <p>Returns user friendly name for ISCSIAccessIqnInfo.</p>
     * @return
     */
    public String toString() {
        return name;
    }

    /**
     * <p>Returns whether this instance is semantically equivalent to another.</p>
     * @param obj
     * @return boolean
     */
    public boolean equals(Object obj) {
        // Compares IDs and casts without a type check; a different class throws
        // ClassCastException. Entries built with the name constructor have ID -1, so two such
        // entries are also compared by name.
        if (obj == null) return false;
        if (this == obj) {
            return true;
        }
        else if (((ISCSIAccessIqnInfo)obj).getID() == this.id) {
            if (this.id != -1) {
                return true;
            }
            String otherName = ((ISCSIAccessIqnInfo)obj).getName();
            return (name == null) ? (otherName == null) : name.equals(otherName);
        }
        return false;
    }
}
