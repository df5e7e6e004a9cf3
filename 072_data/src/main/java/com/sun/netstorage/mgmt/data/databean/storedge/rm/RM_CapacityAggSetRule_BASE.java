/*
 * Data bean for the StorEdge_RM_CapacityAggSetRule CIM class on top of RM_AggregateSetBasedRule.
 * Both public constructors funnel into the protected one, the no-argument form passing a null
 * Delphi, and the getters and setters map ESMClassName, ESMObjectPath and UpdateTime onto the
 * inherited name-keyed property store.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;

import java.util.Date;

public class RM_CapacityAggSetRule_BASE extends RM_AggregateSetBasedRule{

	public RM_CapacityAggSetRule_BASE(Delphi theDelphi) {
		this("StorEdge_RM_CapacityAggSetRule", theDelphi);
	}

	public RM_CapacityAggSetRule_BASE() {
		this("StorEdge_RM_CapacityAggSetRule", null);
	}

	/**
	 * A subclass can pass its own CIM class name here; no key names are added, the flag is only
	 * set and the bean version fixed at 0.49.
	 */
	protected RM_CapacityAggSetRule_BASE(String className, Delphi theDelphi) {
		super(className, theDelphi);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	public void setESMClassName(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMClassName", newValue);
	}

	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("ESMObjectPath", newValue);
	}

	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(Date newValue)
	throws com.sun.netstorage.mgmt.data.databean.DelphiException {
		setProperty("UpdateTime", newValue);
	}

}
