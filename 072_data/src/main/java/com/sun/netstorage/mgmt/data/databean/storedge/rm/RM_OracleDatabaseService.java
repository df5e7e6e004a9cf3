/*
 * Typed bean for a database service, extending RM_DatabaseService, that adds three fields held
 * through the inherited getProperty and setProperty under fixed keys.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_OracleDatabaseService
    extends RM_DatabaseService 
{

    /* Constructors */

    public RM_OracleDatabaseService(Delphi delphi)
    {
        this("StorEdge_RM_OracleDatabaseService", delphi);
    }

    public RM_OracleDatabaseService()
    {
        // The no-argument form passes a null Delphi, with the same class name as the one-argument
        // form.
        this("StorEdge_RM_OracleDatabaseService", null);
    }

    protected RM_OracleDatabaseService(String className, Delphi delphi)
    {
        super(className, delphi);
        // Assigned after super, so these values stand over any the superclass constructor set.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    /* Getter and Setter Methods */

    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String value)
        throws DelphiException
    {
        setProperty("ESMClassName", value);
    }

    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value)
        throws DelphiException
    {
        setProperty("ESMObjectPath", value);
    }

    public Date getUpdateTime()
    {
        // A stored value that is not a Date makes this cast throw ClassCastException.
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value)
        throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

}
