/*
 * Defines the stored shape of a job request: key properties JobClass, JobID and TaskName added to
 * those of RM_JobLauncher, plain string and date properties, and typed navigation over four
 * association classes. Each association has three methods: one returns the link beans, one returns
 * the beans at the far end, and one adds a new link to a given bean. Untyped DataBean arrays from
 * the base calls are copied element by element into arrays of the concrete class. RM_JobRequest
 * extends this with parameter collection and job submission.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

public class RM_JobRequest_BASE extends RM_JobLauncher {

	public RM_JobRequest_BASE(com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		// Uses StorEdge_RM_JobRequest, the same class name RM_JobRequest passes, so both map to
		// one stored class.
		this("StorEdge_RM_JobRequest", delphi);
	}
	public RM_JobRequest_BASE() {
		this("StorEdge_RM_JobRequest", null);
	}
	protected RM_JobRequest_BASE(String className, com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		super(className, delphi);
		// These keys are appended after the RM_JobLauncher constructor has run, so they add to any
		// key names it registered.
		keyNames.add("JobClass");
		keyNames.add("JobID");
		keyNames.add("TaskName");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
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

	public String getJobClass() { 
		return (String)getProperty("JobClass");
	}
	public void setJobClass(String JobClass) throws DelphiException { 
		setProperty("JobClass", JobClass);
	}

	public String getJobID() { 
		return (String)getProperty("JobID");
	}
	public void setJobID(String JobID) throws DelphiException { 
		setProperty("JobID", JobID);
	}

	/**
	 * JobName, JobClass, TaskName and JobOwnerType are read by RM_JobRequest.createJobRequest when
	 * it builds the JobRequestImpl it submits.
	 */
	public String getJobName() { 
		return (String)getProperty("JobName");
	}
	public void setJobName(String JobName) throws DelphiException { 
		setProperty("JobName", JobName);
	}

	public String getJobOwnerType() { 
		return (String)getProperty("JobOwnerType");
	}
	public void setJobOwnerType(String JobOwnerType) throws DelphiException { 
		setProperty("JobOwnerType", JobOwnerType);
	}

	public String getTaskName() { 
		return (String)getProperty("TaskName");
	}
	public void setTaskName(String TaskName) throws DelphiException { 
		setProperty("TaskName", TaskName);
	}

	public java.util.Date getUpdateTime() { 
		return (java.util.Date)getProperty("UpdateTime");
	}
	public void setUpdateTime(java.util.Date UpdateTime) throws DelphiException { 
		setProperty("UpdateTime", UpdateTime);
	}

	/**
	 * Fetches the StorEdge_RM_JobRequestJobParm link beans where this bean plays the Request role;
	 * the sort array is passed through unchanged. For example, two stored links give tmp a length
	 * of 2 and a two-element typed result.
	 */
	public RM_JobRequestJobParm[] getRM_JobRequestJobParm(SortProperty[] sp) throws DelphiException {
		DataBean[] tmp = super.getAssociations("StorEdge_RM_JobRequestJobParm", "Request", sp, true, false);
		// The typed array is sized from tmp, and each cast below raises ClassCastException if the
		// base returns a bean of another class.
		RM_JobRequestJobParm[] retVal = new RM_JobRequestJobParm[tmp.length];

		for (int i = 0; i < tmp.length; i++) {
			retVal[i] = (RM_JobRequestJobParm)tmp[i];
		}

		return retVal;
	}
	/**
	 * Returns the RM_JobParm beans at the far end of the same association, not the link beans
	 * themselves.
	 */
	public RM_JobParm[] getInstancesByRM_JobRequestJobParm(SortProperty[] sp) throws DelphiException {
		DataBean[] tmp = super.getInstancesBy("StorEdge_RM_JobRequestJobParm", "Request", sp, true, null);
		RM_JobParm[] retVal = new RM_JobParm[tmp.length];

		for (int i = 0; i < tmp.length; i++) {
			retVal[i] = (RM_JobParm)tmp[i];
		}

		return retVal;
	}
	/**
	 * Creates a link from this request, in the Request role, to newAssoc and returns the new
	 * association bean.
	 */
	public RM_JobRequestJobParm addInstanceByRM_JobRequestJobParm(RM_JobParm newAssoc) throws DelphiException {
		return (RM_JobRequestJobParm)super.addInstanceBy("StorEdge_RM_JobRequestJobParm", "Request", newAssoc);
	}
	/**
	 * Same pattern for configurations; RM_JobRequest.getJobCharacteristics accepts at most one
	 * linked configuration and throws ESMException when it finds more.
	 */
	public RM_JobRequestConfig[] getRM_JobRequestConfig(SortProperty[] sp) throws DelphiException {
		DataBean[] tmp = super.getAssociations("StorEdge_RM_JobRequestConfig", "Request", sp, true, false);
		RM_JobRequestConfig[] retVal = new RM_JobRequestConfig[tmp.length];

		for (int i = 0; i < tmp.length; i++) {
			retVal[i] = (RM_JobRequestConfig)tmp[i];
		}

		return retVal;
	}
	public RM_JobConfig[] getInstancesByRM_JobRequestConfig(SortProperty[] sp) throws DelphiException {
		DataBean[] tmp = super.getInstancesBy("StorEdge_RM_JobRequestConfig", "Request", sp, true, null);
		RM_JobConfig[] retVal = new RM_JobConfig[tmp.length];

		for (int i = 0; i < tmp.length; i++) {
			retVal[i] = (RM_JobConfig)tmp[i];
		}

		return retVal;
	}
	public RM_JobRequestConfig addInstanceByRM_JobRequestConfig(RM_JobConfig newAssoc) throws DelphiException {
		return (RM_JobRequestConfig)super.addInstanceBy("StorEdge_RM_JobRequestConfig", "Request", newAssoc);
	}
	/**
	 * Links to tasks, again with this bean in the Request role.
	 */
	public RM_TaskJobRequest[] getRM_TaskJobRequest(SortProperty[] sp) throws DelphiException {
		DataBean[] tmp = super.getAssociations("StorEdge_RM_TaskJobRequest", "Request", sp, true, false);
		RM_TaskJobRequest[] retVal = new RM_TaskJobRequest[tmp.length];

		for (int i = 0; i < tmp.length; i++) {
			retVal[i] = (RM_TaskJobRequest)tmp[i];
		}

		return retVal;
	}
	public RM_Task[] getInstancesByRM_TaskJobRequest(SortProperty[] sp) throws DelphiException {
		DataBean[] tmp = super.getInstancesBy("StorEdge_RM_TaskJobRequest", "Request", sp, true, null);
		RM_Task[] retVal = new RM_Task[tmp.length];

		for (int i = 0; i < tmp.length; i++) {
			retVal[i] = (RM_Task)tmp[i];
		}

		return retVal;
	}
	public RM_TaskJobRequest addInstanceByRM_TaskJobRequest(RM_Task newAssoc) throws DelphiException {
		return (RM_TaskJobRequest)super.addInstanceBy("StorEdge_RM_TaskJobRequest", "Request", newAssoc);
	}
	/**
	 * Here this bean plays the AggregatedRequest role instead of Request, so the far end is the
	 * RM_AggregateJobRequest side.
	 */
	public RM_AggregateToJobRequests[] getRM_AggregateToJobRequests(SortProperty[] sp) throws DelphiException {
		DataBean[] tmp = super.getAssociations("StorEdge_RM_AggregateToJobRequests", "AggregatedRequest", sp, true, false);
		RM_AggregateToJobRequests[] retVal = new RM_AggregateToJobRequests[tmp.length];

		for (int i = 0; i < tmp.length; i++) {
			retVal[i] = (RM_AggregateToJobRequests)tmp[i];
		}

		return retVal;
	}
	public RM_AggregateJobRequest[] getInstancesByRM_AggregateToJobRequests(SortProperty[] sp) throws DelphiException {
		DataBean[] tmp = super.getInstancesBy("StorEdge_RM_AggregateToJobRequests", "AggregatedRequest", sp, true, null);
		RM_AggregateJobRequest[] retVal = new RM_AggregateJobRequest[tmp.length];

		for (int i = 0; i < tmp.length; i++) {
			retVal[i] = (RM_AggregateJobRequest)tmp[i];
		}

		return retVal;
	}
	/**
	 * Adds a link to the given aggregate request with this bean in the AggregatedRequest role.
	 */
	public RM_AggregateToJobRequests addInstanceByRM_AggregateToJobRequests(RM_AggregateJobRequest newAssoc) throws DelphiException {
		return (RM_AggregateToJobRequests)super.addInstanceBy("StorEdge_RM_AggregateToJobRequests", "AggregatedRequest", newAssoc);
	}

}
