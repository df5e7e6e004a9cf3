package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This schema may support multiple ESMs. Each data instance may be tagged <br>
 * with a ESM name for uniqueness and determining an owner when sharing <br>.
 * <p>Class comment: <br>
 * 		An intermediate place holder to separate target system data from the <br>
 * 		other objects involved in the discovery process. <br>
 * <br>
 * 		The Name for this object will be queried from the CIM_System being <br>
 * 		discovered. <br>
 * <br>
 * <br>
 *Name: <br>
 * 		A string to be used as the 'friendly' IP Name or IP Address of a <br>
 * 		system configured or discovered for management. <br>
 * <br>
 *ManagementState: <br>
 * 		The current management state of the tracked system <br>
 * <br>
 */

public class RM_DiscoveryTarget extends com.sun.netstorage.mgmt.data.databean.cim.System {

    //Constructor
    /** Constructor for RM_DiscoveryTarget
    */
    public RM_DiscoveryTarget (Delphi delphi) {
        // The bean name selects StorEdge_RM_DiscoveryTarget, which is a cim.System subtype.
        this("StorEdge_RM_DiscoveryTarget", delphi);
    }

    /** Constructor for RM_DiscoveryTarget
    */
    public RM_DiscoveryTarget() {
        this("StorEdge_RM_DiscoveryTarget", null);
    }

    /** Constructor for RM_DiscoveryTarget
    */
    protected RM_DiscoveryTarget(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // Name is added as a key on top of whatever keys the System superclass already set up.
        keyNames.add("Name");
        keyNamesInitialized = true;
        
        m_BeanVersion = "0.49";
    }

    //Generated Methods

    /** This is the getter method for the "ESMClassName" <br>
    * property of the bean. <br>
    */
    public String getESMClassName() {
        return (String) getProperty("ESMClassName");
    }

    /** This is the setter method for the "ESMClassName"   <br>
    * property of the bean. <br>
    */
    public void setESMClassName(String value) throws DelphiException {
        setProperty("ESMClassName", value);
    }

    /** This is the getter method for the "ESMObjectPath" <br>
    * property of the bean. <br>
    */
    public String getESMObjectPath() {
        return (String) getProperty("ESMObjectPath");
    }

    /** This is the setter method for the "ESMObjectPath"   <br>
    * property of the bean. <br>
    */
    public void setESMObjectPath(String value) throws DelphiException {
        setProperty("ESMObjectPath", value);
    }

    /** This is the getter method for the "ManagementState" <br>
    * property of the bean. <br>
    */
    public Short getManagementState() {
        return (Short) getProperty("ManagementState");
    }

    /** This is the setter method for the "ManagementState"   <br>
    * property of the bean. <br>
    */
    public void setManagementState(Short value) throws DelphiException {
        // Unlike the mapped code properties, ManagementState is stored without any check on its
        // value.
        setProperty("ManagementState", value);
    }

    /** This is the getter method for the "Name" <br>
    * property of the bean. <br>
    */
    public String getName() {
        return (String) getProperty("Name");
    }

    /** This is the setter method for the "Name"   <br>
    * property of the bean. <br>
    */
    public void setName(String value) throws DelphiException {
        // Name is a key property, so changing it changes which target this bean refers to.
        setProperty("Name", value);
    }

    /** This is the getter method for the "UpdateTime" <br>
    * property of the bean. <br>
    */
    public Date getUpdateTime() {
        return (Date) getProperty("UpdateTime");
    }

    /** This is the setter method for the "UpdateTime"   <br>
    * property of the bean. <br>
    */
    public void setUpdateTime(Date value) throws DelphiException {
        setProperty("UpdateTime", value);
    }



}
