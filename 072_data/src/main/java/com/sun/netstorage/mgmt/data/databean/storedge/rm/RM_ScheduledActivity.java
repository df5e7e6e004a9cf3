package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 *
 * Relationship that links a Schedule to a SchedulableActivity
 *
 **/

public class RM_ScheduledActivity extends com.sun.netstorage.mgmt.data.databean.BaseDataBean {

  /**
   * Class Constructor, used by the query engine to get dataBeans filled with
   * data.
   *
   **/
  public RM_ScheduledActivity(Delphi delphi){
     // Same constructor chain as the schedule bean, with the association's CIM class name.
     this("StorEdge_RM_ScheduledActivity", delphi);
  }

  /**
   * Class Constructor, used by the framework.
   **/
  public RM_ScheduledActivity(){
     this("StorEdge_RM_ScheduledActivity", null);
  }

  /**
   * Class Constructor, used by the framework.
   *
   **/
  protected RM_ScheduledActivity(String CIMClassName, Delphi delphi){
     super(CIMClassName, delphi);

    // The key is the pair of both ends, so one activity can be linked to a given schedule only
    // once.
    keyNames.add("Schedulable");
    keyNames.add("Schedule");
    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
  }

  /**
   * Not used.
   *
   **/
  public String getESMClassName() {

    return (String)getProperty("ESMClassName");
  }
  /**
   * Set the value of property Not used.
   */
  public void setESMClassName(String newESMClassName)
    throws DelphiException
  {
    setProperty("ESMClassName", newESMClassName);
  }
  /**
   * Not used.
   *
   **/
  public String getESMObjectPath() {

    return (String)getProperty("ESMObjectPath");
  }
  /**
   * Set the value of property Not used.
   */
  public void setESMObjectPath(String newESMObjectPath)
    throws DelphiException
  {
    setProperty("ESMObjectPath", newESMObjectPath);
  }
  /**
   * Indicates whether this schedulable activity is enabled to run.
   *
   **/
  public Boolean getEnabled() {

    return (Boolean)getProperty("Enabled");
  }
  /**
   * Set the value of property Indicates whether this schedulable activity is enabled to run.
   */
  public void setEnabled(Boolean newEnabled)
    throws DelphiException
  {
    setProperty("Enabled", newEnabled);
  }
  /**
   * Last time tasks on this activity were executed.
   *
   **/
  public java.util.Date getLastRunDateTime() {

    return (java.util.Date)getProperty("LastRunDateTime");
  }
  /**
   * Set the value of property Last time tasks on this activity were executed.
   */
  public void setLastRunDateTime(java.util.Date newLastRunDateTime)
    throws DelphiException
  {
    setProperty("LastRunDateTime", newLastRunDateTime);
  }
  /**
   * Name of this scheduled instance of a SchedulableActivity on a Schedule.
   *
   **/
  public String getName() {

    return (String)getProperty("Name");
  }
  /**
   * Set the value of property Name of this scheduled instance of a SchedulableActivity on a Schedule.
   */
  public void setName(String newName)
    throws DelphiException
  {
    setProperty("Name", newName);
  }
  /**
   * Next time that tasks on this activity will be executed.
   *
   **/
  public java.util.Date getNextRunDateTime() {

    return (java.util.Date)getProperty("NextRunDateTime");
  }
  /**
   * Set the value of property Next time that tasks on this activity will be executed.
   */
  public void setNextRunDateTime(java.util.Date newNextRunDateTime)
    throws DelphiException
  {
    setProperty("NextRunDateTime", newNextRunDateTime);
  }
  /**
  * Status of activity.
   *
   **/
  public String getStatus() {

    return (String)getProperty("Status");
  }
  /**
   * Set the value of property Status of activity.
   */
  public void setStatus(String newStatus)
    throws DelphiException
  {
    setProperty("Status", newStatus);
  }
  /**
   * Time this instance was last updated.
   *
   **/
  public java.util.Date getUpdateTime() {

    return (java.util.Date)getProperty("UpdateTime");
  }
  /**
   * Set the value of property Time this instance was last updated.
   */
  public void setUpdateTime(java.util.Date newUpdateTime)
    throws DelphiException
  {
    setProperty("UpdateTime", newUpdateTime);
  }

  /**
   * Link to a schedulable activity.
   *
   **/
  public Object getSchedulable() {

    // The declared return type is Object even though the value is cast; callers must cast again to
    // use it as an activity.
    return (RM_SchedulableActivity) getProperty("Schedulable");
  }
  /**
   * Link to a schedulable activity.
   *
   **/
  public void setSchedulable(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SchedulableActivity SchedulableBean) {

    // Changing a key property points this bean at a different association instance.
    setProperty("Schedulable", SchedulableBean);
  }
  /**
   * Link to a schedule.
   *
   **/
  public Object getSchedule() {

    // Returned as Object although cast to RM_Schedule; callers must cast again.
    return (com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule) getProperty("Schedule");
  }
  /**
   * Link to a schedule.
   *
   **/
  public void setSchedule(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule ScheduleBean) {

    // Schedule is part of the key, so setting it changes which association this bean identifies.
    setProperty("Schedule", ScheduleBean);
  }
}
