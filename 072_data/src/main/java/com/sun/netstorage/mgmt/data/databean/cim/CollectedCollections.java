package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * <p/>
 * Data bean for the CIM class CIM_CollectedCollections.
 */

public class CollectedCollections extends BaseDataBean {

	/**
	 * <p/>
	 * Constructor method.  Creates a CollectedCollections instance that fetches data from an ESM.
	 *
	 * @param delphiBean a reference to the ESM access class.
	 */
	public CollectedCollections(Delphi delphiBean) {
		// The CIM class name given here selects which class the base bean reads from the ESM.
		this("CIM_CollectedCollections", delphiBean);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates a CollectedCollections instance that does not connect to an ESM.
	 */
	public CollectedCollections() {
		// A null Delphi reference gives a bean that is never connected to an ESM.
		this(
			"CIM_CollectedCollections", null);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates an instance of this data bean class.
	 *
	 * @param className the name of the CIM class.
	 * @param delphiBean a reference to the ESM access class.
	 */
	protected CollectedCollections(String className, Delphi delphiBean) {
		// This class extends BaseDataBean directly, so its keys start from the base bean and are
		// added below.
		super(className, delphiBean);

		// Array of keys for the bean.
		keyNames.add("Collection");
		// Both references are keys, and both point to a CollectionOfMSEs, so which one goes in
		// which key decides the direction of the nesting.
		keyNames.add("CollectionInCollection");

		// The flag is set only after both key names are added.
		keyNamesInitialized = true;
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
		// The return type is Object, but the cast throws ClassCastException if the stored value is
		// not a CollectionOfMSEs.
		return (CollectionOfMSEs) getProperty("Collection");
	}

	/**
	 * <p/>
	 * Accessor method for reference Collection.
	 *
	 * @param reference an instance of class CollectionOfMSEs.
	 */
	public void setCollection(CollectionOfMSEs reference) {
		// This setter declares no DelphiException, unlike the property setters above.
		setProperty("Collection", reference);
	}

	/**
	 * <p/>
	 * Accessor method for reference CollectionInCollection.
	 *
	 * @return an instance of class CollectionOfMSEs.
	 */
	public Object getCollectionInCollection() {
		// The same cast applies, so the stored value must also be a CollectionOfMSEs.
		return (CollectionOfMSEs) getProperty("CollectionInCollection");
	}

	/**
	 * <p/>
	 * Accessor method for reference CollectionInCollection.
	 *
	 * @param reference an instance of class CollectionOfMSEs.
	 */
	public void setCollectionInCollection(CollectionOfMSEs reference) {
		setProperty("CollectionInCollection", reference);
	}

}
