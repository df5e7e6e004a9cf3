/*
 * Represents one link of the StorEdge_RM_ClassProperty association, joining an RM_Classes bean
 * held under ClassName to an RM_ClassProperties bean held under PropertyName. Both references form
 * the key, so the pair identifies the link. RM_ClassProperties_BASE reads and creates these links
 * through the PropertyName role.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_ClassProperty
    extends BaseDataBean
{
    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public RM_ClassProperty(Delphi delphi) {
        this("StorEdge_RM_ClassProperty", delphi);
    }

    public RM_ClassProperty() {
        this("StorEdge_RM_ClassProperty", null);
    }

    protected RM_ClassProperty(String beanName, Delphi delphi) {
        super(beanName, delphi);

        keyNames.add("ClassName");
        keyNames.add("PropertyName");

        keyNamesInitialized = true;

        m_BeanVersion = "0.49";

    }

    //--------------------------------------------------
    // Property Methods
    //--------------------------------------------------

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String x) throws DelphiException {
        setProperty("ESMClassName", x);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String x) throws DelphiException {
        setProperty("ESMObjectPath", x);
    }

    public java.util.Date getUpdateTime() {
        return (java.util.Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(java.util.Date x) throws DelphiException {
        setProperty("UpdateTime", x);
    }

    /**
     * Declared to return Object even though the cast checks for RM_Classes, so callers must cast
     * again to use the result.
     */
    public Object getClassName() {
        return (RM_Classes) getProperty("ClassName");
    }

    public void setClassName(RM_Classes x) {
        setProperty("ClassName", x);
    }

    public Object getPropertyName() {
        return (RM_ClassProperties) getProperty("PropertyName");
    }

    /**
     * Unlike the value setters above, the two reference setters declare no DelphiException.
     */
    public void setPropertyName(RM_ClassProperties x) {
        setProperty("PropertyName", x);
    }

}
