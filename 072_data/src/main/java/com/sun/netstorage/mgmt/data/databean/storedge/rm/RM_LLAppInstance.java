/*
 * Databean for StorEdge_RM_LLAppInstance, a launchable application instance keyed only by its
 * CustomAppName, with its base URL and port kept as strings. Property accessors go through the
 * inherited getProperty and setProperty. Two associations use this bean in the LLAppInstance role:
 * StorEdge_RM_LLElementsApp ties it to ManagedElement beans, and StorEdge_RM_LLAppInstType ties it
 * to RM_LLApp definitions. For each association the class offers a getter for the link beans, a
 * getter for the beans at the other end, and an adder that creates a link to a given target.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.DataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.SortProperty;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;

import java.util.Date;

/**
 * Databean for the StorEdge_RM_LLAppInstance type.
 */
public
class RM_LLAppInstance
    extends    BaseDataBean {

    /**
     * @param delphi  handle to the delphi services handler
     */
    public RM_LLAppInstance(Delphi delphi) {
        this("StorEdge_RM_LLAppInstance", delphi);
    }

    public RM_LLAppInstance() {
        this("StorEdge_RM_LLAppInstance", null);
    }

    /**
     * @param type  the name of the type
     * @param delphi  handle to the delphi services handler
     */
    protected RM_LLAppInstance(String type, Delphi delphi) {
        // CustomAppName is the only key name registered, unlike the two-key association beans;
        // BaseURL and Port are plain properties outside the key.
        super(type, delphi);
        keyNames.add("CustomAppName");
        keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }


    /**
     * get the base URL of the launchAsset
     */
    public String getBaseURL(){
        return (String)   getProperty("BaseURL");
    }

    public void setBaseURL(String baseURL)
        throws DelphiException {
        setProperty("BaseURL", baseURL);
    }

    /**
     * get the custom name of the LLAppInstance
     */
    public String getCustomAppName(){
        return (String)   getProperty("CustomAppName");
    }

    public void setCustomAppName(String customAppName)
        throws DelphiException {
        setProperty("CustomAppName", customAppName);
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

    /**
     * get the port the launchAsset is running on
     */
    public String getPort(){
        // Port is held as a String, not a number, so no numeric conversion or range check happens
        // here.
        return (String)   getProperty("Port");
    }

    public void setPort(String port)
        throws DelphiException {
        setProperty("Port", port);
    }

    public Date getUpdateTime(){
        return (Date)   getProperty("UpdateTime");
    }

    public void setUpdateTime(Date updateTime)
        throws DelphiException {
        setProperty("UpdateTime", updateTime);
    }

    public RM_LLElementsApp[] getRM_LLElementsApp(SortProperty[] sortProps)
        throws DelphiException {
        // Returns the StorEdge_RM_LLElementsApp link beans whose LLAppInstance end is this bean,
        // cast one by one into a typed array of the same length.
        DataBean[] usedBys = super.getAssociations(
                    "StorEdge_RM_LLElementsApp",
                    "LLAppInstance",
                    sortProps, true, false);
        RM_LLElementsApp[] result = new RM_LLElementsApp[usedBys.length];
        for (int i = 0; i < usedBys.length; i++) {
            result[i] = (RM_LLElementsApp)usedBys[i];
        }
        return result;
    }

    public ManagedElement[] getInstancesByRM_LLElementsApp(SortProperty[] sortProps)
        throws DelphiException {

        // Queries the same association as getRM_LLElementsApp, but returns the beans at the other
        // end. Each must be a ManagedElement or the cast throws ClassCastException.
        DataBean[] usedBys = super.getInstancesBy(
                    "StorEdge_RM_LLElementsApp",
                    "LLAppInstance",
                    sortProps, true, null);

        ManagedElement[] result = new ManagedElement[usedBys.length];
        for (int i = 0; i < usedBys.length; i++) {
            result[i] = (ManagedElement)usedBys[i];
        }

        return result;
    }

    public RM_LLElementsApp addInstanceByRM_LLElementsApp(ManagedElement target)
        throws DelphiException {
        // Creates a StorEdge_RM_LLElementsApp link with this bean in the LLAppInstance role and
        // target at the other end, and returns the new link bean.
        DataBean db = super.addInstanceBy(
                    "StorEdge_RM_LLElementsApp", "LLAppInstance", target);
        return (RM_LLElementsApp) db;
    }

    public RM_LLAppInstType[] getRM_LLAppInstType(SortProperty[] sortProps)
        throws DelphiException {
        // Returns the StorEdge_RM_LLAppInstType link beans for this instance; each one names an
        // RM_LLApp through its LLApp key.
        DataBean[] usedBys = super.getAssociations(
                    "StorEdge_RM_LLAppInstType",
                    "LLAppInstance",
                    sortProps, true, false);
        RM_LLAppInstType[] result = new RM_LLAppInstType[usedBys.length];
        for (int i = 0; i < usedBys.length; i++) {
            result[i] = (RM_LLAppInstType)usedBys[i];
        }
        return result;
    }

    public RM_LLApp[] getInstancesByRM_LLAppInstType(SortProperty[] sortProps)
        throws DelphiException {

        // Returns the RM_LLApp definitions reached through StorEdge_RM_LLAppInstType. Each element
        // is cast, so a bean of another class throws ClassCastException.
        DataBean[] usedBys = super.getInstancesBy(
                    "StorEdge_RM_LLAppInstType",
                    "LLAppInstance",
                    sortProps, true, null);

        RM_LLApp[] result = new RM_LLApp[usedBys.length];
        for (int i = 0; i < usedBys.length; i++) {
            result[i] = (RM_LLApp)usedBys[i];
        }

        return result;
    }

    public RM_LLAppInstType addInstanceByRM_LLAppInstType(RM_LLApp target)
        throws DelphiException {
        // Adds a StorEdge_RM_LLAppInstType link from this instance to the given RM_LLApp and
        // returns it cast to RM_LLAppInstType.
        DataBean db = super.addInstanceBy(
                    "StorEdge_RM_LLAppInstType", "LLAppInstance", target);
        return (RM_LLAppInstType) db;
    }
}
