/*
 * Links one job request to one job parameter as an association bean keyed by its two ends,
 * JobParameter and Request. RM_JobRequest.getJobParameters builds one with only Request set and
 * uses it as a template to find every linked RM_JobParm.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

public class RM_JobRequestJobParm extends LogicalElement {

	public RM_JobRequestJobParm(com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		this("StorEdge_RM_JobRequestJobParm", delphi);
	}
	public RM_JobRequestJobParm() {
		this("StorEdge_RM_JobRequestJobParm", null);
	}
	protected RM_JobRequestJobParm(String className, com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		super(className, delphi);
		// Both ends are registered as keys, after whatever keys the LogicalElement constructor
		// set.
		keyNames.add("JobParameter");
		keyNames.add("Request");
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

	public java.util.Date getUpdateTime() { 
		return (java.util.Date)getProperty("UpdateTime");
	}
	public void setUpdateTime(java.util.Date UpdateTime) throws DelphiException { 
		setProperty("UpdateTime", UpdateTime);
	}

	/**
	 * Declared to return Object although the value is first cast to RM_JobParm, so a wrongly typed
	 * stored value fails here.
	 */
	public Object getJobParameter() {
		return ((RM_JobParm)getProperty("JobParameter"));
	}
	/**
	 * Unlike the plain property setters, the reference setters declare no DelphiException.
	 */
	public void setJobParameter(RM_JobParm JobParameter) { 
		setProperty("JobParameter", JobParameter);
	}

	public Object getRequest() {
		return ((RM_JobRequest)getProperty("Request"));
	}
	public void setRequest(RM_JobRequest Request) { 
		setProperty("Request", Request);
	}

}
