package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_LogicalElement beans and those of its subclasses without a helper of their own: the
 * elements of a device's report that are no device, such as the initiators masked to a 6120's
 * LUN, in the table CIM_LogicalElement, keyed by Name; the SQL is built by AbstractCIMBeanHelper
 * from the bean's getters.
 */
public class CIM_LogicalElementHelper extends AbstractCIMBeanHelper {

    public CIM_LogicalElementHelper() {
        tableName = "CIM_LogicalElement";
        keys = new String[] {"Name"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name", "InstallDate",
            "Status"};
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
