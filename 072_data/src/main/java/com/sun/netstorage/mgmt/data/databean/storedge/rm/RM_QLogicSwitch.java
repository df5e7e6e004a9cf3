package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * The RM Subclass that will be used to store specific information associated
 * with a Q-Logic Switch.
 *
 */
public class RM_QLogicSwitch extends RM_SANSwitch {
    /**
     * RM_QLogicSwitch constructor using the super class
     * constructor for versioning purposes.
     *
     * @param d	A Delphi reference that provides access to
     * the underlying data source.
     */
    public RM_QLogicSwitch(Delphi d) {
        this("StorEdge_RM_QLogicSwitch", d);
    }

    /**
     * RM_QLogicSwitch constructor using the super class
     * constructor for versioning purposes. This constructor
     * simply passes a null Delphi reference that will cause
     * the super class to attempt to retrieve one if needed.
     */
    public RM_QLogicSwitch() {
        this("StorEdge_RM_QLogicSwitch", null);
    }

    /**
     * RM_QLogicSwitch constructor using the super class
     * constructor.
     *
     * @param name Name of the data bean
     * @param d	A Delphi reference that provides access to
     * the underlying data source.
     */
    protected RM_QLogicSwitch(String name, Delphi d) {
        super(name, d);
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
}
