/*
 * Base history bean that keeps the class name, object path and update time as named properties on
 * BaseDataBean. Both public constructors reach the protected one with the fixed bean name, and
 * subclasses such as RM_HostHistory call it with theirs.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.BaseDataBean;
import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
* Class RM_History originally from StorEdge_RM_History.
*/
  
public class RM_History extends BaseDataBean {
  

    /**
    * Initializer constructor.
    */
    public RM_History(Delphi delphi){
        this("StorEdge_RM_History", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_History(){
        this("StorEdge_RM_History", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_History(String databeanName, Delphi delphi) {
        super(databeanName, delphi);
        // Sets the key flag without adding keys; RM_HostHistory appends its own keys after this
        // constructor returns and sets the flag again.
        this.keyNamesInitialized = true;
        // A subclass constructor that assigns the version after super overwrites this value.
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

    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }






  
}
