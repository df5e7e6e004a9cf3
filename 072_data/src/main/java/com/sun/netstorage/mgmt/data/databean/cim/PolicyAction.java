/*
 * Property bean for CIM_PolicyAction, a Policy whose six added key names are all string properties
 * with their own accessors over the inherited property store. Three more methods navigate
 * CIM_PolicyActionInPolicyRule with "PartComponent" as the role string: list the link beans, list
 * the PolicyRule beans at the other end, and add a link to a given rule. The link class matches
 * this arrangement, since its setPartComponent accepts a PolicyAction.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

public class PolicyAction extends Policy
{


    /**
     * Constructor
     *
     * @param delphi the m_Delphi object to use.
     */
    public PolicyAction(Delphi delphi)
    {
	this("CIM_PolicyAction", delphi);
    }

    /**
     * Constructor
     *
     */
    public PolicyAction()
    {
	this("CIM_PolicyAction", null);
    }

    /**
     * Constructor
     *
     * @param className the name of the class.
     */
    protected PolicyAction(String className, Delphi delphi)
    {
	super(className, delphi);
        // Six keys are appended in this order after super returns. Policy adds none, so they
        // follow whatever key names ManagedElement's chain contributed.
        keyNames.add("CreationClassName");
        keyNames.add("PolicyActionName");
        keyNames.add("PolicyRuleCreationClassName");
        keyNames.add("PolicyRuleName");
        keyNames.add("SystemCreationClassName");
        keyNames.add("SystemName");
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }

    public String getCreationClassName()
    {
	return (String) getProperty("CreationClassName");
    }

    public void setCreationClassName(String iCreationClassName)
	throws DelphiException
    {
        setProperty("CreationClassName", iCreationClassName);
    }

    public String getESMClassName()
    {
	return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String iESMClassName)
	throws DelphiException
    {
        setProperty("ESMClassName", iESMClassName);
    }

    public String getESMObjectPath()
    {
	return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String iESMObjectPath)
	throws DelphiException
    {
        setProperty("ESMObjectPath", iESMObjectPath);
    }

    public String getPolicyActionName()
    {
	return (String) getProperty("PolicyActionName");
    }

    public void setPolicyActionName(String iPolicyActionName)
	throws DelphiException
    {
        setProperty("PolicyActionName", iPolicyActionName);
    }

    public String getPolicyRuleCreationClassName()
    {
	return (String) getProperty("PolicyRuleCreationClassName");
    }

    public void setPolicyRuleCreationClassName(String iPolicyRuleCreationClassName)
	throws DelphiException
    {
        setProperty("PolicyRuleCreationClassName", iPolicyRuleCreationClassName);
    }

    public String getPolicyRuleName()
    {
	return (String) getProperty("PolicyRuleName");
    }

    public void setPolicyRuleName(String iPolicyRuleName)
	throws DelphiException
    {
        setProperty("PolicyRuleName", iPolicyRuleName);
    }

    public String getSystemCreationClassName()
    {
	return (String) getProperty("SystemCreationClassName");
    }

    public void setSystemCreationClassName(String iSystemCreationClassName)
	throws DelphiException
    {
        setProperty("SystemCreationClassName", iSystemCreationClassName);
    }

    public String getSystemName()
    {
	return (String) getProperty("SystemName");
    }

    public void setSystemName(String iSystemName)
	throws DelphiException
    {
        setProperty("SystemName", iSystemName);
    }

    public Date getUpdateTime()
    {
	return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date iUpdateTime)
	throws DelphiException
    {
        setProperty("UpdateTime", iUpdateTime);
    }


    public PolicyActionInPolicyRule[] getPolicyActionInPolicyRule(SortProperty[] iSortProperties)
        throws DelphiException
    {
        // Fetches the CIM_PolicyActionInPolicyRule link beans with "PartComponent" as the role
        // string, the caller's sort order and the fixed flags true and false, then copies them
        // into a typed array. An empty result yields a zero-length array, and a bean of another
        // class raises ClassCastException.
        DataBean[] nobeans = super.getAssociations("CIM_PolicyActionInPolicyRule", "PartComponent", iSortProperties, true, false);
	PolicyActionInPolicyRule[] rvbeans = new PolicyActionInPolicyRule[nobeans.length];
        for (int i = 0; i < nobeans.length; i++)
            rvbeans[i] = (PolicyActionInPolicyRule) nobeans[i];
        return rvbeans;
    }

    public PolicyRule[] getInstancesByPolicyActionInPolicyRule(SortProperty[] iSortProperties)
        throws DelphiException
    {
        // Calls getInstancesBy with the same association and role but null as the last argument,
        // and casts each bean to PolicyRule.
        DataBean[] nobeans = super.getInstancesBy("CIM_PolicyActionInPolicyRule", "PartComponent", iSortProperties, true, null);
	PolicyRule[] rvbeans = new PolicyRule[nobeans.length];
        for (int i = 0; i < nobeans.length; i++)
            rvbeans[i] = (PolicyRule) nobeans[i];
        return rvbeans;
    }

    public PolicyActionInPolicyRule addInstanceByPolicyActionInPolicyRule(PolicyRule iPolicyRule)
        throws DelphiException
    {
	// Delegates to addInstanceBy with the association name and role string the two getters use,
	// then casts the returned bean to PolicyActionInPolicyRule.
	return (PolicyActionInPolicyRule) super.addInstanceBy("CIM_PolicyActionInPolicyRule", "PartComponent", iPolicyRule);
    }

}
