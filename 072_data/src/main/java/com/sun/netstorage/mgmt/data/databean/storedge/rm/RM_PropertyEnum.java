package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Enumerations that are available for an attribute.
 *
 */
public class RM_PropertyEnum extends BaseDataBean {
    /**
     * Constructs a StorEdge_RM_PropertyEnum DataBean reference that
     * is available.
     *
     * @param d A Delphi reference that provides access to
     * the underlying data source.
     */
    public RM_PropertyEnum(Delphi d) {
        this("StorEdge_RM_PropertyEnum", d);
    }

    /**
     * Constructs a StorEdge_RM_PropertyEnum DataBean reference that
     * is available. This constructor simply passes a null
     * Delphi reference that will cause DataBean to attempt
     * to retrieve one if needed.
     */
    public RM_PropertyEnum() {
        this("StorEdge_RM_PropertyEnum", null);
    }

    /**
     * Constructs a StorEdge_RM_PropertyEnum DataBean reference that
     * is available.
     *
     * @param name the Bean name
     * @param d	A Delphi reference that provides access to
     * the underlying data source.
     */
    protected RM_PropertyEnum(String name, Delphi d) {
        super(name, d);
        keyNames.add("Enum");
        keyNames.add("PropertyName");
        keyNamesInitialized = true;
	    m_BeanVersion = "0.49";
    }

    /**
     * Returns the class name of the class that materialized this
     * instance on the CIMOM.
     *
     * @return String
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Sets the class name of the class that materialized this
     * instance on the CIMOM.
     *
     * @param className ESM class name
     * @throws DelphiException if unable to set
     */
    public void setESMClassName(String className) throws DelphiException {
        setProperty("ESMClassName", className);
    }

    /**
     * Returns the object name full path (namespace:classname.key(s)) on
     * the CIMOM if this instance was materialized by a CIM agent.
     *
     * @return String
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Sets the object name full path (namespace:classname.key(s)) on
     * the CIMOM if this instance was materialized by a CIM agent.
     * @param op object path
     * @throws DelphiException if unable to set
     */
    public void setESMObjectPath(String op) throws DelphiException {
        setProperty("ESMObjectPath", op);
    }

    
    /**
     * Gets the UpdateTime.
     * @return Date
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }


    /**
     * Sets the UpdateTime.
     * @param upTime Update Time
     * @throws DelphiException if unable to set
     */
    public void setUpdateTime(Date upTime)
        throws DelphiException {

        setProperty("UpdateTime", upTime);
    }

    
    /**
     * Gets the Enum reference.
     * @return RM_EnumValues
     */
    public Object getEnum() {
        return (RM_EnumValues)getProperty("Enum");
    }

    /**
     * Sets the Enum.
     * @param values RM_EnumValues to set
     */
    public void setEnum(RM_EnumValues values)  {
        setProperty("Enum", values);
    }

    
    /**
     * Gets the PropertyName reference.
     * @return RM_ClassProperties
     */
    public Object getPropertyName() {
        return (RM_ClassProperties)getProperty("PropertyName");
    }
    
    /**
     * Sets the PropertyName.
     * @param properties RM_ClassProperties to set
     */
    public void setPropertyName(RM_ClassProperties properties)  {
        setProperty("PropertyName", properties);
    }

}
