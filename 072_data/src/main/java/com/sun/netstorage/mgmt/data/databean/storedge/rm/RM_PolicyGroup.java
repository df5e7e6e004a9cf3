package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyGroup;

import java.util.Date;

/**
 * This databean represents a PolicyGroup.
 */
public class RM_PolicyGroup extends PolicyGroup {
    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_PolicyGroup(final Delphi d) {
        // Fixed bean class name StorEdge_RM_PolicyGroup; subclasses pass their own through the
        // protected constructor.
        this("StorEdge_RM_PolicyGroup", d);
    }

    /**
     * Empty constructor
     */
    public RM_PolicyGroup() {
        // Same class name, but with a null Delphi.
        this("StorEdge_RM_PolicyGroup", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_PolicyGroup(String name, Delphi d) {
        super(name, d);
        // No key names are added here, so the keys are whatever PolicyGroup defines.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * class name used by ESM.
     * @return String
     */
    public String getESMClassName() {
        // Throws ClassCastException if the stored value is not a String; null passes through.
        return ((String) getProperty("ESMClassName"));
    }

    /**
     * class name used by ESM.
     * @return void
     * @exception DelphiException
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
