/*
 * Represents a CIM_RemoteFileSystem as a data bean built on FileSystem, declaring string-keyed
 * accessors for ESMClassName, ESMObjectPath and UpdateTime.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RemoteFileSystem extends FileSystem
{





	public RemoteFileSystem (Delphi theDelphi)
	{

		this("CIM_RemoteFileSystem",theDelphi);

	}

	public RemoteFileSystem ()
	{

		this("CIM_RemoteFileSystem",null);

	}

	protected RemoteFileSystem (String type, Delphi theDelphi)
	{

		// Adds no key names of its own, so the keys are whatever the FileSystem constructor placed
		// in keyNames. It only marks them initialized and records bean version 0.49.
		super(type,theDelphi);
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
}
