/*
 * Typed bean for CIM_Setting, exposing SettingID, ESMClassName, ESMObjectPath and UpdateTime as
 * named properties stored through the inherited getProperty and setProperty.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *	Setting
 */

public class Setting extends ManagedElement {

    public Setting(Delphi delphi) {
	this("CIM_Setting", delphi);
    }

    public Setting() {
	this("CIM_Setting", null);
    }

    protected Setting(String className, Delphi delphi) {
	super(className, delphi);

	// The flag is set even though this constructor adds no key names of its own.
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

    // ** String SettingID
    public String getSettingID() {
	// Casts to String, so a value of another type stored under SettingID fails here.
	return (String)getProperty("SettingID");
    }
    /**
     * Stored without checks, like every setter in this class; only failures from setProperty
     * surface as DelphiException.
     */
    public void setSettingID(String propVal)
		throws DelphiException {
	setProperty("SettingID",propVal);
    }

    // ** Date UpdateTime
    public Date getUpdateTime() {
	return (Date)getProperty("UpdateTime");
    }
    public void setUpdateTime(Date propVal)
		throws DelphiException {
	setProperty("UpdateTime",propVal);
    }

}
