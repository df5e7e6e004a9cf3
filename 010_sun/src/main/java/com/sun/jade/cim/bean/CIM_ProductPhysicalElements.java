/*
 * Connects a product to one of its physical components through two object paths, Product and
 * Component. Setting either end from a CIMBean stores that bean's path, and the pair is reported
 * as two properties. Both names are passed to BeanProperties.path for the association's own path.
 * Role lookups go to BeanProperties.reference and to a fixed role table.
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
 * CIM bean of the class CIM_ProductPhysicalElements.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ProductPhysicalElements extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath product;
    private CIMObjectPath component;

    public CIMObjectPath getProduct() { return product; }
    public void setProduct(CIMObjectPath product) { this.product = product; }
    /**
     * A null bean throws NullPointerException; the stored path is whatever the bean returned at
     * that moment.
     */
    public void setProduct(CIMBean bean) { this.product = bean.getCIMObjectPath(); }
    public CIMObjectPath getComponent() { return component; }
    public void setComponent(CIMObjectPath component) { this.component = component; }
    public void setComponent(CIMBean bean) { this.component = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Product");
        names.add("Component");
    }

    public void readPropertyValues(Map values) {
        values.put("Product", product);
        values.put("Component", component);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Product", "Component"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    /**
     * Component maps to CIM_PhysicalElement, the class whose path list here holds Tag and
     * CreationClassName. Unknown or null roles give null.
     */
    public String associatedClassName(String role) {
        if ("Product".equals(role)) return "CIM_Product";
        if ("Component".equals(role)) return "CIM_PhysicalElement";
        return null;
    }
}
