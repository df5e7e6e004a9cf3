/*
 * Association databean of type StorEdge_RM_LLAppParam that joins one RM_LLAppAsset to one
 * RM_LLParameter. RM_LLAppAsset.setAppParamAssociation creates these beans, and
 * RM_LLAppAsset.getQueryString reads each one's LLParameter to build a query string.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Databean for the StorEdge_RM_LLAppParam association.
 */
public
class RM_LLAppParam
    extends    BaseDataBean {

    /**
     * @param delphi  handle to the delphi services handler
     */
    public RM_LLAppParam(Delphi delphi) {
        this("StorEdge_RM_LLAppParam", delphi);
    }

    public RM_LLAppParam() {
        this("StorEdge_RM_LLAppParam", null);
    }

    /**
     * @param type  the name of the type
     * @param delphi  handle to the delphi services handler
     */
    protected RM_LLAppParam(String type, Delphi delphi) {
        super(type, delphi);
        // Both ends are key names, so LLAppAsset and LLParameter are set before updateInstance is
        // called, as setAppParamAssociation does.
        keyNames.add("LLAppAsset");
        keyNames.add("LLParameter");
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

    public Object getLLAppAsset(){
        return (RM_LLAppAsset)   getProperty("LLAppAsset");
    }

    public void setLLAppAsset(RM_LLAppAsset lLAppAsset) {
        setProperty("LLAppAsset", lLAppAsset);
    }

    /**
     * Returns Object even though the value is cast. getQueryString casts it again to
     * RM_LLParameter, and the value's runtime class decides which getNVPair runs; a plain
     * RM_LLParameter throws DelphiException there.
     */
    public Object getLLParameter(){
        return (RM_LLParameter)   getProperty("LLParameter");
    }

    public void setLLParameter(RM_LLParameter lLParameter) {
        setProperty("LLParameter", lLParameter);
    }
}
