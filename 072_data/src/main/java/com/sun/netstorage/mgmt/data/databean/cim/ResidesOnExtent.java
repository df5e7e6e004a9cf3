package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Class definition for CIM_ResidesOnExtent.
 */
public class ResidesOnExtent extends Dependency {
			
	/** 
	 * Constructor sets the appropriate attributes
	 * @param conn - interface to the database
	 */
	public ResidesOnExtent(Delphi conn) { this("CIM_ResidesOnExtent", conn); }
	/**
	 * The no-argument constructor passes a null connection, so the bean starts without a database
	 * interface and is only good for holding property values until one is supplied.
	 */
	public ResidesOnExtent() { this("CIM_ResidesOnExtent", null); }

	/** 
	 * Constructor sets the appropriate attributes
	 * @param typeName - name of this class
	 * @param conn - interface to the database
	 */
	 protected ResidesOnExtent(String typeName, Delphi conn) {
		// The superclass constructor runs first, so keyNames already holds whatever the parent
		// added before the two keys below are appended.
		super(typeName, conn);
	
		// List of key property names
		keyNames.add("Antecedent");
		// Antecedent and Dependent together identify an instance; both must be set before the bean
		// can be matched to a stored association.
		keyNames.add("Dependent");
		// This is set only after both key names are added, so nothing relying on the flag sees a
		// partial key list.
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
	 * The Antecedent property defines a portion (StorageExtent) of the
	 * total allocated space of a FileSystem.
	 * @return StorageExtent
	 */			
	public Object getAntecedent() { return (StorageExtent)getProperty("Antecedent"); }
	
	/** 
	 * The Antecedent property defines a portion (StorageExtent) of the
	 * total allocated space of a FileSystem.
	 * @param value The new StorageExtent to be set.
	 */	
	public void setAntecedent( StorageExtent value) { setProperty("Antecedent", value); }
	
	/** 
	 * The Dependent property is the FileSystem whose allocated space
	 * resides on the Antecedent (StorageExtent).
	 * @return FileSystem
	 */			
	public Object getDependent() { return (FileSystem)getProperty("Dependent"); }
	
	/** 
	 * The Dependent property is the FileSystem whose allocated space
	 * resides on the Antecedent (StorageExtent).
	 * @param value The new FileSystem to be set.
	 */	
	public void setDependent( FileSystem value) { setProperty("Dependent", value); }
}
