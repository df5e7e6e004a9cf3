package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.JobDestinationJobs;

import java.util.Date;

/**
 * Association bean that links a Solaris_JobScheduler, the Antecedent, to a Solaris_ScheduledJob,
 * the Dependent.
 */
public class Solaris_OwningJobScheduler extends JobDestinationJobs
{
    /**
     * Constructor
     */
    public Solaris_OwningJobScheduler(Delphi delphi)
    {
        // The class name passed up is the name the bean is stored and looked up under.
        this("Solaris_OwningJobScheduler", delphi);
    }

    /**
     * Constructor without a Delphi instance.
     */
    public Solaris_OwningJobScheduler()
    {
        // Builds the bean with no Delphi instance, using a null one.
        this("Solaris_OwningJobScheduler", null);
    }

    /**
     * Both reference ends are keys, so one pairing of a scheduler and a job identifies one
     * association.
     */
    protected Solaris_OwningJobScheduler(String className, Delphi delphi)
    {
        super(className, delphi);
        // Property keyNames
        keyNames.add("Antecedent");
        // Added after "Antecedent" in this order.
        keyNames.add("Dependent");

        // Marks the key list as complete once both reference ends have been added.
        keyNamesInitialized = true;

        // Version tag of this bean, kept the same as the other beans in this package.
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

    /**
     * Reference method.
     * @return Object The beanised Solaris_JobScheduler reference to property "Antecedent".
     */
    public Object getAntecedent()
    {
        // The cast throws if the stored value is not a Solaris_JobScheduler.
        return (Solaris_JobScheduler)getProperty("Antecedent");
    }

    /**
     * Reference method.
     * @param beanRef the beanised reference to set
     */
    public void setAntecedent(Solaris_JobScheduler beanRef)
    {
        setProperty("Antecedent", beanRef);
    }

    /**
     * Reference method.
     * @return Object The beanised Solaris_ScheduledJob reference to property "Dependent".
     */
    public Object getDependent()
    {
        // The cast throws if the stored value is not a Solaris_ScheduledJob.
        return (Solaris_ScheduledJob)getProperty("Dependent");
    }

    /**
     * Reference method.
     * @param beanRef the beanised reference to set
     */
    public void setDependent(Solaris_ScheduledJob beanRef)
    {
        setProperty("Dependent", beanRef);
    }
}
