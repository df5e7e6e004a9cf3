/*
 * Represents a Solaris disk drive as a data bean whose geometry, label, type and fdisk flags are
 * properties under string keys. Each getter casts what getProperty returns to its wrapper type,
 * and each setter passes the value to setProperty, which may raise DelphiException. The drive
 * links to Solaris_VMDiskSet beans through Solaris_VMDriveInDiskSet, in which it plays the Member
 * role. One method lists the association beans, one lists the disk sets on the other end, and one
 * creates a new link.
 */
package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.DiskDrive;

import java.util.Date;

public class Solaris_DiskDrive extends DiskDrive {

	/**
	 * Both public constructors fix the class name to Solaris_DiskDrive; without a Delphi argument
	 * the bean is built with a null one.
	 */
	public Solaris_DiskDrive(
                                Delphi delphi )
	{
		this( "Solaris_DiskDrive", delphi );
	}

	public Solaris_DiskDrive()
	{
		this( "Solaris_DiskDrive", null );
	}

	protected Solaris_DiskDrive(
                                   String className,
                                   Delphi delphi )
	{
		super( className, delphi );
		// The flag and bean version are assigned after the superclass constructor returns, so they
		// apply to every instance built here.
		keyNamesInitialized = true;

		m_BeanVersion = "0.49";
	}

	/**
	 * Cylinder, head and sector counts are held as Long; a stored value of another type makes the
	 * cast throw ClassCastException.
	 */
	public Long getActualCylinders() {
		return (Long) getProperty( "ActualCylinders" );
	}

	/**
	 * This method checks nothing, so null or any Long, even a negative one, reaches setProperty
	 * unchanged.
	 */
	public void setActualCylinders(
                                      Long ActualCylinders)
		throws DelphiException
	{
		setProperty( "ActualCylinders", ActualCylinders );
	}



	public Long getAlternateCylinders() {
		return (Long) getProperty( "AlternateCylinders" );
	}

	public void setAlternateCylinders(
                                         Long AlternateCylinders)
		throws DelphiException
	{
		setProperty( "AlternateCylinders", AlternateCylinders );
	}



	public Long getBytesPerCylinder() {
		return (Long) getProperty( "BytesPerCylinder" );
	}

	public void setBytesPerCylinder(
                                       Long BytesPerCylinder)
		throws DelphiException
	{
		setProperty( "BytesPerCylinder", BytesPerCylinder );
	}



	public Long getDataCylinders() {
		return (Long) getProperty( "DataCylinders" );
	}

	public void setDataCylinders(
                                    Long DataCylinders)
		throws DelphiException
	{
		setProperty( "DataCylinders", DataCylinders );
	}



	public String getDiskLabel() {
		return (String) getProperty( "DiskLabel" );
	}

	public void setDiskLabel(
                                String DiskLabel)
		throws DelphiException
	{
		setProperty( "DiskLabel", DiskLabel );
	}



	public String getDiskType() {
		return (String) getProperty( "DiskType" );
	}

	public void setDiskType(
                               String DiskType)
		throws DelphiException
	{
		setProperty( "DiskType", DiskType );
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
	 * The cast lets a null property value through, so callers should check for null before
	 * unboxing the Boolean.
	 */
	public Boolean getFdiskPresent() {
		return (Boolean) getProperty( "FdiskPresent" );
	}

	public void setFdiskPresent(
                                   Boolean FdiskPresent)
		throws DelphiException
	{
		setProperty( "FdiskPresent", FdiskPresent );
	}



	public Boolean getFdiskRequired() {
		return (Boolean) getProperty( "FdiskRequired" );
	}

	public void setFdiskRequired(
                                    Boolean FdiskRequired)
		throws DelphiException
	{
		setProperty( "FdiskRequired", FdiskRequired );
	}



	public Long getHeadsPerCylinder() {
		return (Long) getProperty( "HeadsPerCylinder" );
	}

	public void setHeadsPerCylinder(
                                       Long HeadsPerCylinder)
		throws DelphiException
	{
		setProperty( "HeadsPerCylinder", HeadsPerCylinder );
	}



	public Long getPhysicalCylinders() {
		return (Long) getProperty( "PhysicalCylinders" );
	}

	public void setPhysicalCylinders(
                                        Long PhysicalCylinders)
		throws DelphiException
	{
		setProperty( "PhysicalCylinders", PhysicalCylinders );
	}



	public Long getSectorsPerCylinder() {
		return (Long) getProperty( "SectorsPerCylinder" );
	}

	public void setSectorsPerCylinder(
                                         Long SectorsPerCylinder)
		throws DelphiException
	{
		setProperty( "SectorsPerCylinder", SectorsPerCylinder );
	}



	public Long getSectorsPerTrack() {
		return (Long) getProperty( "SectorsPerTrack" );
	}

	public void setSectorsPerTrack(
                                      Long SectorsPerTrack)
		throws DelphiException
	{
		setProperty( "SectorsPerTrack", SectorsPerTrack );
	}



	/**
	 * Stored as java.util.Date, unlike the Long geometry values above.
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




	public Solaris_VMDriveInDiskSet[] getSolaris_VMDriveInDiskSet(
                                                                     SortProperty[] sortOrder )
		throws DelphiException
	{
		// Collects the Solaris_VMDriveInDiskSet associations in which this drive is Member,
		// ordered by sortOrder, and narrows each one into a typed array. An empty result gives an
		// empty array.
		DataBean[]
			objs = super.getAssociations( "Solaris_VMDriveInDiskSet", "Member", sortOrder, true, false );

		Solaris_VMDriveInDiskSet[] returns = new Solaris_VMDriveInDiskSet[ objs.length ];

		for( int i = 0; i < objs.length; ++i )
		{
			returns[ i ] = (Solaris_VMDriveInDiskSet) objs[ i ];
		}

		return returns;
	}

	public Solaris_VMDiskSet[] getInstancesBySolaris_VMDriveInDiskSet(
                                                                         SortProperty[] sortOrder )
		throws DelphiException
	{
		// Returns the disk sets reached through the same association, one array element per bean
		// from getInstancesBy, in that order.
		DataBean[]
			objs = super.getInstancesBy( "Solaris_VMDriveInDiskSet", "Member", sortOrder, true, null );

		Solaris_VMDiskSet[] returns = new Solaris_VMDiskSet[ objs.length ];

		for( int i = 0; i < objs.length; ++i )
		{
			returns[ i ] = (Solaris_VMDiskSet) objs[ i ];
		}

		return returns;
	}

	public Solaris_VMDriveInDiskSet addInstanceBySolaris_VMDriveInDiskSet(
                                                                             Solaris_VMDiskSet vmDiskSet )
		throws DelphiException
	{
		// Links this drive as Member to the given disk set and returns the new association bean,
		// cast to its concrete type.
		Solaris_VMDriveInDiskSet assoc = (Solaris_VMDriveInDiskSet)
		super.addInstanceBy( "Solaris_VMDriveInDiskSet", "Member", vmDiskSet );

		return assoc;
	}


}
