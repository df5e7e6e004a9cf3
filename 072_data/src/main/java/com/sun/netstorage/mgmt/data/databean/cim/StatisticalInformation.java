package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Data bean for CIM_StatisticalInformation. It adds no key names of its own; any keys come from
 * ManagedElement.
 */
public class StatisticalInformation extends ManagedElement {

    //** Constructors
    
    /**
     * DataBean Constructor 
     *  
     * @param delph Delphi
     */
	public StatisticalInformation(Delphi delph) {
        // Uses the fixed CIM class name. Subclasses pass their own name through the protected
        // constructor.
        this("CIM_StatisticalInformation", delph);        
    }

    public StatisticalInformation() {
        this("CIM_StatisticalInformation", null);
    }

    protected StatisticalInformation(String classname, Delphi delph) {        
        super(classname, delph);
        
        
        // Marked initialized with no local keys added, so the key set is whatever the parent
        // constructor registered.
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

    /** @return String */
    public String getName() {
        return (String) getProperty("Name");
    }

    /** Name Property
     * @param newName new value for Name
     * @throws DelphiException
     */
    public void setName(String newName) throws DelphiException
    {
        this.setProperty("Name", newName);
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

}
