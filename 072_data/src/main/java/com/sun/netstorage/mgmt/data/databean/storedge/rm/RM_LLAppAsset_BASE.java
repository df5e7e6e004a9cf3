/*
 * Typed property and association accessors for the StorEdge_RM_LLAppAsset databean, which
 * RM_LLAppAsset extends. Every getter and setter reads or writes a named property through the
 * inherited getProperty and setProperty, casting the value on the way out. The association methods
 * reach StorEdge_RM_LLAppParam beans in which this asset fills the LLAppAsset role.
 * RM_LLAppAsset.getQueryString walks those beans, in the order getRM_LLAppParam returns them, to
 * build its joined query string.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;

import java.util.Date;

/**
 * Databean for the StorEdge_RM_LLAppAsset type.
 */
public class RM_LLAppAsset_BASE extends BaseDataBean {

    /**
     * @param delphi handle to the delphi services handler
     */
    public RM_LLAppAsset_BASE(Delphi delphi) {
        this("StorEdge_RM_LLAppAsset", delphi);
    }

    public RM_LLAppAsset_BASE() {
        this("StorEdge_RM_LLAppAsset", null);
    }

    /**
     * @param type the name of the type
     * @param delphi handle to the delphi services handler
     */
    protected RM_LLAppAsset_BASE(String type, Delphi delphi) {
        // AssetList and LLApp together are the key names of this type, and both are registered
        // before keyNamesInitialized is set to true.
        super(type, delphi);
        keyNames.add("AssetList");
        keyNames.add("LLApp");
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    public void setESMClassName(String esmClassName)
            throws DelphiException {
        setProperty("ESMClassName", esmClassName);
    }

    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    public void setESMObjectPath(String esmObjectPath)
            throws DelphiException {
        setProperty("ESMObjectPath", esmObjectPath);
    }

    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
            throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    /**
     * get the top element for the group of managed elements to be launched
     */
    public Object getAssetList() {
        // Declared as Object but cast first, so a stored value that is not an RM_UIAssetList
        // throws ClassCastException here rather than at the caller; a null value passes the cast
        // unchanged.
        return (RM_UIAssetList) getProperty("AssetList");
    }

    public void setAssetList(RM_UIAssetList assetList) {
        setProperty("AssetList", assetList);
    }

    public Object getLLApp() {
        return (RM_LLApp) getProperty("LLApp");
    }

    public void setLLApp(RM_LLApp lLApp) {
        setProperty("LLApp", lLApp);
    }

    /**
     * Returns the StorEdge_RM_LLAppParam beans whose LLAppAsset end is this asset, copied into a
     * typed array of the same length. A zero-length result gives a zero-length array, and
     * getQueryString then returns the empty string. RM_LLAppAsset passes null for sortProps.
     */
    public RM_LLAppParam[] getRM_LLAppParam(SortProperty[] sortProps)
            throws DelphiException {
        DataBean[] usedBys = super.getAssociations(
                "StorEdge_RM_LLAppParam",
                "LLAppAsset",
                sortProps, true, false);
        RM_LLAppParam[] result = new RM_LLAppParam[usedBys.length];
        for (int i = 0; i < usedBys.length; i++) {
            result[i] = (RM_LLAppParam) usedBys[i];
        }
        return result;
    }

    public RM_LLParameter[] getInstancesByRM_LLAppParam(SortProperty[] sortProps)
            throws DelphiException {

        // Queries the same association and role as getRM_LLAppParam, but returns the parameter
        // beans at the other end, each cast to RM_LLParameter.
        DataBean[] usedBys = super.getInstancesBy(
                "StorEdge_RM_LLAppParam",
                "LLAppAsset",
                sortProps, true, null);

        RM_LLParameter[] result = new RM_LLParameter[usedBys.length];
        for (int i = 0; i < usedBys.length; i++) {
            result[i] = (RM_LLParameter) usedBys[i];
        }

        return result;
    }

    public RM_LLAppParam addInstanceByRM_LLAppParam(RM_LLParameter target)
            throws DelphiException {
        // Links target to this asset through a StorEdge_RM_LLAppParam bean.
        // RM_LLAppAsset.setAppParamAssociation instead builds the RM_LLAppParam itself, setting
        // both key fields and calling updateInstance.
        DataBean db = super.addInstanceBy("StorEdge_RM_LLAppParam",
                "LLAppAsset", target);
        return (RM_LLAppParam) db;
    }
}
