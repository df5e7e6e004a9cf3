/*
 * Holds a link record whose GroupComponent is a Policy and whose PartComponent is a
 * PolicyCondition, identified by those two references. It also carries the ConditionNegated and
 * GroupNumber values and the ESM fields, all read and written through the inherited property
 * store. Subclasses such as PolicyConditionInPolicyRule reuse its constructor chain and narrow the
 * reference types.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class PolicyConditionStructure extends PolicyComponent {

    /**
     * Constructors
     */
    public PolicyConditionStructure(Delphi delphi) {
        // As in the other beans, the public constructors fix the class name, and the no-argument
        // one leaves Delphi null.
        this("CIM_PolicyConditionStructure", delphi);
    }

    public PolicyConditionStructure() {
        this("CIM_PolicyConditionStructure", null);
    }

    protected PolicyConditionStructure(String metaModel, Delphi delphi) {
        super(metaModel, delphi);

        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Getters / Setters
     */
    public Boolean getConditionNegated() {
        // The value comes back as a Boolean object, so unboxing it into a boolean throws
        // NullPointerException whenever the stored value is null.
        return (Boolean) getProperty("ConditionNegated");
    }

    public void setConditionNegated(Boolean val)
            throws DelphiException {
        setProperty("ConditionNegated", val);
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String val)
            throws DelphiException {
        setProperty("ESMClassName", val);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String val)
            throws DelphiException {
        setProperty("ESMObjectPath", val);
    }

    public Integer getGroupNumber() {
        return (Integer) getProperty("GroupNumber");
    }

    public void setGroupNumber(Integer val)
            throws DelphiException {
        setProperty("GroupNumber", val);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date val)
            throws DelphiException {
        setProperty("UpdateTime", val);
    }

    /**
     * For References (including weak references) and One-To-Many
     * relationships
     */
    public Object getGroupComponent() {
        // The Policy cast is checked at run time, while the Object return type lets subclasses
        // override the getter with a narrower cast, as PolicyConditionInPolicyRule does.
        return (Policy) getProperty("GroupComponent");
    }

    public void setGroupComponent(Policy group) {
        setProperty("GroupComponent", group);
    }

    public Object getPartComponent() {
        return (PolicyCondition) getProperty("PartComponent");
    }

    public void setPartComponent(PolicyCondition group) {
        setProperty("PartComponent", group);
    }

}
