/*
 * Discovery target bean extending RM_DiscoveryTarget with typed access to the class name, object
 * path and update time properties. Both public constructors pass the fixed bean name down to the
 * protected one.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
* Class RM_HiCommandDiscoveryTarget originally from StorEdge_RM_HiCommandDiscoveryTarget.
*/
  
public class RM_HiCommandDiscoveryTarget extends RM_DiscoveryTarget {
  

    /**
    * Initializer constructor.
    */
    public RM_HiCommandDiscoveryTarget(Delphi delphi){
        this("StorEdge_RM_HiCommandDiscoveryTarget", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_HiCommandDiscoveryTarget(){
        this("StorEdge_RM_HiCommandDiscoveryTarget", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_HiCommandDiscoveryTarget(String databeanName, Delphi delphi) {
        // Calling super first lets the superclass chain set up the inherited fields before the
        // flag and version below are written.
        super(databeanName, delphi);
        this.keyNamesInitialized = true;
        // Written after super, so it replaces any version a superclass constructor assigned.
        m_BeanVersion =  "0.49";
    }



    public String getESMClassName() {
        return (String)(getProperty("ESMClassName"));
    }

    public void setESMClassName(String dataValue) throws DelphiException {
        setProperty("ESMClassName", dataValue);
    }

    public String getESMObjectPath() {
        return (String)(getProperty("ESMObjectPath"));
    }

    public void setESMObjectPath(String dataValue) throws DelphiException {
        setProperty("ESMObjectPath", dataValue);
    }

    /**
     * The stored value must be a Date or null, or the cast throws ClassCastException.
     */
    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }






  
}
