package com.sun.netstorage.mgmt.data.databean.solaris;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.BIOSElement;

import java.util.Date;

/**
 * This class represents the class Solaris_Eeprom
 */
public class Solaris_Eeprom extends BIOSElement {

    /**
     * Constructors.
     */
    public Solaris_Eeprom(Delphi delphi) {
        // The class name string is passed through so that subclasses can reuse the protected
        // constructor with their own name.
        this("Solaris_Eeprom", delphi);
    }

    /**
     * A bean built without a Delphi is passed null; nothing here checks for it.
     */
    public Solaris_Eeprom() {
        this("Solaris_Eeprom", null);
    }

    /**
     * Subclasses call this with their own class name so the class name recorded by the base is the
     * most derived one.
     */
    protected Solaris_Eeprom(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added at this level, so the key set is the one the superclass built;
        // the flag is set after super() has run.
        keyNamesInitialized = true;
        // Every bean in this package sets the same version string.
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
     * Accessors for Property PromDevFile
     */
    public String getPromDevFile() {
        return (String) getProperty("PromDevFile");
    }
    public void setPromDevFile(String value) throws DelphiException {
        setProperty("PromDevFile", value);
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

}
