package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
 * The RM scanner for Prch arrays.
 *
 */
public class RM_PrchScanner extends RM_Scanner {
    /**
     * RM_PrchScanner constructor using the super class
     * constructor for versioning purposes.
     *
     * @param d	A Delphi reference that provides access to
     * the underlying data source.
     */
    public RM_PrchScanner(Delphi d) {
        this("StorEdge_RM_PrchScanner", d);
    }

    /**
     * RM_PrchScanner constructor using the super class
     * constructor for versioning purposes. This constructor
     * simply passes a null Delphi reference that will cause
     * the super class to attempt to retrieve one if needed.
     */
    public RM_PrchScanner() {
        this("StorEdge_RM_PrchScanner", null);
    }

    /**
     * RM_PrchScanner constructor.
     *
     * @param name Name of the scanner
     * @param d	A Delphi reference that provides access to
     * the underlying data source.
     */
    protected RM_PrchScanner(String name, Delphi d) {
        super(name, d);
        keyNamesInitialized = true;
	    m_BeanVersion = "0.49";
    }

    /**
     * CIM Class Name responsible for modeling the ESM associated 
     * with this Module.
     * @return String ESM CIM Class Name
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * CIM Class Name responsible for modeling the ESM associated 
     * with this Module.
     * @param className ESM CIM Class Name
     * @throws DelphiException if unable to set
     */
    public void setESMClassName(String className) throws DelphiException {
        setProperty("ESMClassName", className);
    }

    /**
     * Path name of the ESM (Array) object that is responsible for
     * managing this Module.
     * @return String ESM Object Path
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Path name of the ESM (Array) object that is responsible for
     * managing this Module.
     * @param objectPath ESM Object Path
     * @throws DelphiException if unable to set
     */
    public void setESMObjectPath(String objectPath)
        throws DelphiException {

        setProperty("ESMObjectPath", objectPath);
    }

    /**
     * Gets the PlugInIdentifier.
     * @return String PlugInIdentifier
     */
    public String getPlugInIdentifier() {
        return (String)getProperty("PlugInIdentifier");
    }

    /**
     * Sets the PlugInIdentifier.
     * @param plugInIdentifier Plug In Identifier
     * @throws DelphiException if unable to set
     */
    public void setPlugInIdentifier(String plugInIdentifier)
        throws DelphiException {

        setProperty("PlugInIdentifier", plugInIdentifier);
    }

    /**
     * The last time this Scanner was updated.
     * @return Date
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }
    
    /**
     * The last time this Scanner was updated.
     * @param d Update Date
     * @throws DelphiException if unable to set
     */
    public void setUpdateTime(Date d)
        throws DelphiException {

        setProperty("UpdateTime", d);
    }
    
    /**
     * Registers this scanner through the extrinsic register method.
     *
     * @param scanReg Scanner Registrar
     * @param agentInf Agent Infrastructure
     * @param info information
     * @return String
     * @throws DelphiException if unable to execute
     */
    public String register(ScannerRegistrar scanReg,
        RM_AgentInfrastructure agentInf,
        Map info) throws DelphiException {

        // Create vectors to store the extrensic method's arguments
        // and their datatypes.
        Vector inArg = new Vector();
        Vector inTypes = new Vector();

        // Add the passed in arguments to the vector.
        inArg.add(this);
        inTypes.add("com.sun.netstorage.mgmt.data.databean."
            + "storedge.rm.RM_PrchScanner");

        inArg.add(scanReg);
        inTypes.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");

        inArg.add(agentInf);
        inTypes.add("com.sun.netstorage.mgmt.data.databean."
            + "storedge.rm.RM_AgentInfrastructure");

        inArg.add(info);
        inTypes.add("java.util.Map");

        // Call the extrinsic method
        return (String)callExtrinsicMethod("StorEdge_RM_PrchScanner",
            "register",  inTypes,  inArg);
    }

    /**
     * Looks up a suitable parameter for the given element through the
     * extrinsic findSuitableParameter method.
     * @param element Managed System Element
     * @param Parameter Parameter
     * @param info information
     * @return ManagedElement
     * @throws DelphiException if unable to execute
     */
    public ManagedElement findSuitableParameter(
        ManagedSystemElement element,
        String Parameter,
        Map info) throws DelphiException {

        // Create vectors to store the extrensic method's arguments
        // and their datatypes.
        Vector inArg = new Vector();
        Vector inTypes = new Vector();

        // Add the passed in arguments to the vector.
        inArg.add(this);
        inTypes.add("com.sun.netstorage.mgmt.data."
            + "databean.storedge.rm.RM_PrchScanner");

        inArg.add(element);
        inTypes.add("com.sun.netstorage.mgmt.data.databean."
            + "cim.ManagedSystemElement");

        inArg.add(Parameter);
        inTypes.add("java.lang.String");

        inArg.add(info);
        inTypes.add("java.util.Map");

        // Call the extrinsic method
        return (ManagedElement)callExtrinsicMethod("StorEdge_RM_PrchScanner",
            "findSuitableParameter", inTypes, inArg);
    }
}
