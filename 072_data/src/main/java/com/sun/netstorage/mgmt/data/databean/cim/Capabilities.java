package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * <p/>
 * Data bean for the CIM class CIM_Capabilities.
 */

public class Capabilities extends ManagedElement {

	/**
	 * <p/>
	 * Constructor method.  Creates a Capabilities instance that fetches data from an ESM.
	 *
	 * @param delphiBean a reference to the ESM access class.
	 */
	public Capabilities(Delphi delphiBean) {
		// The CIM class name given here selects which class the base bean reads from the ESM.
		this("CIM_Capabilities", delphiBean);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates a Capabilities instance that does not connect to an ESM.
	 */
	public Capabilities() {
		// A null Delphi reference gives a bean that is never connected to an ESM.
		this(
			"CIM_Capabilities", null);
	}

	/**
	 * <p/>
	 * Constructor method.  Creates an instance of this data bean class.
	 *
	 * @param className the name of the CIM class.
	 * @param delphiBean a reference to the ESM access class.
	 */
	protected Capabilities(String className, Delphi delphiBean) {
		super(className, delphiBean);

		// Array of keys for the bean.
		keyNames.add("InstanceID");

		// Only InstanceID is added here, so the key list is complete once this flag is set.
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
	 * Accessor method for property ElementName.
	 *
	 * @return String
	 */
	public String getElementName() {
		return (String) getProperty("ElementName");
	}

	/**
	 * <p/>
	 * Accessor method for property ElementName.
	 *
	 * @param ElementName value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setElementName(String ElementName) throws DelphiException {
		setProperty("ElementName", ElementName);
	}

	/**
	 * <p/>
	 * Accessor method for property InstanceID.
	 *
	 * @return String
	 */
	public String getInstanceID() {
		return (String) getProperty("InstanceID");
	}

	/**
	 * <p/>
	 * Accessor method for property InstanceID.
	 *
	 * @param InstanceID value to set.
	 * @throws DelphiException if the value cannot be set.
	 */
	public void setInstanceID(String InstanceID) throws DelphiException {
		setProperty("InstanceID", InstanceID);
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
	 * Public accessors for association ElementCapabilitiesCapabilities
	 */

	/**
	 * <p/>
	 * Accessor method to return ElementCapabilities associations that
	 * relate to this object through reference ElementCapabilitiesCapabilities.
	 *
	 * @param orderProperties the array of SortProperty objects used to
	 * order the fetch results.
	 * @return An array of ElementCapabilities items.
	 */
	public ElementCapabilities[] getElementCapabilitiesCapabilities(SortProperty[] orderProperties) throws DelphiException {
		// The reference name "Capabilities" picks the side of CIM_ElementCapabilities that points
		// at this object.
		DataBean[] objects = super.getAssociations("CIM_ElementCapabilities", "Capabilities", orderProperties, true, false); // throws DelphiException
		ElementCapabilities[] associations = new ElementCapabilities[objects.length];
		// Each element is cast one at a time because the base call returns a DataBean[], which
		// cannot be cast to a subtype array as a whole.
		for (int i=0; i < objects.length; ++i)
			associations[i] = (ElementCapabilities)objects[i];
		return associations;
	}

	/**
	 * <p/>
	 * Accessor method to return associated instances that relate to this object
	 * through reference ElementCapabilitiesCapabilities.
	 *
	 * @param orderProperties the array of SortProperty objects used to
	 * order the fetch results.
	 * @return An array of ManagedElement items.
	 */
	public ManagedElement[] getInstancesByElementCapabilitiesCapabilities(SortProperty[] orderProperties) throws DelphiException {
		// This returns the objects on the far side of the association, not the association beans
		// themselves.
		DataBean[] objects = super.getInstancesBy("CIM_ElementCapabilities", "Capabilities", orderProperties, true, null); // throws DelphiException
		ManagedElement[] instances = new ManagedElement[objects.length];
		for (int i=0; i < objects.length; ++i)
			instances[i] = (ManagedElement)objects[i];
		return instances;
	}

	/**
	 * <p/>
	 * Accessor method to add an ElementCapabilities association
	 * through reference ElementCapabilitiesCapabilities. The
	 * reference ManagedElement is the other side of the reference, i.e. one object
	 * relates to another.
	 *
	 * @param otherReference the reference object to associate.
	 * @return An instance of the source association class (ElementCapabilities).
	 */
	public ElementCapabilities addInstanceByElementCapabilitiesCapabilities(ManagedElement otherReference) throws DelphiException {
		// The association bean is created with this object on its Capabilities side and
		// otherReference on the other side.
		return (ElementCapabilities)super.addInstanceBy("CIM_ElementCapabilities", "Capabilities", otherReference);
	}

}
