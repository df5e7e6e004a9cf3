package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.Job;

import java.util.Date;

/**
 * Data bean for the Solaris_ScheduledJob class. It adds lookups through the
 * Solaris_OwningJobScheduler association, where this job is the Dependent end.
 */
public class Solaris_ScheduledJob extends Job
{
    /**
     * Constructor
     */
    public Solaris_ScheduledJob(Delphi delphi)
    {
        // The class name passed up is the name the bean is stored and looked up under.
        this("Solaris_ScheduledJob", delphi);
    }

    /**
     * Constructor without a Delphi instance.
     */
    public Solaris_ScheduledJob()
    {
        // Builds the bean with no Delphi instance, using a null one.
        this("Solaris_ScheduledJob", null);
    }

    /**
     * Four key properties are added to the keys from Job. A job is identified only when all four
     * are set.
     */
    protected Solaris_ScheduledJob(String className, Delphi delphi)
    {
        super(className, delphi);
        // Property keyNames
        keyNames.add("JobType");
        keyNames.add("Name");
        keyNames.add("Owner");
        // Uses the scheduler's name, so the key does not need the association bean.
        keyNames.add("OwningJobSchedulerName");

        // Marks the key list as complete once all four key names have been added.
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    /**
     * @return String The ESMClassName property of this bean.
     */
    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the ESMClassName property of this bean.
     * @param value the ESMClassName value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setESMClassName(String value) throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    /**
     * @return String The ESMObjectPath property of this bean.
     */
    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Set the ESMObjectPath property of this bean.
     * @param value the ESMObjectPath value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setESMObjectPath(String value) throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    /**
     * @return String The JobType property of this bean.
     */
    public String getJobType()
    {
        return (String)getProperty("JobType");
    }

    /**
     * Set the JobType property of this bean.
     * @param value the JobType value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setJobType(String value) throws DelphiException
    {
        setProperty("JobType", value);
    }

    /**
     * @return String The Name property of this bean.
     */
    public String getName()
    {
        return (String)getProperty("Name");
    }

    /**
     * Set the Name property of this bean.
     * @param value the Name value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setName(String value) throws DelphiException
    {
        setProperty("Name", value);
    }

    /**
     * @return String The Owner property of this bean.
     */
    public String getOwner()
    {
        return (String)getProperty("Owner");
    }

    /**
     * Set the Owner property of this bean.
     * @param value the Owner value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setOwner(String value) throws DelphiException
    {
        setProperty("Owner", value);
    }

    /**
     * @return String The OwningJobSchedulerName property of this bean.
     */
    public String getOwningJobSchedulerName()
    {
        return (String)getProperty("OwningJobSchedulerName");
    }

    /**
     * Set the OwningJobSchedulerName property of this bean.
     * @param value the OwningJobSchedulerName value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setOwningJobSchedulerName(String value) throws DelphiException
    {
        setProperty("OwningJobSchedulerName", value);
    }

    /**
     * @return Date The UpdateTime property of this bean.
     */
    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * Set the UpdateTime property of this bean.
     * @param theDate the UpdateTime value.
     * @throws DelphiException if the property cannot be set.
     */
    public void setUpdateTime(Date theDate) throws DelphiException
    {
        setProperty("UpdateTime", theDate);
    }

    public Solaris_OwningJobScheduler[] getSolaris_OwningJobScheduler(SortProperty[] sortProps) throws DelphiException
    {

        // This bean is the "Dependent" end. The two boolean flags are passed to getAssociations
        // exactly as the base class expects them.
        DataBean[] temp =  super.getAssociations("Solaris_OwningJobScheduler", "Dependent", sortProps, true, false);
        // Copies the array one element at a time, because a DataBean[] cannot be cast to the
        // subtype array. An empty result gives an empty array.
        Solaris_OwningJobScheduler[] results = new Solaris_OwningJobScheduler[temp.length];

        for (int i = 0; i < temp.length; i++)
        {
            // Throws ClassCastException if the base returns a bean of any other type.
            results[i] = (Solaris_OwningJobScheduler)temp[i];
        }

        return results;
    }

    /**
     * Returns the schedulers at the other end of the association, not the association beans
     * themselves.
     */
    public Solaris_JobScheduler[] getInstancesBySolaris_OwningJobScheduler(SortProperty[] sortProps) throws DelphiException
    {

        // The last argument, null, is passed on to getInstancesBy exactly as it is.
        DataBean[] temp =  super.getInstancesBy("Solaris_OwningJobScheduler", "Dependent", sortProps, true, null);
        Solaris_JobScheduler[] results = new Solaris_JobScheduler[temp.length];

        for (int i = 0; i < temp.length; i++)
        {
            results[i] = (Solaris_JobScheduler)temp[i];
        }

        return results;
    }

    public Solaris_OwningJobScheduler addInstanceBySolaris_OwningJobScheduler(Solaris_JobScheduler theBean) throws DelphiException
    {
        // Creates the association with this job as the Dependent and the given scheduler as the
        // other end.
        return (Solaris_OwningJobScheduler)super.addInstanceBy("Solaris_OwningJobScheduler", "Dependent", theBean);
    }
}
