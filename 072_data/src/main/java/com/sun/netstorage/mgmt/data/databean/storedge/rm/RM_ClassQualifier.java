/*
 * Represents one link of the StorEdge_RM_ClassQualifier association, joining an RM_Classes bean
 * held under ClassName to an RM_ClassQualifiers bean held under QualifierName. Both references
 * form the key, so the pair identifies the link. RM_ClassQualifiers reads and creates these links
 * through the QualifierName role.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

public class RM_ClassQualifier
    extends BaseDataBean
{
    //--------------------------------------------------
    // Constructors
    //--------------------------------------------------

    public RM_ClassQualifier(Delphi delphi) {
        this("StorEdge_RM_ClassQualifier", delphi);
    }

    public RM_ClassQualifier() {
        this("StorEdge_RM_ClassQualifier", null);
    }

    protected RM_ClassQualifier(String beanName, Delphi delphi) {
        super(beanName, delphi);

        keyNames.add("ClassName");
        keyNames.add("QualifierName");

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

    /**
     * Same as getClassName: the cast checks for RM_ClassQualifiers but the declared type is
     * Object.
     */
    public Object getQualifierName() {
        return (RM_ClassQualifiers) getProperty("QualifierName");
    }

    public void setQualifierName(RM_ClassQualifiers x) {
        setProperty("QualifierName", x);
    }

}
