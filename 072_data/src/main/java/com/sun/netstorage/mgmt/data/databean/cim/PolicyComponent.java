/*
 * Link bean for CIM_PolicyComponent that joins two Policy beans as GroupComponent and
 * PartComponent, with ESM and UpdateTime properties all kept in the inherited property store. Its
 * subclasses narrow the two ends by adding overloaded setters and getters that cast to the
 * narrower types.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class PolicyComponent extends Component
{


    /**
     * Constructor
     *
     * @param delphi the m_Delphi object to use.
     */
    public PolicyComponent(Delphi delphi)
    {
	this("CIM_PolicyComponent", delphi);
    }

    /**
     * Constructor
     *
     */
    public PolicyComponent()
    {
	this("CIM_PolicyComponent", null);
    }

    /**
     * Constructor
     *
     * @param className the name of the class.
     */
    protected PolicyComponent(String className, Delphi delphi)
    {
	super(className, delphi);
        // These names are appended after Component's constructor has run and registered its own
        // key names. The two subclasses shown append the same names again.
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
	// Declared to return Object yet casts to Policy, so a stored value of another class fails here
	// with ClassCastException rather than at the caller.
	return (Policy) getProperty("GroupComponent");
    }
    public void setGroupComponent(Policy iGroupComponent)
    {
        setProperty("GroupComponent", iGroupComponent);
    }

    public Object getPartComponent()
    {
	// Casts the same way as getGroupComponent, so PolicyActionStructure's override narrows this
	// end further to PolicyAction.
	return (Policy) getProperty("PartComponent");
    }
    public void setPartComponent(Policy iPartComponent)
    {
        setProperty("PartComponent", iPartComponent);
    }

}
