package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_Location beans and those of its subclasses without a helper of their own: the
 * locations of a device's packages, in the table CIM_Location, keyed by Name and PhysicalPosition;
 * the SQL is built by AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_LocationHelper extends AbstractCIMBeanHelper {

    public CIM_LocationHelper() {
        tableName = "CIM_Location";
        keys = new String[] {"Name", "PhysicalPosition"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name",
            "PhysicalPosition"};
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
