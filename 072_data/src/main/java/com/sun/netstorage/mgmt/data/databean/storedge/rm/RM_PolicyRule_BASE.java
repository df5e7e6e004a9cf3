package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.PolicyRule;

import java.util.Date;

/**
 * This databean represents a PolicyRule.
 */
public class RM_PolicyRule_BASE extends PolicyRule {
    /**
     * Simple constructor that sets name of object
     * @param d
     */
    public RM_PolicyRule_BASE(final Delphi d) {
        // Fixed bean class name StorEdge_RM_PolicyRule, used by RM_PolicyRule's public constructor
        // too.
        this("StorEdge_RM_PolicyRule", d);
    }

    /**
     * Empty constructor
     */
    public RM_PolicyRule_BASE() {
        // Same class name, but with a null Delphi; RM_PolicyRule's private constructor reaches
        // this one.
        this("StorEdge_RM_PolicyRule", null);
    }

    /**
     * Constructor that takes in a name/d
     * @param name
     * @param d
     */
    protected RM_PolicyRule_BASE(String name, Delphi d) {
        super(name, d);
        // No key names are added here, so the keys come from PolicyRule's constructor.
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
