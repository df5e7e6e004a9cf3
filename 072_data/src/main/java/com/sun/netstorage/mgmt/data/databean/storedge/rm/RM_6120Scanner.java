package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Vector;

/**
 * Database bean class file for StorEdge_RM_6120Scanner class.
 *
 *
 */
public class RM_6120Scanner
    extends RM_Scanner
{
  /**
   * Initializes a new instance of the {@link RM_6120Scanner} class.
   * @param osObj A reference to a Delphi object to use for the lookup.  A
   * null value can be specified to leave the reference uninitialized and
   * allow an engineered bean to be returned as the result of an extrinsic
   * method invocation
   */
  public RM_6120Scanner(Delphi osObj)
  {
    // Passes its own class name up to the base bean.
    this("StorEdge_RM_6120Scanner", osObj);
  }

  /**
   * Initializes a new instance of the {@link RM_6120Scanner} class.
   */
  public RM_6120Scanner()
  {
    // Null leaves the Delphi reference unset; the extrinsic calls below then run without a bound
    // lookup object.
    this("StorEdge_RM_6120Scanner", null);
  }

  /**
   * Initializes a new instance of the {@link RM_6120Scanner} class.
   * @param className Name of the class to constuct the bean for
   * @param osObj Reference to the Delphi object to use; may be null
   * @see #RM_6120Scanner()
   */
  protected RM_6120Scanner(String className, Delphi osObj)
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
   // values and typeNames are parallel lists; entry i of typeNames names the type of entry i of
   // values, so both must be added to in the same order.
   Vector values = new Vector();
   Vector typeNames = new Vector();
   // The scanner itself goes first as the target of the call; the remaining arguments follow in
   // the method's declared order.
   values.add(this);
   // The fully qualified name must match the class exactly, since it describes the argument's type
   // for the call.
   typeNames.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6120Scanner");
   values.add(registrar);
   typeNames.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");
   values.add(parameter);
   typeNames.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");
   values.add(args);
   typeNames.add("java.util.Map");

   // The class name string must match the name this bean was built with, or the method is looked
   // up on a different class.
   return (java.lang.String) callExtrinsicMethod("StorEdge_RM_6120Scanner", "register",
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
   // Parallel lists again: each value is paired with the type name at the same position.
   Vector values = new Vector();
   Vector typeNames = new Vector();

   values.add(this);
   typeNames.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_6120Scanner");
   values.add(parameter);
   // The declared parameter type is given even when a subclass instance is passed, so the call
   // resolves against that signature.
   typeNames.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");
   values.add(objectPath);
   typeNames.add("java.lang.String");
   values.add(args);
   typeNames.add("java.util.Map");

   // The result is cast to ManagedElement; a result of any other type throws ClassCastException.
   return (ManagedElement) callExtrinsicMethod("StorEdge_RM_6120Scanner", "findSuitableParameter",
     typeNames, values);
 }

}
