/*
 * Group bean under the RM_AbstractGroup hierarchy that adds typed access to the class name, object
 * path and update time properties by name. Both public constructors pass the fixed bean name to
 * the protected one, which a subclass may call with its own name.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
* Class RM_Group_BASE originally from StorEdge_RM_Group.
*/
  
public class RM_Group_BASE extends RM_AbstractGroup {
  

    /**
    * Initializer constructor.
    */
    public RM_Group_BASE(Delphi delphi){
        this("StorEdge_RM_Group", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_Group_BASE(){
        this("StorEdge_RM_Group", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_Group_BASE(String databeanName, Delphi delphi) {
        super(databeanName, delphi);
        // No key names are added here, so the keys are only those the superclass constructors
        // supplied.
        this.keyNamesInitialized = true;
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

    /**
     * The Date is handed to setProperty as given, and the getter casts it back on read.
     */
    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }






  
}
