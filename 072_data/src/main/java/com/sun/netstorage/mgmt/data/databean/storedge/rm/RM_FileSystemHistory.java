/*
 * Bean for a file-system history record of the class StorEdge_RM_FileSystemHistory, extending
 * RM_History. Each accessor reads or writes one named property through the inherited getProperty
 * and setProperty, and casts the value on read. Both public constructors delegate to the protected
 * one, which appends three key names before marking the keys initialized.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_FileSystemHistory extends RM_History {
    public RM_FileSystemHistory(Delphi delphi) {
	this("StorEdge_RM_FileSystemHistory" , delphi);
    }

    public RM_FileSystemHistory() {
	this("StorEdge_RM_FileSystemHistory" , null);
    }

    protected RM_FileSystemHistory(String beanName, Delphi delphi) {
	super(beanName, delphi);

	// The key combines consolidation type, file-system path and last scan time, so a record is
	// identified by all three together, not by the file system alone.
	keyNames.add("ConsolidationType");
	keyNames.add("FileSystemESMOP");
	keyNames.add("LastScanTime");
	// The flag is set only after all three key names have been added.
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }

    public String getConsolidationType() {
	return (String) getProperty("ConsolidationType");
    }

    public void setConsolidationType(String consolidationType) throws DelphiException {
	setProperty("ConsolidationType", consolidationType);
    }

    public String getESMClassName() {
	return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName) throws DelphiException {
	setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath() {
	return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
	setProperty("ESMObjectPath", esmObjectPath);
    }

    public String getFileSystemESMOP() {
	return (String) getProperty("FileSystemESMOP");
    }

    public void setFileSystemESMOP(String fileSystemESMOP) throws DelphiException {
	setProperty("FileSystemESMOP", fileSystemESMOP);
    }

    /**
     * IsConsolidated is a Boolean object, so it can be null as well as true or false.
     */
    public Boolean getIsConsolidated() {
	return (Boolean) getProperty("IsConsolidated");
    }

    public void setIsConsolidated(Boolean isConsolidated) throws DelphiException {
	setProperty("IsConsolidated", isConsolidated);
    }

    /**
     * LastScanTime is a key part and a Date; UpdateTime below is a separate, non-key Date.
     */
    public Date getLastScanTime() {
	return (Date) getProperty("LastScanTime");
    }

    public void setLastScanTime(Date lastScanTime) throws DelphiException {
	setProperty("LastScanTime", lastScanTime);
    }

    public Date getUpdateTime() {
	return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime) throws DelphiException {
	setProperty("UpdateTime", updateTime);
    }
}
