/*
 * Represents a CIM_Component association as a group reference and a part reference, both stored as
 * object paths. BeanProperties finds the getters and setters through the names listed in
 * readPropertyNames, and getCIMObjectPath uses both references as keys. CIM_Container and
 * CIM_ConnectorOnPackage extend this class, so the same fields and conversion code serve them with
 * narrower role classes.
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
 * CIM bean of the class CIM_Component.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Component extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath groupComponent;
    private CIMObjectPath partComponent;

    public CIMObjectPath getGroupComponent() { return groupComponent; }
    public void setGroupComponent(CIMObjectPath groupComponent) { this.groupComponent = groupComponent; }
    public void setGroupComponent(CIMBean bean) { this.groupComponent = bean.getCIMObjectPath(); }
    public CIMObjectPath getPartComponent() { return partComponent; }
    public void setPartComponent(CIMObjectPath partComponent) { this.partComponent = partComponent; }
    public void setPartComponent(CIMBean bean) { this.partComponent = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("GroupComponent");
        names.add("PartComponent");
    }

    /**
     * Unset references go into the map as null values.
     */
    public void readPropertyValues(Map values) {
        values.put("GroupComponent", groupComponent);
        values.put("PartComponent", partComponent);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    /**
     * The path's class name is the simple name of the runtime class, so a CIM_Container instance
     * gets a path of class CIM_Container. A null reference is left out of the keys.
     */
    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"GroupComponent", "PartComponent"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    public String associatedClassName(String role) {
        if ("GroupComponent".equals(role)) return "CIM_ManagedElement";
        if ("PartComponent".equals(role)) return "CIM_ManagedElement";
        // An unknown role gives null, and subclasses fall back to this method for any role they do
        // not narrow.
        return null;
    }
}
