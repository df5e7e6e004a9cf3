/*
 * Property bean for CIM_PhysicalComponent that adds three Boolean flags to the PhysicalElement
 * properties. It also redeclares the ESM and UpdateTime accessors under the same property names,
 * so calls through either class reach the same stored entries. All reads and writes go through the
 * inherited getProperty and setProperty.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class PhysicalComponent extends PhysicalElement
{


    /**
     * Constructor
     *
     * @param delphi the m_Delphi object to use.
     */
    public PhysicalComponent(Delphi delphi)
    {
	this("CIM_PhysicalComponent", delphi);
    }

    /**
     * Constructor
     *
     */
    public PhysicalComponent()
    {
	this("CIM_PhysicalComponent", null);
    }

    /**
     * Constructor
     *
     * @param className the name of the class.
     */
    protected PhysicalComponent(String className, Delphi delphi)
    {
	// No key names are added here, so the key list is the one PhysicalElement built, with
	// "CreationClassName" and "Tag" on top of its own parents' keys. Setting the flag afterward
	// only marks that list complete.
	super(className, delphi);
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

    public Boolean getHotSwappable()
    {
	return (Boolean) getProperty("HotSwappable");
    }

    /**
     * No value check is made here, so any Boolean, including null, is handed straight to
     * setProperty.
     */
    public void setHotSwappable(Boolean iHotSwappable)
	throws DelphiException
    {
        setProperty("HotSwappable", iHotSwappable);
    }

    public Boolean getRemovable()
    {
	return (Boolean) getProperty("Removable");
    }

    public void setRemovable(Boolean iRemovable)
	throws DelphiException
    {
        setProperty("Removable", iRemovable);
    }

    public Boolean getReplaceable()
    {
	return (Boolean) getProperty("Replaceable");
    }

    public void setReplaceable(Boolean iReplaceable)
	throws DelphiException
    {
        setProperty("Replaceable", iReplaceable);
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

}
