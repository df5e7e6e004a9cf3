package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

/**
 * File storage bean for database files, derived from the CIM FileStorage bean.
 */
public class RM_DBFileStorage
    extends com.sun.netstorage.mgmt.data.databean.cim.FileStorage {

    /**
     * Creates a new object with the specified Delphi object.
     *
     * @param delphi Delphi object to create object with.
     */
    public RM_DBFileStorage(Delphi delphi) {
        this("StorEdge_RM_DBFileStorage", delphi);
    }

    /**
     * Creates a new object with the null Delphi object.
     */
    public RM_DBFileStorage() {
        this("StorEdge_RM_DBFileStorage", null);
    }

    /**
     * Creates a new object with the specified Delphi object and class name.
     *
     * @param className className to create object with.
     * @param delphi Delphi object to create object with.
     */
    protected RM_DBFileStorage(String className, Delphi delphi) {
        super(className, delphi);
        // Adds PartComponent as a key on top of those FileStorage sets, so the referenced database
        // file takes part in identity.
        keyNames.add("PartComponent");
        // Marks the key list as final once PartComponent has been appended.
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

    /**
     *  PartComponent
     */
    public java.lang.Object getPartComponent() {
        return (RM_DatabaseFile) getProperty("PartComponent");
    }
    /**
     * Sets the part component
     *
     * @param myValue <code>com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DatabaseFile</code> the reference object
     */
    public void setPartComponent(RM_DatabaseFile myValue) {
        setProperty("PartComponent", myValue);
    }

}
