package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * DataBean for StorEdge_RM_UIQuery.
 */
public class RM_UIQuery_BASE extends RM_Criteria
{

	/**
	 * Binds the bean to the StorEdge_RM_UIQuery class, so the property and association calls below
	 * act on that class.
	 */
	public RM_UIQuery_BASE(Delphi delphi) {
		this("StorEdge_RM_UIQuery",delphi);
	}

	/**
	 * No Delphi is supplied here, so the instance has no database handle until one is given
	 * through other code.
	 */
	public RM_UIQuery_BASE() {
		this("StorEdge_RM_UIQuery",null);
	}

	/**
	 * Subclasses pass their own class name here so the same accessors work for derived classes.
	 * Key names are marked initialized after the superclass constructor, so nothing later sets
	 * them up again.
	 */
	protected RM_UIQuery_BASE(String className,Delphi delphi) {
		super(className,delphi);
		keyNamesInitialized = true;
		// Bean version tag kept identical across the generated beans in this package.
		m_BeanVersion = "0.49";
	}

    // attribute getters and setters
    public Boolean getDefaultQuery()
    {
        // The cast fails with ClassCastException if the stored value is not a Boolean. A property
        // that was never set comes back as whatever getProperty yields for a missing key.
        return (Boolean) getProperty("DefaultQuery");
    }
    
    /**
     * No range check is made, and null is passed through to setProperty unchanged.
     */
    public void setDefaultQuery(Boolean defaultQuery) throws DelphiException
    {
        setProperty("DefaultQuery", defaultQuery);
    }

    public String getDisplayName()
    {
        return (String) getProperty("DisplayName");
    }
    
    public void setDisplayName(String displayName) throws DelphiException
    {
        setProperty("DisplayName", displayName);
    }

    public String getESMClassName()
    {
        return (String) getProperty("ESMClassName");
    }
    
    public void setESMClassName(String esmClassName) throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String) getProperty("ESMObjectPath");
    }
    
    public void setESMObjectPath(String esmObjectPath) throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Boolean getFactoryReport()
    {
        return (Boolean) getProperty("FactoryReport");
    }
    
    public void setFactoryReport(Boolean factoryReport) throws DelphiException
    {
        setProperty("FactoryReport", factoryReport);
    }

    /**
     * The property is stored as java.util.Date, so callers must not expect a SQL timestamp type
     * here.
     */
    public Date getUpdateTime()
    {
        return (Date) getProperty("UpdateTime");
    }
    
    public void setUpdateTime(Date updateTime) throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    // Association operations
    
    /**
     * Given this StorEdge_RM_UIQuery, find the
     * associated StorEdge_RM_UIPageItemAvailableQueriess . Return references to
     * the associations, sorted by elements of the association type specified by
     * <B>sortProps</B>.
     *
     * @param sortProps
     *            an array of SortProperty objects to define in what order the
     *            data is sorted and returned
     * @return an array of StorEdge_RM_UIPageItemAvailableQueriess
     * @throws DelphiException
     *             if an error occurs while reading the associations from the database
     */
    public RM_UIPageItemAvailableQueries [] getRM_UIPageItemAvailableQueries(SortProperty sortProps[]) throws DelphiException
    {
        // This object plays the "Dependent" role of StorEdge_RM_UIPageItemAvailableQueries. The
        // true and false flags are passed as fixed values for every association lookup in these
        // beans.
        DataBean dataBeans[] = super.getAssociations("StorEdge_RM_UIPageItemAvailableQueries", "Dependent", sortProps, true, false);
        // The copy is needed because Java arrays are not covariant downward: a DataBean[] cannot
        // be cast to the subtype array. Only each element can be cast.
        RM_UIPageItemAvailableQueries result[] =
            new RM_UIPageItemAvailableQueries[dataBeans.length];
        for (int i = 0; i < dataBeans.length; ++i) {
            // Each element must really be an RM_UIPageItemAvailableQueries, or a
            // ClassCastException ends the whole call.
            result[i] = (RM_UIPageItemAvailableQueries)dataBeans[i];
        }
        return result;
    }

    /**
     * Given this StorEdge_RM_UIQuery, return references to the associated
     * StorEdge_RM_UIPageItems , sorted by elements of the operand type specified
     * by <B>sortProps</B>.
     *
     * @param sortProps
     *            an array of SortProperty objects to define in what order the
     *            data is sorted and returned
     * @return an array of StorEdge_RM_UIPageItems
     * @throws DelphiException
     *             if an error occurs while reading the instances from the
     *             database
     */
    public RM_UIPageItem[] getInstancesByRM_UIPageItemAvailableQueries(
        SortProperty sortProps[]) throws DelphiException
    {
        // This takes the same association and role as the lookup above but returns the UIPageItem
        // at the other end, not the link rows.
        DataBean dataBeans[] = super.getInstancesBy("StorEdge_RM_UIPageItemAvailableQueries", "Dependent", sortProps, true, null);
        RM_UIPageItem result[] =
            new RM_UIPageItem[dataBeans.length];
        for (int i = 0; i < dataBeans.length; ++i) {
            result[i] = (RM_UIPageItem)dataBeans[i];
        }
        return result;
    }

    /**
     * Add an instance of the StorEdge_RM_UIPageItemAvailableQueries class that
     * links this StorEdge_RM_UIQuery with the StorEdge_RM_UIPageItem in the
     * parameter list.
     *
     * @param ref
     *            a reference to an instance in the Delphi database
     * @return a reference to the Delphi database instance of
     *         StorEdge_RM_UIPageItemAvailableQueries
     * @throws DelphiException
     *             if an error occurs while adding the instance to the database
     */
    public RM_UIPageItemAvailableQueries addInstanceByRM_UIPageItemAvailableQueries(
        RM_UIPageItem ref) throws DelphiException
    {
        // This creates the link with this query in the "Dependent" role and ref at the other end.
        return (RM_UIPageItemAvailableQueries)super.addInstanceBy("StorEdge_RM_UIPageItemAvailableQueries",
            "Dependent", ref);
    }
    
    /**
     * Given this StorEdge_RM_UIQuery, find the
     * associated StorEdge_RM_UIQueryUIColumnss . Return references to
     * the associations, sorted by elements of the association type specified by
     * <B>sortProps</B>.
     *
     * @param sortProps
     *            an array of SortProperty objects to define in what order the
     *            data is sorted and returned
     * @return an array of StorEdge_RM_UIQueryUIColumnss
     * @throws DelphiException
     *             if an error occurs while reading the associations from the database
     */
    public RM_UIQueryUIColumns [] getRM_UIQueryUIColumns(SortProperty sortProps[]) throws DelphiException
    {
        // For UIColumns this query sits in the "Antecedent" role, not in "Dependent" as it does
        // for page items.
        DataBean dataBeans[] = super.getAssociations("StorEdge_RM_UIQueryUIColumns", "Antecedent", sortProps, true, false);
        RM_UIQueryUIColumns result[] =
            new RM_UIQueryUIColumns[dataBeans.length];
        for (int i = 0; i < dataBeans.length; ++i) {
            result[i] = (RM_UIQueryUIColumns)dataBeans[i];
        }
        return result;
    }

    /**
     * Given this StorEdge_RM_UIQuery, return references to the associated
     * StorEdge_RM_UIColumns , sorted by elements of the operand type specified
     * by <B>sortProps</B>.
     *
     * @param sortProps
     *            an array of SortProperty objects to define in what order the
     *            data is sorted and returned
     * @return an array of StorEdge_RM_UIColumns
     * @throws DelphiException
     *             if an error occurs while reading the instances from the
     *             database
     */
    public RM_UIColumn[] getInstancesByRM_UIQueryUIColumns(
        SortProperty sortProps[]) throws DelphiException
    {
        // The role must match the one used in getRM_UIQueryUIColumns so both methods walk the same
        // link.
        DataBean dataBeans[] = super.getInstancesBy("StorEdge_RM_UIQueryUIColumns", "Antecedent", sortProps, true, null);
        RM_UIColumn result[] =
            new RM_UIColumn[dataBeans.length];
        for (int i = 0; i < dataBeans.length; ++i) {
            result[i] = (RM_UIColumn)dataBeans[i];
        }
        return result;
    }

    /**
     * Add an instance of the StorEdge_RM_UIQueryUIColumns class that
     * links this StorEdge_RM_UIQuery with the StorEdge_RM_UIColumn in the
     * parameter list.
     *
     * @param ref
     *            a reference to an instance in the Delphi database
     * @return a reference to the Delphi database instance of
     *         StorEdge_RM_UIQueryUIColumns
     * @throws DelphiException
     *             if an error occurs while adding the instance to the database
     */
    public RM_UIQueryUIColumns addInstanceByRM_UIQueryUIColumns(
        RM_UIColumn ref) throws DelphiException
    {
        // The new link puts this query as "Antecedent" and the column ref on the other side.
        return (RM_UIQueryUIColumns)super.addInstanceBy("StorEdge_RM_UIQueryUIColumns",
            "Antecedent", ref);
    }
    
}
