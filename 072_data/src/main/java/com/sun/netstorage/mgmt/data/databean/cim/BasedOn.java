package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.math.BigInteger;
import java.util.Date;

/**
 * <p/>
 * Data bean for the CIM class CIM_BasedOn.
 */

public class BasedOn extends Dependency {

	/**
	 * <p/>
	 * Constructor method.  Creates a BasedOn instance that fetches data from an ESM.
	 *
	 * @param delphiBean a reference to the ESM access class.
	 */
	public BasedOn(Delphi delphiBean) {
		// The CIM class name passed here is what the base bean uses to identify this bean's class,
		// so subclasses pass their own name through the protected constructor instead.
		this("CIM_BasedOn", delphiBean);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates a BasedOn instance that does not connect to an ESM.
	 */
	public BasedOn() {
		// A null Delphi reference gives a bean with no ESM access, for building values locally.
		this(
			"CIM_BasedOn", null);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates an instance of this data bean class.
	 *
	 * @param className the name of the CIM class.
	 * @param delphiBean a reference to the ESM access class.
	 */
	protected BasedOn(String className, Delphi delphiBean) {
		super(className, delphiBean);

		// Array of keys for the bean.
		keyNames.add("Antecedent");
		// Antecedent and Dependent together form the key, so both references must be set before
		// the bean identifies a single association.
		keyNames.add("Dependent");

		// The flag is set only after every key name is added, so the key list is complete before
		// it is marked ready.
		keyNamesInitialized = true;
		// Every bean in this package records the same version string; changing it here alone would
		// make this bean differ from the rest.
		m_BeanVersion = "0.49";
	}

	/*
	 * Public get/set accessors for properties.
	 */

	/**
	 * <p/>
	 * Accessor method for property ESMClassName.
	 *
	 * @return String
	 */
	public String getESMClassName() {
		return (String) getProperty("ESMClassName");
	}

	/**
	 * <p/>
	 * Accessor method for property ESMClassName.
	 *
	 * @param ESMClassName value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setESMClassName(String ESMClassName) throws DelphiException {
		setProperty("ESMClassName", ESMClassName);
	}

	/**
	 * <p/>
	 * Accessor method for property ESMObjectPath.
	 *
	 * @return String
	 */
	public String getESMObjectPath() {
		return (String) getProperty("ESMObjectPath");
	}

	/**
	 * <p/>
	 * Accessor method for property ESMObjectPath.
	 *
	 * @param ESMObjectPath value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
		setProperty("ESMObjectPath", ESMObjectPath);
	}

	/**
	 * <p/>
	 * Accessor method for property EndingAddress.
	 *
	 * @return BigInteger
	 */
	public BigInteger getEndingAddress() {
		return (BigInteger) getProperty("EndingAddress");
	}

	/**
	 * <p/>
	 * Accessor method for property EndingAddress.
	 *
	 * @param EndingAddress value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setEndingAddress(BigInteger EndingAddress) throws DelphiException {
		setProperty("EndingAddress", EndingAddress);
	}

	/**
	 * <p/>
	 * Accessor method for property OrderIndex.
	 *
	 * @return Integer
	 */
	public Integer getOrderIndex() {
		return (Integer) getProperty("OrderIndex");
	}

	/**
	 * <p/>
	 * Accessor method for property OrderIndex.
	 *
	 * @param OrderIndex value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setOrderIndex(Integer OrderIndex) throws DelphiException {
		setProperty("OrderIndex", OrderIndex);
	}

	/**
	 * <p/>
	 * Accessor method for property StartingAddress.
	 *
	 * @return BigInteger
	 */
	public BigInteger getStartingAddress() {
		return (BigInteger) getProperty("StartingAddress");
	}

	/**
	 * <p/>
	 * Accessor method for property StartingAddress.
	 *
	 * @param StartingAddress value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setStartingAddress(BigInteger StartingAddress) throws DelphiException {
		setProperty("StartingAddress", StartingAddress);
	}

	/**
	 * <p/>
	 * Accessor method for property UpdateTime.
	 *
	 * @return Date
	 */
	public Date getUpdateTime() {
		return (Date) getProperty("UpdateTime");
	}

	/**
	 * <p/>
	 * Accessor method for property UpdateTime.
	 *
	 * @param UpdateTime value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setUpdateTime(Date UpdateTime) throws DelphiException {
		setProperty("UpdateTime", UpdateTime);
	}

	/*
	 * Public get/set accessors for references.
	 */

	/**
	 * <p/>
	 * Accessor method for reference Antecedent.
	 *
	 * @return an instance of class StorageExtent.
	 */
	public Object getAntecedent() {
		// The declared return type is Object, but the cast means a stored value that is not a
		// StorageExtent throws ClassCastException here.
		return (StorageExtent) getProperty("Antecedent");
	}

	/**
	 * <p/>
	 * Accessor method for reference Antecedent.
	 *
	 * @param reference an instance of class StorageExtent.
	 */
	public void setAntecedent(StorageExtent reference) {
		// This setter declares no DelphiException, unlike the property setters above.
		setProperty("Antecedent", reference);
	}

	/**
	 * <p/>
	 * Accessor method for reference Dependent.
	 *
	 * @return an instance of class StorageExtent.
	 */
	public Object getDependent() {
		// As with getAntecedent, the cast fails at this point if the stored value has the wrong
		// type.
		return (StorageExtent) getProperty("Dependent");
	}

	/**
	 * <p/>
	 * Accessor method for reference Dependent.
	 *
	 * @param reference an instance of class StorageExtent.
	 */
	public void setDependent(StorageExtent reference) {
		setProperty("Dependent", reference);
	}

}
