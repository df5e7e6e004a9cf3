package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class StorAdeSwitch_UnitaryComputerSystem, a CIM_UnitaryComputerSystem.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class StorAdeSwitch_UnitaryComputerSystem extends CIM_UnitaryComputerSystem {

    private String principalSwitch;

    public String getPrincipalSwitch() { return principalSwitch; }
    public void setPrincipalSwitch(String principalSwitch) { this.principalSwitch = principalSwitch; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("PrincipalSwitch");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("PrincipalSwitch", principalSwitch);
    }
}
