/*
 * Extends the data file bean with three properties: ESM class name, ESM object path and update
 * time. Each is stored under its own key through getProperty and setProperty. The public
 * constructors fix the class name to Solaris_DataFile. The protected constructor lets a subclass
 * pass its own name while still setting the key-name flag and the bean version.
 */
package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.DataFile;

import java.util.Date;

public class Solaris_DataFile extends DataFile {

	public Solaris_DataFile(
                               Delphi delphi )
	{
		this( "Solaris_DataFile", delphi );
	}

	public Solaris_DataFile()
	{
		this( "Solaris_DataFile", null );
	}

	protected Solaris_DataFile(
                                  String className,
                                  Delphi delphi )
	{
		// The flag and version are assigned after the superclass constructor returns, so they
		// apply to every bean built through here.
		super( className, delphi );
		keyNamesInitialized = true;

		m_BeanVersion = "0.49";
	}

	public String getESMClassName() {
		return (String) getProperty( "ESMClassName" );
	}

	public void setESMClassName(
                                   String ESMClassName)
		throws DelphiException
	{
		setProperty( "ESMClassName", ESMClassName );
	}



	public String getESMObjectPath() {
		return (String) getProperty( "ESMObjectPath" );
	}

	public void setESMObjectPath(
                                    String ESMObjectPath)
		throws DelphiException
	{
		setProperty( "ESMObjectPath", ESMObjectPath );
	}



	/**
	 * The stored value must be a java.util.Date for this cast to succeed.
	 */
	public Date getUpdateTime() {
		return (Date) getProperty( "UpdateTime" );
	}

	public void setUpdateTime(
                                 Date UpdateTime)
		throws DelphiException
	{
		setProperty( "UpdateTime", UpdateTime );
	}



}
