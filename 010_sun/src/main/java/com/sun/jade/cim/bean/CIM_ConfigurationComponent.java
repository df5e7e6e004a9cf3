/*
 * Models the CIM_ConfigurationComponent association between two CIM_Configuration objects, each
 * kept as an object path. Its state lives only in the two fields. readCIMInstance and
 * fromProperties fill them through BeanProperties, and getCIMObjectPath and associatedObject read
 * them back.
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
 * CIM bean of the class CIM_ConfigurationComponent.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ConfigurationComponent extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath configGroup;
    private CIMObjectPath configComponent;

    public CIMObjectPath getConfigGroup() { return configGroup; }
    public void setConfigGroup(CIMObjectPath configGroup) { this.configGroup = configGroup; }
    public void setConfigGroup(CIMBean bean) { this.configGroup = bean.getCIMObjectPath(); }
    public CIMObjectPath getConfigComponent() { return configComponent; }
    public void setConfigComponent(CIMObjectPath configComponent) { this.configComponent = configComponent; }
    public void setConfigComponent(CIMBean bean) { this.configComponent = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("ConfigGroup");
        names.add("ConfigComponent");
    }

    public void readPropertyValues(Map values) {
        values.put("ConfigGroup", configGroup);
        values.put("ConfigComponent", configComponent);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        // Each string goes through CIMBeanUtil.parseToCIMObjectPath, because the setter's
        // parameter type is CIMObjectPath. A string whose parsing throws a RuntimeException leaves
        // that field as it was.
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"ConfigGroup", "ConfigComponent"});
    }

    /**
     * role is a property name such as ConfigGroup. The result is null unless that property's value
     * is a CIMObjectPath.
     */
    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    public String associatedClassName(String role) {
        if ("ConfigGroup".equals(role)) return "CIM_Configuration";
        if ("ConfigComponent".equals(role)) return "CIM_Configuration";
        return null;
    }
}
