package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.math.BigInteger;
import java.util.Date;

/**
 * Adds an assigned sequence to collection membership; it declares no key names of its own.
 */
public class OrderedMemberOfCollection extends MemberOfCollection {

//********************************************************************
//* Constructors 
// ********************************************************************
/**
 * Constructor for this class
 * @param del 	The Delphi instance associated with this class.
 */
	public OrderedMemberOfCollection (Delphi del) {
		this("CIM_OrderedMemberOfCollection", del);
	}

	public OrderedMemberOfCollection () {
		this("CIM_OrderedMemberOfCollection", null);
	}

	/**
	 * Sets keyNamesInitialized without adding keys, so the key names are only those the parent
	 * constructor puts in place.
	 */
	protected OrderedMemberOfCollection(String className, Delphi del) {
		super(className, del);
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	// Get/Set Property methods

	/**
	 * Get the assigned sequence within the "series" of Collection Elements.
	 * @return	the integer value of the sequence
	 */

	public BigInteger getAssignedSequence() {
		// Null when no sequence has been set; BigInteger puts no upper bound on the value.
		return (BigInteger) getProperty("AssignedSequence");
	}
	
	/**
	 * Set the assigned sequence within the "series" of Collection Elements.
	 * @param assignedSequence 	the value to set the assigned sequence property to
	 */
	public void setAssignedSequence(BigInteger assignedSequence)
			throws DelphiException {
		setProperty("AssignedSequence", assignedSequence);
	}


	/**
	 * Get the ESM specific class
	 * @return	the ESM specific class
	 */
	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	/**
	 * Set the ESM specific class
	 * @param esmClassName	the value to set the ESM specific class property to
	 */
	public void setESMClassName(String esmClassName)
			throws DelphiException {
		setProperty("ESMClassName", esmClassName);
	}

	/**
	 * Get the ESM specific object path
	 * @return	the ESM specific object path
	 */
	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	/**
	 * Set the ESM Object Path
	 * @param esmObjectPath	the ESM Object Path property to set the value to
	 */
	public void setESMObjectPath(String esmObjectPath)
			throws DelphiException {
		setProperty("ESMObjectPath", esmObjectPath);
	}
	
	/**
	 * The time at which the DataBean was last updated.
	 * @return The date and time when the DataBean was last updated.
	 */
	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}
	
	/**
	 * Sets the update time to the specified value.
	 * @param time The date and time for the last update time.
	 * @throws DelphiException
	 */
	public void setUpdateTime(Date time) throws DelphiException {
		setProperty("UpdateTime", time);
	}

}
