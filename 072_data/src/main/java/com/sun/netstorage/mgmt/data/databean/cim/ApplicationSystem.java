package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 *
 * The class to capture the CIM_ApplicationSystem attributes.
 */

public class ApplicationSystem extends System {
    /**
     * Creates a new <code>ApplicationSystem</code> instance.
     *
     * @param delphi a <code>Delphi</code> value
     */
    public ApplicationSystem(Delphi delphi) {
        this("CIM_ApplicationSystem", delphi);
    }

    /**
     * No Delphi is attached, so database calls need one supplied later.
     */
    public ApplicationSystem() {
        this("CIM_ApplicationSystem", null);
    }

    /**
     * Creates a new <code>ApplicationSystem</code> instance.
     *
     * @param className a <code>String</code> value
     * @param delphi a <code>Delphi</code> value
     */
    protected ApplicationSystem(String className, Delphi delphi) {
        super(className, delphi);
        // Name is added to whatever keys the System constructor has already set up.
        keyNames.add("Name");
        // Marks the key list as final for this class, so the base class does not rebuild it.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }
    
    /**
     * Get the value of the ESMClassName property.
     *
     * @return the value of the ESMClassName property
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Set the value of the ESMClassName property.
     *
     * @param esmClassName the value to set
     * @exception DelphiException if a error occurs
     */
    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    /**
     * Get the value of the ESMObjectPath property.
     *
     * @return the value of the ESMObjectPath property
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Set the value of the ESMObjectPath property.
     *
     * @param esmObjectPath a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    /**
     * Get the value of the Name property. This is a key value.
     *
     * @return the value of the Name property
     */
    public String getName() {
        // Part of the key, so it must be set before the instance can be stored or looked up.
        return (String)getProperty("Name");
    }

    /**
     * Set the value of the Name property.
     *
     * @param name a <code>String</code> value
     * @exception DelphiException if a error occurs
     */
    public void setName(String name) throws DelphiException {
        setProperty("Name", name);
    }

    /**
     * Get the value of the UpdateTime property.
     *
     * @return the value of the UpdateTime property
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * Set the value of the UpdateTime property.
     *
     * @param updateTime the value to set
     * @exception DelphiException if a error occurs
     */
    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }
}
