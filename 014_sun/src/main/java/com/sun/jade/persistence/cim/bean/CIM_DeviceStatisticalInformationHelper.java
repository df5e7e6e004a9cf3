package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_DeviceStatisticalInformation beans and those of its subclasses without a helper of
 * their own: the statistics of a device's components, in the table
 * CIM_DeviceStatisticalInformation, keyed by SystemCreationClassName, SystemName,
 * DeviceCreationClassName, DeviceID, CreationClassName and Name; the SQL is built by
 * AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_DeviceStatisticalInformationHelper extends AbstractCIMBeanHelper {

    public CIM_DeviceStatisticalInformationHelper() {
        tableName = "CIM_DeviceStatisticalInformation";
        keys = new String[] {"SystemCreationClassName", "SystemName", "DeviceCreationClassName",
            "DeviceID", "CreationClassName", "Name"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name",
            "SystemCreationClassName", "SystemName", "DeviceCreationClassName", "DeviceID",
            "CreationClassName"};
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
