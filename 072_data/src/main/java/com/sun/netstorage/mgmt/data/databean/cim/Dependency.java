package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Base bean for CIM_Dependency links; an instance is keyed by its two references, Antecedent and
 * Dependent.
 */
public class Dependency extends BaseDataBean {

	/**
	 * @params Delphi delphi
	 */
	public Dependency(Delphi delphi) {
		this("CIM_Dependency", delphi);
	}
	/**
	 * Creates a bean without a Delphi interface.
	 */
	public Dependency() {
		this("CIM_Dependency", null);
	}
	/**
	 * Superclass constructor.
	 *
	 * @param class name
	 * @param delphi interface (if any)
	 */
	protected Dependency(String theClass, Delphi delphi) {
		super(theClass, delphi);
		// Both references make up the key, so a link with either end unset cannot be identified.
		keyNames.add("Antecedent");
		keyNames.add("Dependent");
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

	/****** Property Reference getters/setters. *****/
	/** CIM Property: Antecedent.
	 * @return ManagedElement.
	 */
	public Object getAntecedent() {
		// The return type stays Object so subclasses can narrow the reference type while still
		// overriding; the cast fails if the stored value is not a ManagedElement.
		return (ManagedElement) getProperty("Antecedent");
	}
	/** CIM Property: Antecedent.
	 * @param ManagedElement.
	 */
	public void setAntecedent(ManagedElement o) {
		// Unlike the plain property setters this one declares no DelphiException.
		setProperty("Antecedent", o);
	}

	/** CIM Property: Dependent.
	 * @return ManagedElement.
	 */
	public Object getDependent() {
		return (ManagedElement) getProperty("Dependent");
	}
	/** CIM Property: Dependent.
	 * @param ManagedElement.
	 */
	public void setDependent(ManagedElement o) {
		setProperty("Dependent", o);
	}

}
