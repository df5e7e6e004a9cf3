package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.UnsignedInt16;

/**
 * CIM bean of the class CIM_DiagnosticTest, a CIM_Service.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_DiagnosticTest extends CIM_Service {

    private UnsignedInt16[] characteristics;
    private UnsignedInt16[] resourcesUsed;

    public UnsignedInt16[] getCharacteristics() { return characteristics; }
    public void setCharacteristics(UnsignedInt16[] characteristics) { this.characteristics = characteristics; }
    public UnsignedInt16[] getResourcesUsed() { return resourcesUsed; }
    public void setResourcesUsed(UnsignedInt16[] resourcesUsed) { this.resourcesUsed = resourcesUsed; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("Characteristics");
        names.add("ResourcesUsed");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("Characteristics", characteristics);
        values.put("ResourcesUsed", resourcesUsed);
    }
}
