package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class NWS_Agent, a CIM_SoftwareElement.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class NWS_Agent extends CIM_SoftwareElement {

    private String residentHostID;
    private String revisionLevel;

    public String getResidentHostID() { return residentHostID; }
    public void setResidentHostID(String residentHostID) { this.residentHostID = residentHostID; }
    public String getRevisionLevel() { return revisionLevel; }
    public void setRevisionLevel(String revisionLevel) { this.revisionLevel = revisionLevel; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("ResidentHostID");
        names.add("RevisionLevel");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("ResidentHostID", residentHostID);
        values.put("RevisionLevel", revisionLevel);
    }
}
