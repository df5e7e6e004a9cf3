package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_PhysicalElement beans and those of its subclasses without a helper of their own: the
 * packages, cards and slots of a device's report, in the table CIM_PhysicalElement, keyed by Tag
 * and CreationClassName; the SQL is built by AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_PhysicalElementHelper extends AbstractCIMBeanHelper {

    public CIM_PhysicalElementHelper() {
        tableName = "CIM_PhysicalElement";
        keys = new String[] {"Tag", "CreationClassName"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name", "InstallDate",
            "Status", "Tag", "CreationClassName", "Manufacturer", "Model", "SerialNumber"};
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
