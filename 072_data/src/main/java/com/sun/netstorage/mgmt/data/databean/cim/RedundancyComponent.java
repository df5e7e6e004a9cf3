/*
 * Represents one CIM_RedundancyComponent association as a data bean, tying a RedundancyGroup
 * (GroupComponent) to a ManagedSystemElement (PartComponent) that belongs to it. The two role
 * references are its key names, set in the protected constructor. The remaining properties are
 * plain string-keyed reads and writes through the inherited accessors.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RedundancyComponent extends Component
{





	public RedundancyComponent (Delphi theDelphi)
	{

		this("CIM_RedundancyComponent",theDelphi);

	}

	public RedundancyComponent ()
	{

		this("CIM_RedundancyComponent",null);

	}

	protected RedundancyComponent (String type, Delphi theDelphi)
	{

		// The keys here are the component roles GroupComponent and PartComponent, not Antecedent
		// and Dependent.
		super(type,theDelphi);
		keyNames.add("GroupComponent");
		keyNames.add("PartComponent");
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
	public Object getGroupComponent()
	{
		// Casts to RedundancyGroup before widening to Object, so a stored value of another type
		// throws ClassCastException.
		return (RedundancyGroup)getProperty("GroupComponent");
	}

	public void setGroupComponent(RedundancyGroup theGroupComponent)
	{
		setProperty("GroupComponent",theGroupComponent);

	}

	public Object getPartComponent()
	{
		return (ManagedSystemElement)getProperty("PartComponent");
	}

	public void setPartComponent(ManagedSystemElement thePartComponent)
	{
		setProperty("PartComponent",thePartComponent);

	}

}
