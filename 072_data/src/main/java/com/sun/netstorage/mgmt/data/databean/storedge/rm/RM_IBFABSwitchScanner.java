/*
 * Data bean for the StorEdge_RM_IBFABSwitchScanner class, a scanner that adds class-name,
 * object-path, plug-in identifier and update-time properties. It also has two operations, register
 * and findSuitableParameter, which are not carried out here but forwarded through
 * callExtrinsicMethod. Each operation puts this scanner first and then the caller's arguments into
 * two parallel Vectors, one of values and one of type names. It then casts the returned Object to
 * its declared result type.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

public class RM_IBFABSwitchScanner
    extends RM_Scanner
{
    public RM_IBFABSwitchScanner(Delphi delphi) {
        // Both public constructors pass the fixed class name; this one also attaches the given
        // Delphi.
        this("StorEdge_RM_IBFABSwitchScanner", delphi);
    }


    public RM_IBFABSwitchScanner() {
        this("StorEdge_RM_IBFABSwitchScanner", null);
    }


    protected RM_IBFABSwitchScanner(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added here, so the key list is whatever the superclass constructor
        // registered, marked complete.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * Class ESMClassName
     */
    public String getESMClassName() {
        return (String)(getProperty("ESMClassName"));
    }


    /**
     * ESMClassName - Class ESM Class Name
     */
    public void setESMClassName(String propertyValue)
        throws DelphiException
    {
        setProperty("ESMClassName", propertyValue);
    }


    /**
     * Class ESMObjectPath
     */
    public String getESMObjectPath() {
        return (String)(getProperty("ESMObjectPath"));
    }


    /**
     * ESMObjectPath - Class ESM Object Path
     */
    public void setESMObjectPath(String propertyValue)
        throws DelphiException
    {
        setProperty("ESMObjectPath", propertyValue);
    }


    /**
     * Class PlugInIdentifier
     */
    public String getPlugInIdentifier() {
        // The plug-in identifier is a plain string property, and this bean does not check its
        // value.
        return (String)(getProperty("PlugInIdentifier"));
    }


    /**
     * PlugInIdentifier - Class Plug In Identifier
     */
    public void setPlugInIdentifier(String propertyValue)
        throws DelphiException
    {
        setProperty("PlugInIdentifier", propertyValue);
    }


    /**
     * Class UpdateTime
     */
    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }


    /**
     * UpdateTime - Class Update Time
     */
    public void setUpdateTime(Date propertyValue)
        throws DelphiException
    {
        setProperty("UpdateTime", propertyValue);
    }


    /**
     * Invokes the extrinsic method register of
     * StorEdge_RM_IBFABSwitchScanner.
     *
     * @param scannerRegistrar - The scanner registrar
     * @param sourceImpl - The agent infrastructure
     * @param scannerCategory - The scanner category map
     *
     */
    public String register(
        ScannerRegistrar scannerRegistrar,
        RM_AgentInfrastructure sourceImpl,
        Map scannerCategory)
        throws DelphiException
    {
        // Methods params
        Vector params = new Vector();
        // Entry i of paramTypes names the type of entry i of params, so both must be appended
        // together and in the same order.
        Vector paramTypes = new Vector();
    
        Object paramValue;
        String paramType;
    
        // get the Scanner cookie
        paramValue = this;
        // The scanner itself goes first, so the forwarded call receives the instance it was
        // invoked on.
        paramType = RM_IBFABSwitchScanner.class.getName();
        params.add(paramValue);
        paramTypes.add(paramType);
    
        // Create the parameter
        paramValue = scannerRegistrar;
        // The type name comes from the declared parameter class, not the argument's runtime class,
        // so a null argument still carries a type.
        paramType = ScannerRegistrar.class.getName();
        params.add(paramValue);
        paramTypes.add(paramType);
    
        paramValue = sourceImpl;
        paramType = RM_AgentInfrastructure.class.getName();
        params.add(paramValue);
        paramTypes.add(paramType);
    
        paramValue = scannerCategory;
        paramType = Map.class.getName();
        params.add(paramValue);
        paramTypes.add(paramType);
    
        // The forwarded call's result is cast to String, so a result of any other type throws
        // ClassCastException.
        String returnValue = (String)(callExtrinsicMethod("StorEdge_RM_IBFABSwitchScanner", "register", paramTypes, params));
        return returnValue;
        }


    /**
     * Invokes the extrinsic method findSuitableParameter of
     * StorEdge_RM_IBFABSwitchScanner.
     *
     * @param objFound - The managed system element
     * @param objectPath - An object path
     * @param parameters - The parameters used for this call.
     *
     */
    public ManagedElement findSuitableParameter(
        ManagedSystemElement objFound,
        String objectPath,
        Map parameters)
        throws DelphiException
    {
        // Methods params
        Vector params = new Vector();
        Vector paramTypes = new Vector();
    
        Object paramValue;
        String paramType;
    
        // get the Scanner cookie
        paramValue = this;
        // As in register, the scanner is passed first, ahead of the caller's three arguments.
        paramType = RM_IBFABSwitchScanner.class.getName();
        params.add(paramValue);
        paramTypes.add(paramType);
    
        // Create the parameter
        paramValue = objFound;
        paramType = ManagedSystemElement.class.getName();
        params.add(paramValue);
        paramTypes.add(paramType);
    
        paramValue = objectPath;
        // The object path is recorded as java.lang.String, which is the name that
        // String.class.getName() returns.
        paramType = String.class.getName();
        params.add(paramValue);
        paramTypes.add(paramType);
    
        paramValue = parameters;
        paramType = Map.class.getName();
        params.add(paramValue);
        paramTypes.add(paramType);
    
        // The result is cast to ManagedElement, so any subtype passes through unchanged and a null
        // result is returned as null.
        ManagedElement returnValue = (ManagedElement)(callExtrinsicMethod("StorEdge_RM_IBFABSwitchScanner", "findSuitableParameter", paramTypes, params));
        return returnValue;
        }
}
