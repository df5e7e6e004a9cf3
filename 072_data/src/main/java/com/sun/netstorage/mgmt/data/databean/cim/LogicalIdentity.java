package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * LogicalIdentity bean class.
 * <p>
 * This class represents CIM_LogicalIdentity in DMTF CIM schema.
 *   LogicalIdentity is an association between two instances of 
 *   ManagedElement to indicate that these LogicalElements represent 
 *   the same underlying Element.
 *   
 * <p>Common usage:
 *  <pre>
 * LogicalIdentity bean = new LogicalIdentity();
 * bean.populate();
 * ...
 * </pre>
 *
 * @see DataBean
 * @see com.sun.netstorage.mgmt.data.databean.BaseDataBean
 */

public class LogicalIdentity extends BaseDataBean {  
    /**
     * Constructor with given Delphi object.
     *  
     * @param delphi Delphi object. Cannot be null.
     */
    public LogicalIdentity(Delphi delphi) {
        // This association bean names itself "CIM_LogicalIdentity" unless a subclass supplies its
        // own name.
        this("CIM_LogicalIdentity", delphi);
    }

    /**
     * Constructor.
     */
    public LogicalIdentity() {
        this("CIM_LogicalIdentity", null);
    }


    /**
     * (Recommended) Extension constructor.
     * <p>
     *   This constructor allows the subclass to pass in its class name 
     *   and getBeanName() returns it instead of CIM_LogicalIdentity. 
     *
     * @param className name of the subclass. Should not be null.
     * @param delphi Delphi object. Can be null.
     */
    protected LogicalIdentity(String className, Delphi delphi) {
        // BaseDataBean sets up no keys of this class, so the two reference keys below form the
        // whole identity.
        super(className, delphi);
      
        // initialize primary key
        keyNames.add("SameElement");
        // Both ends, SameElement and SystemElement, are keys, so one pair of elements maps to one
        // association bean.
        keyNames.add("SystemElement");
        keyNamesInitialized = true;

        // Set bean version
        m_BeanVersion = "0.49";
    }

    
    /**
     * Gets the value of property ESMClassName
     *  <p>property description: 
     *  @return the property value
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }


    /** 
     * Sets the value of property ESMClassName
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setESMClassName(String value)
        throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /**
     * Gets the value of property ESMObjectPath
     *  <p>property description: 
     *  @return the property value
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }


    /** 
     * Sets the value of property ESMObjectPath
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setESMObjectPath(String value)
        throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * Gets the value of property UpdateTime
     *  <p>property description: 
     *  @return the property value
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }


    /** 
     * Sets the value of property UpdateTime
     *  <p>property description: 
     *  @param value The new property value
     *  @throws DelphiException if bean is already committed in persistent storage
     */
    public void setUpdateTime(Date value)
        throws DelphiException {
        setProperty("UpdateTime", value);
    }

    /**
     * Gets the value of property SameElement
     *  <p>
     *  @return the property value
     */
    public Object getSameElement() {
        // The value is cast to ManagedElement but returned as Object, so callers must cast again
        // to use it as an element.
        return (ManagedElement)getProperty("SameElement");
    }


    /** 
     * Sets the value of property SameElement
     *  <p>
     *  @param value The new property value
     */
    public void setSameElement(ManagedElement value) {
        // This setter declares no DelphiException, unlike the scalar setters in this class.
        setProperty("SameElement", value);
    }

    /**
     * Gets the value of property SystemElement
     *  <p>
     *  @return the property value
     */
    public Object getSystemElement() {
        // As with getSameElement, the declared return type is Object even though the cast is to
        // ManagedElement.
        return (ManagedElement)getProperty("SystemElement");
    }


    /** 
     * Sets the value of property SystemElement
     *  <p>
     *  @param value The new property value
     */
    public void setSystemElement(ManagedElement value) {
        setProperty("SystemElement", value);
    }
}
