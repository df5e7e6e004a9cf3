package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Vector;

/**
 * Scanner bean for database discovery. Registration runs as an extrinsic method on the data class.
 */
public class RM_DBDiscoveryScanner
    extends com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DiscoveryScanner {

    /**
     * Creates a new object with the specified Delphi object.
     *
     * @param delphi Delphi object to create object with.
     */
    public RM_DBDiscoveryScanner(Delphi delphi) {
        this("StorEdge_RM_DBDiscoveryScanner", delphi);
    }

    /**
     * Creates a new object with the null Delphi object.
     */
    public RM_DBDiscoveryScanner() {
        this("StorEdge_RM_DBDiscoveryScanner", null);
    }

    /**
     * Creates a new object with the specified Delphi object and class name.
     *
     * @param className className to create object with.
     * @param delphi Delphi object to create object with.
     */
    protected RM_DBDiscoveryScanner(String className, Delphi delphi) {
        // Adds no key names and relies on keys from RM_DiscoveryScanner.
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
     * ESM plug-in identifier
     */
    public java.lang.String getPlugInIdentifier() {
        return (java.lang.String) getProperty("PlugInIdentifier");
    }
    /**
     * Sets the plug-in identifier
     *
     * @param myValue <code>java.lang.String</code> the plug-in identifier
     *
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     */
    public void setPlugInIdentifier(java.lang.String myValue)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("PlugInIdentifier", myValue);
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
     * Packs this bean and the arguments into parallel lists of values and type names, then calls
     * the extrinsic register method.
     */
    public String register(ScannerRegistrar scannerRegistrar, RM_AgentInfrastructure rM_AgentInfra, java.util.Map parameters) throws DelphiException {
        // Values and types must stay in step: entry i of inputParameterTypes names the class of
        // entry i of inputParameterValues.
        Vector inputParameterValues = new Vector();
        Vector inputParameterTypes = new Vector();
        // The bean itself goes first, so the receiving method gets the scanner as its first
        // argument.
        inputParameterValues.add(this);
        // Type names are fully qualified strings and must match the target method's parameter list
        // exactly.
        inputParameterTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_DBDiscoveryScanner");

        inputParameterValues.add(scannerRegistrar);
        inputParameterTypes.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");

        inputParameterValues.add(rM_AgentInfra);
        inputParameterTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");

        inputParameterValues.add(parameters);
        inputParameterTypes.add("java.util.Map");

        String myClassOrAssociationName = "StorEdge_RM_DBDiscoveryScanner";
        String methodName = "register";
        // The cast assumes the extrinsic method returns a String; any other result type throws
        // ClassCastException.
        return (String) callExtrinsicMethod(myClassOrAssociationName, methodName, inputParameterTypes, inputParameterValues);
    }
}
