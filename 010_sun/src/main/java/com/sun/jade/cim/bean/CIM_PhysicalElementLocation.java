/*
 * Ties a physical element to a location by storing an object path for each. The two paths can be
 * set directly or from a CIMBean's own path, and they are reported as Element and
 * PhysicalLocation. Together they form the association's path. associatedObject answers per role
 * through BeanProperties.reference, and associatedClassName answers from a fixed two-role table.
 */
package com.sun.jade.cim.bean;

import com.sun.jade.cim.util.CIMAssociationBean;
import com.sun.jade.cim.util.CIMBean;
import com.sun.jade.cim.util.CIMBeanBase;

import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.wbem.cim.CIMException;
import javax.wbem.cim.CIMInstance;
import javax.wbem.cim.CIMObjectPath;

/**
 * CIM bean of the class CIM_PhysicalElementLocation.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_PhysicalElementLocation extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath element;
    private CIMObjectPath physicalLocation;

    public CIMObjectPath getElement() { return element; }
    public void setElement(CIMObjectPath element) { this.element = element; }
    /**
     * Copies the bean's current path into the field; a later call to either form of setElement
     * overwrites it.
     */
    public void setElement(CIMBean bean) { this.element = bean.getCIMObjectPath(); }
    public CIMObjectPath getPhysicalLocation() { return physicalLocation; }
    public void setPhysicalLocation(CIMObjectPath physicalLocation) { this.physicalLocation = physicalLocation; }
    public void setPhysicalLocation(CIMBean bean) { this.physicalLocation = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Element");
        names.add("PhysicalLocation");
    }

    public void readPropertyValues(Map values) {
        values.put("Element", element);
        values.put("PhysicalLocation", physicalLocation);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Element", "PhysicalLocation"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    /**
     * Element maps to CIM_PhysicalElement and PhysicalLocation maps to CIM_Location, whose path
     * list holds Name and PhysicalPosition. Any other role, or null, gives null.
     */
    public String associatedClassName(String role) {
        if ("Element".equals(role)) return "CIM_PhysicalElement";
        if ("PhysicalLocation".equals(role)) return "CIM_Location";
        return null;
    }
}
