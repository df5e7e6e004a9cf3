package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_RedundancyGroup beans and those of its subclasses without a helper of their own: the
 * redundancy groups of a device's report, in the table CIM_RedundancyGroup, keyed by
 * CreationClassName and Name; the SQL is built by AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_RedundancyGroupHelper extends AbstractCIMBeanHelper {

    public CIM_RedundancyGroupHelper() {
        tableName = "CIM_RedundancyGroup";
        keys = new String[] {"CreationClassName", "Name"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Caption", "Description", "ElementName", "Name", "InstallDate",
            "Status", "CreationClassName", "RedundancyStatus"};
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
