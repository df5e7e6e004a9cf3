package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Database bean class file for StorEdge_RM_6320Parameter class.
 *
 *
 */
public class RM_6320Parameter
    extends RM_Parameter
{
  /**
   * Initializes a new instance of the {@link RM_6320Parameter} class.
   * @param osObj A reference to a Delphi object to use for the lookup.  A
   * null value can be specified to leave the reference uninitialized and
   * allow an engineered bean to be returned as the result of an extrinsic
   * method invocation
   */
  public RM_6320Parameter(Delphi osObj)
  {
    // Passes its own class name up to the base bean.
    this("StorEdge_RM_6320Parameter", osObj);
  }

  /**
   * Initializes a new instance of the {@link RM_6320Parameter} class.
   */
  public RM_6320Parameter()
  {
    // Null leaves the Delphi reference unset.
    this("StorEdge_RM_6320Parameter", null);
  }

  /**
   * Initializes a new instance of the {@link RM_6320Parameter} class.
   * @param className Name of the class to constuct the bean for
   * @param osObj Reference to the Delphi object to use; may be null
   * @see #RM_6320Parameter()
   */
  protected RM_6320Parameter(String className, Delphi osObj)
  {
    super(className, osObj);

    // Set after super so this value replaces the one left by the parent.
    keyNamesInitialized = true;
    // Overrides the version assigned by the parent constructor.
    m_BeanVersion = "0.49";
  }

  /**
  *
  * Gets the ArrayIpAddr. 
  * 
  * @return value of ArrayIpAddr
  */
 public java.lang.String getArrayIpAddr()
 {
   return (java.lang.String) getProperty("ArrayIpAddr");
 }

 /**
  *
  * Sets a new value for ArrayIpAddr. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setArrayIpAddr(java.lang.String value)
   throws DelphiException
 {
   setProperty("ArrayIpAddr", value);
 }

 /**
  *
  * Gets the ArrayPortNum. 
  * 
  * @return value of ArrayPortNum
  */
 public java.lang.Long getArrayPortNum()
 {
   // The value is a boxed Long, so an unset port comes back as null and unboxing it directly
   // throws NullPointerException.
   return (java.lang.Long) getProperty("ArrayPortNum");
 }

 /**
  *
  * Sets a new value for ArrayPortNum. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setArrayPortNum(java.lang.Long value)
   throws DelphiException
 {
   // Null is accepted here and is stored as an unset port number.
   setProperty("ArrayPortNum", value);
 }

 /**
  *
  * Gets the ArrayPw. 
  * 
  * @return value of ArrayPw
  */
 public java.lang.String getArrayPw()
 {
   return (java.lang.String) getProperty("ArrayPw");
 }

 /**
  *
  * Sets a new value for ArrayPw. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setArrayPw(java.lang.String value)
   throws DelphiException
 {
   setProperty("ArrayPw", value);
 }

 /**
  *
  * Gets the ArrayUser. 
  * 
  * @return value of ArrayUser
  */
 public java.lang.String getArrayUser()
 {
   return (java.lang.String) getProperty("ArrayUser");
 }

 /**
  *
  * Sets a new value for ArrayUser. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setArrayUser(java.lang.String value)
   throws DelphiException
 {
   setProperty("ArrayUser", value);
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
