package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.UnsignedInt64;

/**
 * CIM bean of the class CIM_FibrePort, a CIM_LogicalPort.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_FibrePort extends CIM_LogicalPort {

    private UnsignedInt64 invalidTransmissionWords;

    public UnsignedInt64 getInvalidTransmissionWords() { return invalidTransmissionWords; }
    public void setInvalidTransmissionWords(UnsignedInt64 invalidTransmissionWords) { this.invalidTransmissionWords = invalidTransmissionWords; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("InvalidTransmissionWords");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("InvalidTransmissionWords", invalidTransmissionWords);
    }
}
