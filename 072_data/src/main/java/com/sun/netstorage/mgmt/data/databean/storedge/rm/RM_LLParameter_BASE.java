/*
 * Accessors for StorEdge_RM_LLParameter, the parameter template that RM_LLParameter extends and
 * that RM_LLDynamParam_BASE extends in turn. Three string properties form its key; the rest are
 * ESM bookkeeping and an update time. Its association methods walk StorEdge_RM_LLAppParam from the
 * LLParameter end. RM_LLAppAsset_BASE walks the same association from the LLAppAsset end.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * Databean for the StorEdge_RM_LLParameter type.
 */
public
class RM_LLParameter_BASE
    extends    BaseDataBean {

    /**
     * @param delphi  handle to the delphi services handler
     */
    public RM_LLParameter_BASE(Delphi delphi) {
        this("StorEdge_RM_LLParameter", delphi);
    }

    public RM_LLParameter_BASE() {
        this("StorEdge_RM_LLParameter", null);
    }

    /**
     * @param type  the name of the type
     * @param delphi  handle to the delphi services handler
     */
    protected RM_LLParameter_BASE(String type, Delphi delphi) {
        // InternalAppName, ParameterName and UIActionConstant are the three key names, and
        // addStaticParameter and addDynamicParameter in RM_LLAppAsset set all three before
        // updateInstance. Subclass constructors pass their own type name through this constructor,
        // so they inherit these keys.
        super(type, delphi);
        keyNames.add("InternalAppName");
        keyNames.add("ParameterName");
        keyNames.add("UIActionConstant");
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

    public String getInternalAppName(){
        return (String)   getProperty("InternalAppName");
    }

    public void setInternalAppName(String internalAppName)
        throws DelphiException {
        setProperty("InternalAppName", internalAppName);
    }

    /**
     * ParameterName becomes the left side of the name=value pair that RM_LLDynamParam.getNVPair
     * builds, and it also starts the trace messages of both getNVPair versions.
     */
    public String getParameterName(){
        return (String)   getProperty("ParameterName");
    }

    public void setParameterName(String parameterName)
        throws DelphiException {
        setProperty("ParameterName", parameterName);
    }

    public String getUIActionConstant(){
        return (String)   getProperty("UIActionConstant");
    }

    public void setUIActionConstant(String uIActionConstant)
        throws DelphiException {
        setProperty("UIActionConstant", uIActionConstant);
    }

    public Date getUpdateTime(){
        return (Date)   getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
        throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    /**
     * Lists the StorEdge_RM_LLAppParam link beans in which this parameter fills the LLParameter
     * role, with one typed entry for each returned bean.
     */
    public RM_LLAppParam[] getRM_LLAppParam(SortProperty[] sortProps)
        throws DelphiException {
        DataBean[] usedBys = super.getAssociations(
                    "StorEdge_RM_LLAppParam",
                    "LLParameter",
                    sortProps, true, false);
        RM_LLAppParam[] result = new RM_LLAppParam[usedBys.length];
        for (int i = 0; i < usedBys.length; i++) {
            result[i] = (RM_LLAppParam)usedBys[i];
        }
        return result;
    }

    public RM_LLAppAsset[] getInstancesByRM_LLAppParam(SortProperty[] sortProps)
        throws DelphiException {

        // Returns the assets at the other end of those links, each cast to RM_LLAppAsset; an
        // element of another class throws ClassCastException.
        DataBean[] usedBys = super.getInstancesBy(
                    "StorEdge_RM_LLAppParam",
                    "LLParameter",
                    sortProps, true, null);

        RM_LLAppAsset[] result = new RM_LLAppAsset[usedBys.length];
        for (int i = 0; i < usedBys.length; i++) {
            result[i] = (RM_LLAppAsset)usedBys[i];
        }

        return result;
    }

    public RM_LLAppParam addInstanceByRM_LLAppParam(RM_LLAppAsset target)
        throws DelphiException {
        // Creates a StorEdge_RM_LLAppParam link from this parameter to the target asset and
        // returns it as an RM_LLAppParam.
        DataBean db = super.addInstanceBy(
                    "StorEdge_RM_LLAppParam", "LLParameter", target);
        return (RM_LLAppParam) db;
    }

}
