/*
 * Gives typed access to the StorEdge_RM_ConstructedBy association as a Dependency bean. Its key is
 * the pair of endpoint references: Antecedent, typed as RM_Configurer, and Dependent, typed as
 * RM_ConfiguredScan. Beside them it holds ESM naming, ScheduleEnabled and UpdateTime properties.
 * RM_Configurer_BASE returns and adds beans of this type when navigating the association.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import java.util.Date;

public class RM_ConstructedBy extends com.sun.netstorage.mgmt.data.databean.cim.Dependency {
	public
	RM_ConstructedBy(com.sun.netstorage.mgmt.data.databean.Delphi delphi)
	{
		this("StorEdge_RM_ConstructedBy", delphi);
	}

	public
	RM_ConstructedBy()
	{
		this("StorEdge_RM_ConstructedBy", null);
	}

	protected
	RM_ConstructedBy(String classname, com.sun.netstorage.mgmt.data.databean.Delphi delphi)
	{
		super(classname, delphi);
		// The two endpoint references are registered as the key after the superclass constructor
		// has run, and the flag below marks the list complete.
		keyNames.add("Antecedent");
		keyNames.add("Dependent");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}


	public String
	getESMClassName()
	{
		return((String)getProperty("ESMClassName"));
	}

	public void
	setESMClassName(String esmclassname)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("ESMClassName", esmclassname);
	}




	public String
	getESMObjectPath()
	{
		return((String)getProperty("ESMObjectPath"));
	}

	public void
	setESMObjectPath(String esmobjectpath)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("ESMObjectPath", esmobjectpath);
	}




	/**
	 * Returned as a boxed Boolean, so a missing value arrives as null.
	 */
	public Boolean
	getScheduleEnabled()
	{
		return((Boolean)getProperty("ScheduleEnabled"));
	}

	public void
	setScheduleEnabled(Boolean scheduleenabled)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("ScheduleEnabled", scheduleenabled);
	}




	public Date
	getUpdateTime()
	{
		return((Date)getProperty("UpdateTime"));
	}

	public void
	setUpdateTime(Date updatetime)
		throws com.sun.netstorage.mgmt.data.databean.DelphiException
	{
		setProperty("UpdateTime", updatetime);
	}




	/**
	 * Declared to return Object, but the value is cast to RM_Configurer first, so a stored value
	 * of any other type throws ClassCastException here.
	 */
	public Object
	getAntecedent()
	{
		return((com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer)getProperty("Antecedent"));
	}

	public void
	setAntecedent(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_Configurer antecedent)
	{
		setProperty("Antecedent", antecedent);
	}




	/**
	 * Same pattern as getAntecedent: the value is cast to RM_ConfiguredScan before being returned
	 * as Object.
	 */
	public Object
	getDependent()
	{
		return((com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan)getProperty("Dependent"));
	}

	/**
	 * Takes a typed RM_ConfiguredScan, while the matching getter returns Object.
	 */
	public void
	setDependent(com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_ConfiguredScan dependent)
	{
		setProperty("Dependent", dependent);
	}



}
