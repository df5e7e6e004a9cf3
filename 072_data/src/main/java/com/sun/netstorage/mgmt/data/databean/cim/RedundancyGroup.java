/*
 * Represents a CIM_RedundancyGroup as a data bean keyed by CreationClassName and Name.
 * RedundancyStatus is checked against RedundancyStatusMap when set and turned back into a label
 * through the same map when read. The other properties are stored and fetched by string key
 * through the inherited accessors. RedundancyComponent beans refer to a group of this type in
 * their GroupComponent role.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;

import java.util.Date;
import java.util.HashMap;

public class RedundancyGroup extends LogicalElement
{

	/**
	 * Keys are the decimal strings of the status codes 0 to 4, so "3" maps to "Degraded
	 * Redundancy". The map is filled once by the static block and shared by every instance.
	 */
	protected static HashMap RedundancyStatusMap = new HashMap();

	public static final int REDUNDANCYSTATUS_Unknown = 0;
	public static final int REDUNDANCYSTATUS_Other = 1;
	public static final int REDUNDANCYSTATUS_FullyRedundant = 2;
	public static final int REDUNDANCYSTATUS_DegradedRedundancy = 3;
	public static final int REDUNDANCYSTATUS_RedundancyLost = 4;

	static
	{ 

		RedundancyStatusMap.put("0","Unknown");
		RedundancyStatusMap.put("1","Other");
		RedundancyStatusMap.put("2","Fully Redundant");
		RedundancyStatusMap.put("3","Degraded Redundancy");
		RedundancyStatusMap.put("4","Redundancy Lost");
	}

	public RedundancyGroup (Delphi theDelphi)
	{

		this("CIM_RedundancyGroup",theDelphi);

	}

	public RedundancyGroup ()
	{

		this("CIM_RedundancyGroup",null);

	}

	protected RedundancyGroup (String type, Delphi theDelphi)
	{

		// Adds CreationClassName and Name to the inherited key names, so both must identify a
		// group.
		super(type,theDelphi);
		keyNames.add("CreationClassName");
		keyNames.add("Name");
		keyNamesInitialized = true;
		m_BeanVersion="0.49";

	}

	public String getCreationClassName()
	{
		return (String)getProperty("CreationClassName");
	}

	public void setCreationClassName(String theCreationClassName) throws DelphiException
	{

		setProperty("CreationClassName",theCreationClassName);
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

	public String getName()
	{
		return (String)getProperty("Name");
	}

	public void setName(String theName) throws DelphiException
	{

		setProperty("Name",theName);
	}

	public Integer getRedundancyStatus()
	{
		return (Integer)getProperty("RedundancyStatus");
	}

	public String getRedundancyStatusValue()
	{

		// Needs a stored status, because a null makes toString throw NullPointerException. A
		// stored 2 gives "Fully Redundant".
		return (String) RedundancyStatusMap.get(getRedundancyStatus().toString());
	}
	public void setRedundancyStatus(Integer theRedundancyStatus) throws DelphiException
	{

		// A null value passes unchecked. Any code other than 0 to 4, such as 5, throws
		// InvalidValueException and leaves the stored value unchanged.
		if ( theRedundancyStatus != null && !RedundancyStatusMap.containsKey(theRedundancyStatus.toString()) )
		{
			throw new InvalidValueException();
		}

		setProperty("RedundancyStatus",theRedundancyStatus);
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
}
