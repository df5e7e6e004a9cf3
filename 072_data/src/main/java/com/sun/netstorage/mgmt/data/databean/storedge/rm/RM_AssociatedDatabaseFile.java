package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Component;

import java.util.Date;

/**
 * Data bean for the StorEdge_RM_AssociatedDatabaseFile schema class, built on the CIM Component
 * bean.
 */
public class RM_AssociatedDatabaseFile extends Component
{
    protected RM_AssociatedDatabaseFile (String beanName, Delphi delphi)
    {
        super(beanName, delphi);
    }

    /**
     * Create an instance of RM_AssociatedDatabaseFile that is already connected to a
     * <code>Delphi</code> session
     *
     * @param delphi    <code>Delphi</code> session
     */
    public RM_AssociatedDatabaseFile (Delphi delphi)
    {
        this("StorEdge_RM_AssociatedDatabaseFile", delphi);
    }

    /**
     * Create an instance of RM_AssociatedDatabaseFile that is not connected to a
     * {@link com.sun.netstorage.mgmt.data.databean.Delphi}
     * session. Use this constructor to force authentication when invoking a
     * method on the bean instance.
     */
    public RM_AssociatedDatabaseFile ()
    {
        this("StorEdge_RM_AssociatedDatabaseFile", null);
    }

    // Initialization block
    {
        // Adds no key names of its own, so the key list is whatever the parent bean supplied.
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
