/*
 * Carries a CIM_DependencyContext association: a reference to a CIM_Configuration and a reference
 * to a CIM_Dependency, both as object paths. BeanProperties reads and writes them by reflection,
 * using the names from readPropertyNames to find getContext/setContext and
 * getDependency/setDependency.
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
 * CIM bean of the class CIM_DependencyContext.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_DependencyContext extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath context;
    private CIMObjectPath dependency;

    public CIMObjectPath getContext() { return context; }
    public void setContext(CIMObjectPath context) { this.context = context; }
    /**
     * Stores the path the given bean reports at the time of the call; a null bean throws
     * NullPointerException.
     */
    public void setContext(CIMBean bean) { this.context = bean.getCIMObjectPath(); }
    public CIMObjectPath getDependency() { return dependency; }
    public void setDependency(CIMObjectPath dependency) { this.dependency = dependency; }
    public void setDependency(CIMBean bean) { this.dependency = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Context");
        names.add("Dependency");
    }

    public void readPropertyValues(Map values) {
        values.put("Context", context);
        values.put("Dependency", dependency);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    /**
     * Example: with only context set, the path has class CIM_DependencyContext and the single key
     * Context; with neither field set, it has no keys.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Context", "Dependency"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    /**
     * A role other than Context or Dependency gives null.
     */
    public String associatedClassName(String role) {
        if ("Context".equals(role)) return "CIM_Configuration";
        if ("Dependency".equals(role)) return "CIM_Dependency";
        return null;
    }
}
