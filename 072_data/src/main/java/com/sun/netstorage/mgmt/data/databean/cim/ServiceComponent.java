/*
 * Typed bean for CIM_ServiceComponent, a Component association whose GroupComponent and
 * PartComponent references both hold Service beans and together form the key. Besides the two
 * references, it exposes only ESMClassName, ESMObjectPath and UpdateTime.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *  A ServiceComponent is a composition relationship between two Services.
 */

public class ServiceComponent extends Component {

    public ServiceComponent(Delphi delphi) {
	this("CIM_ServiceComponent", delphi);
    }

    public ServiceComponent() {
	this("CIM_ServiceComponent", null);
    }

    protected ServiceComponent(String className, Delphi delphi) {
	super(className, delphi);

	// These key names match the property strings used by the two reference accessors below.
	keyNames.add("GroupComponent");
	keyNames.add("PartComponent");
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



    // ** ref Service GroupComponent
    /*
     *  key thing GroupComponent
     */
    
    public Object getGroupComponent() {
	// Casts to Service before returning Object, so a value of another type stored under
	// GroupComponent fails when read.
	return (Service)getProperty("GroupComponent");
    }
    
    public void setGroupComponent(Service obj) {
	setProperty("GroupComponent", obj);
    }


    // ** ref Service PartComponent
    /*
     *  key thing PartComponent
     */
    
    public Object getPartComponent() {
	return (Service)getProperty("PartComponent");
    }
    
    /**
     * Takes the same Service type as setGroupComponent; only the property name tells the two ends
     * apart.
     */
    public void setPartComponent(Service obj) {
	setProperty("PartComponent", obj);
    }


}
