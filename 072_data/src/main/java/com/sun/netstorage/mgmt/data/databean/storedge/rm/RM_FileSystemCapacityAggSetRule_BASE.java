/*
 * Base bean for the file-system capacity aggregation rule: it binds the class name
 * StorEdge_RM_FileSystemCapacityAggSetRule to RM_CapacityAggSetRule and exposes three properties
 * through the inherited getProperty and setProperty. Both public constructors delegate to the
 * protected one, and the no-argument form passes a null Delphi.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_FileSystemCapacityAggSetRule_BASE extends RM_CapacityAggSetRule {
    public RM_FileSystemCapacityAggSetRule_BASE(Delphi delphi) {
	this("StorEdge_RM_FileSystemCapacityAggSetRule" , delphi);
    }

    public RM_FileSystemCapacityAggSetRule_BASE() {
	this("StorEdge_RM_FileSystemCapacityAggSetRule" , null);
    }

    protected RM_FileSystemCapacityAggSetRule_BASE(String beanName, Delphi delphi) {
	super(beanName, delphi);

	// No key names are added here before the key list is marked initialized, so the key set is
	// whatever the superclass constructor placed in keyNames.
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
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

    /**
     * The getter casts the stored value, so a property held as another type raises
     * ClassCastException.
     */
    public Date getUpdateTime() {
	return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime) throws DelphiException {
	setProperty("UpdateTime", updateTime);
    }
}
