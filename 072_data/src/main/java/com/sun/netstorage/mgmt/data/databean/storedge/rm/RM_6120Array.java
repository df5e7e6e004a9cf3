package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Database bean class file for StorEdge_RM_6120Array class.
 *
 *
 */
public class RM_6120Array
    extends RM_StorageArray
{
  /**
   * Initializes a new instance of the {@link RM_6120Array} class.
   * @param osObj A reference to a Delphi object to use for the lookup.  A
   * null value can be specified to leave the reference uninitialized and
   * allow an engineered bean to be returned as the result of an extrinsic
   * method invocation
   */
  public RM_6120Array(Delphi osObj)
  {
    // Passes its own class name up to the base bean.
    this("StorEdge_RM_6120Array", osObj);
  }

  /**
   * Initializes a new instance of the {@link RM_6120Array} class.
   */
  public RM_6120Array()
  {
    // Null leaves the Delphi reference unset.
    this("StorEdge_RM_6120Array", null);
  }

  /**
   * Initializes a new instance of the {@link RM_6120Array} class.
   * @param className Name of the class to constuct the bean for
   * @param osObj Reference to the Delphi object to use; may be null
   * @see #RM_6120Array()
   */
  protected RM_6120Array(String className, Delphi osObj)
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



}
