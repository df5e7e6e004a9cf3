/*
 * Holds disk I/O statistics for a Solaris device as a statistical-information bean. Counters such
 * as Reads, Writes, Nread and Nwritten, and time values such as Rtime and Wlentime, are each
 * stored as a Double property under their own key. The ESM class name, object path and update time
 * sit alongside them. Every getter casts the value from getProperty to its declared type, and
 * every setter forwards to setProperty.
 */
package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.DeviceStatisticalInformation;

import java.util.Date;

public class Solaris_DiskIOInformation extends DeviceStatisticalInformation {

	/**
	 * Both public constructors fix the class name to Solaris_DiskIOInformation; the no-argument
	 * form passes a null Delphi.
	 */
	public Solaris_DiskIOInformation(
                                        Delphi delphi )
	{
		this( "Solaris_DiskIOInformation", delphi );
	}

	public Solaris_DiskIOInformation()
	{
		this( "Solaris_DiskIOInformation", null );
	}

	protected Solaris_DiskIOInformation(
                                           String className,
                                           Delphi delphi )
	{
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
	 * Every numeric statistic here is typed Double; the cast throws ClassCastException if the
	 * stored value is another Number type, such as Long.
	 */
	public Double getNread() {
		return (Double) getProperty( "Nread" );
	}

	/**
	 * Setters do no range checks, so negative or null values reach setProperty as given.
	 */
	public void setNread(
                            Double Nread)
		throws DelphiException
	{
		setProperty( "Nread", Nread );
	}



	public Double getNwritten() {
		return (Double) getProperty( "Nwritten" );
	}

	public void setNwritten(
                               Double Nwritten)
		throws DelphiException
	{
		setProperty( "Nwritten", Nwritten );
	}



	public Double getReads() {
		return (Double) getProperty( "Reads" );
	}

	public void setReads(
                            Double Reads)
		throws DelphiException
	{
		setProperty( "Reads", Reads );
	}



	public Double getRlentime() {
		return (Double) getProperty( "Rlentime" );
	}

	public void setRlentime(
                               Double Rlentime)
		throws DelphiException
	{
		setProperty( "Rlentime", Rlentime );
	}



	public Double getRtime() {
		return (Double) getProperty( "Rtime" );
	}

	public void setRtime(
                            Double Rtime)
		throws DelphiException
	{
		setProperty( "Rtime", Rtime );
	}



	/**
	 * The only Date-typed property in this bean; the other statistics are Doubles.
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



	/**
	 * Typed Double like the counters, not Date, so it cannot be compared directly with UpdateTime.
	 */
	public Double getWlastupdate() {
		return (Double) getProperty( "Wlastupdate" );
	}

	public void setWlastupdate(
                                  Double Wlastupdate)
		throws DelphiException
	{
		setProperty( "Wlastupdate", Wlastupdate );
	}



	public Double getWlentime() {
		return (Double) getProperty( "Wlentime" );
	}

	public void setWlentime(
                               Double Wlentime)
		throws DelphiException
	{
		setProperty( "Wlentime", Wlentime );
	}



	public Double getWrites() {
		return (Double) getProperty( "Writes" );
	}

	public void setWrites(
                             Double Writes)
		throws DelphiException
	{
		setProperty( "Writes", Writes );
	}



	public Double getWtime() {
		return (Double) getProperty( "Wtime" );
	}

	public void setWtime(
                            Double Wtime)
		throws DelphiException
	{
		setProperty( "Wtime", Wtime );
	}



}
