package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_Statistics beans and those of its subclasses without a helper of their own: the
 * associations of statistics and their elements, in the table CIM_Statistics, keyed by Stats and
 * Element (each reference as the referenced bean's oid and class); the SQL is built by
 * AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_StatisticsHelper extends AbstractCIMBeanHelper {

    public CIM_StatisticsHelper() {
        tableName = "CIM_Statistics";
        keys = new String[] {"Stats", "Element"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Stats", "StatsClass", "Element", "ElementClass"};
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
