package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
 * This schema may support multiple ESMs. Each data instance may be tagged <br>
 * with a ESM name for uniqueness and determining an owner when sharing <br>.
 * <p>Class comment: <br>
 * 		Used to schedule a RM_Scan operation <br>
 * <br>
 */

public class RM_DiscoveryScanner extends RM_Scanner {

    //Constructor
    /** Constructor for RM_DiscoveryScanner
    */
    public RM_DiscoveryScanner (Delphi delphi) {
        // The bean name selects StorEdge_RM_DiscoveryScanner, which is used to schedule an RM_Scan
        // operation.
        this("StorEdge_RM_DiscoveryScanner", delphi);
    }

    /** Constructor for RM_DiscoveryScanner
    */
    public RM_DiscoveryScanner() {
        this("StorEdge_RM_DiscoveryScanner", null);
    }

    /** Constructor for RM_DiscoveryScanner
    */
    protected RM_DiscoveryScanner(String beanName, Delphi delphi) {
        super(beanName, delphi);
        // No key names are added here, so identity comes only from RM_Scanner.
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
