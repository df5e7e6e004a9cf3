package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

/**
 * Discovery parameter bean for database targets. It adds the tnsnames.ora path to the properties
 * it inherits from RM_Parameter.
 */
public class RM_DBDiscoveryParameter
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter {

    /**
     * Creates a new object with the specified Delphi object.
     *
     * @param delphi Delphi object to create object with.
     */
    public RM_DBDiscoveryParameter(Delphi delphi) {
        this("StorEdge_RM_DBDiscoveryParameter", delphi);
    }

    /**
     * Creates a new object with the null Delphi object.
     */
    public RM_DBDiscoveryParameter() {
        this("StorEdge_RM_DBDiscoveryParameter", null);
    }

    /**
     * Creates a new object with the specified Delphi object and class name.
     *
     * @param className className to create object with.
     * @param delphi Delphi object to create object with.
     */
    protected RM_DBDiscoveryParameter(String className, Delphi delphi) {
        // Adds no key names, so instances are identified only by keys from RM_Parameter.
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
     * The oracle tnsnames.ora file path
     */
    public java.lang.String getOraTNSNamesPath() {
        // The property name starts with a lowercase letter, unlike the accessor name, and must
        // match exactly.
        return (java.lang.String) getProperty("oraTNSNamesPath");
    }
    /**
     * Sets the oracle tnsnames.ora file path
     *
     * @param myValue <code>java.lang.String</code> value for the tnsnames.ora file path
     *
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setOraTNSNamesPath(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("oraTNSNamesPath", myValue);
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
