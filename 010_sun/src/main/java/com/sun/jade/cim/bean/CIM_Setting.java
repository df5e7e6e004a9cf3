package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_Setting, a CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Setting extends CIM_ManagedElement {

    private String settingID;

    public String getSettingID() { return settingID; }
    public void setSettingID(String settingID) { this.settingID = settingID; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("SettingID");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("SettingID", settingID);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"SettingID"});
    }
}
