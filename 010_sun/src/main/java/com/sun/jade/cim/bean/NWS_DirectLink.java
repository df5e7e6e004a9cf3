package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class NWS_DirectLink, a CIM_Dependency.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class NWS_DirectLink extends CIM_Dependency {

    private String state;
    private String type;

    public String getState() { return state; }
    public void setState(String state) { this.state = state; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("State");
        names.add("Type");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("State", state);
        values.put("Type", type);
    }

    public String associatedClassName(String role) {
        if ("Antecedent".equals(role)) return "CIM_ProtocolEndpoint";
        if ("Dependent".equals(role)) return "CIM_ProtocolEndpoint";
        return super.associatedClassName(role);
    }
}
