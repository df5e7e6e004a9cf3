/*
 * Holds a history record for the StorEdge_RM_ClusterHistory class as named properties. Each getter
 * reads the stored value by name through the inherited getProperty and casts it. Each setter
 * passes the value to setProperty, which may throw DelphiException. The public constructors fix
 * the class name, while subclasses pass their own through the protected one.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_ClusterHistory extends RM_History {

    public RM_ClusterHistory(Delphi delphi) {
        this("StorEdge_RM_ClusterHistory", delphi);
    }

    public RM_ClusterHistory() {
        this("StorEdge_RM_ClusterHistory", null);
    }

    /**
     * Records ClusterESMOP, ConsolidationType and LastScanTime as key names on top of what the
     * superclass set up, then sets keyNamesInitialized. Both public constructors reach this
     * through this(...), so every instance gets the same three keys.
     */
    protected RM_ClusterHistory(String className, Delphi delphi) {
        super(className, delphi);
        keyNames.add("ClusterESMOP");
        keyNames.add("ConsolidationType");
        keyNames.add("LastScanTime");
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    public String getClusterESMOP() {
        return (String)getProperty("ClusterESMOP");
    }

    public void setClusterESMOP(String value)
        throws DelphiException {
            setProperty("ClusterESMOP", value);
    }

    public String getConsolidationType() {
        return (String)getProperty("ConsolidationType");
    }

    public void setConsolidationType(String value)
        throws DelphiException {
            setProperty("ConsolidationType", value);
    }

    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    public void setESMClassName(String value)
        throws DelphiException {
            setProperty("ESMClassName", value);
    }

    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String value)
        throws DelphiException {
            setProperty("ESMObjectPath", value);
    }

    public Boolean getIsConsolidated() {
        return (Boolean)getProperty("IsConsolidated");
    }

    public void setIsConsolidated(Boolean value)
        throws DelphiException {
            setProperty("IsConsolidated", value);
    }

    /**
     * A stored LastScanTime that is not a java.util.Date makes this cast throw ClassCastException.
     */
    public Date getLastScanTime() {
        return (Date)getProperty("LastScanTime");
    }

    public void setLastScanTime(Date value)
        throws DelphiException {
            setProperty("LastScanTime", value);
    }

    public Date getUpdateTime() {
        return (Date)getProperty("UpdateTime");
    }

    public void setUpdateTime(Date value)
        throws DelphiException {
            setProperty("UpdateTime", value);
    }
}
