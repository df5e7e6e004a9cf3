package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Vector;

/**
 *
 * A SCHEDULE describes the running interval between task
 * executions.
 *
 **/

public class RM_Schedule_BASE extends com.sun.netstorage.mgmt.data.databean.cim.LogicalElement {

  /**
   * Class Constructor, used by the query engine to get dataBeans filled with
   * data.
   *
   **/
  public RM_Schedule_BASE(Delphi delphi){
     // The no-argument and Delphi constructors both route through the protected constructor so key
     // setup happens in one place; subclasses pass their own CIM class name instead.
     this("StorEdge_RM_Schedule", delphi);
  }

  /**
   * Class Constructor, used by the framework.
   **/
  public RM_Schedule_BASE(){
     this("StorEdge_RM_Schedule", null);
  }

  /**
   * Class Constructor, used by the framework.
   *
   **/
  protected RM_Schedule_BASE(String CIMClassName, Delphi delphi){
     super(CIMClassName, delphi);

    // Name is the only key property, so two schedules with the same Name address the same
    // instance.
    keyNames.add("Name");
    // Marks the key list complete so the base class does not look the keys up itself.
    keyNamesInitialized = true;
    m_BeanVersion = "0.49";
  }

  /**
  * Time Interval (in minutes) used between task executions.
   *
   **/
  public Integer getDailyRepeatIntervalInMins() {

    // The cast fails with ClassCastException if the stored value is not an Integer; null is
    // returned when the property is unset.
    return (Integer)getProperty("DailyRepeatIntervalInMins");
  }
  /**
   * Set the value of property Time Interval (in minutes) used between
   * task executions.
   */
  public void setDailyRepeatIntervalInMins(Integer newDailyRepeatIntervalInMins)
    throws DelphiException
  {
    setProperty("DailyRepeatIntervalInMins", newDailyRepeatIntervalInMins);
  }
  /**
  * Indicates which days of month the schedule should execute tasks.
  *
 *  Each array element represents the respective day of the month and indicates
 *  whether tasks should be run on that day.
   *
   **/
  public Boolean[] getDaysOfMonthMask() {

    // Index 0 is the first day of the month; the array length is whatever was stored, so callers
    // should check it before indexing.
    return (Boolean[])getProperty("DaysOfMonthMask");
  }
  /**
   * Set the value of property Indicates which days of month the schedule should execute tasks.
   *
 *  Each array element represents the respective day of the month and indicates
 *  whether tasks should be run on that day.
   */
  public void setDaysOfMonthMask(Boolean[] newDaysOfMonthMask)
    throws DelphiException
  {
    setProperty("DaysOfMonthMask", newDaysOfMonthMask);
  }
  /**
  * Indicates which days of week the schedule should execute tasks.
  *
 *  Each array element represents the respective day of the week and indicates
 *  whether tasks should be run on that day.
   *
   **/
  public Boolean[] getDaysOfWeekMask() {

    // Index 0 is the first day of the week; the array length is not checked here.
    return (Boolean[])getProperty("DaysOfWeekMask");
  }
  /**
   * Set the value of property Indicates which days of week the schedule should execute tasks.
   *
 *  Each array element represents the respective day of the week and indicates
 *  whether tasks should be run on that day.
   */
  public void setDaysOfWeekMask(Boolean[] newDaysOfWeekMask)
    throws DelphiException
  {
    setProperty("DaysOfWeekMask", newDaysOfWeekMask);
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
   * Indicates whether the schedule is enabled.
   *
   **/
  public Boolean getEnabled() {

    return (Boolean)getProperty("Enabled");
  }
  /**
   * Set the value of property Indicates whether the schedule is enabled.
   */
  public void setEnabled(Boolean newEnabled)
    throws DelphiException
  {
    setProperty("Enabled", newEnabled);
  }
  /**
   * If this property is true, then this schedule is part of the default set of
   * schedules that are considered to be `factory' default.
   *
   **/
  public Boolean getFactorySchedule() {

    return (Boolean)getProperty("FactorySchedule");
  }
  /**
   * Set the value of property If this property is true, then this schedule is part of the default set of
   * schedules that are considered to be `factory' default.
   */
  public void setFactorySchedule(Boolean newFactorySchedule)
    throws DelphiException
  {
    setProperty("FactorySchedule", newFactorySchedule);
  }
  /**
  * Schedule Name. Name of the Schedule, used for display and user identification.
   *
   **/
  public String getName() {

    return (String)getProperty("Name");
  }
  /**
   * Set the value of property Schedule Name. Name of the Schedule, used for display and user identification.
   */
  public void setName(String newName)
    throws DelphiException
  {
    setProperty("Name", newName);
  }
  /**
  * Defines the initial start date and time for the Schedule.
   *
   **/
  public java.util.Date getStartDateTime() {

    return (java.util.Date)getProperty("StartDateTime");
  }
  /**
   * Set the value of property Defines the initial start date and time for the Schedule.
   */
  public void setStartDateTime(java.util.Date newStartDateTime)
    throws DelphiException
  {
    setProperty("StartDateTime", newStartDateTime);
  }
  /**
  * Defines the time the schedule ends.
   *
   **/
  public java.util.Date getStopTime() {

    return (java.util.Date)getProperty("StopTime");
  }
  /**
   * Set the value of property Defines the time the schedule ends.
   */
  public void setStopTime(java.util.Date newStopTime)
    throws DelphiException
  {
    setProperty("StopTime", newStopTime);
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
   * This association links schedules to a set of unique activities that make up the schedule.
   *
   **/
  public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity[] getRM_ScheduledActivity(com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException
  {
    // Returns the association objects themselves, not the linked activities; the boolean flags are
    // passed through to the base query unchanged.
    com.sun.netstorage.mgmt.data.databean.DataBean[] list = super.getAssociations("StorEdge_RM_ScheduledActivity", "Schedule", orderBy, true, false);
    // The array size matches the query result, so an empty result gives an empty array rather than
    // null.
    RM_ScheduledActivity[] resources = new RM_ScheduledActivity[list.length];
    for (int i = 0; i < resources.length; i++)
    {
       // Each element must really be an RM_ScheduledActivity or this cast throws
       // ClassCastException.
       resources[i] = (RM_ScheduledActivity)list[i];
    }
    return resources;
  }
  /**
   * This association links schedules to a set of unique activities that make up the schedule.
   *
   **/
  public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SchedulableActivity[] getInstancesByRM_ScheduledActivity(com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException
  {
    // Returns the activities at the far end of the association, not the association objects.
    com.sun.netstorage.mgmt.data.databean.DataBean[] list = super.getInstancesBy("StorEdge_RM_ScheduledActivity", "Schedule", orderBy, true, null);
    RM_SchedulableActivity[] resources = new RM_SchedulableActivity[list.length];
    for (int i = 0; i < resources.length; i++)
    {
       resources[i] = (RM_SchedulableActivity)list[i];
    }
    return resources;
  }
  /**
   * This association links schedules to a set of unique activities that make up the schedule.
   *
   **/
  public com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity addInstanceByRM_ScheduledActivity(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SchedulableActivity SchedulableBean)
    throws com.sun.netstorage.mgmt.data.databean.DelphiException
  {
    // Creates the link with this schedule in the Schedule role and the given activity at the other
    // end, and returns the new association object.
    return (com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ScheduledActivity)super.addInstanceBy("StorEdge_RM_ScheduledActivity", "Schedule", SchedulableBean);
  }
  /**
   * Calls the extrinsic restart method on this schedule.
     *
     * @throws DelphiException if a CIM layer error happens.
   *
   **/
  public String restart()
    throws com.sun.netstorage.mgmt.data.databean.DelphiException
  {
      String _methodName = "restart";
      // The two vectors run in parallel: entry i of _argTypes names the type of entry i of
      // _params, so they must be added in the same order.
      Vector _params = new Vector();
      Vector _argTypes = new Vector();
      // The schedule itself is the only argument, so the call acts on this instance.
      _params.add(this);
      _argTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Schedule");
      return (String) callExtrinsicMethod("StorEdge_RM_Schedule", _methodName, _argTypes, _params);
  }
}
