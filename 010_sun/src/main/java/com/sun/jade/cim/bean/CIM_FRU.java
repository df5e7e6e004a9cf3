/*
 * Describes a field-replaceable unit by five strings added to what CIM_ManagedElement holds. The
 * names and values methods add the parent's entries first and then these five under matching keys,
 * and getCIMObjectPath builds the object's path from three of them.
 */
package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_FRU, a CIM_ManagedElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_FRU extends CIM_ManagedElement {

    /**
     * Reported under the key FRUNumber, in capitals as in its getter and setter, not as the field
     * is spelled.
     */
    private String fruNumber;
    private String identifyingNumber;
    private String name;
    private String revisionLevel;
    private String vendor;

    public String getFRUNumber() { return fruNumber; }
    public void setFRUNumber(String fruNumber) { this.fruNumber = fruNumber; }
    public String getIdentifyingNumber() { return identifyingNumber; }
    public void setIdentifyingNumber(String identifyingNumber) { this.identifyingNumber = identifyingNumber; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getRevisionLevel() { return revisionLevel; }
    public void setRevisionLevel(String revisionLevel) { this.revisionLevel = revisionLevel; }
    public String getVendor() { return vendor; }
    public void setVendor(String vendor) { this.vendor = vendor; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("FRUNumber");
        names.add("IdentifyingNumber");
        names.add("Name");
        names.add("RevisionLevel");
        names.add("Vendor");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("FRUNumber", fruNumber);
        values.put("IdentifyingNumber", identifyingNumber);
        values.put("Name", name);
        values.put("RevisionLevel", revisionLevel);
        values.put("Vendor", vendor);
    }

    /**
     * Only IdentifyingNumber, Name and Vendor form the path; two FRUs that differ only in
     * FRUNumber or RevisionLevel get paths with the same key values.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"IdentifyingNumber", "Name", "Vendor"});
    }
}
