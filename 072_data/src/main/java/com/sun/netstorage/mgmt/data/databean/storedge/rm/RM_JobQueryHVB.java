/*
 * Holds one job record as a set of named properties under the stored class name
 * StorEdge_RM_JobQueryHVB. Typed getters and setters read and write those properties through the
 * inherited getProperty and setProperty. Each getter casts the stored value to its declared type,
 * and its setter stores under the same name string, so both must always spell the name
 * identically. The properties describe a job, its parent and child jobs, its schedule, scanner,
 * run and completion status, and several timestamps.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Extends BaseDataBean directly and, unlike the request beans, registers no key property names of
 * its own.
 */
public class RM_JobQueryHVB extends BaseDataBean {

	/**
	 * Fixes the class name, so every instance created this way maps to the same stored class
	 * whatever Delphi is passed.
	 */
	public RM_JobQueryHVB(com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		this("StorEdge_RM_JobQueryHVB", delphi);
	}
	/**
	 * Passes a null Delphi to the base, so the bean is built without one.
	 */
	public RM_JobQueryHVB() {
		this("StorEdge_RM_JobQueryHVB", null);
	}
	/**
	 * Protected so a subclass can supply another class name while reusing the same setup steps.
	 */
	protected RM_JobQueryHVB(String className, com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		super(className, delphi);
		// Marks key names as initialized without adding any, so the key set is whatever the base
		// constructor left in place.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}
	
	/**
	 * Each getter casts the raw property value, so a value of another type stored under this name
	 * raises ClassCastException at read time, not when it was set.
	 */
	public String getChildJobESMOP() { 
		return (String)getProperty("ChildJobESMOP");
	}
	/**
	 * Setters pass on any DelphiException from setProperty, so callers must handle it even for
	 * plain string fields.
	 */
	public void setChildJobESMOP(String ChildJobESMOP) throws DelphiException { 
		setProperty("ChildJobESMOP", ChildJobESMOP);
	}

	public String getChildJobName() { 
		return (String)getProperty("ChildJobName");
	}
	public void setChildJobName(String ChildJobName) throws DelphiException { 
		setProperty("ChildJobName", ChildJobName);
	}

	public String getCompletionCode() { 
		return (String)getProperty("CompletionCode");
	}
	public void setCompletionCode(String CompletionCode) throws DelphiException { 
		setProperty("CompletionCode", CompletionCode);
	}

	public String getCompletionStatus() { 
		return (String)getProperty("CompletionStatus");
	}
	public void setCompletionStatus(String CompletionStatus) throws DelphiException { 
		setProperty("CompletionStatus", CompletionStatus);
	}

	public String getESMClassName() { 
		return (String)getProperty("ESMClassName");
	}
	public void setESMClassName(String ESMClassName) throws DelphiException { 
		setProperty("ESMClassName", ESMClassName);
	}

	public String getESMObjectPath() { 
		return (String)getProperty("ESMObjectPath");
	}
	public void setESMObjectPath(String ESMObjectPath) throws DelphiException { 
		setProperty("ESMObjectPath", ESMObjectPath);
	}

	/**
	 * Timestamps such as EndTime are held as java.util.Date objects, and setters accept a null
	 * Date the same way as any other value.
	 */
	public java.util.Date getEndTime() { 
		return (java.util.Date)getProperty("EndTime");
	}
	public void setEndTime(java.util.Date EndTime) throws DelphiException { 
		setProperty("EndTime", EndTime);
	}

public String getJobDestinationType() { 
		return (String)getProperty("JobDestinationType");
	}
	public void setJobDestinationType(String JobDestinationType) throws DelphiException { 
		setProperty("JobDestinationType", JobDestinationType);
	}


	public String getJobESMOP() { 
		return (String)getProperty("JobESMOP");
	}
	public void setJobESMOP(String JobESMOP) throws DelphiException { 
		setProperty("JobESMOP", JobESMOP);
	}

	public String getJobId() { 
		return (String)getProperty("JobId");
	}
	public void setJobId(String JobId) throws DelphiException { 
		setProperty("JobId", JobId);
	}

	public String getJobLauncherName() { 
		return (String)getProperty("JobLauncherName");
	}
	public void setJobLauncherName(String JobLauncherName) throws DelphiException { 
		setProperty("JobLauncherName", JobLauncherName);
	}

public String getJobOwnerType() { 
		return (String)getProperty("JobOwnerType");
	}
	public void setJobOwnerType(String JobOwnerType) throws DelphiException { 
		setProperty("JobOwnerType", JobOwnerType);
	}


	public String getName() { 
		return (String)getProperty("Name");
	}
	public void setName(String Name) throws DelphiException { 
		setProperty("Name", Name);
	}

	/**
	 * The child count is a boxed Long and the cast passes null through unchanged, so callers that
	 * unbox it must handle a null result.
	 */
	public Long getNumberOfChildJobs() { 
		return (Long)getProperty("NumberOfChildJobs");
	}
	public void setNumberOfChildJobs(Long NumberOfChildJobs) throws DelphiException { 
		setProperty("NumberOfChildJobs", NumberOfChildJobs);
	}

	public String getOpStatus() { 
		return (String)getProperty("OpStatus");
	}
	public void setOpStatus(String OpStatus) throws DelphiException { 
		setProperty("OpStatus", OpStatus);
	}

	public String getParentJobESMOP() { 
		return (String)getProperty("ParentJobESMOP");
	}
	public void setParentJobESMOP(String ParentJobESMOP) throws DelphiException { 
		setProperty("ParentJobESMOP", ParentJobESMOP);
	}

	public String getParentJobId() { 
		return (String)getProperty("ParentJobId");
	}
	public void setParentJobId(String ParentJobId) throws DelphiException { 
		setProperty("ParentJobId", ParentJobId);
	}

	public String getParentJobName() { 
		return (String)getProperty("ParentJobName");
	}
	public void setParentJobName(String ParentJobName) throws DelphiException { 
		setProperty("ParentJobName", ParentJobName);
	}

	/**
	 * RunDuration is typed as a Date rather than a number, so a length of time is stored and read
	 * back as a Date object.
	 */
	public java.util.Date getRunDuration() { 
		return (java.util.Date)getProperty("RunDuration");
	}
	public void setRunDuration(java.util.Date RunDuration) throws DelphiException { 
		setProperty("RunDuration", RunDuration);
	}

	public String getRunStatus() { 
		return (String)getProperty("RunStatus");
	}
	public void setRunStatus(String RunStatus) throws DelphiException { 
		setProperty("RunStatus", RunStatus);
	}

	public String getScanTarget() { 
		return (String)getProperty("ScanTarget");
	}
	public void setScanTarget(String ScanTarget) throws DelphiException { 
		setProperty("ScanTarget", ScanTarget);
	}

	public String getScanner() { 
		return (String)getProperty("Scanner");
	}
	public void setScanner(String Scanner) throws DelphiException { 
		setProperty("Scanner", Scanner);
	}

	public String getScheduleName() { 
		return (String)getProperty("ScheduleName");
	}
	public void setScheduleName(String ScheduleName) throws DelphiException { 
		setProperty("ScheduleName", ScheduleName);
	}

	public java.util.Date getStartTime() { 
		return (java.util.Date)getProperty("StartTime");
	}
	public void setStartTime(java.util.Date StartTime) throws DelphiException { 
		setProperty("StartTime", StartTime);
	}

	public java.util.Date getStatusUpdateTime() { 
		return (java.util.Date)getProperty("StatusUpdateTime");
	}
	public void setStatusUpdateTime(java.util.Date StatusUpdateTime) throws DelphiException { 
		setProperty("StatusUpdateTime", StatusUpdateTime);
	}

	public java.util.Date getTimeSubmitted() { 
		return (java.util.Date)getProperty("TimeSubmitted");
	}
	public void setTimeSubmitted(java.util.Date TimeSubmitted) throws DelphiException { 
		setProperty("TimeSubmitted", TimeSubmitted);
	}

	/**
	 * UITaskInfo is kept as an opaque string; this bean neither parses nor checks its content.
	 */
	public String getUITaskInfo() {
		return (String)getProperty("UITaskInfo");
	}
	public void setUITaskInfo(String UITaskInfo) throws DelphiException {
		setProperty("UITaskInfo", UITaskInfo);
	}

	
	public java.util.Date getUpdateTime() { 
		return (java.util.Date)getProperty("UpdateTime");
	}
	public void setUpdateTime(java.util.Date UpdateTime) throws DelphiException { 
		setProperty("UpdateTime", UpdateTime);
	}

}
