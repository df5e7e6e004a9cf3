package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Association bean for CIM_StorageDefect. It is keyed by its two endpoint references, Error and
 * Extent, and extends BaseDataBean directly.
 */
public class StorageDefect extends BaseDataBean {

    //** Constructors
    
    /**
     * DataBean Constructor 
     *  
     * @param delph Delphi
     */
	public StorageDefect(Delphi delph) {
        this("CIM_StorageDefect", delph);        
    }

    public StorageDefect() {
        this("CIM_StorageDefect", null);
    }

    protected StorageDefect(String classname, Delphi delph) {        
        super(classname, delph);
        
        
        // The two key names match the property names used by the Error and Extent accessors below.
        // StorageError's association queries pass "Error" as this bean's role.
        keyNames.add("Error");
        keyNames.add("Extent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    
    //** Get methods for properties
    
    
    //*** Local property access methods
    /** @return String */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /** ESMClassName Property
     * @param newESMClassName new value for ESMClassName
     * @throws DelphiException
     */
    public void setESMClassName(String newESMClassName) throws DelphiException
    {
        this.setProperty("ESMClassName", newESMClassName);
    }

    /** @return String */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /** ESMObjectPath Property
     * @param newESMObjectPath new value for ESMObjectPath
     * @throws DelphiException
     */
    public void setESMObjectPath(String newESMObjectPath) throws DelphiException
    {
        this.setProperty("ESMObjectPath", newESMObjectPath);
    }

    /** @return Date */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /** UpdateTime Property
     * @param newUpdateTime new value for UpdateTime
     * @throws DelphiException
     */
    public void setUpdateTime(Date newUpdateTime) throws DelphiException
    {
        this.setProperty("UpdateTime", newUpdateTime);
    }

    //*** StorageError CIM_StorageError [Key]
    /** @return Object */
    public Object getError() {
    	// The return type is Object, but the value is cast to StorageError. A stored value of
    	// another type throws ClassCastException.
    	return (StorageError)getProperty("Error");
	}
	
	/**
	 * Unlike the other setters, this one declares no DelphiException.
	 */
	public void setError(StorageError propValue){
		setProperty("Error", propValue);
	}

    //*** StorageExtent CIM_StorageExtent [Key]
    /** @return Object */
    public Object getExtent() {
    	// The value is cast to StorageExtent, although the method returns Object.
    	return (StorageExtent)getProperty("Extent");
	}
	
	public void setExtent(StorageExtent propValue){
		setProperty("Extent", propValue);
	}

}
