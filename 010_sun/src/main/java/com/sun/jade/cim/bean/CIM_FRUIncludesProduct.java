/*
 * Links a CIM_FRU to a CIM_Product, holding each end only as a CIMObjectPath under the role FRU or
 * Component. Either reference can be set from a path or from a CIMBean's path. getCIMObjectPath
 * uses both as keys, and associatedClassName maps each role to its class.
 */
package com.sun.jade.cim.bean;

import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_FRUIncludesProduct.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_FRUIncludesProduct extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath fru;
    private CIMObjectPath component;

    public CIMObjectPath getFRU() { return fru; }
    public void setFRU(CIMObjectPath fru) { this.fru = fru; }
    /**
     * Stores whatever the bean's getCIMObjectPath returns at this call; a null bean throws
     * NullPointerException.
     */
    public void setFRU(CIMBean bean) { this.fru = bean.getCIMObjectPath(); }
    public CIMObjectPath getComponent() { return component; }
    public void setComponent(CIMObjectPath component) { this.component = component; }
    public void setComponent(CIMBean bean) { this.component = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("FRU");
        names.add("Component");
    }

    public void readPropertyValues(Map values) {
        values.put("FRU", fru);
        values.put("Component", component);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"FRU", "Component"});
    }

    /**
     * Passes the role on unchanged; the roles that associatedClassName knows are the same strings
     * readPropertyNames adds.
     */
    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    /**
     * For example, "Component" gives CIM_Product, while "component" or null fails both equals
     * checks and gets null.
     */
    public String associatedClassName(String role) {
        if ("FRU".equals(role)) return "CIM_FRU";
        if ("Component".equals(role)) return "CIM_Product";
        return null;
    }
}
