/*
 * Represents one CIM_Realizes association as a data bean, pairing a PhysicalElement (Antecedent)
 * with the LogicalDevice it realizes (Dependent). Both role references are key names, and each
 * property lives under a string key in the inherited property store.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class Realizes extends Dependency
{





	public Realizes (Delphi theDelphi)
	{

		this("CIM_Realizes",theDelphi);

	}

	public Realizes ()
	{

		this("CIM_Realizes",null);

	}

	protected Realizes (String type, Delphi theDelphi)
	{

		// Subclasses pass their own CIM class name here, and Antecedent and Dependent are then
		// appended to the key names.
		super(type,theDelphi);
		keyNames.add("Antecedent");
		keyNames.add("Dependent");
		keyNamesInitialized = true;
		m_BeanVersion="0.49";

	}

	public String getESMClassName()
	{
		return (String)getProperty("ESMClassName");
	}

	public void setESMClassName(String theESMClassName) throws DelphiException
	{

		setProperty("ESMClassName",theESMClassName);
	}

	public String getESMObjectPath()
	{
		return (String)getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String theESMObjectPath) throws DelphiException
	{

		setProperty("ESMObjectPath",theESMObjectPath);
	}

	/**
		*@doc Opaque, uninterpreted timestamp that indicates
		*@doc when this instance was last updated.
		*/

	public Date getUpdateTime()
	{
		return (Date)getProperty("UpdateTime");
	}

	public void setUpdateTime(Date theUpdateTime) throws DelphiException
	{

		setProperty("UpdateTime",theUpdateTime);
	}
	public Object getAntecedent()
	{
		// The typed setters limit what goes in, and the getters cast back. A value stored by other
		// means that is not a PhysicalElement throws ClassCastException here.
		return (PhysicalElement)getProperty("Antecedent");
	}

	public void setAntecedent(PhysicalElement theAntecedent)
	{
		setProperty("Antecedent",theAntecedent);

	}

	public Object getDependent()
	{
		return (LogicalDevice)getProperty("Dependent");
	}

	public void setDependent(LogicalDevice theDependent)
	{
		setProperty("Dependent",theDependent);

	}

}
