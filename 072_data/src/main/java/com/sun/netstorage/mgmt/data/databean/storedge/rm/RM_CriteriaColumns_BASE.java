package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;

import java.util.Date;

/** BASE Java bean for the instrumentation class StorEdge_RM_CriteriaColumns.
 * Associates criteria to the columns it represents
 */

public class RM_CriteriaColumns_BASE extends Dependency {

/** PUBLIC CONSTRUCTOR.
  * Constructor initializes object for managing StorEdge_RM_CriteriaColumns instances from the database.
  * 
  * @param delphi  represents connection to a Delphi repository
  */    
    public RM_CriteriaColumns_BASE(Delphi delphi) {
        
        // The instrumentation class name is fixed here; subclasses that need another name must use
        // the protected constructor.
        this("StorEdge_RM_CriteriaColumns", delphi);
    }
    
/** PUBLIC CONSTRUCTOR.
  * Constructor initializes object for detached use.
  */    
    public RM_CriteriaColumns_BASE() {
        
        // A null repository handle yields a detached bean with no database connection.
        this("StorEdge_RM_CriteriaColumns", null);
    }
    
/** PROTECTED CONSTRUCTOR.
  * Protected constructor shared with derived classes.
  * 
  * @param instrClassName  the name of the StorEdge_RM_CriteriaColumns instrumentation class
  * @param delphi  the handle to the database
  */
    protected RM_CriteriaColumns_BASE(String instrClassName, Delphi delphi) {
        
        super(instrClassName, delphi);
	// Antecedent and Dependent together form the key of this association; both must be set before
	// the instance can be identified.
	keyNames.add("Antecedent");
	keyNames.add("Dependent");
	// Marks the key list complete so it is not built again for this bean.
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }
    
/** System class name for the most-derived ESM class instrumented from this object.
*/
	public String getESMClassName()
	{
		// ANSWER THE SYSTEM CLASS NAME ASSOCIATED WITH THE TARGET INSTRUMENTED OBJECT.	
		return ( (String) getProperty("ESMClassName") );
	}
	
	/**
	 * Stored under the property name ESMClassName; the getter casts the stored value back to
	 * String.
	 */
	public void setESMClassName(String ESMClassName) throws DelphiException
	{
		// MODIFY THE SYSTEM CLASS NAME ASSOCIATED WITH THE TARGET INSTRUMENTED OBJECT.	
		setProperty("ESMClassName", ESMClassName);
	}
	
/** Property containing the CIM object path for the target instrumented object.
*/
	public String getESMObjectPath()
	{
		// ANSWER THE SYSTEM OBJECT PATH ASSOCIATED WITH THE TARGET INSTRUMENTED OBJECT.	
		return ( (String) getProperty("ESMObjectPath") );
	}
	
	/**
	 * The getter casts to String, so a value of any other type would fail when read back.
	 */
	public void setESMObjectPath(String ESMObjectPath) throws DelphiException
	{
		// MODIFY THE SYSTEM OBJECT PATH ASSOCIATED WITH THE TARGET INSTRUMENTED OBJECT.	
		setProperty("ESMObjectPath", ESMObjectPath);
	}
	
/** The last time the bean data was updated from the source.
*/
	public java.util.Date getUpdateTime()
	{
		// ANSWER THE TIME THE INSTANCE BEAN WAS UPDATED.	
		return ( (Date) getProperty("UpdateTime") );
	}
	
	/**
	 * The getter casts to Date, so only a java.util.Date or null should be stored.
	 */
	public void setUpdateTime(java.util.Date UpdateTime) throws DelphiException
	{
		// MODIFY THE TIME THE INSTANCE BEAN WAS UPDATED.	
		setProperty("UpdateTime", UpdateTime);
	}
	
//Antecedent property methods***************************************************

	public Object getAntecedent() { return (RM_Criteria) getProperty("Antecedent"); }
    /**
     * The getter is typed Object but casts to RM_Criteria, so a wrong stored type fails on read.
     */
    public void setAntecedent(RM_Criteria propVal) { setProperty("Antecedent", propVal); }

//Dependent property methods***************************************************

	public Object getDependent() { return (RM_Column) getProperty("Dependent"); }
    /**
     * Accepts only RM_Column, matching the cast in getDependent.
     */
    public void setDependent(RM_Column propVal) { setProperty("Dependent", propVal); }

};
