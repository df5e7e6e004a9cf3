package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_FRUPhysicalElements beans and those of its subclasses without a helper of their own:
 * the associations of packages and their field replaceable units, in the table
 * CIM_FRUPhysicalElements, keyed by FRU and Component (each reference as the referenced bean's oid
 * and class); the SQL is built by AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_FRUPhysicalElementsHelper extends AbstractCIMBeanHelper {

    public CIM_FRUPhysicalElementsHelper() {
        tableName = "CIM_FRUPhysicalElements";
        keys = new String[] {"FRU", "Component"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"FRU", "FRUClass", "Component", "ComponentClass"};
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
