package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * The DataFile object is a File whose contents consist of data. Data
 * Files could be documents, configuration files, etc.
 */
public class DataFile extends LogicalFile {
    /**
     * Create a DataFile in the given Delphi.
     *
     * @param delphi The Delphi in which to create the DataFile.
     */
    public DataFile(final Delphi delphi) {
        this("CIM_DataFile", delphi);
    }

    /**
     * Create a DataFile in the default Delphi.
     */
    public DataFile() {
        this("CIM_DataFile", null);
    }

    /**
     * Create a DataFile in the given Delphi. This constructor is
     * protected to support constructing an instance of a subclass of
     * DataFile.
     *
     * @param delphi The Delphi in which to create the DataFile.
     * @param className CIM class name.
     */
    protected DataFile(final String className, final Delphi delphi) {
        super(className, delphi);
        // DataFile adds no keys and keeps the ones it inherits from LogicalFile.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Get the ESMClassName property.
     * Class name for the object. Used in auto-discovery situation
     *
     * @return The ESMClassName property value.
     */
    public String getESMClassName() {
        return ((String)this.getProperty("ESMClassName"));
    }

    /**
     * Set the ESMClassName value.
     * Class name for the object. Used in auto-discovery situation
     *
     * @param ESMClassName The ESMClassName value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMClassName(String ESMClassName) throws DelphiException {
        this.setProperty("ESMClassName", ESMClassName);
    }

    /**
     * Get the ESMObjectPath property.
     * Object path of the object. Used in auto-discovery situation
     *
     * @return The ESMObjectPath property value.
     */
    public String getESMObjectPath() {
        return ((String)this.getProperty("ESMObjectPath"));
    }

    /**
     * Set the ESMObjectPath value.
     * Object path of the object. Used in auto-discovery situation
     *
     * @param ESMObjectPath The ESMObjectPath value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setESMObjectPath(String ESMObjectPath) throws DelphiException {
        this.setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * Get the UpdateTime property.
     * Timestamp of when the object is last updated.
     *
     * @return The UpdateTime property value.
     */
    public Date getUpdateTime() {
        return ((Date)this.getProperty("UpdateTime"));
    }

    /**
     * Set the UpdateTime value.
     * Timestamp of when the object is last updated.
     *
     * @param UpdateTime The UpdateTime value to be set.
     * @throws DelphiException If an error occurs.
     */
    public void setUpdateTime(Date UpdateTime) throws DelphiException {
        this.setProperty("UpdateTime", UpdateTime);
    }

}
