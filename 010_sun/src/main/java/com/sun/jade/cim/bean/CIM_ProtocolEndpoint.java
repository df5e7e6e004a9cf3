package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.UnsignedInt16;

/**
 * CIM bean of the class CIM_ProtocolEndpoint, a CIM_ServiceAccessPoint.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_ProtocolEndpoint extends CIM_ServiceAccessPoint {

    private String nameFormat;
    private UnsignedInt16 protocolType;

    public CIM_ProtocolEndpoint() {
    }

    /** A bean whose key properties are those of the path. */
    public CIM_ProtocolEndpoint(CIMObjectPath path) {
        BeanProperties.readKeys(this, path);
    }

    public String getNameFormat() { return nameFormat; }
    public void setNameFormat(String nameFormat) { this.nameFormat = nameFormat; }
    public UnsignedInt16 getProtocolType() { return protocolType; }
    public void setProtocolType(UnsignedInt16 protocolType) { this.protocolType = protocolType; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("NameFormat");
        names.add("ProtocolType");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("NameFormat", nameFormat);
        values.put("ProtocolType", protocolType);
    }
}
