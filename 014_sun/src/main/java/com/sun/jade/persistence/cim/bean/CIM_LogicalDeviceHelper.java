package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_LogicalDevice beans and those of its subclasses without a helper of their own: the
 * components of a device's report (its disks, controllers, power and cooling units, sensors,
 * ports, volumes), in the table CIM_LogicalDevice, keyed by SystemCreationClassName, SystemName,
 * CreationClassName and DeviceID; the SQL is built by AbstractCIMBeanHelper from the bean's
 * getters.
 */
public class CIM_LogicalDeviceHelper extends AbstractCIMBeanHelper {

    public CIM_LogicalDeviceHelper() {
        tableName = "CIM_LogicalDevice";
        keys = new String[] {"SystemCreationClassName", "SystemName", "CreationClassName",
            "DeviceID"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name", "InstallDate",
            "Status", "SystemCreationClassName", "SystemName", "CreationClassName", "DeviceID",
            "Availability", "StatusInfo"};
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
