/*
 * Typed bean for a missing-resource alarm that adds three fields to RM_Alarm, each read and
 * written through the inherited getProperty and setProperty under a fixed key string.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_MissingResourceAlarm_BASE
    extends RM_Alarm 
{

    /* Constructors */

    public RM_MissingResourceAlarm_BASE(Delphi delphi)
    {
        this("StorEdge_RM_MissingResourceAlarm", delphi);
    }

    public RM_MissingResourceAlarm_BASE()
    {
        // A bean built this way has a null Delphi.
        this("StorEdge_RM_MissingResourceAlarm", null);
    }

    protected RM_MissingResourceAlarm_BASE(String className, Delphi delphi)
    {
        // Subclasses pass their own class name here, and the two assignments after this call
        // replace anything the superclass constructor set.
        super(className, delphi);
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
        // Throws ClassCastException if a non-Date value sits under this key.
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value)
        throws DelphiException
    {
        setProperty("UpdateTime", value);
    }

}
