/*
 * Wraps a CIM_LocalFileSystem data bean, exposing alarm counters, discovery and scan flags, update
 * time and a management state through the inherited property store. The management state is stored
 * as a Short code. A static map from the code's decimal string to a label both validates codes on
 * set and turns the stored code into its label on read. The short constants name the same five
 * codes.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.HashMap;

public class LocalFileSystem extends FileSystem
{
	/**
	 * Static and shared by every instance; the keys are the code as text, so lookups go through
	 * Short.toString().
	 */
	protected static HashMap ManagementStateMap = new HashMap();
	static {
		ManagementStateMap.put ("0","Discovered");
		ManagementStateMap.put ("1","Unmanaged");
		ManagementStateMap.put ("2","Managed");
		ManagementStateMap.put ("3","Managed - Missing");
		ManagementStateMap.put ("4","Deleted");
	}

	/**
	 * Each constant matches a key in ManagementStateMap; for example,
	 * MANAGEMENTSTATE_Managed_Missing is 3, which maps from "3".
	 */
	public final static short MANAGEMENTSTATE_Discovered = 0;
	public final static short MANAGEMENTSTATE_Unmanaged = 1;
	public final static short MANAGEMENTSTATE_Managed = 2;
	public final static short MANAGEMENTSTATE_Managed_Missing = 3;
	public final static short MANAGEMENTSTATE_Deleted = 4;

	public LocalFileSystem(Delphi p_Delphi)
	{
		this("CIM_LocalFileSystem", p_Delphi);
	}

	public LocalFileSystem()
	{
		this("CIM_LocalFileSystem", (Delphi)null);
	}

	/**
	 * Adds no key names of its own, so keyNames holds only what the FileSystem constructor put
	 * there before the flag is set.
	 */
	protected LocalFileSystem(String p_className, Delphi p_Delphi)
	{
		super(p_className, p_Delphi);


		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	public Integer getCriticalAlarms() {
		return((Integer)getProperty("CriticalAlarms" ));
	}

	public void setCriticalAlarms(Integer p_CriticalAlarms) throws DelphiException {
		setProperty( "CriticalAlarms", p_CriticalAlarms );
	}

	public Integer getDownAlarms() {
		return((Integer)getProperty("DownAlarms" ));
	}

	public void setDownAlarms(Integer p_DownAlarms) throws DelphiException {
		setProperty( "DownAlarms", p_DownAlarms );
	}

	public String getESMClassName() {
		return((String)getProperty("ESMClassName" ));
	}

	public void setESMClassName(String p_ESMClassName) throws DelphiException {
		setProperty( "ESMClassName", p_ESMClassName );
	}

	public String getESMObjectPath() {
		return((String)getProperty("ESMObjectPath" ));
	}

	public void setESMObjectPath(String p_ESMObjectPath) throws DelphiException {
		setProperty( "ESMObjectPath", p_ESMObjectPath );
	}

	public Boolean getHadDiscoveryAlarm() {
		return((Boolean)getProperty("HadDiscoveryAlarm" ));
	}

	public void setHadDiscoveryAlarm(Boolean p_HadDiscoveryAlarm) throws DelphiException {
		setProperty( "HadDiscoveryAlarm", p_HadDiscoveryAlarm );
	}

	public Integer getInfoAlarms() {
		return((Integer)getProperty("InfoAlarms" ));
	}

	public void setInfoAlarms(Integer p_InfoAlarms) throws DelphiException {
		setProperty( "InfoAlarms", p_InfoAlarms );
	}

	public Integer getMajorAlarms() {
		return((Integer)getProperty("MajorAlarms" ));
	}

	public void setMajorAlarms(Integer p_MajorAlarms) throws DelphiException {
		setProperty( "MajorAlarms", p_MajorAlarms );
	}

	public Short getManagementState() {
		return((Short)getProperty("ManagementState" ));
	}

	/**
	 * Converts the stored Short to text and looks it up, so 3 becomes "3" and yields "Managed -
	 * Missing". ManagementState must be set, since toString is called on it, and a stored code
	 * missing from the map gives null.
	 */
	public String getManagementStateValue() {
		return((String)ManagementStateMap.get(getManagementState().toString()));
	}

	public void setManagementState(Short p_ManagementState) throws DelphiException {
		// Null passes through and clears the property. A non-null code must be a map key: 5
		// becomes "5", is not found, and InvalidValueException is thrown before setProperty,
		// leaving the stored value unchanged.
		if((p_ManagementState != null) && !ManagementStateMap.containsKey(p_ManagementState.toString())) {
			throw new InvalidValueException();
		}

		setProperty( "ManagementState", p_ManagementState );
	}

	public Integer getMinorAlarms() {
		return((Integer)getProperty("MinorAlarms" ));
	}

	public void setMinorAlarms(Integer p_MinorAlarms) throws DelphiException {
		setProperty( "MinorAlarms", p_MinorAlarms );
	}

	public Boolean getScanNowInProgress() {
		return((Boolean)getProperty("ScanNowInProgress" ));
	}

	public void setScanNowInProgress(Boolean p_ScanNowInProgress) throws DelphiException {
		setProperty( "ScanNowInProgress", p_ScanNowInProgress );
	}

	public java.util.Date getUpdateTime() {
		return((java.util.Date)getProperty("UpdateTime" ));
	}

	public void setUpdateTime(java.util.Date p_UpdateTime) throws DelphiException {
		setProperty( "UpdateTime", p_UpdateTime );
	}

}
