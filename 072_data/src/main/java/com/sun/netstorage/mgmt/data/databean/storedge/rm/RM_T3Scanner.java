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
 * Scanner bean for StorEdge_RM_T3Scanner. Its register and lookup methods run as extrinsic calls
 * through callExtrinsicMethod.
 */
public class RM_T3Scanner extends RM_Scanner
{

    /**
     * Constructor.
     * @param delphi The delphi instance to use.
     */
  public RM_T3Scanner(Delphi delphi)
  {
    this("StorEdge_RM_T3Scanner", delphi);
  }

    /**
     * Constructor.
     */
  public RM_T3Scanner()
  {
    this("StorEdge_RM_T3Scanner", null);
  }

  /**
   * Constructor.
   * @param className The name of the class.
   * @param delphi The delphi instance to use.
   */
  protected RM_T3Scanner(String className, Delphi delphi)
  {
    super(className, delphi);

    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
  }

    /**
     * Get property ESMClassName.
     * The property is: The class file name of the ESM (String).
     * @return (String) the property.
     */
  public String getESMClassName()
  {
    return (String) getProperty("ESMClassName");
  }

    /**
     * Set property ESMClassName.
     * The property is: The class file name of the ESM (String).
     * @param parm1 The property to set.
     */
  public void setESMClassName(String parm1)
    throws DelphiException
  {
    setProperty("ESMClassName", parm1);
  }

    /**
     * Get property ESMObjectPath.
     * The property is: The path to find the data on the ESM (String).
     * @return (String) the property.
     */
  public String getESMObjectPath()
  {
    return (String) getProperty("ESMObjectPath");
  }

    /**
     * Set property ESMObjectPath.
     * The property is: The path to find the data on the ESM (String).
     * @param parm1 The property to set.
     */
  public void setESMObjectPath(String parm1)
    throws DelphiException
  {
    setProperty("ESMObjectPath", parm1);
  }

    /**
     * Get property PlugInIdentifier.
     * The property is: The identifier of the plug-in which owns the
     * ESMClassName property (String).
     * @return (String) the property.
     */
  public String getPlugInIdentifier()
  {
    return (String) getProperty("PlugInIdentifier");
  }

    /**
     * Set property PlugInIdentifier.
     * The property is: The identifier of the plug-in which owns the
     * ESMClassName property (String).
     * @param parm1 The property to set.
     */
  public void setPlugInIdentifier(String parm1)
    throws DelphiException
  {
    setProperty("PlugInIdentifier", parm1);
  }

    /**
     * Get property UpdateTime.
     * The property is: When was the last scan\discovery (Date).
     * @return (Date) the property.
     */
  public Date getUpdateTime()
  {
    return (Date) getProperty("UpdateTime");
  }

    /**
     * Set property UpdateTime.
     * The property is: When was the last scan\discovery (Date).
     * @param parm1 The property to set.
     */
  public void setUpdateTime(Date parm1)
    throws DelphiException
  {
    setProperty("UpdateTime", parm1);
  }

    /**
     * Extrinsic method, called against this scanner.
     * @param parm1 ScannerRegistrar The managed object for this process.
     * @param parm2 RM_AgentInfrastructure map for known managed objects.
     * @param parm3 Map of connection data for the underlying infrastructure.
     * @return (String)
     * @exception DelphiException
     */
  public String register(ScannerRegistrar parm1, RM_AgentInfrastructure parm2, Map parm3)
      throws DelphiException
  {
    // inputValues and inputTypes are parallel lists. The entry at index i in inputTypes is the
    // fully qualified type name of the entry at index i in inputValues.
    Vector inputValues = new Vector();
    Vector inputTypes = new Vector();

    // The scanner itself is always passed first, ahead of the three caller arguments.
    inputValues.add(this);
    inputTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Scanner");
    inputValues.add(parm1);
    inputTypes.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");
    inputValues.add(parm2);
    inputTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");
    inputValues.add(parm3);
    inputTypes.add("java.util.Map");


    // The result is cast to String, so the extrinsic method must return a String or null.
    return (String) callExtrinsicMethod("StorEdge_RM_T3Scanner", "register", inputTypes, inputValues);
  }

    /**
     * Extrinsic method, called against this scanner.
     * @param parm1 prime Prime managed object.
     * @param parm2 objectType Object type to search for.
     * @param parm3 identifiers Identifying info for the object being searched for.
     * @return (ManagedElement)
     * @exception DelphiException
     */
  public ManagedElement findSuitableParameter(ManagedSystemElement parm1, String parm2, Map parm3)
      throws DelphiException
  {
    Vector inputValues = new Vector();
    Vector inputTypes = new Vector();

    // The argument order is this scanner, the prime element, the object type and the identifiers.
    // The type list must follow the same order.
    inputValues.add(this);
    inputTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_T3Scanner");
    inputValues.add(parm1);
    inputTypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
    inputValues.add(parm2);
    inputTypes.add("java.lang.String");
    inputValues.add(parm3);
    inputTypes.add("java.util.Map");


    // The result is cast to ManagedElement.
    return (ManagedElement) callExtrinsicMethod("StorEdge_RM_T3Scanner", "findSuitableParameter", inputTypes, inputValues);
  }


}
