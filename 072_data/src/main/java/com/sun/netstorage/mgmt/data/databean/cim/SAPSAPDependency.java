package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Class definition for CIM_SAPSAPDependency.
 */
public class SAPSAPDependency extends Dependency {
	
	/** 
	 * Constructor sets the appropriate attributes
	 * @param conn - interface to the database
	 */
	public SAPSAPDependency(Delphi conn) { this("CIM_SAPSAPDependency", conn); }
	/**
	 * A null connection yields a detached bean usable only for holding values.
	 */
	public SAPSAPDependency() { this("CIM_SAPSAPDependency", null); }
		
	/** 
	 * Constructor sets the appropriate attributes
	 * @param typeName - name of this class
	 * @param conn - interface to the database
	 */
	 protected SAPSAPDependency(String typeName, Delphi conn) {
		// The parent constructor fills its part of keyNames before this class appends its own
		// names.
		super(typeName, conn);
	
		// List of key property names
		keyNames.add("Antecedent");
		// Both ends of the access point pair are keys; since both are ServiceAccessPoint, swapping
		// them gives a different instance.
		keyNames.add("Dependent");
		// The flag is set only after the full key list exists.
		keyNamesInitialized = true;
	
		// Indicates what version of this bean was auto-generated
		m_BeanVersion = "0.49";
	 }
	
	/** 
	 * The ESMClassName property is a local name for the enterprise
	 * MOF class that this object represents.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getESMClassName() { return (String)getProperty("ESMClassName"); }
	
	/** 
	 * The ESMClassName property is a local name for the enterprise
	 * MOF class that this object represents.
	 * @param value The new value to be set.
	 */	
	public void setESMClassName(String value) throws DelphiException { setProperty("ESMClassName", value); }
	
	/** 
	 * The ESMObjectPath property is a URI-formatted string of the
	 * path of this instance object in the enterprise MOF.
	 * @return String The value of this property, or null if not set.
	 */	
	public String getESMObjectPath() { return (String)getProperty("ESMObjectPath"); }
	
	/** 
	 * The ESMObjectPath property is a URI-formatted string of the
	 * path of this instance object in the enterprise MOF.
	 * @param value The new value to be set.
	 */	
	public void setESMObjectPath(String value) throws DelphiException { setProperty("ESMObjectPath", value); }
	
	/** 
	 * The UpdateTime property is a Delphi specific property that records
	 * the time when this object instance was last updated during active
	 * discovery.
	 * @return Date The value of this property, or null if not set.
	 */	
	public Date getUpdateTime() { return (Date)getProperty("UpdateTime"); }
	
	/** 
	 * The UpdateTime property is a Delphi specific property that records
	 * the time when this object instance was last updated during active
	 * discovery.
	 * @param value The new value to be set.
	 */	
	public void setUpdateTime(java.util.Date value) throws DelphiException { setProperty("UpdateTime", value); }
	
	/** 
	 * The Antecedent property represents the antecedent Service
	 * Access Point which is required for the dependent Service Access
	 * Point. The meaning of 'required' is defined by the subclasses
	 * of this relationship.
	 * @return ServiceAccessPoint
	 */			
	public Object getAntecedent() { return (ServiceAccessPoint)getProperty("Antecedent"); }
	
	/** 
	 * The Antecedent property represents the antecedent Service
	 * Access Point which is required for the dependent Service Access
	 * Point. The meaning of 'required' is defined by the subclasses
	 * of this relationship.
	 * @param value The new ServiceAccessPoint to be set.
	 */	
	public void setAntecedent( ServiceAccessPoint value) { setProperty("Antecedent", value); }
	
	/** 
	 * The Dependent property represents the dependent Service
	 * Access Point which uses the antecedent Service Access Point.
	 * The meaning of 'used' is defined by the subclasses of this
	 * relationship.
	 * @return ServiceAccessPoint
	 */			
	public Object getDependent() { return (ServiceAccessPoint)getProperty("Dependent"); }
	
	/** 
	 * The Dependent property represents the dependent Service
	 * Access Point which uses the antecedent Service Access Point.
	 * The meaning of 'used' is defined by the subclasses of this
	 * relationship.
	 * @param value The new ServiceAccessPoint to be set.
	 */	
	public void setDependent( ServiceAccessPoint value) { setProperty("Dependent", value); }
}
