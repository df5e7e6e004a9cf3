/*
 * Association databean of type StorEdge_RM_LLElementsApp that links an RM_LLAppInstance to a
 * ManagedElement; RM_LLAppInstance creates and lists these links through its ElementsApp methods.
 * Besides its two ends it holds only ESMClassName, ESMObjectPath and UpdateTime.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

import java.util.Date;

/**
 * Databean for the StorEdge_RM_LLElementsApp association.
 */
public
class RM_LLElementsApp
    extends    BaseDataBean {

    /**
     * @param delphi  handle to the delphi services handler
     */
    public RM_LLElementsApp(Delphi delphi) {
        this("StorEdge_RM_LLElementsApp", delphi);
    }

    public RM_LLElementsApp() {
        this("StorEdge_RM_LLElementsApp", null);
    }

    /**
     * @param type  the name of the type
     * @param delphi  handle to the delphi services handler
     */
    protected RM_LLElementsApp(String type, Delphi delphi) {
        super(type, delphi);
        // The two ends together form the key. LLAppInstance matches the role name that
        // RM_LLAppInstance passes when it queries or adds these links.
        keyNames.add("LLAppInstance");
        keyNames.add("ManagedElement");
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }


    public String getESMClassName(){
        return (String)   getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName)
        throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath(){
        return (String)   getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath)
        throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Date getUpdateTime(){
        return (Date)   getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
        throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    public Object getLLAppInstance(){
        return (RM_LLAppInstance)   getProperty("LLAppInstance");
    }

    public void setLLAppInstance(RM_LLAppInstance lLAppInstance) {
        setProperty("LLAppInstance", lLAppInstance);
    }

    /**
     * The value is cast to ManagedElement before being returned as Object, so a stored value of
     * another class throws ClassCastException, while null passes through.
     */
    public Object getManagedElement(){
        return (ManagedElement)   getProperty("ManagedElement");
    }

    public void setManagedElement(ManagedElement managedElement) {
        setProperty("ManagedElement", managedElement);
    }
}
