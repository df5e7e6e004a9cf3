package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

/**
 * Parameter bean that holds the connection settings for a database scanner.
 */
public class RM_DBScannerParameter
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Parameter {

    /**
     * Creates a new object with the specified Delphi object.
     *
     * @param delphi Delphi object to create object with.
     */
    public RM_DBScannerParameter(Delphi delphi) {
        this("StorEdge_RM_DBScannerParameter", delphi);
    }

    /**
     * Creates a new object with the null Delphi object.
     */
    public RM_DBScannerParameter() {
        this("StorEdge_RM_DBScannerParameter", null);
    }

    /**
     * Creates a new object with the specified Delphi object and class name.
     *
     * @param className className to create object with.
     * @param delphi Delphi object to create object with.
     */
    protected RM_DBScannerParameter(String className, Delphi delphi) {
        // Adds no key names and relies on keys from RM_Parameter.
        super(className, delphi);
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
     * The name of the database service
     */
    public java.lang.String getDbservicename() {
        // Property names in this class are all lowercase and must match the stored names exactly.
        return (java.lang.String) getProperty("dbservicename");
    }
        /**
         * Sets the database service name.
         *
         * @param myValue <code>java.lang.String</code> database service name.
         *
         * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
         */
    public void setDbservicename(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("dbservicename", myValue);
    }
    /**
     * ESM Host esm id
     */
    public java.lang.String getHostesmid() {
        return (java.lang.String) getProperty("hostesmid");
    }
        /**
         * Sets host esm id
         *
         * @param myValue <code>java.lang.String</code> host esm id
         *
         * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
         */
    public void setHostesmid(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("hostesmid", myValue);
    }
    /**
     * The name of the host
     */
    public java.lang.String getHostname() {
        return (java.lang.String) getProperty("hostname");
    }
        /**
         * Sets the host name.
         *
         * @param myValue <code>java.lang.String</code> The host name.
         *
         * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
         */
    public void setHostname(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("hostname", myValue);
    }
    /**
     * Service listener port
     */
    public java.lang.String getListenerport() {
        // The port is kept as a String, not a number, so no range check is made here.
        return (java.lang.String) getProperty("listenerport");
    }
        /**
         * Sets the listener port
         *
         * @param myValue <code>java.lang.String</code> value for listener port
         *
         * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
         */
    public void setListenerport(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("listenerport", myValue);
    }
    /**
     * Password to access the database
     */
    public java.lang.String getPassword() {
        // Returns the stored password as plain text exactly as it was set.
        return (java.lang.String) getProperty("password");
    }
        /**
         * Sets password to access the database
         *
         * @param myValue <code>java.lang.String</code> password to access the database.
         *
         * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
         */
    public void setPassword(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        // Stores the value as given, with no encoding applied in this class.
        setProperty("password", myValue);
    }
    /**
     * The scan type
     */
    public java.lang.String getScanType() {
        // Kept as free text; this class does not limit the allowed values.
        return (java.lang.String) getProperty("scanType");
    }
        /**
         * Sets scan type
         *
         * @param myValue <code>java.lang.String</code> scan type
         *
         * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
         */
    public void setScanType(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("scanType", myValue);
    }
    /**
     * Username to access the database
     */
    public java.lang.String getUsername() {
        return (java.lang.String) getProperty("username");
    }
        /**
         * Sets the username to access the database.
         *
         * @param myValue <code>java.lang.String</code> username to access the database.
         *
         * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
         */
    public void setUsername(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("username", myValue);
    }

}
