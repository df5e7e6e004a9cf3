/*
 * Links a CIM_IndicationFilter to a CIM_IndicationHandler, holding each end only as a
 * CIMObjectPath under the role Filter or Handler. Either reference can be set from a path or from
 * a CIMBean's path. Both serve as the key properties, and associatedClassName gives the class each
 * role points to.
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
 * CIM bean of the class CIM_IndicationSubscription.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_IndicationSubscription extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath filter;
    private CIMObjectPath handler;

    public CIMObjectPath getFilter() { return filter; }
    public void setFilter(CIMObjectPath filter) { this.filter = filter; }
    /**
     * Reads bean.getCIMObjectPath() once, at this call; a null bean throws NullPointerException.
     */
    public void setFilter(CIMBean bean) { this.filter = bean.getCIMObjectPath(); }
    public CIMObjectPath getHandler() { return handler; }
    public void setHandler(CIMObjectPath handler) { this.handler = handler; }
    public void setHandler(CIMBean bean) { this.handler = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Filter");
        names.add("Handler");
    }

    public void readPropertyValues(Map values) {
        values.put("Filter", filter);
        values.put("Handler", handler);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        // Both references are keys, so a subscription is named by its filter and handler paths
        // together.
        return BeanProperties.path(this, new String[] {"Filter", "Handler"});
    }

    /**
     * Passes the role on unchanged; "Filter" and "Handler" are the role strings the other methods
     * use.
     */
    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    /**
     * For example, "Handler" gives CIM_IndicationHandler, while "handler" or null fails both
     * equals checks and gets null.
     */
    public String associatedClassName(String role) {
        if ("Filter".equals(role)) return "CIM_IndicationFilter";
        if ("Handler".equals(role)) return "CIM_IndicationHandler";
        return null;
    }
}
