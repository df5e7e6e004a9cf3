package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * <p/>
 * Data bean for the CIM class CIM_CollectedMSEs.
 */

public class CollectedMSEs extends MemberOfCollection {

	/**
	 * <p/>
	 * Constructor method.  Creates a CollectedMSEs instance that fetches data from an ESM.
	 *
	 * @param delphiBean a reference to the ESM access class.
	 */
	public CollectedMSEs(Delphi delphiBean) {
		// The CIM class name given here selects which class the base bean reads from the ESM.
		this("CIM_CollectedMSEs", delphiBean);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates a CollectedMSEs instance that does not connect to an ESM.
	 */
	public CollectedMSEs() {
		// A null Delphi reference gives a bean that is never connected to an ESM.
		this(
			"CIM_CollectedMSEs", null);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates an instance of this data bean class.
	 *
	 * @param className the name of the CIM class.
	 * @param delphiBean a reference to the ESM access class.
	 */
	protected CollectedMSEs(String className, Delphi delphiBean) {
		super(className, delphiBean);

		// Array of keys for the bean.
		keyNames.add("Collection");
		// Collection and Member together form the key, so both must be set for the bean to
		// identify a single membership.
		keyNames.add("Member");

		// The flag is set only after both key names are added.
		keyNamesInitialized = true;
		// This version string matches the other beans in this package.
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
	 * Accessor method for reference Collection.
	 *
	 * @return an instance of class CollectionOfMSEs.
	 */
	public Object getCollection() {
		// The cast narrows Collection to CollectionOfMSEs, and fails if a different type was
		// stored.
		return (CollectionOfMSEs) getProperty("Collection");
	}

	/**
	 * <p/>
	 * Accessor method for reference Collection.
	 *
	 * @param reference an instance of class CollectionOfMSEs.
	 */
	public void setCollection(CollectionOfMSEs reference) {
		setProperty("Collection", reference);
	}

	/**
	 * <p/>
	 * Accessor method for reference Member.
	 *
	 * @return an instance of class ManagedSystemElement.
	 */
	public Object getMember() {
		// The cast fails with ClassCastException if the stored Member is not a
		// ManagedSystemElement.
		return (ManagedSystemElement) getProperty("Member");
	}

	/**
	 * <p/>
	 * Accessor method for reference Member.
	 *
	 * @param reference an instance of class ManagedSystemElement.
	 */
	public void setMember(ManagedSystemElement reference) {
		// This setter declares no DelphiException, unlike the property setters above.
		setProperty("Member", reference);
	}

}
