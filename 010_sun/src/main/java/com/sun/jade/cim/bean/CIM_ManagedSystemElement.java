package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMDateTime;

/**
 * CIM bean of the class CIM_ManagedSystemElement, a CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ManagedSystemElement extends CIM_ManagedElement {

    private CIMDateTime installDate;
    private String name;
    private String status;

    public CIMDateTime getInstallDate() { return installDate; }
    public void setInstallDate(CIMDateTime installDate) { this.installDate = installDate; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("InstallDate");
        names.add("Name");
        names.add("Status");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("InstallDate", installDate);
        values.put("Name", name);
        values.put("Status", status);
    }
}
