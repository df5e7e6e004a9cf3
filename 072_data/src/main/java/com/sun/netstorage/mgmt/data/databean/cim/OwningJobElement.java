package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * An association between a Job and the element that owns the Job.
 * 
 */
public class OwningJobElement extends BaseDataBean {

//********************************************************************
//* Constructors 
// ********************************************************************
/**
 * Constructor for this class
 * @param del 	The Delphi instance associated with this class.
 */
	public OwningJobElement (Delphi del) {
		// Association bean whose two keys are the owned job and the element that owns it.
		this("CIM_OwningJobElement", del);
	}

	public OwningJobElement () {
		this("CIM_OwningJobElement", null);
	}

	protected OwningJobElement(String className, Delphi del) {
		super(className, del);
		// Both ends of the association form the key, so one job can appear under several owners
		// only as distinct instances.
		keyNames.add("OwnedElement");
		keyNames.add("OwningElement");
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	// Get/Set Property methods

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
	 * Sets the last updated time to the specified value.
	 * @param time The date and time for the last updated time.
	 * @throws DelphiException
	 */
	public void setUpdateTime(Date time) throws DelphiException {
		setProperty("UpdateTime", time);
	}


	/**
	 * The DataBean for the owned job.
	 * @return The DataBean for the Job.
	 */
	public Object getOwnedElement() {
		// Declared as Object, but a stored value that is not a Job throws ClassCastException here.
		return (Job) getProperty("OwnedElement");
	}
	
	/**
	 * Sets the DataBean for the owned job.
	 * @param job The job that is owned by the owning element
	 */
	public void setOwnedElement(Job job) {	
		// Unlike the other setters this declares no DelphiException, so the inherited setProperty
		// must not throw a checked exception here.
		setProperty("OwnedElement", job);
	}
	
	/**
	 * Returns the element that owns the job.
	 * @return The DataBean for the element.
	 */
	public Object getOwningElement() {
		// Casts to ManagedElement before widening back to Object, so a stored value of another
		// type fails at this point, not in the caller.
		return (ManagedElement) getProperty("OwningElement");
	}
	
	/**
	 * Sets the DataBean for the element that owns the job.
	 * @param element The element that owns the job.
	 */
	public void setOwningElement(ManagedElement element) {
		setProperty("OwningElement", element);
	}

}
