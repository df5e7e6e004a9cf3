package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This class represents the class Solaris_HSFS
 */
public class Solaris_HSFS extends Solaris_LocalFileSystem {

    /**
     * Constructors.
     */
    public Solaris_HSFS(Delphi delphi) {
        // Property values are held by the base bean under string names; this class adds accessors
        // only.
        this("Solaris_HSFS", delphi);
    }

    public Solaris_HSFS() {
        this("Solaris_HSFS", null);
    }

    /**
     * Called with the subclass name, so Solaris_LocalFileSystem's constructor receives
     * "Solaris_HSFS" rather than its own name.
     */
    protected Solaris_HSFS(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added here, so instances are keyed exactly as Solaris_LocalFileSystem
        // keys them.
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
     * Accessors for Property Global
     */
    public Boolean getGlobal() {
        // The Boolean accessors return the stored object as is, so null is distinct from false and
        // callers must handle it.
        return (Boolean) getProperty("Global");
    }
    /**
     * Setters pass null through unchecked; unlike Solaris_NFS.setVersion, none of these validate
     * their value.
     */
    public void setGlobal(Boolean value) throws DelphiException {
        setProperty("Global", value);
    }

    /**
     * Accessors for Property NoMapLcase
     */
    public Boolean getNoMapLcase() {
        return (Boolean) getProperty("NoMapLcase");
    }
    public void setNoMapLcase(Boolean value) throws DelphiException {
        setProperty("NoMapLcase", value);
    }

    /**
     * Accessors for Property NoMnttabEntry
     */
    public Boolean getNoMnttabEntry() {
        return (Boolean) getProperty("NoMnttabEntry");
    }
    public void setNoMnttabEntry(Boolean value) throws DelphiException {
        setProperty("NoMnttabEntry", value);
    }

    /**
     * Accessors for Property NoRockRidge
     */
    public Boolean getNoRockRidge() {
        return (Boolean) getProperty("NoRockRidge");
    }
    public void setNoRockRidge(Boolean value) throws DelphiException {
        setProperty("NoRockRidge", value);
    }

    /**
     * Accessors for Property NoSuid
     */
    public Boolean getNoSuid() {
        return (Boolean) getProperty("NoSuid");
    }
    public void setNoSuid(Boolean value) throws DelphiException {
        setProperty("NoSuid", value);
    }

    /**
     * Accessors for Property NoTrailDot
     */
    public Boolean getNoTrailDot() {
        return (Boolean) getProperty("NoTrailDot");
    }
    public void setNoTrailDot(Boolean value) throws DelphiException {
        setProperty("NoTrailDot", value);
    }

    /**
     * Accessors for Property Overlay
     */
    public Boolean getOverlay() {
        return (Boolean) getProperty("Overlay");
    }
    public void setOverlay(Boolean value) throws DelphiException {
        setProperty("Overlay", value);
    }

    /**
     * Accessors for Property UpdateTime
     * Last Update time (in DMTF timestamp format) of this
     * object.
     */
    public Date getUpdateTime() {
        // The getter casts to Date, so a value stored under this name with another type fails here
        // with ClassCastException.
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

}
