package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Vector;

/**
 * Database bean class file for StorEdge_RM_6320Scanner class.
 *
 *
 */
public class RM_6320Scanner
    extends RM_Scanner
{
  /**
   * Initializes a new instance of the {@link RM_6320Scanner} class.
   * @param osObj A reference to a Delphi object to use for the lookup.  A
   * null value can be specified to leave the reference uninitialized and
   * allow an engineered bean to be returned as the result of an extrinsic
   * method invocation
   */
  public RM_6320Scanner(Delphi osObj)
  {
    // Passes its own class name up to the base bean.
    this("StorEdge_RM_6320Scanner", osObj);
  }

  /**
   * Initializes a new instance of the {@link RM_6320Scanner} class.
   */
  public RM_6320Scanner()
  {
    // Null leaves the Delphi reference unset.
    this("StorEdge_RM_6320Scanner", null);
  }

  /**
   * Initializes a new instance of the {@link RM_6320Scanner} class.
   * @param className Name of the class to constuct the bean for
   * @param osObj Reference to the Delphi object to use; may be null
   * @see #RM_6320Scanner()
   */
  protected RM_6320Scanner(String className, Delphi osObj)
  {
    super(className, osObj);

    // Set after super so this value replaces the one left by the parent.
    keyNamesInitialized = true;
    // Overrides the version assigned by the parent constructor.
    m_BeanVersion = "0.49";
  }

  /**
  *
  * Gets the ESMClassName. 
  * 
  * @return value of ESMClassName
  */
 public java.lang.String getESMClassName()
 {
   return (java.lang.String) getProperty("ESMClassName");
 }

 /**
  *
  * Sets a new value for ESMClassName. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setESMClassName(java.lang.String value)
   throws DelphiException
 {
   setProperty("ESMClassName", value);
 }

 /**
  *
  * Gets the ESMObjectPath. 
  * 
  * @return value of ESMObjectPath
  */
 public java.lang.String getESMObjectPath()
 {
   return (java.lang.String) getProperty("ESMObjectPath");
 }

 /**
  *
  * Sets a new value for ESMObjectPath. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setESMObjectPath(java.lang.String value)
   throws DelphiException
 {
   setProperty("ESMObjectPath", value);
 }

 /**
  *
  * Gets the PlugInIdentifier. 
  * 
  * @return value of PlugInIdentifier
  */
 public java.lang.String getPlugInIdentifier()
 {
   return (java.lang.String) getProperty("PlugInIdentifier");
 }

 /**
  *
  * Sets a new value for PlugInIdentifier. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setPlugInIdentifier(java.lang.String value)
   throws DelphiException
 {
   setProperty("PlugInIdentifier", value);
 }

 /**
  *
  * Gets the UpdateTime. 
  * 
  * @return value of UpdateTime
  */
 public java.util.Date getUpdateTime()
 {
   return (java.util.Date) getProperty("UpdateTime");
 }

 /**
  *
  * Sets a new value for UpdateTime. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setUpdateTime(java.util.Date value)
   throws DelphiException
 {
   setProperty("UpdateTime", value);
 }

 /**
  * Invokes the scanner's "register" extrinsic method
  * @param registrar Scanner registrar passed to the method
  * @param parameter Agent infrastructure object passed to the method
  * @param args Argument map passed to the method
  * @return	the string returned by the extrinsic method
  * @throws DelphiException if the invocation fails
  */
 public java.lang.String register(ScannerRegistrar registrar, RM_AgentInfrastructure parameter, java.util.Map args)
   throws DelphiException
 {
    // values and typeNames must stay the same length and in step; a type name out of place
    // describes the wrong argument.
    Vector values = new Vector();
    Vector typeNames = new Vector();
    values.add(this);
    // This type name must follow the scanner class; copying it from the 6120 scanner would
    // describe the wrong type.
    typeNames.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Scanner");
    values.add(registrar);
    typeNames.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");
    values.add(parameter);
    typeNames.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");
    values.add(args);
    typeNames.add("java.util.Map");

    // The class name must match this scanner's own name so the method is looked up on it.
    return (java.lang.String) callExtrinsicMethod("StorEdge_RM_6320Scanner", "register",
      typeNames, values);
 }

 /**
  * Invokes the scanner's "findSuitableParameter" extrinsic method
  * @param parameter Managed system element passed to the method
  * @param objectPath String argument passed to the method
  * @param args Argument map passed to the method
  * @return	the managed element returned by the extrinsic method
  * @throws DelphiException if the invocation fails
  */
 public com.sun.netstorage.mgmt.data.databean.cim.ManagedElement findSuitableParameter(com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement parameter,
   java.lang.String objectPath, java.util.Map args)
   throws DelphiException
 {
    // Same paired-list layout as register: the scanner first, then the arguments in order.
    Vector values = new Vector();
    Vector typeNames = new Vector();

    values.add(this);
    typeNames.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6320Scanner");
    values.add(parameter);
    typeNames.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
    values.add(objectPath);
    typeNames.add("java.lang.String");
    values.add(args);
    typeNames.add("java.util.Map");

    // Cast to ManagedElement; a result of another type throws ClassCastException.
    return (ManagedElement) callExtrinsicMethod("StorEdge_RM_6320Scanner", "findSuitableParameter",
      typeNames, values);
 }

}
