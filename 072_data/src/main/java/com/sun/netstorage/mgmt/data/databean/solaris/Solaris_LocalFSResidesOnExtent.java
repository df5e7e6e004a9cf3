package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ResidesOnExtent;

import java.util.Date;

/**
 * This class represents the class Solaris_LocalFSResidesOnExtent
 */
public class Solaris_LocalFSResidesOnExtent extends ResidesOnExtent {

    /**
     * Constructors.
     */
    public Solaris_LocalFSResidesOnExtent(Delphi delphi) {
        this("Solaris_LocalFSResidesOnExtent", delphi);
    }

    public Solaris_LocalFSResidesOnExtent() {
        this("Solaris_LocalFSResidesOnExtent", null);
    }

    /**
     * An association bean; Dependent is added to the inherited key names before they are marked
     * initialized.
     */
    protected Solaris_LocalFSResidesOnExtent(String className, Delphi delphi) {
        super(className, delphi);
        // The order matters: the add must come after super() has set up keyNames and before the
        // flag is set.
        keyNames.add("Dependent");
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
        // Returns null when no update time has been stored.
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

    /**
     * Accessors for Property Dependent
     */
    public Object getDependent() {
        // Declared to return Object, but the cast means any stored value that is not a
        // Solaris_LocalFileSystem throws.
        return (Solaris_LocalFileSystem) getProperty("Dependent");
    }
    /**
     * Unlike the other setters here, this one declares no DelphiException.
     */
    public void setDependent(Solaris_LocalFileSystem value) {
        setProperty("Dependent", value);
    }

}
