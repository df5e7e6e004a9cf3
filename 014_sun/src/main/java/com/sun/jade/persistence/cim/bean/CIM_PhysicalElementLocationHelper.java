package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_PhysicalElementLocation beans and those of its subclasses without a helper of their
 * own: the associations of packages and their locations, in the table CIM_PhysicalElementLocation,
 * keyed by Element and PhysicalLocation (each reference as the referenced bean's oid and class);
 * the SQL is built by AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_PhysicalElementLocationHelper extends AbstractCIMBeanHelper {

    public CIM_PhysicalElementLocationHelper() {
        tableName = "CIM_PhysicalElementLocation";
        keys = new String[] {"Element", "PhysicalLocation"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Element", "ElementClass", "PhysicalLocation",
            "PhysicalLocationClass"};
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
