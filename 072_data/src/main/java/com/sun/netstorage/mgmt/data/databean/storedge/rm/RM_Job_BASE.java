package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.cim.Job;

import java.util.Date;
import java.util.HashMap;

/**
 * This class <code>RM_Job_BASE</code> is the base <code>DataBean</code>
 * implementation for the StorEdge_RM_Job class.
 *
 * This class represents a Job
 *
 */
public class RM_Job_BASE extends Job {

    //
    // public member data
    //

    // element in Enum: OperationalStatus
    protected static HashMap OperationalStatusMap = new HashMap();
    /**
     * These codes are not declared in numeric order, but each one matches a key in
     * OperationalStatusMap; a new code needs an entry in both places or setOperationalStatus
     * rejects it.
     */
    public static final int OPERATIONALSTATUS_Unknown = 0;
    public static final int OPERATIONALSTATUS_Other = 1;
    public static final int OPERATIONALSTATUS_Stopped = 10;
    public static final int OPERATIONALSTATUS_InService = 11;
    public static final int OPERATIONALSTATUS_NoContact = 12;
    public static final int OPERATIONALSTATUS_LostCommunication = 13;
    public static final int OPERATIONALSTATUS_Aborted = 14;
    public static final int OPERATIONALSTATUS_Dormant = 15;
    public static final int OPERATIONALSTATUS_SupportingEntityinError = 16;
    public static final int OPERATIONALSTATUS_Completed = 17;
    public static final int OPERATIONALSTATUS_OK = 2;
    public static final int OPERATIONALSTATUS_Degraded = 3;
    public static final int OPERATIONALSTATUS_Stressed = 4;
    public static final int OPERATIONALSTATUS_PredictiveFailure = 5;
    public static final int OPERATIONALSTATUS_Error = 6;
    public static final int OPERATIONALSTATUS_Non_RecoverableError = 7;
    public static final int OPERATIONALSTATUS_Starting = 8;
    public static final int OPERATIONALSTATUS_Stopping = 9;


    // element in Enum: Status
    protected static HashMap StatusMap = new HashMap();
    /**
     * Each constant equals its StatusMap key, so it passes the check in setStatus; spaces and case
     * must match exactly.
     */
    public static final String STATUS_Degraded = "Degraded";
    public static final String STATUS_Error = "Error";
    public static final String STATUS_LostComm = "Lost Comm";
    public static final String STATUS_NoContact = "No Contact";
    public static final String STATUS_NonRecover = "NonRecover";
    public static final String STATUS_OK = "OK";
    public static final String STATUS_PredFail = "Pred Fail";
    public static final String STATUS_Service = "Service";
    public static final String STATUS_Starting = "Starting";
    public static final String STATUS_Stopped = "Stopped";
    public static final String STATUS_Stopping = "Stopping";
    public static final String STATUS_Stressed = "Stressed";
    public static final String STATUS_Unknown = "Unknown";


    //
    // initializer
    //

    static {
	// element in Enum: OperationalStatus
	OperationalStatusMap.put("0", "Unknown");
	// Keys are decimal strings because lookups go through Integer.toString(); for example, 11
	// becomes "11" and maps to "In Service".
	OperationalStatusMap.put("1", "Other");
	OperationalStatusMap.put("10", "Stopped");
	OperationalStatusMap.put("11", "In Service");
	OperationalStatusMap.put("12", "No Contact");
	OperationalStatusMap.put("13", "Lost Communication");
	OperationalStatusMap.put("14", "Aborted");
	OperationalStatusMap.put("15", "Dormant");
	OperationalStatusMap.put("16", "Supporting Entity in Error");
	OperationalStatusMap.put("17", "Completed");
	OperationalStatusMap.put("2", "OK");
	OperationalStatusMap.put("3", "Degraded");
	OperationalStatusMap.put("4", "Stressed");
	OperationalStatusMap.put("5", "Predictive Failure");
	OperationalStatusMap.put("6", "Error");
	OperationalStatusMap.put("7", "Non-Recoverable Error");
	OperationalStatusMap.put("8", "Starting");
	OperationalStatusMap.put("9", "Stopping");


	// element in Enum: Status
	StatusMap.put("Degraded", "Degraded");
	StatusMap.put("Error", "Error");
	StatusMap.put("Lost Comm", "Lost Comm");
	StatusMap.put("No Contact", "No Contact");
	StatusMap.put("NonRecover", "NonRecover");
	StatusMap.put("OK", "OK");
	StatusMap.put("Pred Fail", "Pred Fail");
	StatusMap.put("Service", "Service");
	StatusMap.put("Starting", "Starting");
	StatusMap.put("Stopped", "Stopped");
	StatusMap.put("Stopping", "Stopping");
	StatusMap.put("Stressed", "Stressed");
	StatusMap.put("Unknown", "Unknown");


    }


    //
    // public methods
    //

    public RM_Job_BASE(com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
        // Binds the bean to "StorEdge_RM_Job"; subclasses should pass their own name through the
        // protected constructor instead.
        this("StorEdge_RM_Job", delphi);
    }

    public RM_Job_BASE() {
        this("StorEdge_RM_Job", null);
    }

    /**
     * Returns the String string representation of the AssetName of the
     * ManagedElement
     */
    public String getAssetName() {
        return (String) getProperty("AssetName");
    }

    /**
     * Sets the String string representation of the AssetName of the
     * ManagedElement
     */
    public void setAssetName(String AssetName)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("AssetName", AssetName);
	}

    /**
     * Returns the Boolean string representation of the CancelRequested of the
     * ManagedElement
     */
    public Boolean getCancelRequested() {
        return (Boolean) getProperty("CancelRequested");
    }

    /**
     * Sets the Boolean string representation of the CancelRequested of the
     * ManagedElement
     */
    public void setCancelRequested(Boolean CancelRequested)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("CancelRequested", CancelRequested);
	}

    /**
     * Returns the String string representation of the CompletionCode of the
     * ManagedElement
     */
    public String getCompletionCode() {
        return (String) getProperty("CompletionCode");
    }

    /**
     * Sets the String string representation of the CompletionCode of the
     * ManagedElement
     */
    public void setCompletionCode(String CompletionCode)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("CompletionCode", CompletionCode);
	}

    /**
     * Returns the String string representation of the CompletionStatus of the
     * ManagedElement
     */
    public String getCompletionStatus() {
        return (String) getProperty("CompletionStatus");
    }

    /**
     * Sets the String string representation of the CompletionStatus of the
     * ManagedElement
     */
    public void setCompletionStatus(String CompletionStatus)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("CompletionStatus", CompletionStatus);
	}

    /**
     * Returns the String string representation of the ESMClassName of the
     * ManagedElement
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /**
     * Sets the String string representation of the ESMClassName of the
     * ManagedElement
     */
    public void setESMClassName(String ESMClassName)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMClassName", ESMClassName);
	}

    /**
     * Returns the String string representation of the ESMObjectPath of the
     * ManagedElement
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /**
     * Sets the String string representation of the ESMObjectPath of the
     * ManagedElement
     */
    public void setESMObjectPath(String ESMObjectPath)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
	}

    /**
     * Returns the Date string representation of the EndTime of the
     * ManagedElement
     */
    public Date getEndTime() {
        return (Date) getProperty("EndTime");
    }

    /**
     * Sets the Date string representation of the EndTime of the
     * ManagedElement
     */
    public void setEndTime(Date EndTime)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("EndTime", EndTime);
	}

    /**
     * Returns the String string representation of the JobDestinationType of the
     * ManagedElement
     */
    public String getJobDestinationType() {
        return (String) getProperty("JobDestinationType");
    }

    /**
     * Sets the String string representation of the JobDestinationType of the
     * ManagedElement
     */
    public void setJobDestinationType(String JobDestinationType)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("JobDestinationType", JobDestinationType);
	}

    /**
     * Returns the String string representation of the JobID of the
     * ManagedElement
     */
    public String getJobID() {
        return (String) getProperty("JobID");
    }

    /**
     * Sets the String string representation of the JobID of the
     * ManagedElement
     */
    public void setJobID(String JobID)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("JobID", JobID);
	}

    /**
     * Returns the String string representation of the JobOwnerType of the
     * ManagedElement
     */
    public String getJobOwnerType() {
        return (String) getProperty("JobOwnerType");
    }

    /**
     * Sets the String string representation of the JobOwnerType of the
     * ManagedElement
     */
    public void setJobOwnerType(String JobOwnerType)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("JobOwnerType", JobOwnerType);
	}

    /**
     * Returns the String string representation of the JobStatus of the
     * ManagedElement
     */
    public String getJobStatus() {
        return (String) getProperty("JobStatus");
    }

    /**
     * Sets the String string representation of the JobStatus of the
     * ManagedElement
     */
    public void setJobStatus(String JobStatus)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("JobStatus", JobStatus);
	}

    /**
     * Returns the Long string representation of the MaxRunDuration of the
     * ManagedElement
     */
    public Long getMaxRunDuration() {
        return (Long) getProperty("MaxRunDuration");
    }

    /**
     * Sets the Long string representation of the MaxRunDuration of the
     * ManagedElement
     */
    public void setMaxRunDuration(Long MaxRunDuration)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("MaxRunDuration", MaxRunDuration);
	}

    /**
     * Returns the String string representation of the OpStatus of the
     * ManagedElement
     */
    public String getOpStatus() {
        return (String) getProperty("OpStatus");
    }

    /**
     * Sets the String string representation of the OpStatus of the
     * ManagedElement
     */
    public void setOpStatus(String OpStatus)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("OpStatus", OpStatus);
	}

    /**
     * Returns the Integer string representation of the OperationalStatus of the
     * ManagedElement
     */
    public Integer[] getOperationalStatus() {
        return (Integer[]) getProperty("OperationalStatus");
    }

    /**
     * Returns the String[] value of the OperationalStatus of the
     * ManagedElement.  The String[] value of each enumerated array element
     * of the <code>OperationalStatus</code> field is retrieved using the
     * lookup HashMap created in the class initializer.
     */
    public String[] getOperationalStatusValue() {
	// A null array from getOperationalStatus raises a NullPointerException on the next line.
	Integer[] values = getOperationalStatus();
	String[] stringValues = new String[values.length];
	for (int i = 0; i < stringValues.length; i++) {
	    // A null element raises a NullPointerException on toString(); a code with no map entry
	    // gives a null string at that position.
	    stringValues[i] = (String)OperationalStatusMap.get(
		values[i].toString());
	}
	return stringValues;
    }

    /**
     * Sets the Integer string representation of the OperationalStatus of the
     * ManagedElement
     */
    public void setOperationalStatus(Integer[] OperationalStatus)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
	// A null array, and null elements inside it, are allowed through. Only non-null codes missing
	// from the map are rejected.
	if (OperationalStatus != null) {
	    for (int i = 0; i < OperationalStatus.length; i++) {
		if (OperationalStatus[i] != null &&
		    !OperationalStatusMap.containsKey(
			OperationalStatus[i].toString())) {
		    // The whole array is rejected when any one element fails, so nothing is stored in
		    // part. For example, {2, 99} throws and leaves the old value.
		    throw new InvalidValueException();
		}
	    }
	}
        setProperty("OperationalStatus", OperationalStatus);
	}

    /**
     * Returns the String[] string representation of the OtherStatusDescriptions of the
     * ManagedElement
     */
    public String[] getOtherStatusDescriptions() {
        return (String[]) getProperty("OtherStatusDescriptions");
    }

    /**
     * Sets the String[] string representation of the OtherStatusDescriptions of the
     * ManagedElement
     */
    public void setOtherStatusDescriptions(String[] OtherStatusDescriptions)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("OtherStatusDescriptions", OtherStatusDescriptions);
	}

    /**
     * Returns the String string representation of the ParentJobID of the
     * ManagedElement
     */
    public String getParentJobID() {
        return (String) getProperty("ParentJobID");
    }

    /**
     * Sets the String string representation of the ParentJobID of the
     * ManagedElement
     */
    public void setParentJobID(String ParentJobID)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("ParentJobID", ParentJobID);
	}

    /**
     * Returns the String string representation of the Status of the
     * ManagedElement
     */
    public String getStatus() {
        return (String) getProperty("Status");
    }


    /**
     * Returns the String string representation of the Status of the
     * ManagedElement.  This value is retrieved using the lookup
     * HashMap created in the class initializer.
     */
    public String getStatusValue() {
	String value = getStatus();
	// Returns null both when Status is unset and when the stored text is not a key; HashMap.get
	// accepts a null key.
	return (String) StatusMap.get(value);
    }

    /**
     * Sets the String string representation of the Status of the
     * ManagedElement
     */
    public void setStatus(String Status)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
	// A null Status skips validation, so it can be stored to clear the property.
	if (Status != null) {
	    if (!StatusMap.containsKey(Status.toString())) {
		throw new InvalidValueException();
	    }
	}
        setProperty("Status", Status);
	}

    /**
     * Returns the Date string representation of the StatusUpdateTime of the
     * ManagedElement
     */
    public Date getStatusUpdateTime() {
        return (Date) getProperty("StatusUpdateTime");
    }

    /**
     * Sets the Date string representation of the StatusUpdateTime of the
     * ManagedElement
     */
    public void setStatusUpdateTime(Date StatusUpdateTime)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("StatusUpdateTime", StatusUpdateTime);
	}

    /**
     * Returns the Date string representation of the UpdateTime of the
     * ManagedElement
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /**
     * Sets the Date string representation of the UpdateTime of the
     * ManagedElement
     */
    public void setUpdateTime(Date UpdateTime)
	    throws com.sun.netstorage.mgmt.data.databean.DelphiException {
        setProperty("UpdateTime", UpdateTime);
	}

    public RM_JobLaunchedFrom[] getRM_JobLaunchedFrom(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	// Role name for this side of the association. It must match the role this bean plays in
	// StorEdge_RM_JobLaunchedFrom, or the lookup finds nothing.
	final String targetRoleName = "OwnedElement";

	// Every element is cast below to RM_JobLaunchedFrom, so the returned beans must be of that
	// type or a ClassCastException follows.
	DataBean[] myAssociations = super.getAssociations(
			"StorEdge_RM_JobLaunchedFrom",
			targetRoleName,
			orderBy,
			true,
			false);
	// The typed array has the same length as the result, so an empty result gives an empty array,
	// not null.
	RM_JobLaunchedFrom[] associates = new RM_JobLaunchedFrom[
		myAssociations.length];
	for (int i = 0; i < associates.length; i++) {
	    associates[i] = (RM_JobLaunchedFrom) myAssociations[i];
	}
	return associates;
    }

    public RM_JobLauncher[] getInstancesByRM_JobLaunchedFrom(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "OwnedElement";

	// Same role name as getRM_JobLaunchedFrom, but this returns the RM_JobLauncher objects at the
	// far end rather than the association beans.
	DataBean[] myInstances = super.getInstancesBy(
			"StorEdge_RM_JobLaunchedFrom",
			targetRoleName,
			orderBy,
			true,
			null);
	RM_JobLauncher[] havingInstances = new RM_JobLauncher[
		myInstances.length];
	for (int i = 0; i < havingInstances.length; i++) {
	    havingInstances[i] = (RM_JobLauncher) myInstances[i];
	}
	return havingInstances;
    }

    /**
     * Add association
     *
     * @param associateComponent The <code>RM_JobLauncher</code> to associate
     * @return The <code>RM_JobLaunchedFrom</code> association
     *
     * @exception DelphiException
     */
    public RM_JobLaunchedFrom addInstanceByRM_JobLaunchedFrom(
	RM_JobLauncher associateComponent
	) throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "OwnedElement";

	// The role string must stay in step with the two getters above, or associations added here
	// will not be returned by them.
	return (RM_JobLaunchedFrom) super.addInstanceBy(
	    "StorEdge_RM_JobLaunchedFrom",
	    targetRoleName,
	    associateComponent);
    }

    public RM_AggregateJobJobs[] getRM_AggregateJobJobs(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	// This bean plays the "Aggregated" role in StorEdge_RM_AggregateJobJobs; the three
	// AggregateJobJobs methods must use the same string.
	final String targetRoleName = "Aggregated";

	DataBean[] myAssociations = super.getAssociations(
			"StorEdge_RM_AggregateJobJobs",
			targetRoleName,
			orderBy,
			true,
			false);
	RM_AggregateJobJobs[] associates = new RM_AggregateJobJobs[
		myAssociations.length];
	for (int i = 0; i < associates.length; i++) {
	    associates[i] = (RM_AggregateJobJobs) myAssociations[i];
	}
	return associates;
    }

    public RM_AggregateJob[] getInstancesByRM_AggregateJobJobs(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "Aggregated";

	// Each result is cast to RM_AggregateJob, so a bean of another class at the far end throws a
	// ClassCastException.
	DataBean[] myInstances = super.getInstancesBy(
			"StorEdge_RM_AggregateJobJobs",
			targetRoleName,
			orderBy,
			true,
			null);
	RM_AggregateJob[] havingInstances = new RM_AggregateJob[
		myInstances.length];
	for (int i = 0; i < havingInstances.length; i++) {
	    havingInstances[i] = (RM_AggregateJob) myInstances[i];
	}
	return havingInstances;
    }

    /**
     * Add association
     *
     * @param associateComponent The <code>RM_AggregateJob</code> to associate
     * @return The <code>RM_AggregateJobJobs</code> association
     *
     * @exception DelphiException
     */
    public RM_AggregateJobJobs addInstanceByRM_AggregateJobJobs(
	RM_AggregateJob associateComponent
	) throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "Aggregated";

	return (RM_AggregateJobJobs) super.addInstanceBy(
	    "StorEdge_RM_AggregateJobJobs",
	    targetRoleName,
	    associateComponent);
    }

    public RM_JobDestinationJobs[] getRM_JobDestinationJobs(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	// This bean is the "Dependent" side of StorEdge_RM_JobDestinationJobs; keep this string the
	// same in all three JobDestinationJobs methods.
	final String targetRoleName = "Dependent";

	DataBean[] myAssociations = super.getAssociations(
			"StorEdge_RM_JobDestinationJobs",
			targetRoleName,
			orderBy,
			true,
			false);
	RM_JobDestinationJobs[] associates = new RM_JobDestinationJobs[
		myAssociations.length];
	for (int i = 0; i < associates.length; i++) {
	    associates[i] = (RM_JobDestinationJobs) myAssociations[i];
	}
	return associates;
    }

    public RM_JobDestination[] getInstancesByRM_JobDestinationJobs(
	com.sun.netstorage.mgmt.data.databean.SortProperty[] orderBy)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "Dependent";

	DataBean[] myInstances = super.getInstancesBy(
			"StorEdge_RM_JobDestinationJobs",
			targetRoleName,
			orderBy,
			true,
			null);
	RM_JobDestination[] havingInstances = new RM_JobDestination[
		myInstances.length];
	for (int i = 0; i < havingInstances.length; i++) {
	    havingInstances[i] = (RM_JobDestination) myInstances[i];
	}
	return havingInstances;
    }

    /**
     * Add association
     *
     * @param associateComponent The <code>RM_JobDestination</code> to associate
     * @return The <code>RM_JobDestinationJobs</code> association
     *
     * @exception DelphiException
     */
    public RM_JobDestinationJobs addInstanceByRM_JobDestinationJobs(
	RM_JobDestination associateComponent
	) throws com.sun.netstorage.mgmt.data.databean.DelphiException {

	final String targetRoleName = "Dependent";

	return (RM_JobDestinationJobs) super.addInstanceBy(
	    "StorEdge_RM_JobDestinationJobs",
	    targetRoleName,
	    associateComponent);
    }

    //
    // protected methods
    //

    /**
     * Sub-classes must invoke this constructor with the class name
     * of this DataBean as registered in the symbol repository.
     *
     * @param  className     String value of the DataBean className
     */
    protected RM_Job_BASE(String className, Delphi delphi) {
        // keyNames and m_BeanVersion come from the superclass, so they can only be set after this
        // call.
        super(className, delphi);

	// keyNames
	keyNames.add("JobID");

	// Marks the key list as complete, which only holds once JobID has been added above.
	keyNamesInitialized = true;

	m_BeanVersion = "0.49";
    }

}
