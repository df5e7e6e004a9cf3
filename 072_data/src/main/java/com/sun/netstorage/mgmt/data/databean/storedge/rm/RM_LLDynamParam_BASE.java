/*
 * Accessors for StorEdge_RM_LLDynamParam, the runtime-valued kind of RM_LLParameter that
 * RM_LLDynamParam extends. It adds ColumnName and ParameterValue properties to the inherited ones.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * Databean for the StorEdge_RM_LLDynamParam type.
 */
public
class RM_LLDynamParam_BASE
    extends    RM_LLParameter {

    /**
     * @param delphi  handle to the delphi services handler
     */
    public RM_LLDynamParam_BASE(Delphi delphi) {
        this("StorEdge_RM_LLDynamParam", delphi);
    }

    public RM_LLDynamParam_BASE() {
        this("StorEdge_RM_LLDynamParam", null);
    }

    /**
     * @param type  the name of the type
     * @param delphi  handle to the delphi services handler
     */
    protected RM_LLDynamParam_BASE(String type, Delphi delphi) {
        // No key names are added here. The super chain ends in RM_LLParameter_BASE, which
        // registers InternalAppName, ParameterName and UIActionConstant, while the type name
        // passed up stays StorEdge_RM_LLDynamParam.
        super(type, delphi);
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }


    /**
     * Names the asset property that RM_LLDynamParam.getNVPair reads. With ParameterName host and
     * ColumnName Name, on an asset whose Name property is array1, the pair is host=array1.
     */
    public String getColumnName(){
        return (String)   getProperty("ColumnName");
    }

    public void setColumnName(String columnName)
        throws DelphiException {
        setProperty("ColumnName", columnName);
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

    public String getParameterValue(){
        return (String)   getProperty("ParameterValue");
    }

    public void setParameterValue(String parameterValue)
        throws DelphiException {
        setProperty("ParameterValue", parameterValue);
    }

    public Date getUpdateTime(){
        return (Date)   getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
        throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

}
