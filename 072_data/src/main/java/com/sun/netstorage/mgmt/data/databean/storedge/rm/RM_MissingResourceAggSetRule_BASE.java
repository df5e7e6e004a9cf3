package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This is a RM_MissingResourceAggSetRule_BASE bean that will allow us to access, insert or update information at the
 *   StorEdge_RM_MissingResourceAggSetRule level
 */

public class RM_MissingResourceAggSetRule_BASE extends RM_AggregateSetBasedRule {

    /**
     * Construct an object with the default CIM "StorEdge_RM_MissingResourceAggSetRule" class.
     * 
     * @param delphi the delphi to use
     */
    public RM_MissingResourceAggSetRule_BASE(Delphi delphi) {

	// The no-class-name constructors bind to the StorEdge_RM_MissingResourceAggSetRule CIM class.
	this("StorEdge_RM_MissingResourceAggSetRule", delphi);
    }
    
    /**
     * Construct an object with the default CIM "StorEdge_RM_MissingResourceAggSetRule" class.
     */
    public RM_MissingResourceAggSetRule_BASE() {

	// Delphi is null here, so it must be supplied before the bean touches storage.
	this("StorEdge_RM_MissingResourceAggSetRule", null);
    }
    
    /**
     * Construct an object with a specific class name.
     * 
     * @param className the classname to associate this object to.
     * @param delphi the delphi to use
     */
    protected RM_MissingResourceAggSetRule_BASE(String className, Delphi delphi) {
        super(className, delphi);
	// Key names are marked as initialized here, in the constructor, so later code does not set
	// them up again.
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }

    /**
     * Get a property.
     * 
     * @return ESMClassName
     */
    public String getESMClassName() {
	    return (String) getProperty("ESMClassName");
    }

    /**
     * Set a property
     * 
     * @param ESMClassName ESMClassName
     * @throws DelphiException for problems
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {
	    setProperty("ESMClassName", ESMClassName);
    }
    
    /**
     * Get a property.
     * 
     * @return ESMObjectPath
     */
    public String getESMObjectPath() {
	    return (String) getProperty("ESMObjectPath");
    }

    /**
     * Set a property
     * 
     * @param ESMObjectPath ESMObjectPath
     * @throws DelphiException for problems
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
	    setProperty("ESMObjectPath", ESMObjectPath);
    }
    
    /**
     * Get a property.
     * 
     * @return UpdateTime
     */
    public Date getUpdateTime() {
	    // Casts to Date. A stored value of any other type throws ClassCastException.
	    return (Date) getProperty("UpdateTime");
    }

    /**
     * Set a property
     * 
     * @param UpdateTime UpdateTime
     * @throws DelphiException for problems
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
	    setProperty("UpdateTime", UpdateTime);
    }
    
}
