/*
 * Holds history records of the StorEdge_RM_DatabaseFileHistory class as an RM_History data bean.
 * It has typed accessors for consolidation state, scan time and ESM identity properties. The
 * protected constructor, reached by both public ones, registers three extra key properties before
 * setting the key flag.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_DatabaseFileHistory extends RM_History {
	public RM_DatabaseFileHistory(Delphi delphi) {
		this("StorEdge_RM_DatabaseFileHistory", delphi);
	}

	public RM_DatabaseFileHistory() {
		this("StorEdge_RM_DatabaseFileHistory", null);
	}

	protected RM_DatabaseFileHistory(String className, Delphi delphi) {
		super(className, delphi);
		// ConsolidationType, DatabaseFileESMOP and LastScanTime are appended to keyNames after the
		// superclass constructor has run. A record with the same file and consolidation type but a
		// different scan time therefore has a different key.
		keyNames.add("ConsolidationType");
		keyNames.add("DatabaseFileESMOP");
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

	public String getDatabaseFileESMOP() {
		return (String) getProperty("DatabaseFileESMOP");
	}

	public void setDatabaseFileESMOP(String value) throws DelphiException {
		setProperty("DatabaseFileESMOP", value);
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
		// Unboxing the result to boolean throws NullPointerException when the property holds null.
		return (Boolean) getProperty("IsConsolidated");
	}

	public void setIsConsolidated(Boolean value) throws DelphiException {
		setProperty("IsConsolidated", value);
	}

	public java.util.Date getLastScanTime() {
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
