/*
 * Association bean linking an RM_ConfiguredScan, the Antecedent, to the ManagedElement it depends
 * on, the Dependent. Both ends together form the key. RM_ConfiguredScan creates and reads these
 * links under the class name StorEdge_RM_ConfiguredScanParameter. The ESM and UpdateTime accessors
 * simply store and fetch values through the inherited property calls.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.Dependency;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

import java.util.Date;

public class RM_ConfiguredScanParameter extends Dependency
{

    protected RM_ConfiguredScanParameter(String className, Delphi delphi)
    {
        super(className, delphi);
        // Both references are key properties, so a link is identified by the pair of beans it
        // joins.
        keyNames.add("Antecedent");
        keyNames.add("Dependent");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public RM_ConfiguredScanParameter(Delphi delphi)
    {
        this("StorEdge_RM_ConfiguredScanParameter", delphi);
    }

    public RM_ConfiguredScanParameter()
    {
        this("StorEdge_RM_ConfiguredScanParameter", null);
    }

    public String getESMClassName()
    {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName)
        throws DelphiException
    {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath()
    {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath)
        throws DelphiException
    {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Date getUpdateTime()
    {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
        throws DelphiException
    {
        setProperty("UpdateTime", updateTime);
    }

    public Object getAntecedent()
    {
        // Declared to return Object, but the cast requires the stored Antecedent to be an
        // RM_ConfiguredScan or null.
        return (RM_ConfiguredScan)getProperty("Antecedent");
    }

    public void setAntecedent(RM_ConfiguredScan antecedent)
    {
        setProperty("Antecedent", antecedent);
    }

    public Object getDependent()
    {
        // The cast requires a ManagedElement or null in the Dependent property.
        return (ManagedElement)getProperty("Dependent");
    }

    public void setDependent(ManagedElement dependent)
    {
        setProperty("Dependent", dependent);
    }
}
