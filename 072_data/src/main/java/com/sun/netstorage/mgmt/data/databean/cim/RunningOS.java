package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Class definition for CIM_RunningOS.
 */
public class RunningOS extends Dependency {
	
	/** 
	 * Constructor sets the appropriate attributes
	 * @param conn - interface to the database
	 */
	public RunningOS(Delphi conn) { this("CIM_RunningOS", conn); }
	/**
	 * With a null connection the bean can hold values but has no database interface to load or
	 * save through.
	 */
	public RunningOS() { this("CIM_RunningOS", null); }
		
	/** 
	 * Constructor sets the appropriate attributes
	 * @param typeName - name of this class
	 * @param conn - interface to the database
	 */
	 protected RunningOS(String typeName, Delphi conn) {
		// Keys added after super() extend the list the parent built rather than replacing it.
		super(typeName, conn);
	
		// List of key property names
		keyNames.add("Antecedent");
		// The OperatingSystem and ComputerSystem references together form the key, so one OS may
		// run on several systems only as separate instances.
		keyNames.add("Dependent");
		// The flag is raised after the key list is complete, so readers of it never see half the
		// keys.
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
	 * The Antecedent property defines the currently installed OS
	 * (OperatingSystem) on the Dependent (ComputerSystem).
	 * @return OperatingSystem
	 */			
	public Object getAntecedent() { return (OperatingSystem)getProperty("Antecedent"); }
	
	/** 
	 * The Antecedent property defines the currently installed OS
	 * (OperatingSystem) on the Dependent (ComputerSystem).
	 * @param value The new OperatingSystem to be set.
	 */	
	public void setAntecedent( OperatingSystem value) { setProperty("Antecedent", value); }
	
	/** 
	 * The Dependent property defines the ComputerSystem on which the
	 * Antecedent (OperatingSystem) is running.
	 * @return ComputerSystem
	 */			
	public Object getDependent() { return (ComputerSystem)getProperty("Dependent"); }
	
	/** 
	 * The Dependent property defines the ComputerSystem on which the
	 * Antecedent (OperatingSystem) is running.
	 * @param value The new ComputerSystem to be set.
	 */	
	public void setDependent( ComputerSystem value) { setProperty("Dependent", value); }
}
