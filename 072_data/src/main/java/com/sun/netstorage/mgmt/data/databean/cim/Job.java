package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 *  Job
 *
 *  Version: 0.49
 */
public class Job
    extends LogicalElement
{

    //
    // Instance data
    //

    //
    // Property DeleteOnCompletion: Boolean that indicates whether or not 
    // the Job object should be deleted automatically when the Job 
    // transitions into any of the terminal states (2, 7, 9, 10, 
    // 11).
    // True - indicates that on completion of the Job, the current 
    // object should be deleted.
    // False - indicates that on completion of the Job, the current 
    // object should NOT be deleted, and as a result, the Job history 
    // should be maintained.
    //

    //
    // Property ElapsedTime: The elapsed time since the Job actually started 
    // running. For Jobs that have not started running, the 
    // ElapsedTime value MUST be set to NULL. A management agent MAY 
    // not be able to calculate this value accurately, or at all. The 
    // management agent provides this value only when it has an 
    // accurate representation of execution time.
    //

    //
    // Property ErrorCode: If one wants to error the MethodResult property 
    // in order to indicate an error, then the ErrorCode property 
    // MUST be returned with the exit status of the Job. If 
    // MethodResult is NOT errored, but ErrorCode is still a 
    // non-zero value, then it MUST be programmatically treated as a 
    // warning condition only, since the Job did execute properly 
    // and ran to completion.
    //

    //
    // Property ErrorDescription: If ErrorCode is > 0, then ErrorDescription 
    // MAY be used to indicate the nature of the error/warning.
    //

    //
    // Property JobStatus: A string indicating the status of the Job. The 
    // possible strings, which are defined by this specification, 
    // include CIM DMTF Defined and Other.
    //

    //
    // Property Notify: Contains a comma-delimited set of strings for 
    // notifying users when a Job's state changes.
    // The default value of the NotifyAfterCompletion property 
    // indicates that notification upon completion is desired.
    // The definition of the strings are as follows:
    // a) "COMPLETE". Notification will occur after the success or 
    // failure of the Job is determined. This is the default 
    // value.
    // b) "PROGRESS". Notification will occur when a) the Job's 
    // execution starts,
    // b) the Job's percent complete changes,
    // c) the Job's execution state changes.
    // Failing to modify the "Notify" property with the keyword "
    // PROGRESS" indicates no notification of the progress of the 
    // Job is desired.
    //

    //
    // Property Owner: A string containing the name of the user or process 
    // that owns the Job. The owner's name MAY be used to schedule 
    // and sort Jobs. The definition of valid strings and their 
    // format is not specified by this document.
    //

    //
    // Property PercentComplete: Indicates the estimated percentage of the 
    // Job that is complete that can be calculated by a program 
    // accessing this remote CIM object. A management agent MAY not 
    // be able to calculate this value accurately, or at all. The 
    // management agent provides this value only when it has an 
    // accurate representation of completion time.
    // This attribute will keep past percentage completion 
    // information. If the Job has completed, or has not yet 
    // started, the PercentComplete value MUST be set to NULL.
    //

    //
    // Property Priority: The relative priority of the Job as an unsigned 
    // integer value. Zero (0) represents the highest priority. A 
    // larger number represents a lower priority.
    //

    //
    // Property ScheduledStartTime: A Job MAY be scheduled to begin 
    // execution at a date/time in the future that is specified by 
    // the value of this property. If the Job is not scheduled to 
    // begin at a specific date/time, the ScheduledStartTime value 
    // MUST be set to NULL.
    //

    //
    // Property StartTime: Indicates the date/time when the Job actually 
    // started executing. A management agent MAY NOT be able to 
    // calculate this value accurately, or at all. The management 
    // agent provides this value only when it can accurately 
    // represent the Job's start time.
    //

    //
    // Property TimeSubmitted: The date that the Job was requested, queued, 
    // or submitted to execute.
    //

    //
    // Property UntilTime: Defines the JobManager-dependent latest time at 
    // which the Job can execute. Because some Job managers can 
    // accept a relative time specification, a variety of formats 
    // are allowed here. Examples include "2HRS", "8HRS", 
    // "1DY6HRS", "10MIN", and "5DYS". The actual subset of 
    // supported time values is JobManager-dependent.
    //

    //
    // Constructors
    //

    /**
     *  Job Constructor
     */
    public Job(Delphi delphi)
    {
        this("CIM_Job", delphi);

    }

    /**
     *  Job Constructor
     */
    public Job()
    {
        this("CIM_Job", null);

    }

    // Constructor to be used by child classes.
    protected Job( String className, Delphi delphi )
    {
        super(className, delphi);

        // Initialize keyNames
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    //
    // Property access methods
    //

    /**
     *  Method to access property DeleteOnCompletion.
     *  Boolean that indicates whether or not the Job object should 
     *  be deleted automatically when the Job transitions into any of 
     *  the terminal states (2, 7, 9, 10, 11).
     *  True - indicates that on completion of the Job, the current 
     *  object should be deleted.
     *  False - indicates that on completion of the Job, the current 
     *  object should NOT be deleted, and as a result, the Job 
     *  history should be maintained.
     */
    public Boolean getDeleteOnCompletion()
    {
        return (Boolean)getProperty("DeleteOnCompletion");
    }

    /**
     *  Method to set property DeleteOnCompletion.
     */
    public void setDeleteOnCompletion(Boolean value) throws DelphiException
    {
        setProperty("DeleteOnCompletion", value);
    }

    /**
     *  Method to access property ESMClassName.
     */
    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    /**
     *  Method to set property ESMClassName.
     */
    public void setESMClassName(String value) throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    /**
     *  Method to access property ESMObjectPath.
     */
    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     *  Method to set property ESMObjectPath.
     */
    public void setESMObjectPath(String value) throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    /**
     *  Method to access property ElapsedTime.
     *  The elapsed time since the Job actually started running. For 
     *  Jobs that have not started running, the ElapsedTime value 
     *  MUST be set to NULL. A management agent MAY not be able to 
     *  calculate this value accurately, or at all. The management 
     *  agent provides this value only when it has an accurate 
     *  representation of execution time.
     */
    public Date getElapsedTime()
    {
        // ElapsedTime is a duration held in a Date; callers must read it as a span, not as a point
        // in time, and null means the Job has not started.
        return (Date)getProperty("ElapsedTime");
    }

    /**
     *  Method to set property ElapsedTime.
     */
    public void setElapsedTime(Date value) throws DelphiException
    {
        setProperty("ElapsedTime", value);
    }

    /**
     *  Method to access property ErrorCode.
     *  If one wants to error the MethodResult property in order to 
     *  indicate an error, then the ErrorCode property MUST be 
     *  returned with the exit status of the Job. If MethodResult is 
     *  NOT errored, but ErrorCode is still a non-zero value, then it 
     *  MUST be programmatically treated as a warning condition only, 
     *  since the Job did execute properly and ran to completion.
     */
    public Integer getErrorCode()
    {
        // Per the property text, a nonzero ErrorCode with no failed MethodResult is a warning
        // only; this accessor does not enforce that rule.
        return (Integer)getProperty("ErrorCode");
    }

    /**
     *  Method to set property ErrorCode.
     */
    public void setErrorCode(Integer value) throws DelphiException
    {
        setProperty("ErrorCode", value);
    }

    /**
     *  Method to access property ErrorDescription.
     *  If ErrorCode is > 0, then ErrorDescription MAY be used to 
     *  indicate the nature of the error/warning.
     */
    public String getErrorDescription()
    {
        return (String)getProperty("ErrorDescription");
    }

    /**
     *  Method to set property ErrorDescription.
     */
    public void setErrorDescription(String value) throws DelphiException
    {
        setProperty("ErrorDescription", value);
    }

    /**
     *  Method to access property JobStatus.
     *  A string indicating the status of the Job. The possible 
     *  strings, which are defined by this specification, include CIM 
     *  DMTF Defined and Other.
     */
    public String getJobStatus()
    {
        return (String)getProperty("JobStatus");
    }

    /**
     *  Method to set property JobStatus.
     */
    public void setJobStatus(String value) throws DelphiException
    {
        setProperty("JobStatus", value);
    }

    /**
     *  Method to access property Notify.
     *  Contains a comma-delimited set of strings for notifying users 
     *  when a Job's state changes.
     *  The default value of the NotifyAfterCompletion property 
     *  indicates that notification upon completion is desired.
     *  The definition of the strings are as follows:
     *  a) "COMPLETE". Notification will occur after the success or 
     *  failure of the Job is determined. This is the default 
     *  value.
     *  b) "PROGRESS". Notification will occur when a) the Job's 
     *  execution starts,
     *  b) the Job's percent complete changes,
     *  c) the Job's execution state changes.
     *  Failing to modify the "Notify" property with the keyword "
     *  PROGRESS" indicates no notification of the progress of the 
     *  Job is desired.
     */
    public String getNotify()
    {
        return (String)getProperty("Notify");
    }

    /**
     *  Method to set property Notify.
     */
    public void setNotify(String value) throws DelphiException
    {
        setProperty("Notify", value);
    }

    /**
     *  Method to access property Owner.
     *  A string containing the name of the user or process that owns 
     *  the Job. The owner's name MAY be used to schedule and sort 
     *  Jobs. The definition of valid strings and their format is not 
     *  specified by this document.
     */
    public String getOwner()
    {
        return (String)getProperty("Owner");
    }

    /**
     *  Method to set property Owner.
     */
    public void setOwner(String value) throws DelphiException
    {
        setProperty("Owner", value);
    }

    /**
     *  Method to access property PercentComplete.
     *  Indicates the estimated percentage of the Job that is complete 
     *  that can be calculated by a program accessing this remote 
     *  CIM object. A management agent MAY not be able to calculate 
     *  this value accurately, or at all. The management agent 
     *  provides this value only when it has an accurate 
     *  representation of completion time.
     *  This attribute will keep past percentage completion 
     *  information. If the Job has completed, or has not yet 
     *  started, the PercentComplete value MUST be set to NULL.
     */
    public Integer getPercentComplete()
    {
        return (Integer)getProperty("PercentComplete");
    }

    /**
     *  Method to set property PercentComplete.
     */
    public void setPercentComplete(Integer value) throws DelphiException
    {
        // No range check is done here, so values outside 0 to 100 are stored as given; null is the
        // documented value before start and after completion.
        setProperty("PercentComplete", value);
    }

    /**
     *  Method to access property Priority.
     *  The relative priority of the Job as an unsigned integer value. 
     *  Zero (0) represents the highest priority. A larger number 
     *  represents a lower priority.
     */
    public Long getPriority()
    {
        // Priority is held as a Long so the full unsigned range fits; 0 is the highest priority,
        // and larger numbers mean lower priority.
        return (Long)getProperty("Priority");
    }

    /**
     *  Method to set property Priority.
     */
    public void setPriority(Long value) throws DelphiException
    {
        setProperty("Priority", value);
    }

    /**
     *  Method to access property ScheduledStartTime.
     *  A Job MAY be scheduled to begin execution at a date/time in 
     *  the future that is specified by the value of this property. If 
     *  the Job is not scheduled to begin at a specific date/time, the 
     *  ScheduledStartTime value MUST be set to NULL.
     */
    public Date getScheduledStartTime()
    {
        return (Date)getProperty("ScheduledStartTime");
    }

    /**
     *  Method to set property ScheduledStartTime.
     */
    public void setScheduledStartTime(Date value) throws DelphiException
    {
        setProperty("ScheduledStartTime", value);
    }

    /**
     *  Method to access property StartTime.
     *  Indicates the date/time when the Job actually started executing. 
     *  A management agent MAY NOT be able to calculate this value 
     *  accurately, or at all. The management agent provides this 
     *  value only when it can accurately represent the Job's start 
     *  time.
     */
    public Date getStartTime()
    {
        return (Date)getProperty("StartTime");
    }

    /**
     *  Method to set property StartTime.
     */
    public void setStartTime(Date value) throws DelphiException
    {
        setProperty("StartTime", value);
    }

    /**
     *  Method to access property TimeSubmitted.
     *  The date that the Job was requested, queued, or submitted to 
     *  execute.
     */
    public Date getTimeSubmitted()
    {
        return (Date)getProperty("TimeSubmitted");
    }

    /**
     *  Method to set property TimeSubmitted.
     */
    public void setTimeSubmitted(Date value) throws DelphiException
    {
        setProperty("TimeSubmitted", value);
    }

    /**
     *  Method to access property UntilTime.
     *  Defines the JobManager-dependent latest time at which the Job 
     *  can execute. Because some Job managers can accept a relative 
     *  time specification, a variety of formats are allowed here. 
     *  Examples include "2HRS", "8HRS", "1DY6HRS", "10MIN", 
     *  and "5DYS". The actual subset of supported time values 
     *  is JobManager-dependent.
     */
    public Date getUntilTime()
    {
        // UntilTime is typed as Date, so relative forms such as "2HRS" from the description cannot
        // be stored through this accessor.
        return (Date)getProperty("UntilTime");
    }

    /**
     *  Method to set property UntilTime.
     */
    public void setUntilTime(Date value) throws DelphiException
    {
        setProperty("UntilTime", value);
    }

    /**
     *  Method to access property UpdateTime.
     */
    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    /**
     *  Method to set property UpdateTime.
     */
    public void setUpdateTime(Date value) throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

    //
    // Non-property methods
    //

    /**
     *  Method to get association AffectedJobElement with role
     *  AffectingElement.
     *
     *  Job
     *    AffectingElement (Job)
     *  Job AffectedElement
     *    AffectedElement (ManagedElement)
     */
    public AffectedJobElement[] getAffectedJobElementAffectingElement(SortProperty[] sortProperties)
            throws DelphiException
    {

        // This selects associations where this Job is the AffectingElement; the other end can be
        // any ManagedElement.
        DataBean[] beans = super.getAssociations(
                "CIM_AffectedJobElement", "AffectingElement", sortProperties, true, false);
        // The DataBean[] result is copied element by element into the subtype array; an empty
        // result gives an empty array.
        AffectedJobElement[] values =
            new AffectedJobElement[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (AffectedJobElement)beans[i];
        }
        return values;

    }

    /**
     *  Method to get instances from AffectedJobElement with role AffectingElement.
     *
     *  Job
     *    AffectingElement (Job)
     *  Job AffectedElement
     *    AffectedElement (ManagedElement)
     */
    public ManagedElement[] getInstancesByAffectedJobElementAffectingElement(SortProperty[] sortProperties)
            throws DelphiException
    {

        // The far-end beans are cast to ManagedElement, the widest type this role allows.
        DataBean[] beans = super.getInstancesBy("CIM_AffectedJobElement",
                "AffectingElement", sortProperties, true, null);
        ManagedElement[] values =
            new ManagedElement[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (ManagedElement)beans[i];
        }
        return values;

    }

    /**
     *  Method to add instance member to the AffectedJobElement.
     *
     *  Job
     *    AffectingElement (Job)
     *  Job AffectedElement
     *    AffectedElement (ManagedElement)
     */
    public AffectedJobElement addInstanceByAffectedJobElementAffectingElement(
            ManagedElement member) throws DelphiException
    {
        // The new association links this Job as AffectingElement to member as AffectedElement.
        return (AffectedJobElement)super.addInstanceBy(
                "CIM_AffectedJobElement", "AffectingElement", member);
    }

    /**
     *  Method to get association JobDestinationJobs with role
     *  Dependent.
     *
     *  Job
     *    Dependent (Job)
     *  Job Destination Collection
     *    Antecedent (JobDestination)
     */
    public JobDestinationJobs[] getJobDestinationJobs(SortProperty[] sortProperties)
            throws DelphiException
    {

        // Here the Job is the Dependent, so this lists links to the JobDestination beans it
        // depends on.
        DataBean[] beans = super.getAssociations(
                "CIM_JobDestinationJobs", "Dependent", sortProperties, true, false);
        JobDestinationJobs[] values =
            new JobDestinationJobs[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (JobDestinationJobs)beans[i];
        }
        return values;

    }

    /**
     *  Method to get instances from JobDestinationJobs with role Dependent.
     *
     *  Job
     *    Dependent (Job)
     *  Job Destination Collection
     *    Antecedent (JobDestination)
     */
    public JobDestination[] getInstancesByJobDestinationJobs(SortProperty[] sortProperties)
            throws DelphiException
    {

        // This returns the JobDestination instances that act as Antecedent for this Job.
        DataBean[] beans = super.getInstancesBy("CIM_JobDestinationJobs",
                "Dependent", sortProperties, true, null);
        JobDestination[] values =
            new JobDestination[beans.length];
        for (int i = 0; i < beans.length; i++) {
            values[i] = (JobDestination)beans[i];
        }
        return values;

    }

    /**
     *  Method to add instance member to the JobDestinationJobs.
     *
     *  Job
     *    Dependent (Job)
     *  Job Destination Collection
     *    Antecedent (JobDestination)
     */
    public JobDestinationJobs addInstanceByJobDestinationJobs(
            JobDestination member) throws DelphiException
    {
        // This Job takes the Dependent role, and member becomes the Antecedent of the new link.
        return (JobDestinationJobs)super.addInstanceBy(
                "CIM_JobDestinationJobs", "Dependent", member);
    }

}
