package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_System, a CIM_LogicalElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_System extends CIM_LogicalElement {

    private String creationClassName;
    private String nameFormat;

    public String getCreationClassName() { return creationClassName; }
    public void setCreationClassName(String creationClassName) { this.creationClassName = creationClassName; }
    public String getNameFormat() { return nameFormat; }
    public void setNameFormat(String nameFormat) { this.nameFormat = nameFormat; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("CreationClassName");
        names.add("NameFormat");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("CreationClassName", creationClassName);
        values.put("NameFormat", nameFormat);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"CreationClassName", "Name"});
    }
}
