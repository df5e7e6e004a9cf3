package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.JobDestination;

import java.util.Date;

/**
 * This class represents the class Solaris_JobScheduler
 */
public class Solaris_JobScheduler extends JobDestination {

    /**
     * Constructors.
     */
    public Solaris_JobScheduler(Delphi delphi) {
        // The class name passed here names this bean to the base class.
        this("Solaris_JobScheduler", delphi);
    }

    public Solaris_JobScheduler() {
        this("Solaris_JobScheduler", null);
    }

    protected Solaris_JobScheduler(String className, Delphi delphi) {
        super(className, delphi);
        // The key set is inherited from JobDestination; this class adds none.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Accessors for Property ESMClassName
     * ESM class name for this object (CimClassName, SNMPMIB)
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /**
     * Accessors for Property ESMObjectPath
     * ESM class path - specifies a host/server path location
     * to the class.
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * Accessors for Property JobTypes
     * A list the types of jobs a job scheduler can schedule. */
    public String[] getJobTypes() {
        // The array is returned as held by the bean, and the getter casts without checking, so a
        // value of another type throws ClassCastException.
        return (String[]) getProperty("JobTypes");
    }

    public void setJobTypes(String[] value) throws DelphiException {
        setProperty("JobTypes", value);
    }

    /**
     * Accessors for Property UpdateTime
     * Last Update time (in DMTF timestamp format) of this
     * object.
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

    /**
     * Accessors for Solaris_OwningJobScheduler Association
     */
    public Solaris_OwningJobScheduler[] getSolaris_OwningJobScheduler(SortProperty[] sort) throws DelphiException {
        // This scheduler is the Antecedent side of the association; the two boolean flags are
        // passed to the base lookup unchanged.
        DataBean[] result = super.getAssociations("Solaris_OwningJobScheduler", "Antecedent", sort, true, false);
        // Results are copied into a typed array; any element that is not a
        // Solaris_OwningJobScheduler throws ClassCastException.
        Solaris_OwningJobScheduler[] beans = new Solaris_OwningJobScheduler[result.length];
        for (int i = 0; i < result.length; i++) {
            beans[i] = (Solaris_OwningJobScheduler) result[i];
        }
        return beans;
    }

    /**
     * Returns the beans at the other end of the association, cast to Solaris_ScheduledJob; an
     * empty lookup gives an empty array.
     */
    public Solaris_ScheduledJob[] getInstancesBySolaris_OwningJobScheduler(SortProperty[] sort) throws DelphiException {
        DataBean[] result = super.getInstancesBy("Solaris_OwningJobScheduler", "Antecedent", sort, true, null);
        Solaris_ScheduledJob[] beans = new Solaris_ScheduledJob[result.length];
        for (int i = 0; i < result.length; i++) {
            beans[i] = (Solaris_ScheduledJob) result[i];
        }
        return beans;
    }

    /**
     * Add an instance of Solaris_OwningJobScheduler association class
     * with this object as the antecedent.
     * @param dependent the scheduled job to associate
     * @exception DelphiException
     * @return Solaris_OwningJobScheduler
     */
    public Solaris_OwningJobScheduler addInstanceBySolaris_OwningJobScheduler(Solaris_ScheduledJob dependent) throws DelphiException {
        // The base call returns the new association bean, and the cast assumes it is a
        // Solaris_OwningJobScheduler.
        return (Solaris_OwningJobScheduler) super.addInstanceBy("Solaris_OwningJobScheduler", "Antecedent", dependent);
    }

}
