/*
 * Models the link from an RM_UIQuery to one of its RM_UIColumn beans, as an RM_CriteriaColumns
 * bean of entity StorEdge_RM_UIQueryUIColumns keyed by both ends. The query is the Antecedent and
 * the column the Dependent, which matches the role RM_UIColumn uses when it looks up or adds these
 * links.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_UIQueryUIColumns extends RM_CriteriaColumns
{
	public RM_UIQueryUIColumns(Delphi delphi)
	{
		this("StorEdge_"+"RM_UIQueryUIColumns", delphi);
	}

	public RM_UIQueryUIColumns()
	{
		this("StorEdge_"+"RM_UIQueryUIColumns", null);
	}

    protected RM_UIQueryUIColumns(String entityName, Delphi delphi)
    {
    	super(entityName, delphi);

		// Both ends together make up the key.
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
	// Bean get accessor for association RM_UIQuery in RM_UIQueryUIColumns
	public Object getAntecedent()
	{
		// Declared as Object yet cast to RM_UIQuery, so a stored value of another class throws
		// ClassCastException.
		return(RM_UIQuery) getProperty("Antecedent");
	}

	public void setAntecedent(RM_UIQuery uiquery)
	{
		 setProperty("Antecedent", uiquery);
	}
	// Bean get accessor for association RM_UIColumn in RM_UIQueryUIColumns
	public Object getDependent()
	{
		// Casts to RM_UIColumn in the same way.
		return(RM_UIColumn) getProperty("Dependent");
	}

	public void setDependent(RM_UIColumn uicolumn)
	{
		 setProperty("Dependent", uicolumn);
	}
	// End Association Section


}
