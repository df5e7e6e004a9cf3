/*
 * Base property bean for CIM_Policy: five named properties are read and written through the
 * inherited getProperty and setProperty, and no association navigation is offered.
 */
package com.sun.netstorage.mgmt.data.databean.cim;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class Policy extends ManagedElement
{


    /**
     * Constructor
     *
     * @param delphi the m_Delphi object to use.
     */
    public Policy(Delphi delphi)
    {
	this("CIM_Policy", delphi);
    }

    /**
     * Constructor
     *
     */
    public Policy()
    {
	this("CIM_Policy", null);
    }

    /**
     * Constructor
     *
     * @param className the name of the class.
     */
    protected Policy(String className, Delphi delphi)
    {
	// No key names are added here; the flag only marks the list ManagedElement built as complete.
	// Subclasses such as PolicyAction append their own keys.
	super(className, delphi);
	keyNamesInitialized = true;
	m_BeanVersion = "0.49";
    }

    public String getCommonName()
    {
	return (String) getProperty("CommonName");
    }

    public void setCommonName(String iCommonName)
	throws DelphiException
    {
        setProperty("CommonName", iCommonName);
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

    public String[] getPolicyKeywords()
    {
	// The array goes in and out under one property name with no copy made in this class. Whether a
	// caller's later edits to the array show up therefore depends on setProperty and getProperty.
	return (String[]) getProperty("PolicyKeywords");
    }

    public void setPolicyKeywords(String[] iPolicyKeywords)
	throws DelphiException
    {
        setProperty("PolicyKeywords", iPolicyKeywords);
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
