package com.sun.netstorage.mgmt.data.databean;

import java.sql.ResultSet;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wbem.cim.CIMObjectPath;

public interface DataBean {

    /**************************************************
     * Instance access methods
     **************************************************/

    /**
     * <p>Returns the DataBean's <link>Delphi</link>.</p>
     * @return The DataBean's Delphi
     * @see #setDelphi
     */
    public Delphi getDelphi();

    /**
     * <p>Sets this DataBean's <link>Delphi</link> to be the given Delphi.</p>
     * @param delphi The new Delphi
     * @return The DataBean's old Delphi
     * @see #getDelphi
     */
    public Delphi setDelphi(Delphi delphi);

    /**
     * <p>Returns the CIM name of the DataBean's class.</p>
     * @return The CIM name of the DataBean's class
     */
    public String getCIMClassName();

    /**
     * <p>Returns the CIMObjectPath that represents this DataBean,
     * according to its current properties, if it was finalized externally.
     * This includes the ESM object path and the class name.</p>
     *
     * <p>If any of the key property values for this DataBean are
     * null, then this method returns null.</p>
     * @return The CIMObjectPath that represents this DataBean
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
     public CIMObjectPath getObjectPath()
        throws DelphiException;

    /**
     * <p>Returns the ESM object path that represents this DataBean,
     * according to its current properties, if it was finalized externally.
     *
     * <p>If any of the key property values for this DataBean are
     * null, then this method returns null.</p>
     * @return The ESM object path that represents this DataBean
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
     public String generateESMOP()
        throws DelphiException;

    /**
     * <p>Returns all of the key property names for the DataBean's class.
     * If there is no PK for the class, each of the class' properties is returned.</p>
     * @return The key property names for the DataBean's class
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public Set getClassPrimaryKeyProperties()
        throws DelphiException;

    /**
     * <p>Returns true if the given property name is a key property name,
     * false otherwise.</p>
     * @param propertyName The property name to test
     * @return True if the given property name is a key property name,
     * false otherwise
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public boolean isKey(String propertyName) throws DelphiException;

    /**
     * <p>Returns true if this bean is an instance of a class whose
     * table was created as a result of logical table migration and there are no
     * errors.</p>
     *
     * <p>A bean is invalid if it is missing a link to a parent entity - an entity
     * whose ID is the table's parent ESM ID. They occur as a result of logical table
     * migration.</p>
     *
     * <p>In order to determine if a bean is invalid, Delphi queries the database
     * in order to count the number of parent entities. Be very careful when
     * calling this method when iterating over a number of beans, in order to
     * minimize the number of queries executed against the database.</p>
     *
     * @return True if the bean is an instance of a class whose table was created
     * as a result of logical table migration, false otherwise
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public boolean isValid() throws DelphiException;

    /**
     * Raw property access by name, without going through the typed accessors.
     */
    public Set getPropertyNames();
    public Map getProperties();
    public void setProperties(Map properties);
    public Object getProperty(String propertyName);
    public void setProperty(String propertyName, Object newProperty);

    /**
     * <p>Returns the DataBeans associated with this DataBean through an
     * association depicted as the given Class, sorted by the given SortProperties.</p>
     * @param bean The DataBean defining the association to evaluate
     * @param sortProperties The SortProperties defining how the DataBean
     * array will be sorted
     * @param ascending whether the sort order is ascending
     * @param distinct whether only distinct values are returned
     * @return The DataBeans associated with this DataBean, according to
     * the given Class and SortProperties
     * @see #getAssociations(String, String, SortProperty[], boolean, boolean)
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public DataBean[] getAssociations(DataBean bean, SortProperty[] sortProperties, boolean ascending, boolean distinct)
            throws DelphiException;
    /**
     * <p>Returns the DataBeans associated with this DataBean through an
     * association depicted as the given Class, sorted by the given SortProperties.</p>
     * @param assocClassName The name of the desired association class
     * @param mappedClassProperty The name of the non-this side of the association
     * @param sortProperties The SortProperties defining how the DataBean
     * array will be sorted
     * @param ascending whether the sort order is ascending
     * @param distinct whether only distinct values are returned
     * @return The DataBeans associated with this DataBean, according to
     * the given Class and SortProperties
     * @see #getAssociations(DataBean, SortProperty[], boolean, boolean)
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public DataBean[] getAssociations(
            String assocClassName,
            String mappedClassProperty,
            SortProperty[] sortProperties,
            boolean ascending,
            boolean distinct)
            throws DelphiException;

    /**
     * <p>Returns the matching members of the desired class in a sorted order defined
     * by the given properties.</p>
     * @param bean The DataBean defining the criteria for the desired members
     * @param sortProperties The SortProperties defining in which order the array
     * should be sorted
     * @param ascending whether the sort order is ascending
     * @param owner the owning DataBean
     * @return The matching members of the desired class in a sorted order
     * defined by the given properties
     * @see #getInstancesBy(String, String, SortProperty[], boolean, String)
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
     public DataBean[] getInstancesBy(DataBean bean, SortProperty[] sortProperties, boolean ascending, DataBean owner)
            throws DelphiException;

    /**
     * <p>Returns the matching members of the desired class in a sorted order defined
     * by the given properties.</p>
     * @param cls The value of the DD_REFERENCE_METHODS.CLASS_NAME property of
     * the desired return value
     * @param refMethod The name of the property of <code>cls</code> that
     * contains unique identification information
     * @param sortProperties The SortProperties defining in which order the array
     * should be sorted
     * @param ascending whether the sort order is ascending
     * @param value The value of the <code>refMethod</code> property
     * @return The matching members of the desired class in a sorted order
     * defined by the given properties
     * @see #getInstancesBy(DataBean, SortProperty[], boolean, DataBean)
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
     public DataBean[] getInstancesBy(String cls, String refMethod, SortProperty[] sortProperties, boolean ascending, String value)
            throws DelphiException;

    /**
     * <p>Retrieves the instance of the DataBean class matching the propoerties
     * of the DataBean.</p>
     *
     * <p>If the DataBean is not in an updateable state, or if it has
     * not been previously retrieved, this action is performed via a
     * database query.</p>
     * @return The DataBean, refreshed from the data source if necessary
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs, including when a persisted instance
     *         does not already exist
     */
    public DataBean getInstance()
            throws DelphiException;

    /**
     * <p>Retrieves the instance of the DataBean class matching the propoerties
     * of the DataBean.</p>
     *
     * <p>This action is performed via a database query if forced to, or if the
     * object is not in an updateable state, or if it has
     * not been previously retrieved.</p>
     * @param forceQuery True if the data is to be forcibly retrieved via a
     * new query to the data store
     * @return The DataBean, refreshed from the data source if necessary
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs, including when a persisted instance
     *         does not already exist
     */
    public DataBean getInstance(boolean forceQuery)
            throws DelphiException;

     /**
     * <p>Retrieves the instance of the DataBean class matching the propoerties
     * of the DataBean in XML form.</p>
     *
     * @return The XML form of the DataBean instance
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs, including when a persisted instance
     *         does not already exist
     */
    public String getInstanceAsXML()
            throws DelphiException;

    /**
     * <p>Stores the instance of the DataBean class represented this DataBean to the
     * data store, if an appropriate instance does not already exist.</p>
     *
     * <p>Generally, this method is to be used for database tables / views to which
     * a no primary key constraints exist.
     * Calling this method in such a context is equivalent to calling
     * <code>getInstance()</code>, catching <code>NoDataDelphiException</code>, and
     * calling <code>updateInstance()</code>.</p>
     *
     * @see #getInstance()
     * @see #updateInstance()
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public void putInstance()
            throws DelphiException;

    /**
     * <p>Stores the instance of the DataBean class represented this DataBean to the
     * data store.</p>
     *
     * @return The number of rows updated
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public int updateInstance()
            throws DelphiException;

       /**
     * <p>Retrieves all of the instances of the DataBean class matching the propoerties
     * of the DataBean.</p>
     *
     * <p>If the DataBean is not in an updateable state, or if it has
     * not been previously retrieved, this action is performed via a
     * database query.</p>
     * @return The array of DataBean, refreshed from the data source if necessary
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public  DataBean[] getMultipleInstances()
            throws DelphiException;

    /**
     * <p> This helper method deletes the DataBean and its associations and
     * dependencies.
     * </p>
     *
     * @return whether or not the DataBean got deleted successfully
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public boolean deleteLogicalEntity()
            throws DelphiException;

    /**
     * Deletes just this instance, as opposed to deleteLogicalEntity, which also removes
     * associations and dependencies.
     */
    public boolean deleteSingleInstance()
            throws DelphiException;

    /**
     * <p> This helper method deletes all the logical entities that match a
     * criteria specified by a getInstancesBy().
     * Looks at the Table's Association (both Foreign key constraint) &
     * bounded (by deleted references) mutually exclusive associations
     * </p>
     *
     * @return The number of logical enities deleted
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public int deleteMultipleLogicalEntities()
            throws DelphiException;

    /**
     * <p> This helper method deletes all the logical entities that match a
     * criteria specified by a getInstancesBy().
     * Looks at the Table's Association (both Foreign key constraint) &
     * bounded (by deleted references) mutually exclusive associations
     * </p>
     *
     * @param timeout if we need to timeout, rather than block indefinitely
     * @return The number of logical enities deleted
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public int deleteMultipleLogicalEntities(boolean timeout)
            throws DelphiException;
    /**
     * <p> This method retrieves multiple instances of the annotated class, with the annotated
     * instance being the circumscriber of the query.</p>
     * @param ascending the order by
     * @param distinct do we want distinct values
     * @return The DataBean[]
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException
     *         if an error occurs
     */
    public DataBean[] getMultipleInstances(boolean ascending, boolean distinct)
            throws DelphiException;

    /**
     * <p>This helper method is used for criteria processing</p>
     * @param start the start position
     * @param end the end postion of the subset
     * @param sortProperties the sort properties
     * @param ascending <, >
     * @param distinct we want to get all instances of this etc..
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error
     *             occurs
     * @return the array list of DataBeans
     */
    public DataBean[] getMultipleInstances(
        int start,
        int end,
        SortProperty[] sortProperties,
        boolean ascending,
        boolean distinct) throws DelphiException;

    /**
     * <p>This helper method is used for criteria processing</p>
     * @param start the start position
     * @param end the end postion of the subset
     * @param sortProperties the sort properties
     * @param ascending <, >
     * @param distinct we want to get all instances of this etc..
     * @param getAllForPage whether to get all instances for the page
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error
     *             occurs
     * @return the array list of DataBeans
     */
    public DataBean[] getMultipleInstances(
        int start,
        int end,
        SortProperty[] sortProperties,
        boolean ascending,
        boolean distinct,
        boolean getAllForPage) throws DelphiException;

    /**
     * <p>This helper method is used for criteria processing</p>
     * @param start the start position
     * @param end the end postion of the subset
     * @param sortProperties the sort properties
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error
     *             occurs
     * @return the XML form of the instances
     */
    public String getMultipleInstancesAsXML(int start, int end, SortProperty[] sortProperties)
            throws DelphiException;

    /**
     * <p>This helper method is used for criteria processing</p>
     * @param start the start position
     * @param end the end postion of the subset
     * @param sortProperties the sort properties
     * @param ascending <, >
     * @param distinct we want to get all instances of this etc..
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error
     *             occurs
     * @return the XML form of the instances
     */
    public String getMultipleInstancesAsXML(
        int start,
        int end,
        SortProperty[] sortProperties,
        boolean ascending,
        boolean distinct)
            throws DelphiException;

    /**
     * <p>This helper method is used for criteria processing</p>
     * <p> It returns the count of cardinality of the selected & filtered objects </p>
     * @param start the start position
     * @param end the end postion of the subset
     * @param distinct we want to get all instances of this etc..
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error
     *             occurs
     * @return the RowCount
     */
    public RowCount countInstances(
        int start,
        int end,
        boolean distinct)
        throws DelphiException;

    /**
     * Returns one sum per given property name over the instances this bean matches.
     */
    public String[] getMultipleInstancesSum(
                String[] propertyNames, boolean distinct)
                throws DelphiException;

    /**
     * <p>This helper method is used for getInstance() & getMultipleInstances() </p>
     * <p> It calls the subsequent DataBean accessors to get the various property values </p>
     * @param resultSet the input resultset
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error
     *             occurs
     */
    public void setDataBeanPropertiesFromResultSet(ResultSet resultSet)
        throws DelphiException;


    /* Non-dynamic Alias Population DataBeans */
    /**
     * <p>This method encapsulated the addInstance call for adding elements to the AdminAliases Table</p>
     * @param alias the input alias
     * @param esmid the ESM id the alias refers to
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error occurs
     */
    public void addAlias(String alias, String esmid)
        throws DelphiException;

    /**
     * <p>This method encapsulated the addInstance call for adding elements to the AdminAliases Table</p>
     * @param alias the input alias
     * @param esmid the ESM id the alias refers to
     * @param type the alias type
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error occurs
     */
    public void addAlias(String alias, String esmid, String type)
        throws DelphiException;

    /**
     * <p>This method encapsulated the removeInstance call for removing elements from the AdminAliases Table</p>
     * @param alias the input alias
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error occurs
     */
    public void removeAlias(String alias)
        throws DelphiException;

    /**
     * <p>This method encapsulated the getInstance all call for getting the aliases of a database element</p>
     * @param tableName the input table name
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error occurs
     * @return the aliases
     */
    public Set getAliases(String tableName)
        throws DelphiException;

    /**
     * Returns the version string for this bean.
     */
    public String getBeanVersion()
        throws DelphiException;

    /**
     * <p>This method returns the 2L DataBeans for this Logical Entity</p>
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error occurs
     * @return the DataBeans
     */
    public  DataBean[] getLogicalEntityComponents()
        throws DelphiException;

    /**
     * <p>This method returns the ESMId underlying the DataBean's PKs</p>
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error occurs
     * @return the ESMID String
     */
    public String getESMID()
        throws DelphiException;

    /**
     * <p>This method downcasts the DataBean's to the specified downclass/subclass</p>
     * @param refMethod the reference method
     * @param newCIMClass The downcast class
     * @return whether the downcast succeeded
     * @throws DelphiException if an error occurred
     */
    public boolean downcast(String refMethod, String newCIMClass)
        throws DelphiException;

    /* Enhanced ToString for debugging purposes */
    /**
     * <p>This method dumps info about this Databean.Used for debugging purposes.</p>
     */
    public String toStringDebug();

    /**
     * <p>This method provides a mechanism to Invoke the Extrinsic Methods (provided
     * they are exposed from the CIM-ESM Mapping Layer table.</p>
     * @param methodName the method name
     * @param roleName the role name
     * @param inParams the input parameters
     * @param outParams the output parameters
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error occurs
     * @return the result of the method call
     */
    public Object callExtrinsicMethod(String methodName, String roleName,
        Vector inParams, Vector outParams)
        throws DelphiException;

    /**
     * <p>This method returns whether an instance exists in Delphi.</p>
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an DB failure occurs
     * @return whether the DB instance exists in the DB
     */
    public boolean instanceExists()
        throws DelphiException;
    /**
     * <p>This method adds an instance associated with this DataBean through the
     * given association.</p>
     * @param roleName the role name
     * @param assocName the association name
     * @param assocBean the associated DataBean
     * @throws com.sun.netstorage.mgmt.data.databean.DelphiException if an error occurs
     * @return the DataBean
     */
    public DataBean addInstanceBy(String roleName,
        String assocName, DataBean assocBean) throws DelphiException;

    /**
     * Returns the cached metadata for this bean's class.
     */
    public MetaDataHelper getMetaDataHelper() throws DelphiException;


    /**
     * Returns the name of the asset this bean represents.
     */
    public String getAssetName() throws DelphiException;

    /**
     * Removes the history records kept for this bean.
     */
    public void deleteHistory() throws DelphiException;

    /**
     * Returns the top-level asset class above this bean's class.
     */
    public String getTopLevelAssetClass() throws DelphiException;
}
