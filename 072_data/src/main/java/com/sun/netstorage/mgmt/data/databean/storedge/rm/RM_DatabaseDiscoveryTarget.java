package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

/**
 * Discovery target bean for databases. It adds only the ESM and update-time properties.
 */
public class RM_DatabaseDiscoveryTarget
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryTarget {

    /**
     * Creates a new object with the specified Delphi object.
     *
     * @param delphi Delphi object to create object with.
     */
    public RM_DatabaseDiscoveryTarget(Delphi delphi) {
        this("StorEdge_RM_DatabaseDiscoveryTarget", delphi);
    }

    /**
     * Creates a new object with the null Delphi object.
     */
    public RM_DatabaseDiscoveryTarget() {
        this("StorEdge_RM_DatabaseDiscoveryTarget", null);
    }

    /**
     * Creates a new object with the specified Delphi object and class name.
     *
     * @param className className to create object with.
     * @param delphi Delphi object to create object with.
     */
    protected RM_DatabaseDiscoveryTarget(String className, Delphi delphi) {
        // Adds no key names and uses the keys from RM_DiscoveryTarget.
        super(className, delphi);
        // Marks the inherited key list as complete.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    // Properties

    /**
     * Returns a unique string defining the class in the device model
     */
    public java.lang.String getESMClassName() {
        return (java.lang.String) getProperty("ESMClassName");
    }
    /**
     * Sets ESM class name
     *
     * @param myValue <code>java.lang.String</code> value for ESM class name
     *
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMClassName(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMClassName", myValue);
    }
    /**
     * Returns the ESM object path.
     */
    public java.lang.String getESMObjectPath() {
        return (java.lang.String) getProperty("ESMObjectPath");
    }
    /**
     * Sets ESM object path
     *
     * @param myValue <code>java.lang.String</code> value for ESM object path
     *
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setESMObjectPath(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMObjectPath", myValue);
    }
    /**
     * Returns the time of the last update
     */
    public java.util.Date getUpdateTime() {
        return (java.util.Date) getProperty("UpdateTime");
    }
    /**
     * Sets the last update time.
     *
     * @param myValue <code>java.util.Date</code> value for update time
     *
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setUpdateTime(java.util.Date myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("UpdateTime", myValue);
    }

}
