package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.CommonDatabase;

import java.util.Date;

/**
 * Adds the StorEdge_RM_CommonDatabase class name, and the dates, path and system properties, to
 * CommonDatabase.
 */
public class RM_CommonDatabase extends CommonDatabase {

    /**
     * Constructs a new RM_CommonDatabase for the StorEdge_RM_CommonDatabase
     * class.
     * @param delphi Delphi object thru which the databean interacts with RM.
     */
    public RM_CommonDatabase(Delphi delphi) {
        this("StorEdge_RM_CommonDatabase", delphi);
    }

    /**
     * Constructs an RM_CommonDatabase without a Delphi object.
     */
    public RM_CommonDatabase() {
        this("StorEdge_RM_CommonDatabase", null);
    }

    /**
     * This constructor is for constructing subclass instances with a class
     * name other than StorEdge_RM_CommonDatabase.
     * @param className class name of the bean.
     * @param delphi Delphi object thru which the databean interacts with RM.
     */
    protected RM_CommonDatabase(String className, Delphi delphi) {
        // No key names are added here, so the key is only whatever CommonDatabase defines. Setting
        // keyNamesInitialized marks that set as complete.
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Gets the value of the Database Create Date property.
     * @return Database Create Date property value.
     */
    public Date getDatabaseCreateDate() {
        return (Date)getProperty("DatabaseCreateDate");
    }

    /**
     * Sets the Database Create Date property.
     * @param value Database Create Date property value.
     */
    public void setDatabaseCreateDate(Date value)
        throws DelphiException {
            setProperty("DatabaseCreateDate", value);
    }

    /**
     * Gets the value of the Class Name property.
     * @return Class Name property value.
     */
    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Sets the Class Name property.
     * @param value Class Name property value.
     */
    public void setESMClassName(String value)
        throws DelphiException {
            setProperty("ESMClassName", value);
    }

    /**
     * Gets the value of the ESM Obj Path property.
     * @return ESM Obj Path property value.
     */
    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Sets the ESM Obj Path property.
     * @param value ESM Obj Path property value.
     */
    public void setESMObjectPath(String value)
        throws DelphiException {
            setProperty("ESMObjectPath", value);
    }

    /**
     * Gets the value of the Last Backup Date property.
     * @return Last Backup Date property value.
     */
    public Date getLastBackupDate() {
        return (Date)getProperty("LastBackupDate");
    }

    /**
     * Sets the Last Backup Date property.
     * @param value Last Backup Date property value.
     */
    public void setLastBackupDate(Date value)
        throws DelphiException {
            setProperty("LastBackupDate", value);
    }

    /**
     * Gets the value of the System Name property.
     * @return System Name property value.
     */
    public String getSystemName() {
        return (String)getProperty("SystemName");
    }

    /**
     * Sets the System Name property.
     * @param value System Name property value.
     */
    public void setSystemName(String value)
        throws DelphiException {
            setProperty("SystemName", value);
    }

    /**
     * Gets the value of the Update Time property.
     * @return Update Time property value.
     */
    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    /**
     * Sets the Update Time property.
     * @param value Update Time property value.
     */
    public void setUpdateTime(Date value)
        throws DelphiException {
            setProperty("UpdateTime", value);
    }

}
