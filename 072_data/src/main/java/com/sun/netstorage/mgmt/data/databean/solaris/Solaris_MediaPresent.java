package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.MediaPresent;

import java.util.Date;

/**
 * This class represents the class Solaris_MediaPresent
 */
public class Solaris_MediaPresent extends MediaPresent {

    /**
     * Constructors.
     */
    public Solaris_MediaPresent(Delphi delphi) {
        // The class name string is fixed for this bean type.
        this("Solaris_MediaPresent", delphi);
    }

    public Solaris_MediaPresent() {
        this("Solaris_MediaPresent", null);
    }

    protected Solaris_MediaPresent(String className, Delphi delphi) {
        super(className, delphi);
        // The key set is inherited from MediaPresent; none are added here.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Accessors for Property ESMClassName
     * ESM class name for this object (CimClassName, SNMPMIB)
     */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /**
     * Accessors for Property ESMObjectPath
     * ESM class path - specifies a host/server path location
     * to the class.
     */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /**
     * Accessors for Property UpdateTime
     * Last Update time (in DMTF timestamp format) of this
     * object.
     */
    public Date getUpdateTime() {
        // The getter casts the stored value to Date, so a value of another type throws
        // ClassCastException.
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

}
