/*
 * Models the CIM_PolicyConditionInPolicyRule link between one PolicyRule (GroupComponent) and one
 * PolicyCondition (PartComponent), keyed by those two references. It inherits ConditionNegated and
 * GroupNumber access from PolicyConditionStructure and narrows the group end from any Policy to a
 * PolicyRule.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class PolicyConditionInPolicyRule extends PolicyConditionStructure {

    /**
     * Constructors
     */
    public PolicyConditionInPolicyRule(Delphi delphi) {
        this("CIM_PolicyConditionInPolicyRule", delphi);
    }

    public PolicyConditionInPolicyRule() {
        this("CIM_PolicyConditionInPolicyRule", null);
    }

    protected PolicyConditionInPolicyRule(String metaModel, Delphi delphi) {
        super(metaModel, delphi);

        // The PolicyConditionStructure constructor has already added these same two names before
        // this code runs, so keyNames receives each of them a second time.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Getters / Setters
     */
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
        // The cast to PolicyRule is checked at run time even though the return type stays Object;
        // a group stored through the inherited Policy setter that is not a PolicyRule throws
        // ClassCastException here.
        return (PolicyRule) getProperty("GroupComponent");
    }

    public void setGroupComponent(PolicyRule group) {
        setProperty("GroupComponent", group);
    }

    public Object getPartComponent() {
        return (PolicyCondition) getProperty("PartComponent");
    }

    public void setPartComponent(PolicyCondition group) {
        setProperty("PartComponent", group);
    }

}
