/*
 * Models a Solaris computer system as a data bean. Each typed getter or setter reads or writes one
 * named property through getProperty or setProperty, and the getter casts the stored value to the
 * declared type. ISAType is checked against a small code table before it is stored, and
 * getISATypeValue maps the stored code back to a label through the same table. The association
 * methods reach Solaris_VMDiskSet beans linked through Solaris_VMHostInDiskSet, with this system
 * in the Member role. setPowerMgtData forwards its arguments to a named extrinsic method.
 */
package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.InvalidValueException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.UnitaryComputerSystem;

import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class Solaris_ComputerSystem extends UnitaryComputerSystem {

	/**
	 * Numeric codes accepted by setISAType; their string forms are the keys of ISATypeMap.
	 */
	public static final int ISATYPE_Sparc = 1;
	public static final int ISATYPE_i386 = 2;

	/**
	 * Shared by every instance and filled once in the static block; its keys are the codes as
	 * strings, so lookups go through Integer.toString.
	 */
	protected static HashMap ISATypeMap = new HashMap();

	static {
		ISATypeMap.put( "1", "Sparc" );
		ISATypeMap.put( "2", "i386" );
	}

	/**
	 * Both public constructors fix the class name to Solaris_ComputerSystem; the no-argument form
	 * passes a null Delphi.
	 */
	public Solaris_ComputerSystem(
                                     Delphi delphi )
	{
		this( "Solaris_ComputerSystem", delphi );
	}

	public Solaris_ComputerSystem()
	{
		this( "Solaris_ComputerSystem", null );
	}

	protected Solaris_ComputerSystem(
                                        String className,
                                        Delphi delphi )
	{
		super( className, delphi );
		// Assigned after the superclass constructor returns, so these values hold whatever that
		// constructor left behind.
		keyNamesInitialized = true;

		m_BeanVersion = "0.49";
	}

	public String getAutoShutdownBehavior() {
		return (String) getProperty( "AutoShutdownBehavior" );
	}

	public void setAutoShutdownBehavior(
                                           String AutoShutdownBehavior)
		throws DelphiException
	{
		setProperty( "AutoShutdownBehavior", AutoShutdownBehavior );
	}



	public String getAutoShutdownIdleTime() {
		return (String) getProperty( "AutoShutdownIdleTime" );
	}

	public void setAutoShutdownIdleTime(
                                           String AutoShutdownIdleTime)
		throws DelphiException
	{
		setProperty( "AutoShutdownIdleTime", AutoShutdownIdleTime );
	}



	public String getAutoShutdownStartTime() {
		return (String) getProperty( "AutoShutdownStartTime" );
	}

	public void setAutoShutdownStartTime(
                                            String AutoShutdownStartTime)
		throws DelphiException
	{
		setProperty( "AutoShutdownStartTime", AutoShutdownStartTime );
	}



	public String getAutoShutdownStopTime() {
		return (String) getProperty( "AutoShutdownStopTime" );
	}

	public void setAutoShutdownStopTime(
                                           String AutoShutdownStopTime)
		throws DelphiException
	{
		setProperty( "AutoShutdownStopTime", AutoShutdownStopTime );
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



	public String getHostId() {
		return (String) getProperty( "HostId" );
	}

	public void setHostId(
                             String HostId)
		throws DelphiException
	{
		setProperty( "HostId", HostId );
	}



	/**
	 * The cast expects an Integer; any other stored type raises ClassCastException.
	 */
	public Integer getISAType() {
		return (Integer) getProperty( "ISAType" );
	}

	/**
	 * Looks up the label for the stored code: ISAType 2 becomes the key "2" and yields "i386".
	 */
	public String getISATypeValue() {
		return ( (String) ISATypeMap.get( getISAType().toString() ) );
	}

	public void setISAType(
                              Integer ISAType)
		throws DelphiException
	{
		// Null passes straight to setProperty. A code outside the table, such as 3, is rejected
		// before anything is stored.
		if( ISAType != null && ISATypeMap.containsKey( ISAType.toString() ) == false )
			throw new InvalidValueException();

		setProperty( "ISAType", ISAType );
	}



	public String getISATypeDescription() {
		return (String) getProperty( "ISATypeDescription" );
	}

	public void setISATypeDescription(
                                         String ISATypeDescription)
		throws DelphiException
	{
		setProperty( "ISATypeDescription", ISATypeDescription );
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




	public Solaris_VMHostInDiskSet[] getSolaris_VMHostInDiskSet(
                                                                   SortProperty[] sortOrder )
		throws DelphiException
	{
		// Fetches the association beans in which this system is Member, in the given sort order,
		// and copies them into a typed array. Each element must be a Solaris_VMHostInDiskSet, or
		// the cast fails.
		DataBean[]
			objs = super.getAssociations( "Solaris_VMHostInDiskSet", "Member", sortOrder, true, false );

		Solaris_VMHostInDiskSet[] returns = new Solaris_VMHostInDiskSet[ objs.length ];

		for( int i = 0; i < objs.length; ++i )
		{
			returns[ i ] = (Solaris_VMHostInDiskSet) objs[ i ];
		}

		return returns;
	}

	public Solaris_VMDiskSet[] getInstancesBySolaris_VMHostInDiskSet(
                                                                        SortProperty[] sortOrder )
		throws DelphiException
	{
		// Follows the same association to the disk sets on its other end, one array element per
		// bean returned.
		DataBean[]
			objs = super.getInstancesBy( "Solaris_VMHostInDiskSet", "Member", sortOrder, true, null );

		Solaris_VMDiskSet[] returns = new Solaris_VMDiskSet[ objs.length ];

		for( int i = 0; i < objs.length; ++i )
		{
			returns[ i ] = (Solaris_VMDiskSet) objs[ i ];
		}

		return returns;
	}

	public Solaris_VMHostInDiskSet addInstanceBySolaris_VMHostInDiskSet(
                                                                           Solaris_VMDiskSet vmDiskSet )
		throws DelphiException
	{
		// Creates a Solaris_VMHostInDiskSet link with this system as Member and the given disk set
		// at the other end, and returns the new association bean.
		Solaris_VMHostInDiskSet assoc = (Solaris_VMHostInDiskSet)
		super.addInstanceBy( "Solaris_VMHostInDiskSet", "Member", vmDiskSet );

		return assoc;
	}


	public Long setPowerMgtData(
                                   Long msecPerCall,
                                   Long numberCalls,
                                   Long msecBudget,
                                   Long profitBias,
                                   Long highBias,
                                   Long percentLoss )
		throws DelphiException
	{
		// args and argTypes are parallel lists: entry i of argTypes names the Java type of entry i
		// of args. They start with this bean and then hold the six Longs in parameter order, so
		// reordering one list without the other mismatches the call.
		Vector args = new Vector();
		Vector argTypes = new Vector();

		args.add( this );
		argTypes.add( "com.sun.netstorage.mgmt.data.databean.solaris.Solaris_ComputerSystem" );
                
		args.add( msecPerCall );
		argTypes.add( "java.lang.Long" );

		args.add( numberCalls );
		argTypes.add( "java.lang.Long" );

		args.add( msecBudget );
		argTypes.add( "java.lang.Long" );

		args.add( profitBias );
		argTypes.add( "java.lang.Long" );

		args.add( highBias );
		argTypes.add( "java.lang.Long" );

		args.add( percentLoss );
		argTypes.add( "java.lang.Long" );

		// The extrinsic call's reply must be a Long for this cast to succeed.
		return (Long) callExtrinsicMethod( "Solaris_ComputerSystem", "setPowerMgtData", argTypes, args );
	}


}
