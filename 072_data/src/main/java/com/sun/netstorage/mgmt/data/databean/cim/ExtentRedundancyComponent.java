/*
 * Data bean for CIM_ExtentRedundancyComponent records, tying a StorageRedundancyGroup to one of
 * its StorageExtent parts. Every accessor reads or writes a named entry through the inherited
 * property store. The protected constructor marks GroupComponent and PartComponent as keys.
 * Subclasses can reuse that constructor with their own CIM class name.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class ExtentRedundancyComponent extends RedundancyComponent {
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

    // Key reference: StorageRedundancyGroup GroupComponent
    public Object getGroupComponent() {
        // The value is cast to StorageRedundancyGroup before it is returned as Object, so a
        // wrongly typed stored value raises ClassCastException here.
        return (StorageRedundancyGroup) getProperty("GroupComponent");
    }
    public void setGroupComponent(StorageRedundancyGroup GroupComponent) {
        setProperty("GroupComponent", GroupComponent);
    }

    // Key reference: StorageExtent PartComponent
    public Object getPartComponent() {
        // The value is cast to StorageExtent on the way out, with the same failure on a mismatched
        // type.
        return (StorageExtent) getProperty("PartComponent");
    }
    public void setPartComponent(StorageExtent PartComponent) {
        setProperty("PartComponent", PartComponent);
    }

    /**
     * Constructor used by <code>Delphi</code> objects and sub-classes
     *
     * @param cimClassname classname to be used
     * @param delphi Delphi connection
     */
    protected ExtentRedundancyComponent(String cimClassname, Delphi delphi) {
        super(cimClassname, delphi);
        // Both key names are added after the RedundancyComponent constructor has run. Each must
        // equal the property name its accessor passes to setProperty.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public ExtentRedundancyComponent(Delphi delphi) {
        this("CIM_ExtentRedundancyComponent", delphi);
    }
    public ExtentRedundancyComponent() {
        // This constructor passes a null Delphi connection while keeping the
        // CIM_ExtentRedundancyComponent class name.
        this("CIM_ExtentRedundancyComponent", null);
    }
}
