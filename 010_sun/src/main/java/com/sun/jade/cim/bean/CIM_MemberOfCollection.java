/*
 * Links a collection to one of its members by holding an object path for each end. The paths can
 * be set directly or taken from any CIMBean. Both are handed to BeanProperties.path for the
 * association's own path and to BeanProperties.reference by role name. associatedClassName maps
 * the two role names to the class expected at each end.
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
 * CIM bean of the class CIM_MemberOfCollection.
 * Generated: its properties with their getters and setters; CIMBeanBase
 * and BeanProperties turn it into a CIMInstance and back.
 */
public class CIM_MemberOfCollection extends CIMBeanBase implements CIMAssociationBean {

    private CIMObjectPath collection;
    private CIMObjectPath member;

    public CIMObjectPath getCollection() { return collection; }
    public void setCollection(CIMObjectPath collection) { this.collection = collection; }
    /**
     * Stores the path the bean returns at the time of the call; a null bean throws
     * NullPointerException.
     */
    public void setCollection(CIMBean bean) { this.collection = bean.getCIMObjectPath(); }
    public CIMObjectPath getMember() { return member; }
    public void setMember(CIMObjectPath member) { this.member = member; }
    public void setMember(CIMBean bean) { this.member = bean.getCIMObjectPath(); }

    public void readPropertyNames(Set names) {
        names.add("Collection");
        names.add("Member");
    }

    public void readPropertyValues(Map values) {
        values.put("Collection", collection);
        values.put("Member", member);
    }

    public void readCIMInstance(CIMInstance inst) throws CIMException {
        BeanProperties.read(this, inst);
    }

    public void fromProperties(Properties props) {
        BeanProperties.parse(this, props);
    }

    public CIMObjectPath getCIMObjectPath() {
        return BeanProperties.path(this, new String[] {"Collection", "Member"});
    }

    public CIMObjectPath associatedObject(String role) {
        return BeanProperties.reference(this, role);
    }

    public String associatedClassName(String role) {
        // Role matching is exact and case-sensitive, and a null role reaches the final null return
        // without an exception. For example, "member" gives null, while "Member" gives
        // CIM_ManagedElement.
        if ("Collection".equals(role)) return "CIM_Collection";
        if ("Member".equals(role)) return "CIM_ManagedElement";
        return null;
    }
}
