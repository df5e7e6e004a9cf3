/*
 * Data bean for CIM_ExtentInDiskGroup records, linking a DiskGroup collection to a StorageExtent
 * member. Its values are stored by property name through the getProperty and setProperty methods
 * it inherits from CollectedMSEs. The protected constructor adds Collection and Member to the key
 * names, and the public constructors fix the CIM class name.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class ExtentInDiskGroup extends CollectedMSEs {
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

    // CIM Property: Date UpdateTime
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    // Key reference: DiskGroup Collection
    public Object getCollection() {
        // The stored value is cast to DiskGroup, so a value of another type throws
        // ClassCastException even though the declared return type is Object.
        return (DiskGroup) getProperty("Collection");
    }
    public void setCollection(DiskGroup Collection) {
        setProperty("Collection", Collection);
    }

    // Key reference: StorageExtent Member
    public Object getMember() {
        // The stored value is cast to StorageExtent, so a mismatched stored value fails here and
        // not in the caller.
        return (StorageExtent) getProperty("Member");
    }
    public void setMember(StorageExtent Member) {
        setProperty("Member", Member);
    }

    /**
     * Constructor used by <code>Delphi</code> objects and sub-classes
     *
     * @param cimClassname classname to be used
     * @param delphi Delphi connection
     */
    protected ExtentInDiskGroup(String cimClassname, Delphi delphi) {
        super(cimClassname, delphi);
        // The strings Collection and Member must stay identical to the property names used by the
        // accessors above.
        keyNames.add("Collection");
        keyNames.add("Member");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public ExtentInDiskGroup(Delphi delphi) {
        this("CIM_ExtentInDiskGroup", delphi);
    }
    public ExtentInDiskGroup() {
        // The no-argument form passes a null Delphi connection with the fixed class name.
        this("CIM_ExtentInDiskGroup", null);
    }
}
