package com.sun.netstorage.mgmt.data.databean.solaris.jobscheduler;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.solaris.Solaris_JobScheduler;

/**
 * Database bean class file for Solaris_JobScheduler_Cron class.
 *
 *
 */
public class JobScheduler_Cron
    extends Solaris_JobScheduler
{
  /**
   * Initializes a new instance of the {@link JobScheduler_Cron} class.
   * @param osObj A reference to a Delphi object to use for the lookup.  A
   * null value can be specified to leave the reference uninitialized and
   * allow an engineered bean to be returned as the result of an extrinsic
   * method invocation
   */
  public JobScheduler_Cron(Delphi osObj)
  {
    // The string is the class name handed up to the base bean; each subclass passes its own name,
    // so changing it changes which class the bean stands for.
    this("Solaris_JobScheduler_Cron", osObj);
  }

  /**
   * Initializes a new instance of the {@link JobScheduler_Cron} class.
   */
  public JobScheduler_Cron()
  {
    // A null Delphi reference leaves the bean unbound, as for a bean built as the result of an
    // extrinsic method.
    this("Solaris_JobScheduler_Cron", null);
  }

  /**
   * Initializes a new instance of the {@link JobScheduler_Cron} class.
   * @param className Name of the class to constuct the bean for
   * @param osObj Reference to the Delphi object to use; may be null
   * @see #JobScheduler_Cron()
   */
  protected JobScheduler_Cron(String className, Delphi osObj)
  {
    super(className, osObj);

    // Set after the super call so it overrides whatever the base constructor left in this field.
    keyNamesInitialized = true;
    // Assigned after super so this class's version string wins over any value a superclass
    // constructor set.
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
  * Gets the LoggingOn. 
  * 
  * @return value of LoggingOn
  */
 public java.lang.Boolean getLoggingOn()
 {
   // The cast follows the declared type; a stored value of another type fails here with
   // ClassCastException, and an unset property passes through as null.
   return (java.lang.Boolean) getProperty("LoggingOn");
 }

 /**
  *
  * Sets a new value for LoggingOn. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setLoggingOn(java.lang.Boolean value)
   throws DelphiException
 {
   setProperty("LoggingOn", value);
 }

 /**
  *
  * Gets the RootPath. 
  * 
  * @return value of RootPath
  */
 public java.lang.String getRootPath()
 {
   return (java.lang.String) getProperty("RootPath");
 }

 /**
  *
  * Sets a new value for RootPath. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setRootPath(java.lang.String value)
   throws DelphiException
 {
   setProperty("RootPath", value);
 }

 /**
  *
  * Gets the UpdateTime. 
  * 
  * @return value of UpdateTime
  */
 public java.util.Date getUpdateTime()
 {
   // Returns whatever Date object the property map holds; callers that change it may change the
   // bean's stored value.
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
  *
  * Gets the UserPath. 
  * 
  * @return value of UserPath
  */
 public java.lang.String getUserPath()
 {
   return (java.lang.String) getProperty("UserPath");
 }

 /**
  *
  * Sets a new value for UserPath. 
  * 
  * @param value given value for property
  * @throws DelphiException if problem occurs
  */
 public void setUserPath(java.lang.String value)
   throws DelphiException
 {
   setProperty("UserPath", value);
 }



}
