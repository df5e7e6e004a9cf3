/*
 * Stores one item of a named page as a bean of entity StorEdge_RM_UIPageItem, with an ordinal, ESM
 * class and path, and an update time, keyed by the page item name and page name. Accessors read
 * and write single named properties. The association methods list or add the RM_UIQuery beans
 * offered to the item through RM_UIPageItemAvailableQueries links, in which the page item is the
 * Antecedent end.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

public class RM_UIPageItem extends BaseDataBean
{
	public RM_UIPageItem(Delphi delphi)
	{
		this("StorEdge_"+"RM_UIPageItem", delphi);
	}

	public RM_UIPageItem()
	{
		this("StorEdge_"+"RM_UIPageItem", null);
	}

    protected RM_UIPageItem(String entityName, Delphi delphi)
    {
    	super(entityName, delphi);

		// The key order is PageItemName then PageName, so the same item name under two pages gives
		// two different keys.
		keyNames.add("PageItemName");
		keyNames.add("PageName");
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

	/**
	 * A boxed Integer, so an unset ordinal reads as null and callers that unbox it must check
	 * first.
	 */
	public Integer getOrdinal()
	{
		return(Integer)getProperty("Ordinal");
	}

	public void setOrdinal(Integer ordinal) throws DelphiException
	{
		setProperty("Ordinal", ordinal);
	}

	public String getPageItemName()
	{
		return(String)getProperty("PageItemName");
	}

	public void setPageItemName(String pageitemname) throws DelphiException
	{
		setProperty("PageItemName", pageitemname);
	}

	public String getPageName()
	{
		return(String)getProperty("PageName");
	}

	public void setPageName(String pagename) throws DelphiException
	{
		setProperty("PageName", pagename);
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
	// Bean getAssociations method for end RM_UIPageItemAvailableQueries
	public RM_UIPageItemAvailableQueries[] getRM_UIPageItemAvailableQueries(SortProperty [] sort_property)throws DelphiException
	{
		// Fetches StorEdge_RM_UIPageItemAvailableQueries link beans with this item as the
		// Antecedent end and casts each one; an item with no links gives an empty array.
		DataBean[] databeanarray = super.getAssociations("StorEdge_RM_UIPageItemAvailableQueries", "Antecedent", sort_property, true, false);
		RM_UIPageItemAvailableQueries[] uipageitemavailablequeriesarray = new RM_UIPageItemAvailableQueries[databeanarray.length];
		for(int i = 0; i < databeanarray.length; i++)
		{
			uipageitemavailablequeriesarray[i] = (RM_UIPageItemAvailableQueries) databeanarray[i];
		}
		return uipageitemavailablequeriesarray;
	}

	public RM_UIQuery[] getInstancesByRM_UIPageItemAvailableQueries(SortProperty [] sort_property)throws DelphiException
	{
		// Returns the RM_UIQuery beans at the Dependent end of the same links, cast one by one.
		DataBean[] uiquerydatabeanarray = super.getInstancesBy("StorEdge_RM_UIPageItemAvailableQueries", "Antecedent", sort_property, true, null);
		RM_UIQuery[] uiqueryarray = new RM_UIQuery[uiquerydatabeanarray.length];
		for(int i = 0; i < uiquerydatabeanarray.length; i++)
		{
			uiqueryarray[i] = (RM_UIQuery) uiquerydatabeanarray[i];
		}
		return uiqueryarray;
	}

	// Bean addInstance method for end RM_UIPageItemAvailableQueries
	public RM_UIPageItemAvailableQueries addInstanceByRM_UIPageItemAvailableQueries(RM_UIQuery uiquery)throws DelphiException
	{
		// Links the given query to this item, with the item as the Antecedent end, and returns the
		// new link bean.
		return(RM_UIPageItemAvailableQueries) super.addInstanceBy("StorEdge_RM_UIPageItemAvailableQueries", "Antecedent", uiquery);
	}

	// End Association Section


}
