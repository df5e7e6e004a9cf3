package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.InstalledOS;

import java.util.Date;

/**
 * This class represents the class Solaris_InstalledOS
 * Information about the installed OS. InstalledOS is a container
 * for information about the OS installed on a host system.
 * It contains information about a particular version of an
 * OS (ex - installed, or configured.)
 */
public class Solaris_InstalledOS extends InstalledOS {

    /**
     * Constructors.
     */
    public Solaris_InstalledOS(Delphi delphi) {
        // Delegates with the fixed class name so every public constructor goes through the
        // protected one.
        this("Solaris_InstalledOS", delphi);
    }

    public Solaris_InstalledOS() {
        this("Solaris_InstalledOS", null);
    }

    /**
     * Subclasses supply their own class name here.
     */
    protected Solaris_InstalledOS(String className, Delphi delphi) {
        super(className, delphi);
        // Keys come only from InstalledOS; this class adds none before marking them initialized.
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
        // The stored value is returned as a Date object, not as a DMTF timestamp string.
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

}
