/*
 * Describes a Solaris disk partition as a data bean. Layout values such as start, end and total
 * cylinders, block count, tag and flag are properties under string keys, read through getProperty
 * with a cast and written through setProperty. CreateFileSystem and CreatePartitions do no local
 * work. Each packs this bean and its arguments into parallel value and type lists, passes them to
 * callExtrinsicMethod under this class name, and casts the reply to Boolean.
 */
package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.DiskPartition;

import java.util.Date;
import java.util.Vector;

public class Solaris_DiskPartition extends DiskPartition {

	public Solaris_DiskPartition(
                                    Delphi delphi )
	{
		this( "Solaris_DiskPartition", delphi );
	}

	/**
	 * Builds the bean with a null Delphi and the class name fixed to Solaris_DiskPartition.
	 */
	public Solaris_DiskPartition()
	{
		this( "Solaris_DiskPartition", null );
	}

	protected Solaris_DiskPartition(
                                       String className,
                                       Delphi delphi )
	{
		// The flag and version are assigned after the superclass constructor returns.
		super( className, delphi );
		keyNamesInitialized = true;

		m_BeanVersion = "0.49";
	}

	public Long getBlocks() {
		return (Long) getProperty( "Blocks" );
	}

	public void setBlocks(
                             Long Blocks)
		throws DelphiException
	{
		setProperty( "Blocks", Blocks );
	}



	public String getDiskID() {
		return (String) getProperty( "DiskID" );
	}

	public void setDiskID(
                             String DiskID)
		throws DelphiException
	{
		setProperty( "DiskID", DiskID );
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
	 * Start, end and total cylinders are stored independently; nothing here checks that
	 * StartCylinder is at most EndCylinder or that they agree with TotalCylinders.
	 */
	public Long getEndCylinder() {
		return (Long) getProperty( "EndCylinder" );
	}

	public void setEndCylinder(
                                  Long EndCylinder)
		throws DelphiException
	{
		setProperty( "EndCylinder", EndCylinder );
	}



	/**
	 * Tag and Flag are Short, unlike the Long layout values, so the cast throws ClassCastException
	 * if the stored value is of another type.
	 */
	public Short getFlag() {
		return (Short) getProperty( "Flag" );
	}

	public void setFlag(
                           Short Flag)
		throws DelphiException
	{
		setProperty( "Flag", Flag );
	}



	public Long getPartitionSize() {
		return (Long) getProperty( "PartitionSize" );
	}

	public void setPartitionSize(
                                    Long PartitionSize)
		throws DelphiException
	{
		setProperty( "PartitionSize", PartitionSize );
	}



	public Long getStartCylinder() {
		return (Long) getProperty( "StartCylinder" );
	}

	public void setStartCylinder(
                                    Long StartCylinder)
		throws DelphiException
	{
		setProperty( "StartCylinder", StartCylinder );
	}



	public Short getTag() {
		return (Short) getProperty( "Tag" );
	}

	public void setTag(
                          Short Tag)
		throws DelphiException
	{
		setProperty( "Tag", Tag );
	}



	public Long getTotalCylinders() {
		return (Long) getProperty( "TotalCylinders" );
	}

	public void setTotalCylinders(
                                     Long TotalCylinders)
		throws DelphiException
	{
		setProperty( "TotalCylinders", TotalCylinders );
	}



	public Date getUpdateTime() {
		return (Date) getProperty( "UpdateTime" );
	}

	public void setUpdateTime(
                                 Date UpdateTime)
		throws DelphiException
	{
		setProperty( "UpdateTime", UpdateTime );
	}



	public Boolean getValidFileSystem() {
		return (Boolean) getProperty( "ValidFileSystem" );
	}

	public void setValidFileSystem(
                                      Boolean ValidFileSystem)
		throws DelphiException
	{
		setProperty( "ValidFileSystem", ValidFileSystem );
	}


	public java.lang.Boolean CreateFileSystem(
                                                 )
		throws DelphiException
	{
		// The bean itself is the only argument, so each list holds one entry, and the type string
		// is this class's fully qualified name.
		Vector args = new Vector();
		Vector argTypes = new Vector();

		args.add( this );
		argTypes.add( "com.sun.netstorage.mgmt.data.databean.solaris.Solaris_DiskPartition" );

		return (java.lang.Boolean) callExtrinsicMethod( "Solaris_DiskPartition", "CreateFileSystem", argTypes, args );
	}


	public java.lang.Boolean CreatePartitions(
                                                 java.lang.Long[] diskPartitionLength
                                                 )
		throws DelphiException
	{
		Vector args = new Vector();
		Vector argTypes = new Vector();

		args.add( this );
		argTypes.add( "com.sun.netstorage.mgmt.data.databean.solaris.Solaris_DiskPartition" );
		// The whole array is passed as one argument; "[Ljava.lang.Long;" is the JVM binary name of
		// Long[], the string Class.getName returns for that array type.
		args.add( diskPartitionLength );
		argTypes.add( "[Ljava.lang.Long;" );

		// The reply is cast to Boolean; a null array argument is forwarded unchanged in args.
		return (java.lang.Boolean) callExtrinsicMethod( "Solaris_DiskPartition", "CreatePartitions", argTypes, args );
	}


}
