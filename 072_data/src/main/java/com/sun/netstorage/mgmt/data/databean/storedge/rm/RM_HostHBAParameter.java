/*
 * Parameter bean extending RM_Parameter that carries typed scan settings, namely a detail scan
 * interval, polling iterations, polling wait time, scan type and target name, as named properties.
 * Both public constructors pass the fixed bean name to the protected one.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

import java.util.Date;

/**
* Class RM_HostHBAParameter originally from StorEdge_RM_HostHBAParameter.
*/
  
public class RM_HostHBAParameter extends RM_Parameter {
  

    /**
    * Initializer constructor.
    */
    public RM_HostHBAParameter(Delphi delphi){
        this("StorEdge_RM_HostHBAParameter", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_HostHBAParameter(){
        this("StorEdge_RM_HostHBAParameter", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_HostHBAParameter(String databeanName, Delphi delphi) {
        super(databeanName, delphi);
        // No keys are added here, so the key list is whatever the RM_Parameter chain set up.
        this.keyNamesInitialized = true;
        m_BeanVersion =  "0.49";
    }



    public Long getDetailScanIntervalHrs() {
        return (Long)(getProperty("DetailScanIntervalHrs"));
    }

    /**
     * This class does no range check; any Long, including zero, negative or null, is passed
     * straight to setProperty.
     */
    public void setDetailScanIntervalHrs(Long dataValue) throws DelphiException {
        setProperty("DetailScanIntervalHrs", dataValue);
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
     * Boxed Long, so a stored null comes back as null, and unboxing it would throw
     * NullPointerException.
     */
    public Long getPollingIterations() {
        return (Long)(getProperty("PollingIterations"));
    }

    public void setPollingIterations(Long dataValue) throws DelphiException {
        setProperty("PollingIterations", dataValue);
    }

    public Long getPollingWaitTime() {
        return (Long)(getProperty("PollingWaitTime"));
    }

    /**
     * Any Long is accepted here as given; this class applies no bounds.
     */
    public void setPollingWaitTime(Long dataValue) throws DelphiException {
        setProperty("PollingWaitTime", dataValue);
    }

    public String getScanType() {
        return (String)(getProperty("ScanType"));
    }

    public void setScanType(String dataValue) throws DelphiException {
        setProperty("ScanType", dataValue);
    }

    public String getTargetName() {
        return (String)(getProperty("TargetName"));
    }

    public void setTargetName(String dataValue) throws DelphiException {
        setProperty("TargetName", dataValue);
    }

    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }






  
}
