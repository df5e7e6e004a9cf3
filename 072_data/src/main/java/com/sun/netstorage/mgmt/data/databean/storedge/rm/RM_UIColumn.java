/*
 * Describes one user-interface column as a bean of entity StorEdge_RM_UIColumn, adding a display
 * name, a column style, ESM class and path, and an update time to what it inherits from RM_Column.
 * Each accessor reads or writes one named property through getProperty and setProperty, casting on
 * read. The association methods reach the owning RM_UIQuery through RM_UIQueryUIColumns link
 * beans, in which the column is the Dependent end.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

public class RM_UIColumn extends RM_Column
{
	public RM_UIColumn(Delphi delphi)
	{
		this("StorEdge_"+"RM_UIColumn", delphi);
	}

	public RM_UIColumn()
	{
		this("StorEdge_"+"RM_UIColumn", null);
	}

    protected RM_UIColumn(String entityName, Delphi delphi)
    {
    	super(entityName, delphi);

    	// Adds no key names of its own before marking the key list as initialized.
    	keyNamesInitialized = true;
		m_BeanVersion = "0.49";
    }

	/**
	 * May return null; RM_UIQuery then falls back to the style TextStringSClass for this column.
	 */
	public String getColumnStyleName()
	{
		return(String)getProperty("ColumnStyleName");
	}

	public void setColumnStyleName(String columnstylename) throws DelphiException
	{
		setProperty("ColumnStyleName", columnstylename);
	}

	public String getDisplayName()
	{
		return(String)getProperty("DisplayName");
	}

	public void setDisplayName(String displayname) throws DelphiException
	{
		setProperty("DisplayName", displayname);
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
	// Bean getAssociations method for end RM_UIQueryUIColumns
	public RM_UIQueryUIColumns[] getRM_UIQueryUIColumns(SortProperty [] sort_property)throws DelphiException
	{
		// Fetches StorEdge_RM_UIQueryUIColumns link beans with this column as the Dependent end
		// and casts each one, so a bean of another class throws ClassCastException; finding no
		// links gives an empty array.
		DataBean[] databeanarray = super.getAssociations("StorEdge_RM_UIQueryUIColumns", "Dependent", sort_property, true, false);
		RM_UIQueryUIColumns[] uiqueryuicolumnsarray = new RM_UIQueryUIColumns[databeanarray.length];
		for(int i = 0; i < databeanarray.length; i++)
		{
			uiqueryuicolumnsarray[i] = (RM_UIQueryUIColumns) databeanarray[i];
		}
		return uiqueryuicolumnsarray;
	}

	public RM_UIQuery[] getInstancesByRM_UIQueryUIColumns(SortProperty [] sort_property)throws DelphiException
	{
		// Uses the same link and role, but returns the RM_UIQuery beans at the other end of those
		// links.
		DataBean[] uiquerydatabeanarray = super.getInstancesBy("StorEdge_RM_UIQueryUIColumns", "Dependent", sort_property, true, null);
		RM_UIQuery[] uiqueryarray = new RM_UIQuery[uiquerydatabeanarray.length];
		for(int i = 0; i < uiquerydatabeanarray.length; i++)
		{
			uiqueryarray[i] = (RM_UIQuery) uiquerydatabeanarray[i];
		}
		return uiqueryarray;
	}

	// Bean addInstance method for end RM_UIQueryUIColumns
	public RM_UIQueryUIColumns addInstanceByRM_UIQueryUIColumns(RM_UIQuery uiquery)throws DelphiException
	{
		// Links the given query to this column, with the column as the Dependent end, and returns
		// the new link bean.
		return(RM_UIQueryUIColumns) super.addInstanceBy("StorEdge_RM_UIQueryUIColumns", "Dependent", uiquery);
	}

	// End Association Section


}
