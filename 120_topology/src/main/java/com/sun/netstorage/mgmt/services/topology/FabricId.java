/*
 * Holds the naming of one fabric: its own name, its parent SAN, an optional logical name and an
 * optional identity. Equality and hashing rest on the SAN and fabric names, and the logical name
 * joins equality only once one side has set it; toString and toXML render the same fields.
 */
package com.sun.netstorage.mgmt.services.topology;

import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;

/**
 * Identifies a fabric within a SAN.
 *
 */
public class FabricId {
    private String myName_ = null;
    private String parentSanName_ = null;

    private String logicalName_ = null;
    private Identity identity_ = null;

    static final String sccs_id = "@(#)FabricId.java 1.13  03/09/02 SMI";

    public FabricId(String myname, String parentName) {
        myName_ = myname;
        parentSanName_ = "Default Root SAN";
    }

    public String getFabricName() {
        return myName_;
    }

    public String getSanName() {
        return parentSanName_;
    }

    public String toString() {
        return "SAN name: " + parentSanName_ + ", " + "Fabric Name: " + myName_
            + ", " + "Logical Name: " + logicalName_;
    }

    /**
     * Name and SAN always take part; the logical name is compared only when either side has one
     * cached, using getLogicalName on both sides so that equality is symmetric.
     */
    public boolean equals(Object o) {
        if (o == null || !(o instanceof FabricId)) return false;
        FabricId tempFabricId = (FabricId) o;

        boolean flag = (parentSanName_.equals(tempFabricId.getSanName())
            && myName_.equals(tempFabricId.getFabricName()));
        // Example: two ids named F1 in the same SAN, one with logical name L and one without,
        // compare the getLogicalName values L and F1 and so are unequal.
        if (logicalName_ != null || tempFabricId.getLogicalNameCached() != null)
            flag = (flag
                && getLogicalName().equals(tempFabricId.getLogicalName()));
        return flag;
    }

    public Identity getIdentity() {
        return identity_;
    }

    public String getLogicalName() {
        return (logicalName_ != null) ? logicalName_ : myName_;
    }

    /**
     * Unlike getLogicalName, this returns null when none was set, which lets callers tell an
     * explicit logical name from the fallback.
     */
    protected String getLogicalNameCached() {
        return logicalName_;
    }

    public int hashCode() {
        // Leaves out the logical name, so ids that equals treats as equal still share a hash.
        return (parentSanName_.hashCode() + myName_.hashCode());
    }

    protected void setIdentity(Identity identity) {
        identity_ = identity;
    }

    protected void setLogicalName(String logicalname) {
        logicalName_ = logicalname;
    }

    public String toXML() {
        StringBuffer str = new StringBuffer();

        str.append("<fabricId>");
        str.append("<name>" + myName_ + "</name>");
        // A logical name that was never set is written as the text null.
        str.append("<logicalName>" + logicalName_ + "</logicalName>");
        str.append("<parentName>" + parentSanName_ + "</parentName>");
        str.append("</fabricId>");

        return str.toString();
    }
}
