/*
 * Adds five descriptive properties to CIM_ManagedSystemElement and reports them through the name
 * and value calls after the parent's entries. Only Tag and CreationClassName are given to
 * BeanProperties.path, so Manufacturer, Model and SerialNumber are carried as plain properties.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_PhysicalElement, a CIM_ManagedSystemElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_PhysicalElement extends CIM_ManagedSystemElement {

    private String tag;
    private String creationClassName;
    private String manufacturer;
    private String model;
    private String serialNumber;

    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getCreationClassName() { return creationClassName; }
    public void setCreationClassName(String creationClassName) { this.creationClassName = creationClassName; }
    public String getManufacturer() { return manufacturer; }
    public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }
    public String getModel() { return model; }
    public void setModel(String model) { this.model = model; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }

    /**
     * Runs the chain from CIM_ManagedElement down first. Name from CIM_ManagedSystemElement is in
     * the set but is not among the names passed to the path here.
     */
    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("Tag");
        names.add("CreationClassName");
        names.add("Manufacturer");
        names.add("Model");
        names.add("SerialNumber");
    }

    /**
     * Unset fields become null map values.
     */
    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("Tag", tag);
        values.put("CreationClassName", creationClassName);
        values.put("Manufacturer", manufacturer);
        values.put("Model", model);
        values.put("SerialNumber", serialNumber);
    }

    /**
     * Subclasses with no override, such as CIM_PhysicalPackage and CIM_PhysicalConnector, use this
     * two-name list.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Tag", "CreationClassName"});
    }
}
