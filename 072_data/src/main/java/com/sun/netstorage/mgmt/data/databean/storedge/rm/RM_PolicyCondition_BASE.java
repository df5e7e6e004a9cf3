package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyCondition;

import java.util.Date;

/**
 * This databean represents a PolicyCondition.
 */
public class RM_PolicyCondition_BASE extends PolicyCondition {
    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_PolicyCondition_BASE(final Delphi d) {
        // Fixed bean class name StorEdge_RM_PolicyCondition, which RM_PolicyCondition also
        // inherits through this constructor.
        this("StorEdge_RM_PolicyCondition", d);
    }

    /**
     * Empty constructor
     */
    public RM_PolicyCondition_BASE() {
        // Same class name, but with a null Delphi.
        this("StorEdge_RM_PolicyCondition", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_PolicyCondition_BASE(String name, Delphi d) {
        super(name, d);
        // No key names are added, so the keys are those PolicyCondition's constructor builds.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * class name used by ESM.
     * @return String
     */
    public String getESMClassName() {
        // Throws ClassCastException if ESMClassName holds a non-String; null passes through.
        return ((String) getProperty("ESMClassName"));
    }

    /**
     * class name used by ESM.
     * @exception DelphiException
     * @return void
     */
    public void setESMClassName(String val) throws DelphiException {
        setProperty("ESMClassName", val);
    }

    /**
     * object path used by ESM.
     * @return String
     */
    public String getESMObjectPath() {
        return ((String) getProperty("ESMObjectPath"));
    }

    /**
     * @see getESMObjectPath<br>
     * object path used by ESM.
     * @return void
     * @exception DelphiException
     */
    public void setESMObjectPath(String val) throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    /**
     * update time.
     * @return Date
     */
    public Date getUpdateTime() {
        return ((Date) getProperty("UpdateTime"));
    }

    /**
     * update time.
     * @return void
     * @exception DelphiException
     */
    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }
}
