/*
 * Holds one StorEdge_RM_UIColumnDependency bean, which ties a column alias within a criteria to a
 * string of dependent column aliases, along with ESM class, path and update time. Each accessor
 * reads or writes one named property through getProperty and setProperty, casting on read.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_UIColumnDependency extends BaseDataBean
{
	public RM_UIColumnDependency(Delphi delphi)
	{
		this("StorEdge_"+"RM_UIColumnDependency", delphi);
	}

	public RM_UIColumnDependency()
	{
		this("StorEdge_"+"RM_UIColumnDependency", null);
	}

    protected RM_UIColumnDependency(String entityName, Delphi delphi)
    {
    	super(entityName, delphi);

		// The key is the pair of ColumnAlias and CriteriaName, added in that order; neither of
		// them alone identifies a bean.
		keyNames.add("ColumnAlias");
		keyNames.add("CriteriaName");
    	keyNamesInitialized = true;
		m_BeanVersion = "0.49";
    }

	public String getColumnAlias()
	{
		return(String)getProperty("ColumnAlias");
	}

	public void setColumnAlias(String columnalias) throws DelphiException
	{
		setProperty("ColumnAlias", columnalias);
	}

	public String getCriteriaName()
	{
		return(String)getProperty("CriteriaName");
	}

	public void setCriteriaName(String criterianame) throws DelphiException
	{
		setProperty("CriteriaName", criterianame);
	}

	/**
	 * Returned as the single String that is stored; nothing here splits it into separate aliases.
	 */
	public String getDependentColumnAliases()
	{
		return(String)getProperty("DependentColumnAliases");
	}

	public void setDependentColumnAliases(String dependentcolumnaliases) throws DelphiException
	{
		setProperty("DependentColumnAliases", dependentcolumnaliases);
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



}
