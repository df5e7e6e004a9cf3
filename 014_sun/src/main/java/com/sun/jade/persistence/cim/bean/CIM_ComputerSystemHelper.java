package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_ComputerSystem beans and those of its subclasses without a helper of their own
 * (CIM_UnitaryComputerSystem: the system of a device facade, such as the generic device's) in
 * the table CIM_ComputerSystem, keyed by CreationClassName and Name; the SQL is built by
 * AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_ComputerSystemHelper extends AbstractCIMBeanHelper {

    public CIM_ComputerSystemHelper() {
        tableName = "CIM_ComputerSystem";
        keys = new String[] {"CreationClassName", "Name"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name",
            "InstallDate", "Status", "CreationClassName", "NameFormat"};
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
