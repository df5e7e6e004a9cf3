/*
 * Defines a data bean for the StorEdge_RM_DatabaseExternalCapacityAggSetRule class. It adds typed
 * accessors for ESMClassName, ESMObjectPath and UpdateTime on top of RM_CapacityAggSetRule. Every
 * public constructor funnels into the protected one, which forwards the class name and Delphi to
 * the superclass and then sets the key flag and bean version.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_DatabaseExternalCapacityAggSetRule_BASE extends RM_CapacityAggSetRule {
	public RM_DatabaseExternalCapacityAggSetRule_BASE(Delphi delphi) {
		this("StorEdge_RM_DatabaseExternalCapacityAggSetRule", delphi);
	}

	public RM_DatabaseExternalCapacityAggSetRule_BASE() {
		// Passes a null Delphi, so the bean is built without one.
		this("StorEdge_RM_DatabaseExternalCapacityAggSetRule", null);
	}

	protected RM_DatabaseExternalCapacityAggSetRule_BASE(String className, Delphi delphi) {
		super(className, delphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String value) throws DelphiException {
		setProperty("ESMClassName", value);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String value) throws DelphiException {
		setProperty("ESMObjectPath", value);
	}

	public java.util.Date getUpdateTime() {
		return (java.util.Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(java.util.Date value) throws DelphiException {
		setProperty("UpdateTime", value);
	}

}
