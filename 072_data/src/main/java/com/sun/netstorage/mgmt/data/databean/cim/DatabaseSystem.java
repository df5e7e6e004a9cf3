package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * Bean for the CIM_DatabaseSystem class; it declares no key names of its own and relies on those
 * its superclass set up.
 */
public class DatabaseSystem extends ApplicationSystem {

	/**
	 * @params Delphi delphi
	 */
	public DatabaseSystem(Delphi delphi) {
		// The CIM class name fixes which repository class this bean maps to; subclasses pass their
		// own name through the protected constructor.
		this("CIM_DatabaseSystem", delphi);
	}
	/**
	 * Creates a bean without a Delphi interface.
	 */
	public DatabaseSystem() {
		this("CIM_DatabaseSystem", null);
	}
	/**
	 * Superclass constructor.
	 *
	 * @param class name
	 * @param delphi interface (if any)
	 */
	protected DatabaseSystem(String theClass, Delphi delphi) {
		super(theClass, delphi);
		// No keys are added here, so the key set is whatever the superclass constructor left in
		// keyNames.
		keyNamesInitialized = true;
		m_BeanVersion = "0.49";
	}

	/****** Property getters/setters. *****/
	/** CIM Property: ESMClassName.
	 * @return String.
	 */
	public String getESMClassName() {
		return (String)getProperty("ESMClassName");
	}
	/** CIM Property: ESMClassName.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setESMClassName(String s) throws DelphiException {
		setProperty("ESMClassName", s);
	}
	/** CIM Property: ESMObjectPath.
	 * @return String.
	 */
	public String getESMObjectPath() {
		return (String)getProperty("ESMObjectPath");
	}
	/** CIM Property: ESMObjectPath.
	 * @param s.
	 * @throws DelphiException
	 */
	public void setESMObjectPath(String s) throws DelphiException {
		setProperty("ESMObjectPath", s);
	}
	/** CIM Property: UpdateTime.
	 * @return Date.
	 */
	public Date getUpdateTime() {
		return (Date)getProperty("UpdateTime");
	}
	/** CIM Property: UpdateTime.
	 * @param d.
	 * @throws DelphiException
	 */
	public void setUpdateTime(Date d) throws DelphiException {
		setProperty("UpdateTime", d);
	}

	/****** Association getter methods *****/
	/** CIM Association.
	 * @param SortProperty[] sortProperties.
	 * @return AssociatedDatabaseSystem[].
	 * @throws DelphiException
	 */
	public AssociatedDatabaseSystem[] getAssociatedDatabaseSystem(
			SortProperty[] sortProperties) throws DelphiException {

		// This bean is the Antecedent end of CIM_AssociatedDatabaseSystem; the returned link
		// objects are cast, so each must really be an AssociatedDatabaseSystem or a
		// ClassCastException follows.
		DataBean[] beans = super.getAssociations(
			"CIM_AssociatedDatabaseSystem",
			"Antecedent",
			sortProperties, true, false);
		AssociatedDatabaseSystem[] adss = null;
		adss = new AssociatedDatabaseSystem[beans.length];
		for (int i = 0; i < beans.length; i++) {
			AssociatedDatabaseSystem ads =
				(AssociatedDatabaseSystem) beans[i];
			adss[i] = ads;
		}
		return adss;
	}

	/** CIM Associator.
	 * @param SortProperty[] sortProperties.
	 * @return CommonDatabase[].
	 * @throws DelphiException
	 */
	public CommonDatabase[] getInstancesByAssociatedDatabaseSystem(
			SortProperty[] sortProperties) throws DelphiException {

		// Follows the association from the Antecedent side to the beans at the other end, expected
		// to be CommonDatabase instances.
		DataBean[] beans = super.getInstancesBy(
			"CIM_AssociatedDatabaseSystem",
			"Antecedent",
			sortProperties, true, null);
		CommonDatabase[] cds = null;
		// The result has the same length as the lookup, so an empty lookup gives an empty array,
		// not null.
		cds = new CommonDatabase[beans.length];
		for (int i = 0; i < beans.length; i++) {
			CommonDatabase cd = (CommonDatabase) beans[i];
			cds[i] = cd;
		}
		return cds;
	}

	/** CIM Associator.
	 * @param saf.
	 * @return AssociatedDatabaseSystem.
	 * @throws DelphiException
	 */
	public AssociatedDatabaseSystem addInstanceByAssociatedDatabaseSystem(
			CommonDatabase saf) throws DelphiException {

		// Links the given database to this system with this bean as Antecedent and returns the new
		// association bean.
		DataBean db = super.addInstanceBy(
			"CIM_AssociatedDatabaseSystem",
			"Antecedent", saf);
		return (AssociatedDatabaseSystem)db;
	}

}
