/*
 * Typed bean for CIM_ServiceAvailableToElement, an association whose key is its two references:
 * the provided Service and the ManagedElement that uses it. Plain getters and setters pass values
 * through the inherited property store under fixed names. The protected constructor lets
 * subclasses such as ServiceAvailableToDatabase supply their own CIM class name.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *	ServiceAvailableToElement
 */

public class ServiceAvailableToElement extends BaseDataBean {

    public ServiceAvailableToElement(Delphi delphi) {
	this("CIM_ServiceAvailableToElement", delphi);
    }

    public ServiceAvailableToElement() {
	this("CIM_ServiceAvailableToElement", null);
    }

    protected ServiceAvailableToElement(String className, Delphi delphi) {
	super(className, delphi);

	// Subclass constructors pass through here, so these two key names are registered before any a
	// subclass adds.
	keyNames.add("ServiceProvided");
	keyNames.add("UserOfService");
	keyNamesInitialized = true;

	m_BeanVersion = "0.49";

    }

    // ** String ESMClassName
    public String getESMClassName() {
	return (String)getProperty("ESMClassName");
    }
    public void setESMClassName(String propVal)
		throws DelphiException {
	setProperty("ESMClassName",propVal);
    }

    // ** String ESMObjectPath
    public String getESMObjectPath() {
	return (String)getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String propVal)
		throws DelphiException {
	setProperty("ESMObjectPath",propVal);
    }

    // ** Date UpdateTime
    public Date getUpdateTime() {
	return (Date)getProperty("UpdateTime");
    }
    public void setUpdateTime(Date propVal)
		throws DelphiException {
	setProperty("UpdateTime",propVal);
    }



    // ** ref Service ServiceProvided
    /*
     *  key thing ServiceProvided
     */
    
    public Object getServiceProvided() {
	// The cast runs before the value is returned as Object, so a non-Service stored under
	// ServiceProvided fails here.
	return (Service)getProperty("ServiceProvided");
    }
    
    public void setServiceProvided(Service obj) {
	setProperty("ServiceProvided", obj);
    }


    // ** ref ManagedElement UserOfService
    /*
     *  key thing UserOfService
     */
    
    public Object getUserOfService() {
	return (ManagedElement)getProperty("UserOfService");
    }
    
    public void setUserOfService(ManagedElement obj) {
	setProperty("UserOfService", obj);
    }


}
