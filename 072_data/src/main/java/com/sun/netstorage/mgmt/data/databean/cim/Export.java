/*
 * Data bean for CIM_Export records, where every property is read and written by name through the
 * inherited getProperty and setProperty store. The constructor registers Directory and LocalFS as
 * the key properties of an instance. The public constructors pass the class name CIM_Export down
 * to the protected constructor, which subclasses can call with another class name.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class Export extends BaseDataBean {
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

    // CIM Property: String ExportedDirectoryName
    public String getExportedDirectoryName() {
        return (String) getProperty("ExportedDirectoryName");
    }
    public void setExportedDirectoryName(String ExportedDirectoryName) throws DelphiException {
        setProperty("ExportedDirectoryName", ExportedDirectoryName);
    }

    // CIM Property: Date UpdateTime
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        setProperty("UpdateTime", UpdateTime);
    }

    // Key reference: Directory Directory
    public Object getDirectory() {
        // The stored value is cast to Directory before it is returned as Object, so a stored value
        // of any other type fails here with ClassCastException.
        return (Directory) getProperty("Directory");
    }
    public void setDirectory(Directory Directory) {
        setProperty("Directory", Directory);
    }

    // Key reference: LocalFileSystem LocalFS
    public Object getLocalFS() {
        // The same cast rule applies as for getDirectory: a value that is not a LocalFileSystem
        // throws ClassCastException here.
        return (LocalFileSystem) getProperty("LocalFS");
    }
    public void setLocalFS(LocalFileSystem LocalFS) {
        setProperty("LocalFS", LocalFS);
    }

    /**
     * Constructor used by <code>Delphi</code> objects and sub-classes
     *
     * @param cimClassname classname to be used
     * @param delphi Delphi connection
     */
    protected Export(String cimClassname, Delphi delphi) {
        super(cimClassname, delphi);
        // The key names are added after super returns and must match the property names that the
        // key reference accessors above use.
        keyNames.add("Directory");
        keyNames.add("LocalFS");
        // The flag is set only after both keys are in the list.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public Export(Delphi delphi) {
        this("CIM_Export", delphi);
    }
    public Export() {
        // The bean keeps the CIM_Export class name but is given a null Delphi connection.
        this("CIM_Export", null);
    }
}
