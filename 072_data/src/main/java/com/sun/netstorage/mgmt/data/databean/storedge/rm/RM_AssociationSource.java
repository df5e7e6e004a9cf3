package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * This class represents the StorEdge_RM_AssociationSource class in the Delphi
 * Schema.
 */
public class RM_AssociationSource extends BaseDataBean
{
    /**
     * Data bean for the StorEdge_RM_AssociationSource schema class. It describes how the From and
     * To instance sets are joined, and links to RM_Criteria through the
     * StorEdge_RM_CriteriaAssociationSources association.
     */
    protected RM_AssociationSource (String beanName, Delphi delphi)
    {
        super(beanName, delphi);
    }

    /**
     * Create an instance of RM_AssociationSource that is already connected to a
     * <code>Delphi</code> session
     *
     * @param delphi    <code>Delphi</code> session
     */
    public RM_AssociationSource (Delphi delphi)
    {
        this("StorEdge_RM_AssociationSource", delphi);
    }

    /**
     * Create an instance of RM_AssociationSource that is not connected to a
     * {@link com.sun.netstorage.mgmt.data.databean.Delphi}
     * session. Use this constructor to force authentication when invoking a
     * method on the bean instance.
     */
    public RM_AssociationSource ()
    {
        this("StorEdge_RM_AssociationSource", null);
    }

    // Initialization block
    {
        // A record is identified by the pair Alias plus CriteriaName, so the same alias can appear
        // under different criteria.
        keyNames.add("Alias");
        keyNames.add("CriteriaName");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /**
     * Like Instance Set MAX.
     * <br>
     * label.Alias: Like Instance Set
     * <br>
     * desc.Alias: alias for appropriate like instance set
     * @return String Value of property Alias
     */
    public String getAlias ()
    {
        return (String)getProperty("Alias");
    }

        public void setAlias (String Alias) throws DelphiException
        {
        setProperty("Alias", Alias);
    }

    /**
     * AssociationName MAX.
     * <br>
     * label.AssociationName: AssociationName
     * @return String Value of property AssociationName
     */
    public String getAssociationName ()
    {
        return (String)getProperty("AssociationName");
    }

        public void setAssociationName (String AssociationName) throws DelphiException
        {
        setProperty("AssociationName", AssociationName);
    }

    /**
     * Criteria Name MAX.
     * <br>
     * label.CriteriaName: Criteria Name
     * <br>
     * desc.CriteriaName: Name for Association Criteria
     * @return String Value of property CriteriaName
     */
    public String getCriteriaName ()
    {
        return (String)getProperty("CriteriaName");
    }

        public void setCriteriaName (String CriteriaName) throws DelphiException
        {
        setProperty("CriteriaName", CriteriaName);
    }

    /**
     * ESMClassName MAX.
     * @return String Value of property ESMClassName
     */
    public String getESMClassName ()
    {
        return (String)getProperty("ESMClassName");
    }

        public void setESMClassName (String ESMClassName) throws DelphiException
        {
        setProperty("ESMClassName", ESMClassName);
    }

    /**
     * ESM Object Path MAX.
     * <br>
     * label.ESMObjectPath: ESM Object Path
     * @return String Value of property ESMObjectPath
     */
    public String getESMObjectPath ()
    {
        return (String)getProperty("ESMObjectPath");
    }

        public void setESMObjectPath (String ESMObjectPath) throws DelphiException
        {
        setProperty("ESMObjectPath", ESMObjectPath);
    }

    /**
     * FromLike associated with matching instances from the FromClass MAX.
     * <br>
     * label.FromAlias: From Like Instance Set
     * @return String Value of property FromAlias
     */
    public String getFromAlias ()
    {
        return (String)getProperty("FromAlias");
    }

        public void setFromAlias (String FromAlias) throws DelphiException
        {
        setProperty("FromAlias", FromAlias);
    }

    /**
     * From Class Attribute MAX.
     * <br>
     * label.FromAttribute: From Class Attribute
     * <br>
     * desc.FromAttribute: Attribute of local select in From Class
     * @return String Value of property FromAttribute
     */
    public String getFromAttribute ()
    {
        return (String)getProperty("FromAttribute");
    }

        public void setFromAttribute (String FromAttribute) throws DelphiException
        {
        setProperty("FromAttribute", FromAttribute);
    }

    /**
     * From Class Identity MAX.
     * <br>
     * label.FromIdAttribute: From Class Identity
     * <br>
     * desc.FromIdAttribute: Attribute to look up from the database, typically the ESM Object Path
     * @return String Value of property FromIdAttribute
     */
    public String getFromIdAttribute ()
    {
        return (String)getProperty("FromIdAttribute");
    }

        public void setFromIdAttribute (String FromIdAttribute) throws DelphiException
        {
        setProperty("FromIdAttribute", FromIdAttribute);
    }

    /**
     * Boolean indicating if From attribute is in Outer or Inner view MAX.
     * <br>
     * label.IsFromOuter: Is From In Outer View
     * @return Boolean Value of property IsFromOuter
     */
    public Boolean getIsFromOuter ()
    {
        // Returns null when no IsFromOuter value has been set, so callers must check before
        // unboxing.
        return (Boolean)getProperty("IsFromOuter");
    }

        public void setIsFromOuter (Boolean IsFromOuter) throws DelphiException
        {
        setProperty("IsFromOuter", IsFromOuter);
    }

    /**
     * Boolean indicating if To attribute is in Outer or Inner view MAX.
     * <br>
     * label.IsToOuter: Is To In Outer View
     * @return Boolean Value of property IsToOuter
     */
    public Boolean getIsToOuter ()
    {
        return (Boolean)getProperty("IsToOuter");
    }

        public void setIsToOuter (Boolean IsToOuter) throws DelphiException
        {
        setProperty("IsToOuter", IsToOuter);
    }

    /**
     * To Like associated with matching instances from the FromClass MAX.
     * <br>
     * label.ToAlias: To Like Instance Set
     * @return String Value of property ToAlias
     */
    public String getToAlias ()
    {
        return (String)getProperty("ToAlias");
    }

        public void setToAlias (String ToAlias) throws DelphiException
        {
        setProperty("ToAlias", ToAlias);
    }

    /**
     * To Class Attribute MAX.
     * <br>
     * label.ToAttribute: To Class Attribute
     * <br>
     * desc.ToAttribute: Attribute of local select in To Class
     * @return String Value of property ToAttribute
     */
    public String getToAttribute ()
    {
        return (String)getProperty("ToAttribute");
    }

        public void setToAttribute (String ToAttribute) throws DelphiException
        {
        setProperty("ToAttribute", ToAttribute);
    }

    /**
     * To Class Identity MAX.
     * <br>
     * label.ToIdAttribute: To Class Identity
     * <br>
     * desc.ToIdAttribute: Attribute to look up from the database, typically the ESM Object Path
     * @return String Value of property ToIdAttribute
     */
    public String getToIdAttribute ()
    {
        return (String)getProperty("ToIdAttribute");
    }

        public void setToIdAttribute (String ToIdAttribute) throws DelphiException
        {
        setProperty("ToIdAttribute", ToIdAttribute);
    }

    /**
     * Last update time MAX.
     * <br>
     * label.UpdateTime: Last Update Time
     * @return Date Value of property UpdateTime
     */
    public Date getUpdateTime ()
    {
        return (Date)getProperty("UpdateTime");
    }

        public void setUpdateTime (Date UpdateTime) throws DelphiException
        {
        setProperty("UpdateTime", UpdateTime);
    }

    /**
     * RM_CriteriaAssociationSources aggregated by RM_AssociationSource.
     * <br>
     * label.RM_CriteriaAssociationSources: Criteria Association Source MSE of this Association Source MSE
     * <br>
     * desc.RM_CriteriaAssociationSources: Criteria Association Source MSE of this Association Source MSE
     * @param order Array of properties on which to order the aggregated
     * RM_CriteriaAssociationSources.
     * @return RM_CriteriaAssociationSources elements aggregated by
     * this <code>RM_AssociationSource</code>
     * @throws DelphiException If there is an error in retrieving the aggregated bean
     */
    public RM_CriteriaAssociationSources[] getRM_CriteriaAssociationSources (SortProperty[] order)
        throws DelphiException
    {

        // Fetches the association records in which this bean has the Dependent role, ordered by
        // the given sort properties.
        DataBean[] returnedBeans =
            super.getAssociations(
                "StorEdge_RM_CriteriaAssociationSources",
                "Dependent",
                order,
                true,
                false);

        // The result array has the same length as the returned beans, so an empty result gives an
        // empty array, not null.
        RM_CriteriaAssociationSources [] associations =
            new RM_CriteriaAssociationSources[returnedBeans.length];
        for (int i=0; i< returnedBeans.length; i++)
        {
            // Every returned bean must be an RM_CriteriaAssociationSources, or this cast throws
            // ClassCastException.
            associations[i] =(RM_CriteriaAssociationSources)returnedBeans[i];
        }

        return associations;
    }

    /**
     * Retrieve a array-based collection of
     * {@link RM_Criteria}
     * instances which are related to this
     * @param order Array of properties on which to order the returned
     * criterias.
     * @return {@link RM_Criteria}
     * instances in an RM_Criteria[]
     * @throws DelphiException When there's an error retrieving instance(s)
     */
    public RM_Criteria[] getInstancesByRM_CriteriaAssociationSources (SortProperty[] order)
            throws DelphiException
    {

        // Follows the same association from the Dependent side to reach the related RM_Criteria
        // instances themselves, not the link records.
        DataBean[] returnedBeans = super.getInstancesBy("StorEdge_RM_CriteriaAssociationSources", "Dependent", order, true, null);

        RM_Criteria[] instance = new RM_Criteria[returnedBeans.length];
        for (int i=0; i<returnedBeans.length; i++)
        {
            instance[i] = (RM_Criteria)returnedBeans[i];
        }

        return instance;
    }

    /**
     * Inserts a {@link RM_CriteriaAssociationSources}
     * record that relates {@link RM_Criteria}
     * that radiates from this bean.
     * @param related DataBean instance to relate to this <code>Entity</code>
     * @return	{@link RM_CriteriaAssociationSources}
     * @throws DelphiException 	Usually when constraint violations occur while attempting to add the instance
     */
    public RM_CriteriaAssociationSources addInstanceByRM_CriteriaAssociationSources (RM_Criteria related)
            throws DelphiException
    {

        // Adds a link record with this bean as the Dependent; a duplicate or invalid link fails
        // with a DelphiException.
        return (RM_CriteriaAssociationSources)super.addInstanceBy("StorEdge_RM_CriteriaAssociationSources", "Dependent", related);
    }

}
