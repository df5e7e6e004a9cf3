/*
 * Represents a CIM_PolicyCondition record as a property bean. The constructor registers six key
 * property names, and the typed getters and setters read and write named values through the
 * inherited getProperty and setProperty. Three methods follow the CIM_PolicyConditionInPolicyRule
 * association with this bean in the PartComponent role. Each association query returns a DataBean
 * array from the base class, which is then copied into a typed array, so every element must really
 * be of the expected class.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

public class PolicyCondition extends Policy {

    /**
     * Constructors
     */
    public PolicyCondition(Delphi delphi) {
        // The public constructors pass the CIM class name to the protected one; the no-argument
        // form supplies a null Delphi, so a bean built that way has none attached.
        this("CIM_PolicyCondition", delphi);
    }

    public PolicyCondition() {
        this("CIM_PolicyCondition", null);
    }

    /**
     * Subclasses pass their own class name here; because super runs first, these six keys are
     * appended after any the Policy constructor adds, and keyNamesInitialized is set only once all
     * six are in.
     */
    protected PolicyCondition(String metaModel, Delphi delphi) {
        super(metaModel, delphi);

        keyNames.add("CreationClassName");
        keyNames.add("PolicyConditionName");
        keyNames.add("PolicyRuleCreationClassName");
        keyNames.add("PolicyRuleName");
        keyNames.add("SystemCreationClassName");
        keyNames.add("SystemName");
        keyNamesInitialized = true;
        // Each constructor level assigns m_BeanVersion after super returns, so the value left is
        // the one from the most derived class.
        m_BeanVersion = "0.49";
    }

    /**
     * Getters / Setters
     */
    public String getCreationClassName() {
        // Each getter casts the stored object to its declared type, so a value of another type
        // stored under the same name makes the cast throw ClassCastException.
        return (String) getProperty("CreationClassName");
    }

    public void setCreationClassName(String val)
            throws DelphiException {
        setProperty("CreationClassName", val);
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

    public String getPolicyConditionName() {
        return (String) getProperty("PolicyConditionName");
    }

    public void setPolicyConditionName(String val)
            throws DelphiException {
        setProperty("PolicyConditionName", val);
    }

    public String getPolicyRuleCreationClassName() {
        return (String) getProperty("PolicyRuleCreationClassName");
    }

    public void setPolicyRuleCreationClassName(String val)
            throws DelphiException {
        setProperty("PolicyRuleCreationClassName", val);
    }

    public String getPolicyRuleName() {
        return (String) getProperty("PolicyRuleName");
    }

    public void setPolicyRuleName(String val)
            throws DelphiException {
        setProperty("PolicyRuleName", val);
    }

    public String getSystemCreationClassName() {
        return (String) getProperty("SystemCreationClassName");
    }

    public void setSystemCreationClassName(String val)
            throws DelphiException {
        setProperty("SystemCreationClassName", val);
    }

    public String getSystemName() {
        return (String) getProperty("SystemName");
    }

    public void setSystemName(String val)
            throws DelphiException {
        setProperty("SystemName", val);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date val)
            throws DelphiException {
        setProperty("UpdateTime", val);
    }

    /**
     * For Associations and Many-To-Many relationships
     */
    public PolicyConditionInPolicyRule[] getPolicyConditionInPolicyRule(
            SortProperty[] orderBy)
            throws DelphiException {
        // Fetches CIM_PolicyConditionInPolicyRule association records in which this condition
        // fills the PartComponent role, ordered by orderBy; the two boolean flags are passed
        // through unchanged.
        DataBean[] result = super.getAssociations(
            "CIM_PolicyConditionInPolicyRule", "PartComponent", orderBy, true,
            false);
        // The loop casts element by element rather than casting the whole array, which would fail
        // unless the base class had built an array of this exact type; a foreign element throws
        // ClassCastException, and an empty result yields an empty array.
        PolicyConditionInPolicyRule[] result2 = new PolicyConditionInPolicyRule[result.length];
        for (int i = 0; i < result.length; i++) {
            result2[i] = (PolicyConditionInPolicyRule) result[i];
        }
        return result2;
    }

    public PolicyRule[] getInstancesByPolicyConditionInPolicyRule(
            SortProperty[] orderBy)
            throws DelphiException {
        // Same query, but for the beans at the other end of each link: from this condition's
        // PartComponent side those are the rules in GroupComponent, hence the PolicyRule casts.
        // The final null argument is passed as is.
        DataBean[] result = super.getInstancesBy(
            "CIM_PolicyConditionInPolicyRule", "PartComponent", orderBy, true, null);
        PolicyRule[] result2 = new PolicyRule[result.length];
        for (int i = 0; i < result.length; i++) {
            result2[i] = (PolicyRule) result[i];
        }
        return result2;
    }

    public PolicyConditionInPolicyRule addInstanceByPolicyConditionInPolicyRule(
            PolicyRule instance)
            throws DelphiException {
        // Links the given rule to this condition through CIM_PolicyConditionInPolicyRule, naming
        // this bean in the PartComponent role, and returns the association bean the base class
        // yields.
        return (PolicyConditionInPolicyRule) super.addInstanceBy(
            "CIM_PolicyConditionInPolicyRule", "PartComponent", instance);
    }

}
