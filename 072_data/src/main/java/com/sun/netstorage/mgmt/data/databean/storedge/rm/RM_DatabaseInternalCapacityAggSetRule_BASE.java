/*
 * Defines a data bean for the StorEdge_RM_DatabaseInternalCapacityAggSetRule class over
 * RM_CapacityAggSetRule, adding typed accessors for ESMClassName, ESMObjectPath and UpdateTime.
 * Both public constructors pass that class name to the protected one. It hands the name and Delphi
 * to the superclass before setting the key flag and bean version; the subclass adds the rule
 * setup.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_DatabaseInternalCapacityAggSetRule_BASE extends RM_CapacityAggSetRule {
	public RM_DatabaseInternalCapacityAggSetRule_BASE(Delphi delphi) {
		this("StorEdge_RM_DatabaseInternalCapacityAggSetRule", delphi);
	}

	public RM_DatabaseInternalCapacityAggSetRule_BASE() {
		this("StorEdge_RM_DatabaseInternalCapacityAggSetRule", null);
	}

	protected RM_DatabaseInternalCapacityAggSetRule_BASE(String className, Delphi delphi) {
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
