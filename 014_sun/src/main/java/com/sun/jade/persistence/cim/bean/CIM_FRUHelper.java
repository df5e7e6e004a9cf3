package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_FRU beans and those of its subclasses without a helper of their own: the field
 * replaceable units of a device's report, in the table CIM_FRU, keyed by IdentifyingNumber, Name
 * and Vendor; the SQL is built by AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_FRUHelper extends AbstractCIMBeanHelper {

    public CIM_FRUHelper() {
        tableName = "CIM_FRU";
        keys = new String[] {"IdentifyingNumber", "Name", "Vendor"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "FRUNumber",
            "IdentifyingNumber", "Name", "RevisionLevel", "Vendor"};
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
