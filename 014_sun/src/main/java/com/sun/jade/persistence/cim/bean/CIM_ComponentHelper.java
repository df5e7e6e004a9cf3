package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_Component beans and those of its subclasses without a helper of their own: the
 * part-of associations of a device's report (system devices and components, redundancy components,
 * connectors on packages), in the table CIM_Component, keyed by GroupComponent and PartComponent
 * (each reference as the referenced bean's oid and class); the SQL is built by
 * AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_ComponentHelper extends AbstractCIMBeanHelper {

    public CIM_ComponentHelper() {
        tableName = "CIM_Component";
        keys = new String[] {"GroupComponent", "PartComponent"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"GroupComponent", "GroupComponentClass", "PartComponent",
            "PartComponentClass"};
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
