/*
 * Data bean for CIM_FileShare records, which adds SharingDirectory and UpdateTime to the
 * properties inherited from Share. Each accessor reads or writes a named entry in the inherited
 * property store. The constructor adds no key names of its own, so the key list is only what the
 * Share constructor set up. The public constructors supply the CIM_FileShare class name.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class FileShare extends Share {
    ///////////////////////////////
    // CIM & LOCAL PROPERTY DEFS //
    ///////////////////////////////

    // Property:  String ESMClassName
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }
    public void setESMClassName(String ESMClassName) throws DelphiException {
        setProperty("ESMClassName", ESMClassName);
    }

    // Property:  String ESMObjectPath
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    // CIM Property: Boolean SharingDirectory
    public Boolean getSharingDirectory() {
        // This returns null when no value was stored, because the cast of null to Boolean
        // succeeds.
        return (Boolean) getProperty("SharingDirectory");
    }
    public void setSharingDirectory(Boolean SharingDirectory) throws DelphiException {
        setProperty("SharingDirectory", SharingDirectory);
    }

    // CIM Property: Date UpdateTime
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    /**
     * Constructor used by <code>Delphi</code> objects and sub-classes
     *
     * @param cimClassname classname to be used
     * @param delphi Delphi connection
     */
    protected FileShare(String cimClassname, Delphi delphi) {
        super(cimClassname, delphi);
        // The flag is set without adding keys, so FileShare instances are identified by the
        // inherited keys alone.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    public FileShare(Delphi delphi) {
        this("CIM_FileShare", delphi);
    }
    public FileShare() {
        // The no-argument form passes a null Delphi connection.
        this("CIM_FileShare", null);
    }
}
