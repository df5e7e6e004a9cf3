/*
 * Link bean between a Policy group and a PolicyAction part that adds an Integer ActionOrder to the
 * PolicyComponent properties. It sits between PolicyComponent and PolicyActionInPolicyRule and
 * narrows only the part end.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class PolicyActionStructure extends PolicyComponent
{


    /**
     * Constructor
     *
     * @param delphi the m_Delphi object to use.
     */
    public PolicyActionStructure(Delphi delphi)
    {
	this("CIM_PolicyActionStructure", delphi);
    }

    /**
     * Constructor
     *
     */
    public PolicyActionStructure()
    {
	this("CIM_PolicyActionStructure", null);
    }

    /**
     * Constructor
     *
     * @param className the name of the class.
     */
    protected PolicyActionStructure(String className, Delphi delphi)
    {
	super(className, delphi);
        // Repeats the two names PolicyComponent's constructor just appended, so each is added a
        // second time at this step.
        keyNames.add("GroupComponent");
        keyNames.add("PartComponent");
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }

    public Integer getActionOrder()
    {
	return (Integer) getProperty("ActionOrder");
    }

    /**
     * No range or uniqueness check is made on the order value; any Integer, including null, is
     * passed to setProperty.
     */
    public void setActionOrder(Integer iActionOrder)
	throws DelphiException
    {
        setProperty("ActionOrder", iActionOrder);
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
	return (Policy) getProperty("GroupComponent");
    }
    public void setGroupComponent(Policy iGroupComponent)
    {
        setProperty("GroupComponent", iGroupComponent);
    }

    public Object getPartComponent()
    {
	// Casts to PolicyAction, so a plain Policy stored through the inherited
	// setPartComponent(Policy) overload makes this getter throw ClassCastException.
	return (PolicyAction) getProperty("PartComponent");
    }
    /**
     * Overloads, rather than overrides, PolicyComponent.setPartComponent(Policy), because the
     * parameter type differs.
     */
    public void setPartComponent(PolicyAction iPartComponent)
    {
        setProperty("PartComponent", iPartComponent);
    }

}
