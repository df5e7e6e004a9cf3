/*
 * Holds history records of the StorEdge_RM_DatabaseHistory class as an RM_History data bean, keyed
 * by database server rather than by file. Typed accessors read and write the bean's named
 * properties. Both public constructors reach the protected one, which adds three key properties
 * and then sets the key flag and bean version.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_DatabaseHistory extends RM_History {
	public RM_DatabaseHistory(Delphi delphi) {
		this("StorEdge_RM_DatabaseHistory", delphi);
	}

	public RM_DatabaseHistory() {
		this("StorEdge_RM_DatabaseHistory", null);
	}

	protected RM_DatabaseHistory(String className, Delphi delphi) {
		super(className, delphi);
		// Appends ConsolidationType, DBServerESMOP and LastScanTime to whatever keys the
		// superclass constructor placed in keyNames, so values for all three are part of each
		// record's key.
		keyNames.add("ConsolidationType");
		keyNames.add("DBServerESMOP");
		keyNames.add("LastScanTime");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public String getConsolidationType() {
		return (String) getProperty("ConsolidationType");
	}

	public void setConsolidationType(String value) throws DelphiException {
		setProperty("ConsolidationType", value);
	}

	public String getDBServerESMOP() {
		return (String) getProperty("DBServerESMOP");
	}

	public void setDBServerESMOP(String value) throws DelphiException {
		setProperty("DBServerESMOP", value);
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

	public Boolean getIsConsolidated() {
		return (Boolean) getProperty("IsConsolidated");
	}

	public void setIsConsolidated(Boolean value) throws DelphiException {
		setProperty("IsConsolidated", value);
	}

	public java.util.Date getLastScanTime() {
		// The cast throws ClassCastException if the stored value is not a java.util.Date.
		return (java.util.Date) getProperty("LastScanTime");
	}

	public void setLastScanTime(java.util.Date value) throws DelphiException {
		setProperty("LastScanTime", value);
	}

	public java.util.Date getUpdateTime() {
		return (java.util.Date) getProperty("UpdateTime");
	}

	public void setUpdateTime(java.util.Date value) throws DelphiException {
		setProperty("UpdateTime", value);
	}

}
