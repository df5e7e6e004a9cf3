package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ParticipatingCS;

import java.util.Date;

/**
 * This databean represents a ParticipatingCS association.
 */
public class RM_ParticipatingCS extends ParticipatingCS {
    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_ParticipatingCS(final Delphi d) {
        // Fixed bean class name for this association; subclasses pass their own through the
        // protected constructor.
        this("StorEdge_RM_ParticipatingCS", d);
    }

    /**
     * Empty constructor
     */
    public RM_ParticipatingCS() {
        // Same class name, but with a null Delphi.
        this("StorEdge_RM_ParticipatingCS", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_ParticipatingCS(String name, Delphi d) {
        super(name, d);
        // No key names are added here, so the keys are those set up by ParticipatingCS.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * index.
     * @return Integer
     */
    public Integer getClusterIndex() {
        // ClusterIndex is stored as an Integer; any other stored type throws ClassCastException,
        // and null passes through.
        return ((Integer) getProperty("ClusterIndex"));
    }

    /**
     * index.
     * @exception DelphiException
     */
    public void setClusterIndex(Integer val) throws DelphiException {
        // A null Integer is passed on as is.
        setProperty("ClusterIndex", val);
    }

    /**
     * class name used by ESM.
     * @return String
     */
    public String getESMClassName() {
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
     * @return void
     * object path used by ESM.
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
     * @exception DelphiException
     * @return void
     */
    public void setUpdateTime(Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    }
}
