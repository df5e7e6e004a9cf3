package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * <p/>
 * Data bean for the CIM class CIM_ClusteringService.
 */

public class ClusteringService extends Service {

	/**
	 * <p/>
	 * Constructor method.  Creates a ClusteringService instance that fetches data from an ESM.
	 *
	 * @param delphiBean a reference to the ESM access class.
	 */
	public ClusteringService(Delphi delphiBean) {
		// The CIM class name given here selects which class the base bean reads from the ESM.
		this("CIM_ClusteringService", delphiBean);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates a ClusteringService instance that does not connect to an ESM.
	 */
	public ClusteringService() {
		// A null Delphi reference gives a bean that is never connected to an ESM.
		this(
			"CIM_ClusteringService", null);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates an instance of this data bean class.
	 *
	 * @param className the name of the CIM class.
	 * @param delphiBean a reference to the ESM access class.
	 */
	protected ClusteringService(String className, Delphi delphiBean) {
		// No key names are added here, so the key list comes entirely from Service.
		super(className, delphiBean);

		// The flag is set even though this class adds no keys of its own.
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

}
