package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Class definition for CIM_ServiceAccessBySAP.
 */
public class ServiceAccessBySAP extends Dependency {
	
	/** 
	 * Constructor sets the appropriate attributes
	 * @param conn - interface to the database
	 */
	public ServiceAccessBySAP(Delphi conn) { this("CIM_ServiceAccessBySAP", conn); }
	/**
	 * A null connection gives a detached bean that only holds values.
	 */
	public ServiceAccessBySAP() { this("CIM_ServiceAccessBySAP", null); }
		
	/** 
	 * Constructor sets the appropriate attributes
	 * @param typeName - name of this class
	 * @param conn - interface to the database
	 */
	 protected ServiceAccessBySAP(String typeName, Delphi conn) {
		// Key names below are appended to those the parent constructor already added.
		super(typeName, conn);
	
		// List of key property names
		keyNames.add("Antecedent");
		// The offered service and its access point together form the key, so one service reached
		// through two access points gives two instances.
		keyNames.add("Dependent");
		// Raised only after both key names are added.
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
	 * The Antecedent property represents the offered service.
	 * @return Service
	 */			
	public Object getAntecedent() { return (Service)getProperty("Antecedent"); }
	
	/** 
	 * The Antecedent property represents the offered service.
	 * @param value The new Service to be set.
	 */	
	public void setAntecedent( Service value) { setProperty("Antecedent", value); }
	
	/** 
	 * The Dependent property represents the access point for the
	 * service-ex: protocol endpoint.
	 * @return ServiceAccessPoint
	 */			
	public Object getDependent() { return (ServiceAccessPoint)getProperty("Dependent"); }
	
	/** 
	 * The Dependent property represents the access point for the
	 * service-ex: protocol endpoint.
	 * @param value The new ServiceAccessPoint to be set.
	 */	
	public void setDependent( ServiceAccessPoint value) { setProperty("Dependent", value); }
}
