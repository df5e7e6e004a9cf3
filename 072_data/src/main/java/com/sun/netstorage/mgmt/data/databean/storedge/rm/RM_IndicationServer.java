/*
 * Data bean for StorEdge_RM_IndicationServer, an agent-infrastructure element with class-name,
 * object-path and update-time properties, each stored by name through the inherited property
 * accessors.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_IndicationServer
    extends RM_AgentInfrastructure
{
    public RM_IndicationServer(Delphi delphi) {
        // Fixes the class name and attaches the given Delphi; the no-argument constructor leaves
        // it null.
        this("StorEdge_RM_IndicationServer", delphi);
    }


    public RM_IndicationServer() {
        this("StorEdge_RM_IndicationServer", null);
    }


    protected RM_IndicationServer(String className, Delphi delphi) {
        super(className, delphi);
        // No key names are added here, so the key list is whatever the superclass constructor
        // registered.
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }


    /**
     * Class ESMClassName
     */
    public String getESMClassName() {
        return (String)(getProperty("ESMClassName"));
    }


    /**
     * ESMClassName - Class ESM Class Name
     */
    public void setESMClassName(String propertyValue)
        throws DelphiException
    {
        setProperty("ESMClassName", propertyValue);
    }


    /**
     * Class ESMObjectPath
     */
    public String getESMObjectPath() {
        return (String)(getProperty("ESMObjectPath"));
    }


    /**
     * ESMObjectPath - Class ESM Object Path
     */
    public void setESMObjectPath(String propertyValue)
        throws DelphiException
    {
        setProperty("ESMObjectPath", propertyValue);
    }


    /**
     * Class UpdateTime
     */
    public Date getUpdateTime() {
        // The stored value is cast to Date, so the property must hold a java.util.Date or be null.
        return (Date)(getProperty("UpdateTime"));
    }


    /**
     * UpdateTime - Class Update Time
     */
    public void setUpdateTime(Date propertyValue)
        throws DelphiException
    {
        setProperty("UpdateTime", propertyValue);
    }
}
