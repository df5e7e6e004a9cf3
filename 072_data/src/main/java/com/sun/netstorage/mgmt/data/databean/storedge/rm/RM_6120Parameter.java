package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Database bean class file for StorEdge_RM_6120Parameter class.
 *
 *
 */
public class RM_6120Parameter
    extends RM_Parameter
{
  /**
   * Initializes a new instance of the {@link RM_6120Parameter} class.
   * @param osObj A reference to a Delphi object to use for the lookup.  A
   * null value can be specified to leave the reference uninitialized and
   * allow an engineered bean to be returned as the result of an extrinsic
   * method invocation
   */
  public RM_6120Parameter(Delphi osObj)
  {
    // Passes its own class name up to the base bean.
    this("StorEdge_RM_6120Parameter", osObj);
  }

  /**
   * Initializes a new instance of the {@link RM_6120Parameter} class.
   */
  public RM_6120Parameter()
  {
    // Null leaves the Delphi reference unset.
    this("StorEdge_RM_6120Parameter", null);
  }

  /**
   * Initializes a new instance of the {@link RM_6120Parameter} class.
   * @param className Name of the class to constuct the bean for
   * @param osObj Reference to the Delphi object to use; may be null
   * @see #RM_6120Parameter()
   */
  protected RM_6120Parameter(String className, Delphi osObj)
  {
    super(className, osObj);

    // Set after super so this value replaces the one left by the parent.
    keyNamesInitialized = true;
    // Overrides the version assigned by the parent constructor.
    m_BeanVersion = "0.49";
  }

  /**
  *
  * Gets the ArrayPortWWN. 
  * 
  * @return value of ArrayPortWWN
  */
 public java.lang.String[] getArrayPortWWN()
 {
   // Returns the stored array itself, so changes to its elements may reach the bean's value; null
   // when the property is unset.
   return (java.lang.String[]) getProperty("ArrayPortWWN");
 }

 /**
  *
  * Sets a new value for ArrayPortWWN. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setArrayPortWWN(java.lang.String[] value)
   throws DelphiException
 {
   // The array is passed as is; later changes to it by the caller may show up in the stored value.
   setProperty("ArrayPortWWN", value);
 }

 /**
  *
  * Gets the ArrayWWN. 
  * 
  * @return value of ArrayWWN
  */
 public java.lang.String getArrayWWN()
 {
   return (java.lang.String) getProperty("ArrayWWN");
 }

 /**
  *
  * Sets a new value for ArrayWWN. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setArrayWWN(java.lang.String value)
   throws DelphiException
 {
   setProperty("ArrayWWN", value);
 }

 /**
  *
  * Gets the DevicePath. 
  * 
  * @return value of DevicePath
  */
 public java.lang.String getDevicePath()
 {
   return (java.lang.String) getProperty("DevicePath");
 }

 /**
  *
  * Sets a new value for DevicePath. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setDevicePath(java.lang.String value)
   throws DelphiException
 {
   setProperty("DevicePath", value);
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
  * Gets the HBAPortWWN. 
  * 
  * @return value of HBAPortWWN
  */
 public java.lang.String[] getHBAPortWWN()
 {
   // Same array handling as ArrayPortWWN: the stored array is returned without a copy, or null
   // when unset.
   return (java.lang.String[]) getProperty("HBAPortWWN");
 }

 /**
  *
  * Sets a new value for HBAPortWWN. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setHBAPortWWN(java.lang.String[] value)
   throws DelphiException
 {
   setProperty("HBAPortWWN", value);
 }

 /**
  *
  * Gets the ProxyHost. 
  * 
  * @return value of ProxyHost
  */
 public java.lang.String getProxyHost()
 {
   return (java.lang.String) getProperty("ProxyHost");
 }

 /**
  *
  * Sets a new value for ProxyHost. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setProxyHost(java.lang.String value)
   throws DelphiException
 {
   setProperty("ProxyHost", value);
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
