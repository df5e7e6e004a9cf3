/*
 * Typed bean for CIM_ServiceAvailableToDatabase, built on ServiceAvailableToElement, with its
 * references narrowed to DatabaseService and CommonDatabase. It adds the ActiveTime,
 * AvailableState and OtherAvailableState properties. AvailableState is limited to the codes 1 to 5
 * in a static label map, which both the setter and getAvailableStateValue consult.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

/**
 *	ServiceAvailableToDatabase
 */

public class ServiceAvailableToDatabase extends ServiceAvailableToElement {

    /**
     * Keys are the decimal strings of the codes. There is no entry for 0, so unlike the
     * ElementEffects map in ServiceAffectsElement, zero is rejected here.
     */
    protected static HashMap AvailableStateMap = new HashMap();    
    public final static int AVAILABLESTATE_Other = 1;
    public final static int AVAILABLESTATE_Active = 2;
    public final static int AVAILABLESTATE_Available = 3;
    public final static int AVAILABLESTATE_Restricted = 4;
    public final static int AVAILABLESTATE_Unavailable = 5;

    static {    
        AvailableStateMap.put("1","Other");
        AvailableStateMap.put("2","Active");
        AvailableStateMap.put("3","Available");
        AvailableStateMap.put("4","Restricted");
        AvailableStateMap.put("5","Unavailable");
    }

    public ServiceAvailableToDatabase(Delphi delphi) {
	this("CIM_ServiceAvailableToDatabase", delphi);
    }

    public ServiceAvailableToDatabase() {
	this("CIM_ServiceAvailableToDatabase", null);
    }

    protected ServiceAvailableToDatabase(String className, Delphi delphi) {
	super(className, delphi);

	// super runs the protected ServiceAvailableToElement constructor, which has already added
	// these same two key names to keyNames before this line.
	keyNames.add("ServiceProvided");
	keyNames.add("UserOfService");
	keyNamesInitialized = true;

	// Reassigns the version after the superclass constructor has set the same field.
	m_BeanVersion = "0.49";

    }

    // ** Date ActiveTime
    public Date getActiveTime() {
	return (Date)getProperty("ActiveTime");
    }
    public void setActiveTime(Date propVal)
		throws DelphiException {
	setProperty("ActiveTime",propVal);
    }

    // ** Integer AvailableState
    public Integer getAvailableState() {
	return (Integer )getProperty("AvailableState");
    }    
    /**
     * Requires AvailableState to be set, since toString is called on the result directly; for
     * example, a stored 4 returns Restricted.
     */
    public String getAvailableStateValue() {
	return (String)AvailableStateMap.get(getAvailableState().toString());
    }
    public void setAvailableState(Integer propVal)
		throws DelphiException {
	// A null value skips the check and is stored. A value such as 0 or 6 throws
	// InvalidValueException before setProperty, leaving the old value in place.
	if (propVal != null && !AvailableStateMap.containsKey(propVal.toString()))
	    throw new InvalidValueException();
	setProperty("AvailableState",propVal);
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

    // ** String OtherAvailableState
    public String getOtherAvailableState() {
	return (String)getProperty("OtherAvailableState");
    }
    public void setOtherAvailableState(String propVal)
		throws DelphiException {
	setProperty("OtherAvailableState",propVal);
    }

    // ** Date UpdateTime
    public Date getUpdateTime() {
	return (Date)getProperty("UpdateTime");
    }
    public void setUpdateTime(Date propVal)
		throws DelphiException {
	setProperty("UpdateTime",propVal);
    }



    // ** ref DatabaseService ServiceProvided
    /*
     *  key thing ServiceProvided
     */
    
    public Object getServiceProvided() {
	return (DatabaseService)getProperty("ServiceProvided");
    }
    
    /**
     * The parameter type DatabaseService narrows the reference. Because the parameter differs, the
     * inherited setServiceProvided(Service) stays available as a separate overload.
     */
    public void setServiceProvided(DatabaseService obj) {
	setProperty("ServiceProvided", obj);
    }


    // ** ref CommonDatabase UserOfService
    /*
     *  key thing UserOfService
     */
    
    public Object getUserOfService() {
	return (CommonDatabase)getProperty("UserOfService");
    }
    
    public void setUserOfService(CommonDatabase obj) {
	setProperty("UserOfService", obj);
    }


}
