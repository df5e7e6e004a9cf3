package com.sun.jade.persistence.cim.bean;

import com.sun.jade.apps.persistence.service.AbstractCIMBeanHelper;
import com.sun.jade.apps.persistence.service.ConnectionException;

import java.sql.ResultSet;
import java.util.Vector;

/**
 * Stores CIM_Dependency beans and those of its subclasses without a helper of their own: the
 * dependencies of a device's report (realizations, associated sensors and cooling, the ports'
 * endpoints, the participating systems), in the table CIM_Dependency, keyed by Antecedent and
 * Dependent (each reference as the referenced bean's oid and class); the SQL is built by
 * AbstractCIMBeanHelper from the bean's getters.
 */
public class CIM_DependencyHelper extends AbstractCIMBeanHelper {

    public CIM_DependencyHelper() {
        tableName = "CIM_Dependency";
        keys = new String[] {"Antecedent", "Dependent"};
        setColumnNames();
    }

    protected void setColumnNames() {
        columnNames = new String[] {"Antecedent", "AntecedentClass", "Dependent", "DependentClass"};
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
