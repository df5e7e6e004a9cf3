package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_ServiceAccessPoint beans and those of its subclasses without a helper of their own:
 * the protocol endpoints of a device's ports, in the table CIM_ServiceAccessPoint, keyed by
 * SystemCreationClassName, SystemName, CreationClassName and Name; the SQL is built by
 * AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_ServiceAccessPointHelper extends AbstractCIMBeanHelper {

    public CIM_ServiceAccessPointHelper() {
        tableName = "CIM_ServiceAccessPoint";
        keys = new String[] {"SystemCreationClassName", "SystemName", "CreationClassName", "Name"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name", "InstallDate",
            "Status", "SystemCreationClassName", "SystemName", "CreationClassName"};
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
