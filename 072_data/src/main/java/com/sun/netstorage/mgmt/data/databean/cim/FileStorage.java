/*
 * Data bean for CIM_FileStorage records, linking a FileSystem group component to a LogicalFile
 * part component. Its values live in the property store it inherits through Component and are read
 * and written by name. The protected constructor declares GroupComponent and PartComponent as the
 * key names, and the public constructors fill in the CIM_FileStorage class name.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class FileStorage extends Component {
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

    // Key reference: FileSystem GroupComponent
    public Object getGroupComponent() {
        // The stored value is cast to FileSystem before it is returned as Object, so a stored
        // value of another type throws ClassCastException here.
        return (FileSystem) getProperty("GroupComponent");
    }
    public void setGroupComponent(FileSystem GroupComponent) {
        setProperty("GroupComponent", GroupComponent);
    }

    // Key reference: LogicalFile PartComponent
    public Object getPartComponent() {
        // The cast to LogicalFile means a stored value of another type fails on read.
        return (LogicalFile) getProperty("PartComponent");
    }
    public void setPartComponent(LogicalFile PartComponent) {
        setProperty("PartComponent", PartComponent);
    }

    /**
     * Constructor used by <code>Delphi</code> objects and sub-classes
     *
     * @param cimClassname classname to be used
     * @param delphi Delphi connection
     */
    protected FileStorage(String cimClassname, Delphi delphi) {
        super(cimClassname, delphi);
        // These two strings must match the property names used by the key reference accessors.
        // They are added after super has run.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        // The flag is set only once both keys are listed.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public FileStorage(Delphi delphi) {
        this("CIM_FileStorage", delphi);
    }
    public FileStorage() {
        // The bean is given a null Delphi connection and the fixed class name.
        this("CIM_FileStorage", null);
    }
}
