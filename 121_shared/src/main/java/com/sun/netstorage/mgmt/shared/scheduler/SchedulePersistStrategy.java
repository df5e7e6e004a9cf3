package com.sun.netstorage.mgmt.shared.scheduler;

/************************************************************************
 * Public interface which allows users to implement their own
 * persistence strategy and use this framework as a wrapper.
 */
public interface SchedulePersistStrategy
{

    /**
     * Ask the persistence strategy to retrieve the set of active schedules.
     */
    public java.util.ArrayList readActive();

    /**
     * Ask the persistence strategy to save off the schedule.
     */
    public void save(Schedule s);

    /**
     * Implement the particular action for this persistence strategy.
     * This can be used as just the implementation strategy when a
     * schedule goes off.
     */
    public void execute(Schedule s);

}
