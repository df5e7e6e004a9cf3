package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This schema may support multiple ESMs. Each data instance may be tagged <br>
 * with a ESM name for uniqueness and determining an owner when sharing <br>.
 * <p>Class comment: <br>
 * 		The parameter object is only available within the context of a <br>
 * 		particular unary or n-ary operation. <br>
 * <br>
 * 		Used for HiCommand parameters <br>
 * <br>
 *ServerURL: <br>
 * 		The URL used to access the HiCommand data. Include port. <br>
 * <br>
 *Username: <br>
 * 		Username <br>
 * <br>
 *Password: <br>
 * 		Password <br>
 * <br>
 */

public class RM_DiscoveryHiCommandParameter extends RM_Parameter {

    //Constructor
    /** Constructor for RM_DiscoveryHiCommandParameter
    */
    public RM_DiscoveryHiCommandParameter (Delphi delphi) {
        // The bean name selects StorEdge_RM_DiscoveryHiCommandParameter, which extends the
        // parameter class used only within one operation.
        this("StorEdge_RM_DiscoveryHiCommandParameter", delphi);
    }

    /** Constructor for RM_DiscoveryHiCommandParameter
    */
    public RM_DiscoveryHiCommandParameter() {
        this("StorEdge_RM_DiscoveryHiCommandParameter", null);
    }

    /** Constructor for RM_DiscoveryHiCommandParameter
    */
    protected RM_DiscoveryHiCommandParameter(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // No key names are added here, so identity comes only from what RM_Parameter defines.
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

    /** This is the getter method for the "Password" <br>
    * property of the bean. <br>
    */
    public String getPassword() {
        // The password is held as an ordinary String property, like every other field of this
        // bean.
        return (String) getProperty("Password");
    }

    /** This is the setter method for the "Password"   <br>
    * property of the bean. <br>
    */
    public void setPassword(String value) throws DelphiException {
        setProperty("Password", value);
    }

    /** This is the getter method for the "ServerURL" <br>
    * property of the bean. <br>
    */
    public String getServerURL() {
        // Per the class comment, the URL is expected to include the port.
        return (String) getProperty("ServerURL");
    }

    /** This is the setter method for the "ServerURL"   <br>
    * property of the bean. <br>
    */
    public void setServerURL(String value) throws DelphiException {
        setProperty("ServerURL", value);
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

    /** This is the getter method for the "Username" <br>
    * property of the bean. <br>
    */
    public String getUsername() {
        return (String) getProperty("Username");
    }

    /** This is the setter method for the "Username"   <br>
    * property of the bean. <br>
    */
    public void setUsername(String value) throws DelphiException {
        setProperty("Username", value);
    }



}
