/*
 * Links a statistics object to the element it describes through two object-path references, Stats
 * and Element, that also form the key. Reading an instance, parsing properties and resolving a
 * role's path go through BeanProperties; subclasses such as CIM_SystemStatistics,
 * CIM_SAPStatistics and CIM_ServiceStatistics narrow associatedClassName and defer here for other
 * roles.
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
 * CIM bean of the class CIM_Statistics.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Statistics extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath stats;
    private CIMObjectPath element;

    public CIMObjectPath getStats() { return stats; }
    public void setStats(CIMObjectPath stats) { this.stats = stats; }
    /**
     * The path is taken from the bean when this is called, so set the bean's keys first; passing
     * null throws NullPointerException.
     */
    public void setStats(CIMBean bean) { this.stats = bean.getCIMObjectPath(); }
    public CIMObjectPath getElement() { return element; }
    public void setElement(CIMObjectPath element) { this.element = element; }
    public void setElement(CIMBean bean) { this.element = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Stats");
        names.add("Element");
    }

    public void readPropertyValues(Map values) {
        values.put("Stats", stats);
        values.put("Element", element);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Stats", "Element"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    /**
     * Serves as the fallback for subclasses: CIM_SystemStatistics answers both Stats and Element
     * itself, so only other roles reach here and get null.
     */
    public String associatedClassName(String role) {
        if ("Stats".equals(role)) return "CIM_StatisticalInformation";
        if ("Element".equals(role)) return "CIM_ManagedElement";
        return null;
    }
}
