package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Databean for the StorEdge_RM_LLAppInstType association.
 */
public
class RM_LLAppInstType
    extends    BaseDataBean {

    /**
     * @param delphi  handle to the delphi services handler
     */
    public RM_LLAppInstType(Delphi delphi) {
        this("StorEdge_RM_LLAppInstType", delphi);
    }

    public RM_LLAppInstType() {
        this("StorEdge_RM_LLAppInstType", null);
    }

    /**
     * @param type  the name of the type
     * @param delphi  handle to the delphi services handler
     */
    protected RM_LLAppInstType(String type, Delphi delphi) {
        super(type, delphi);
        // LLApp and LLAppInstance together key this association, so each pair of app and instance
        // is stored once.
        keyNames.add("LLApp");
        keyNames.add("LLAppInstance");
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

    /**
     * get the object definition for the given application type
     */
    public Object getLLApp(){
        // The declared type is Object, so callers must cast to RM_LLApp. A stored value of another
        // type throws ClassCastException here.
        return (RM_LLApp)   getProperty("LLApp");
    }

    public void setLLApp(RM_LLApp lLApp) {
        setProperty("LLApp", lLApp);
    }

	/**
     * get the instance of LLApp that is loaded on the EServer
     */
    public Object getLLAppInstance(){
        return (RM_LLAppInstance)   getProperty("LLAppInstance");
    }
    
    public void setLLAppInstance(RM_LLAppInstance lLAppInstance) {
        setProperty("LLAppInstance", lLAppInstance);
    }
}
