package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Data bean for the StorEdge_RM_AlternateSort schema class; each accessor reads or writes one
 * named property through the base bean's property store.
 */
public class RM_AlternateSort extends BaseDataBean
{
    protected RM_AlternateSort (String beanName, Delphi delphi)
    {
        super(beanName, delphi);
    }

    /**
     * Create an instance of RM_AlternateSort that is already connected to a
     * <code>Delphi</code> session
     *
     * @param delphi    <code>Delphi</code> session
     */
    public RM_AlternateSort (Delphi delphi)
    {
        this("StorEdge_RM_AlternateSort", delphi);
    }

    /**
     * Create an instance of RM_AlternateSort that is not connected to a
     * {@link com.sun.netstorage.mgmt.data.databean.Delphi}
     * session. Use this constructor to force authentication when invoking a
     * method on the bean instance.
     */
    public RM_AlternateSort ()
    {
        this("StorEdge_RM_AlternateSort", null);
    }

    // Initialization block
    {
        // Instances are identified by the pair SortKeyName plus SortKeyValue, so two beans with
        // the same pair refer to the same record.
        keyNames.add("SortKeyName");
        keyNames.add("SortKeyValue");
        // Marks the key list as complete so the base bean does not try to work out the keys
        // itself.
        keyNamesInitialized = true;
        // Version string for this bean; the other RM beans in this package set the same value.
        m_BeanVersion = "0.49";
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
     * name of Sort Key MAX.
     * <br>
     * label.SortKeyName: Name of Sort Key
     * <br>
     * desc.SortKeyName: List of values that can match the sort. An example is 'Name'.
     * @return String Value of property SortKeyName
     */
    public String getSortKeyName ()
    {
        return (String)getProperty("SortKeyName");
    }

        public void setSortKeyName (String SortKeyName) throws DelphiException
        {
        setProperty("SortKeyName", SortKeyName);
    }

    /**
     * Value of Sort Key MAX.
     * <br>
     * label.SortKeyValue: Value of Sort Key
     * <br>
     * desc.SortKeyValue: Index of the value of Sort Key.
     * @return String Value of property SortKeyValue
     */
    public String getSortKeyValue ()
    {
        return (String)getProperty("SortKeyValue");
    }

        public void setSortKeyValue (String SortKeyValue) throws DelphiException
        {
        setProperty("SortKeyValue", SortKeyValue);
    }

    /**
     * User Friendly Sort Key Value MAX.
     * <br>
     * label.SortValue: User Friendly Sort Key Value
     * <br>
     * desc.SortValue: Display string for index
     * @return Integer Value of property SortValue
     */
    public Integer getSortValue ()
    {
        // Unlike the two key properties, which are strings, SortValue is stored as an Integer, and
        // the cast fails if a value of another type was stored.
        return (Integer)getProperty("SortValue");
    }

        public void setSortValue (Integer SortValue) throws DelphiException
        {
        setProperty("SortValue", SortValue);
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

}
