/*
 * Host history bean extending RM_History whose keys are the consolidation type, host object path
 * and last scan time properties. Its protected constructor runs RM_History's first, which sets the
 * key flag without adding keys. It then appends three key names and sets the flag again. Passing
 * its own bean name up the chain makes that the name the superclass receives.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
* Class RM_HostHistory originally from StorEdge_RM_HostHistory.
*/
  
public class RM_HostHistory extends RM_History {
  

    /**
    * Initializer constructor.
    */
    public RM_HostHistory(Delphi delphi){
        this("StorEdge_RM_HostHistory", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_HostHistory(){
        this("StorEdge_RM_HostHistory", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_HostHistory(String databeanName, Delphi delphi) {
        // Must come first, so RM_History's version and flag writes happen before the ones below
        // overwrite them.
        super(databeanName, delphi);

        // Appended in this order after the superclass constructor has run, so they follow any keys
        // already on the inherited list.
        keyNames.add("ConsolidationType");
        keyNames.add("HostESMOP");
        keyNames.add("LastScanTime");
        this.keyNamesInitialized = true;
        m_BeanVersion =  "0.49";
    }



    public String getConsolidationType() {
        return (String)(getProperty("ConsolidationType"));
    }

    public void setConsolidationType(String dataValue) throws DelphiException {
        setProperty("ConsolidationType", dataValue);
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

    public String getHostESMOP() {
        return (String)(getProperty("HostESMOP"));
    }

    public void setHostESMOP(String dataValue) throws DelphiException {
        setProperty("HostESMOP", dataValue);
    }

    /**
     * Boxed Boolean, so null is possible, and unboxing it would throw NullPointerException.
     */
    public Boolean getIsConsolidated() {
        return (Boolean)(getProperty("IsConsolidated"));
    }

    public void setIsConsolidated(Boolean dataValue) throws DelphiException {
        setProperty("IsConsolidated", dataValue);
    }

    public Date getLastScanTime() {
        return (Date)(getProperty("LastScanTime"));
    }

    /**
     * LastScanTime is one of the three key names, so this setter changes a key property value.
     */
    public void setLastScanTime(Date dataValue) throws DelphiException {
        setProperty("LastScanTime", dataValue);
    }

    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }






  
}
