/*
 * Represents one CIM_ProvidesServiceToElement association as a data bean, linking a Service in the
 * Antecedent role to a ManagedElement in the Dependent role. Both ends together form the key, and
 * every other property is read and written by string key through the inherited accessors.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class ProvidesServiceToElement extends Dependency
{





	public ProvidesServiceToElement (Delphi theDelphi)
	{

		this("CIM_ProvidesServiceToElement",theDelphi);

	}

	public ProvidesServiceToElement ()
	{

		this("CIM_ProvidesServiceToElement",null);

	}

	protected ProvidesServiceToElement (String type, Delphi theDelphi)
	{

		// Subclasses pass their own CIM class name here. The constructor then adds both role names
		// to the inherited key names and records bean version 0.49.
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
		return (Service)getProperty("Antecedent");
	}

	public void setAntecedent(Service theAntecedent)
	{
		setProperty("Antecedent",theAntecedent);

	}

	public Object getDependent()
	{
		// The cast to ManagedElement throws ClassCastException for any other stored type, even
		// though the declared return type is Object.
		return (ManagedElement)getProperty("Dependent");
	}

	public void setDependent(ManagedElement theDependent)
	{
		setProperty("Dependent",theDependent);

	}

}
