/*
 * Typed bean for CIM_ServiceSAPDependency, the association that ServiceAccessPoint navigates in
 * its ServiceSAPDependency section. Antecedent holds the ServiceAccessPoint and Dependent holds
 * the Service, and the two together form the key. ServiceAccessPoint's query methods cast the
 * DataBean results they receive to this class.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *	ServiceSAPDependency
 */

public class ServiceSAPDependency extends Dependency {

    public ServiceSAPDependency(Delphi delphi) {
	this("CIM_ServiceSAPDependency", delphi);
    }

    public ServiceSAPDependency() {
	this("CIM_ServiceSAPDependency", null);
    }

    protected ServiceSAPDependency(String className, Delphi delphi) {
	super(className, delphi);

	keyNames.add("Antecedent");
	keyNames.add("Dependent");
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



    // ** ref ServiceAccessPoint Antecedent
    /*
     *  key thing Antecedent
     */
    
    public Object getAntecedent() {
	// Casts to ServiceAccessPoint before widening to Object, so a value of another type under
	// Antecedent throws ClassCastException here.
	return (ServiceAccessPoint)getProperty("Antecedent");
    }
    
    public void setAntecedent(ServiceAccessPoint obj) {
	setProperty("Antecedent", obj);
    }


    // ** ref Service Dependent
    /*
     *  key thing Dependent
     */
    
    public Object getDependent() {
	return (Service)getProperty("Dependent");
    }
    
    /**
     * Dependent takes a Service, the type that ServiceAccessPoint's
     * getInstancesByServiceSAPDependency casts its results to.
     */
    public void setDependent(Service obj) {
	setProperty("Dependent", obj);
    }


}
