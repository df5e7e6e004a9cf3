package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Mount;

import java.util.Date;

/**
 * This class represents the class Solaris_Mount
 */
public class Solaris_Mount extends Mount {

    /**
     * Constructors.
     */
    public Solaris_Mount(Delphi delphi) {
        this("Solaris_Mount", delphi);
    }

    public Solaris_Mount() {
        this("Solaris_Mount", null);
    }

    /**
     * An association bean; Antecedent is added to the inherited key names.
     */
    protected Solaris_Mount(String className, Delphi delphi) {
        super(className, delphi);
        // The add must come after super() has run and before keyNamesInitialized is set.
        keyNames.add("Antecedent");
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
     * Accessors for Property FsType
     */
    public String getFsType() {
        return (String) getProperty("FsType");
    }
    public void setFsType(String value) throws DelphiException {
        setProperty("FsType", value);
    }

    /**
     * Accessors for Property MountAtBootEntry
     */
    public Boolean getMountAtBootEntry() {
        // The value is stored as a Boolean; null means it is unset.
        return (Boolean) getProperty("MountAtBootEntry");
    }
    public void setMountAtBootEntry(Boolean value) throws DelphiException {
        setProperty("MountAtBootEntry", value);
    }

    /**
     * Accessors for Property MountOptions
     */
    public String getMountOptions() {
        // The options are kept as one string; this class does not parse them.
        return (String) getProperty("MountOptions");
    }
    public void setMountOptions(String value) throws DelphiException {
        setProperty("MountOptions", value);
    }

    /**
     * Accessors for Property UpdateTime
     * Last Update time (in DMTF timestamp format) of this
     * object.
     */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }

    /**
     * Accessors for Property Antecedent
     */
    public Object getAntecedent() {
        // Declared to return Object, but the cast means any stored value that is not a
        // Solaris_Directory throws ClassCastException.
        return (Solaris_Directory) getProperty("Antecedent");
    }
    /**
     * Declares no DelphiException, unlike the other setters in this class.
     */
    public void setAntecedent(Solaris_Directory value) {
        setProperty("Antecedent", value);
    }

}
