package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class SADE_DiagnosticSetting, a CIM_DiagnosticSetting.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class SADE_DiagnosticSetting extends CIM_DiagnosticSetting {

    private String creationClassName;

    public String getCreationClassName() { return creationClassName; }
    public void setCreationClassName(String creationClassName) { this.creationClassName = creationClassName; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("CreationClassName");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("CreationClassName", creationClassName);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"SettingID", "CreationClassName"});
    }
}
