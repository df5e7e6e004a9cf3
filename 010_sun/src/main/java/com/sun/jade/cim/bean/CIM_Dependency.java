/*
 * Models a CIM_Dependency association as a bean holding two object-path references, Antecedent and
 * Dependent. Property names and values are reported under the same two names for CIMBeanBase,
 * while reading an instance, parsing properties, building the path and resolving roles are handed
 * to BeanProperties.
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
 * CIM bean of the class CIM_Dependency.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_Dependency extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath antecedent;
    private CIMObjectPath dependent;

    public CIMObjectPath getAntecedent() { return antecedent; }
    public void setAntecedent(CIMObjectPath antecedent) { this.antecedent = antecedent; }
    /**
     * Keeps only the bean's object path, so a null bean throws NullPointerException.
     */
    public void setAntecedent(CIMBean bean) { this.antecedent = bean.getCIMObjectPath(); }
    public CIMObjectPath getDependent() { return dependent; }
    public void setDependent(CIMObjectPath dependent) { this.dependent = dependent; }
    public void setDependent(CIMBean bean) { this.dependent = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Antecedent");
        names.add("Dependent");
    }

    /**
     * A reference that was never set is put as null.
     */
    public void readPropertyValues(Map values) {
        values.put("Antecedent", antecedent);
        values.put("Dependent", dependent);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        // The association's path is keyed on both references together.
        return BeanProperties.path(this, new String[] {"Antecedent", "Dependent"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    public String associatedClassName(String role) {
        // Both roles name the same class; any other role, including null, yields null.
        if ("Antecedent".equals(role)) return "CIM_ManagedElement";
        if ("Dependent".equals(role)) return "CIM_ManagedElement";
        return null;
    }
}
