/*
 * Models the link that makes an RM_UIQuery available to an RM_UIPageItem, as a Dependency bean of
 * entity StorEdge_RM_UIPageItemAvailableQueries keyed by its two ends. The page item is the
 * Antecedent and the query the Dependent, which is the role RM_UIPageItem uses when it reads or
 * creates these links.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;

import java.util.Date;

public class RM_UIPageItemAvailableQueries extends Dependency
{
	public RM_UIPageItemAvailableQueries(Delphi delphi)
	{
		this("StorEdge_"+"RM_UIPageItemAvailableQueries", delphi);
	}

	public RM_UIPageItemAvailableQueries()
	{
		this("StorEdge_"+"RM_UIPageItemAvailableQueries", null);
	}

    protected RM_UIPageItemAvailableQueries(String entityName, Delphi delphi)
    {
    	super(entityName, delphi);

		// The two ends together make up the key.
		keyNames.add("Antecedent");
		keyNames.add("Dependent");
    	keyNamesInitialized = true;
		m_BeanVersion = "0.49";
    }

	public String getESMClassName()
	{
		return(String)getProperty("ESMClassName");
	}

	public void setESMClassName(String esmclassname) throws DelphiException
	{
		setProperty("ESMClassName", esmclassname);
	}

	public String getESMObjectPath()
	{
		return(String)getProperty("ESMObjectPath");
	}

	public void setESMObjectPath(String esmobjectpath) throws DelphiException
	{
		setProperty("ESMObjectPath", esmobjectpath);
	}

	public Date getUpdateTime()
	{
		return(Date)getProperty("UpdateTime");
	}

	public void setUpdateTime(Date updatetime) throws DelphiException
	{
		setProperty("UpdateTime", updatetime);
	}


	// Begin Association Section
	// Bean get accessor for association RM_UIPageItem in RM_UIPageItemAvailableQueries
	public Object getAntecedent()
	{
		// Declared as Object but cast to RM_UIPageItem, so a value of another class in this
		// property throws ClassCastException when it is read.
		return(RM_UIPageItem) getProperty("Antecedent");
	}

	public void setAntecedent(RM_UIPageItem uipageitem)
	{
		 setProperty("Antecedent", uipageitem);
	}
	// Bean get accessor for association RM_UIQuery in RM_UIPageItemAvailableQueries
	public Object getDependent()
	{
		// Casts to RM_UIQuery in the same way.
		return(RM_UIQuery) getProperty("Dependent");
	}

	public void setDependent(RM_UIQuery uiquery)
	{
		 setProperty("Dependent", uiquery);
	}
	// End Association Section


}
