package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

/**
 * A group of direct attached storage objects.
 */
public class RM_DASGroup
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AbstractGroup {

    /**
     * Creates a new object with the specified Delphi object.
     * @param delphi Delphi object to create object with.
     */
    public RM_DASGroup(Delphi delphi) {
        // The class name given here picks the StorEdge_RM_DASGroup data class for this bean.
        this("StorEdge_RM_DASGroup", delphi);
    }

    /**
     * Creates a new object with the null Delphi object.
     */
    public RM_DASGroup() {
        this("StorEdge_RM_DASGroup", null);
    }

    /**
     * Creates a new object with the specified Delphi object and class name.
     * @param className className to create object with.
     * @param delphi Delphi object to create object with.
     */
    protected RM_DASGroup(String className, Delphi delphi) {
        // The key names come from RM_AbstractGroup. This constructor adds none of its own.
        super(className, delphi);
        // Set after super so the inherited key list is kept as final without adding entries.
        keyNamesInitialized = true;
        // Keep this version string equal to the one set in the other beans of this package.
        m_BeanVersion = "0.49";
    }

    // Properties

    /**
     * A unique string defining a class in the device model that defines this group of objects.
     */
    public java.lang.String getESMClassName() {
        return (java.lang.String) getProperty("ESMClassName");
    }

    public void setESMClassName(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMClassName", myValue);
    }

    /**
     * The ESM object path of the group.
     */
    public java.lang.String getESMObjectPath() {
        return (java.lang.String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMObjectPath", myValue);
    }

    /**
     * Last time group was updated.
     */
    public java.util.Date getUpdateTime() {
        return (java.util.Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("UpdateTime", myValue);
    }

}
