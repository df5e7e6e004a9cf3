package com.sun.jade.cim.bean;

import java.util.Map;
import java.util.Set;

/**
 * CIM bean of the class StorEdgeArray_DiskDrive, a CIM_DiskDrive.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class StorEdgeArray_DiskDrive extends CIM_DiskDrive {

    private String volId;
    private String volIndex;

    public String getVolId() { return volId; }
    public void setVolId(String volId) { this.volId = volId; }
    public String getVolIndex() { return volIndex; }
    public void setVolIndex(String volIndex) { this.volIndex = volIndex; }

    public void readPropertyNames(Set names) {
        super.readPropertyNames(names);
        names.add("VolId");
        names.add("VolIndex");
    }

    public void readPropertyValues(Map values) {
        super.readPropertyValues(values);
        values.put("VolId", volId);
        values.put("VolIndex", volIndex);
    }
}
