/*
 * Links one job request to one job configuration as an association bean whose two keys,
 * Configuration and Request, hold the beans at each end. RM_JobRequest.getJobCharacteristics
 * builds one with only Request set and uses it as a template to find the linked RM_JobConfig
 * beans.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.LogicalElement;

public class RM_JobRequestConfig extends LogicalElement {

	public RM_JobRequestConfig(com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		this("StorEdge_RM_JobRequestConfig", delphi);
	}
	public RM_JobRequestConfig() {
		this("StorEdge_RM_JobRequestConfig", null);
	}
	protected RM_JobRequestConfig(String className, com.sun.netstorage.mgmt.data.databean.Delphi delphi) {
		super(className, delphi);
		// Both ends are registered as keys, after whatever keys the LogicalElement constructor
		// set.
		keyNames.add("Configuration");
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
	 * Declared to return Object although the value is first cast to RM_JobConfig, so a wrongly
	 * typed stored value fails here.
	 */
	public Object getConfiguration() {
		return ((RM_JobConfig)getProperty("Configuration"));
	}
	/**
	 * Unlike the plain property setters, the reference setters declare no DelphiException.
	 */
	public void setConfiguration(RM_JobConfig Configuration) { 
		setProperty("Configuration", Configuration);
	}

	public Object getRequest() {
		return ((RM_JobRequest)getProperty("Request"));
	}
	public void setRequest(RM_JobRequest Request) { 
		setProperty("Request", Request);
	}

}
