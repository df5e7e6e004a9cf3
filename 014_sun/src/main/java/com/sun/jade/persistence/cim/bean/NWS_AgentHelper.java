package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores NWS_Agent beans (the management station's agent that the installer registers) in the
 * table of that name, keyed by the keys of a CIM_SoftwareElement; the SQL is built by
 * AbstractCIMBeanHelper from the bean's getters.
 */
public class NWS_AgentHelper extends AbstractCIMBeanHelper {

    public NWS_AgentHelper() {
        tableName = "NWS_Agent";
        keys = new String[] {"Name", "Version", "SoftwareElementState", "SoftwareElementID",
            "TargetOperatingSystem"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name",
            "InstallDate", "Status", "Version", "SoftwareElementState", "SoftwareElementID",
            "TargetOperatingSystem", "Manufacturer", "BuildNumber", "SerialNumber", "CodeSet",
            "IdentificationCode", "LanguageEdition", "ResidentHostID", "RevisionLevel"};
    }

    public Vector createBeansFromRS(ResultSet rs) throws ConnectionException {
        return createBeans(rs);
    }

    protected void setExistsSelectKeyValues(Object bean) {
    }

    protected void setSelectKeyValues(Object bean) {
    }

    protected void setUpdateStmtValues(Object bean) {
    }

    protected void setInsertStmtValues(Object bean) {
    }
}
