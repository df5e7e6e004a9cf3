/*
 * Link bean for CIM_PolicyActionInPolicyRule that narrows the inherited GroupComponent reference
 * from Policy to PolicyRule and keeps PartComponent as PolicyAction. It also carries the usual ESM
 * and UpdateTime properties.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class PolicyActionInPolicyRule extends PolicyActionStructure
{


    /**
     * Constructor
     *
     * @param delphi the m_Delphi object to use.
     */
    public PolicyActionInPolicyRule(Delphi delphi)
    {
	this("CIM_PolicyActionInPolicyRule", delphi);
    }

    /**
     * Constructor
     *
     */
    public PolicyActionInPolicyRule()
    {
	this("CIM_PolicyActionInPolicyRule", null);
    }

    /**
     * Constructor
     *
     * @param className the name of the class.
     */
    protected PolicyActionInPolicyRule(String className, Delphi delphi)
    {
	super(className, delphi);
        // PolicyComponent and PolicyActionStructure already append these same two names, so by the
        // end of construction each has been added three times. Whether repeats are kept depends on
        // the type of keyNames.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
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

    public Date getUpdateTime()
    {
	return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date iUpdateTime)
	throws DelphiException
    {
        setProperty("UpdateTime", iUpdateTime);
    }


    public Object getGroupComponent()
    {
	// The value is cast to PolicyRule, so a plain Policy stored through the inherited
	// setGroupComponent(Policy) makes this getter throw ClassCastException.
	return (PolicyRule) getProperty("GroupComponent");
    }
    /**
     * The parameter type differs from the inherited setGroupComponent(Policy), so this method
     * overloads rather than overrides it, and both stay callable.
     */
    public void setGroupComponent(PolicyRule iGroupComponent)
    {
        setProperty("GroupComponent", iGroupComponent);
    }

    public Object getPartComponent()
    {
	return (PolicyAction) getProperty("PartComponent");
    }
    public void setPartComponent(PolicyAction iPartComponent)
    {
        setProperty("PartComponent", iPartComponent);
    }

}
