/*
 * Represents one CIM_ProvidesEndpoint association as a data bean that links a Service (Antecedent)
 * to a ProtocolEndpoint (Dependent), with both references forming its key. ProtocolEndpoint
 * creates and lists these beans through its association methods.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class ProvidesEndpoint extends ServiceAccessBySAP
{





	public ProvidesEndpoint (Delphi theDelphi)
	{

		this("CIM_ProvidesEndpoint",theDelphi);

	}

	public ProvidesEndpoint ()
	{

		this("CIM_ProvidesEndpoint",null);

	}

	/**
	 * Adds Antecedent and Dependent to the inherited key names, so an association is identified by
	 * both of its ends.
	 */
	protected ProvidesEndpoint (String type, Delphi theDelphi)
	{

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
	/**
	 * The declared return type is Object, but the value is first cast to Service, so a stored
	 * value of another type throws ClassCastException here.
	 */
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
		return (ProtocolEndpoint)getProperty("Dependent");
	}

	public void setDependent(ProtocolEndpoint theDependent)
	{
		setProperty("Dependent",theDependent);

	}

}
