package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This databean defines the attributes required to identify a Oracle instance.
 */
public class RM_OracleDatabaseSystem extends RM_DatabaseSystem {

    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_OracleDatabaseSystem(final Delphi d) {
        // Passes the fixed bean class name StorEdge_RM_OracleDatabaseSystem. Subclasses use the
        // protected constructor to supply their own name.
        this(
                "StorEdge_RM_OracleDatabaseSystem",
                d);
    }

    /**
         * Empty constructor
         */
    public RM_OracleDatabaseSystem() {
        // Same class name as above, but the bean gets a null Delphi.
        this("StorEdge_RM_OracleDatabaseSystem", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_OracleDatabaseSystem(String name, Delphi d) {
        super(name, d);
        // No key names are added here, so the key list is whatever RM_DatabaseSystem's constructor
        // built.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * class name used by ESM.
     * @return String
     */
    public String getESMClassName() {
        // Throws ClassCastException if the stored ESMClassName is not a String. A null property
        // value passes through as null.
        return
                ((String)
                getProperty("ESMClassName"));
    }

    public void setESMClassName(String val) throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath() {
        return
                ((String)
                getProperty("ESMObjectPath"));
    }

    public void setESMObjectPath(String val) throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public Date getUpdateTime() {
        return
                ((Date)
                getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }

}
