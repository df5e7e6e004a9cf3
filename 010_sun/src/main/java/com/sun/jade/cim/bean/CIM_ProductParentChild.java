/*
 * Records a parent-child link between two products as a pair of object paths. Each end can be set
 * from a path or from a CIMBean and is listed under Parent or Child. Both ends go into the
 * association's path in that order. Role lookups run through BeanProperties.reference and a small
 * role-to-class check.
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
 * CIM bean of the class CIM_ProductParentChild.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ProductParentChild extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath parent;
    private CIMObjectPath child;

    public CIMObjectPath getParent() { return parent; }
    public void setParent(CIMObjectPath parent) { this.parent = parent; }
    public void setParent(CIMBean bean) { this.parent = bean.getCIMObjectPath(); }
    public CIMObjectPath getChild() { return child; }
    public void setChild(CIMObjectPath child) { this.child = child; }
    /**
     * Calls bean.getCIMObjectPath() once; a null bean throws NullPointerException before the field
     * changes.
     */
    public void setChild(CIMBean bean) { this.child = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Parent");
        names.add("Child");
    }

    public void readPropertyValues(Map values) {
        values.put("Parent", parent);
        values.put("Child", child);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Parent", "Child"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    /**
     * Both roles give CIM_Product, so the class name cannot tell the two ends apart and callers
     * have to go by the role string. Any other role, null included, returns null.
     */
    public String associatedClassName(String role) {
        if ("Parent".equals(role)) return "CIM_Product";
        if ("Child".equals(role)) return "CIM_Product";
        return null;
    }
}
