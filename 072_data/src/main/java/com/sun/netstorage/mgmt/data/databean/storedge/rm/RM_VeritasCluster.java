/*
 * Typed bean for StorEdge_RM_VeritasCluster built on RM_Cluster, adding ESM class name, ESM object
 * path and update time properties that are read and written by name through the inherited property
 * store.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

public class RM_VeritasCluster extends RM_Cluster {
    public RM_VeritasCluster(Delphi delphi) {
        this("StorEdge_RM_VeritasCluster", delphi);
    }

    /**
     * Leaves the Delphi null.
     */
    public RM_VeritasCluster() {
        this("StorEdge_RM_VeritasCluster", null);
    }

    /**
     * Subclasses supply their own class name; the superclass is built first, then key names are
     * marked initialized and the bean version is set.
     */
    protected RM_VeritasCluster(String className, Delphi delphi) {
        super(className, delphi);
        keyNamesInitialized = true;
        m_BeanVersion = "0.49";
    }

    // attribute getters and setters
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName) throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath) throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime) throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

}
