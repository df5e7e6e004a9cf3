/*
 * Host HBA scanner bean that holds polling, scan identity and attribute-flag properties by name,
 * and offers two operations that are forwarded rather than run in Java. register and
 * findSuitableParameter each pack the bean and their three arguments into parallel type-name and
 * value vectors. They pass those vectors to callExtrinsicMethod under this class's bean name and
 * cast the result to String or ManagedElement. Each accessor reads or writes only the property
 * named by its string literal, so the accessors share no other state.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedElement;
import com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
* Class RM_HostHBA originally from StorEdge_RM_HostHBA.
*/
  
public class RM_HostHBA extends RM_Scanner {
  

    /**
    * Initializer constructor.
    */
    public RM_HostHBA(Delphi delphi){
        this("StorEdge_RM_HostHBA", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_HostHBA(){
        this("StorEdge_RM_HostHBA", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_HostHBA(String databeanName, Delphi delphi) {
        super(databeanName, delphi);
        // No keys are added here, so the key list is whatever the RM_Scanner chain left.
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

    /**
     * The stored value must be a String array or null, or the cast throws ClassCastException.
     */
    public String[] getNamedConfigurationList() {
        return (String[])(getProperty("NamedConfigurationList"));
    }

    public void setNamedConfigurationList(String[] dataValue) throws DelphiException {
        setProperty("NamedConfigurationList", dataValue);
    }

    public String getPlugInIdentifier() {
        return (String)(getProperty("PlugInIdentifier"));
    }

    public void setPlugInIdentifier(String dataValue) throws DelphiException {
        setProperty("PlugInIdentifier", dataValue);
    }

    /**
     * Boxed Boolean, so null is possible, and unboxing it would throw NullPointerException.
     */
    public Boolean getPolling() {
        return (Boolean)(getProperty("Polling"));
    }

    public void setPolling(Boolean dataValue) throws DelphiException {
        setProperty("Polling", dataValue);
    }

    /**
     * This class does no range or unit check; any Long, including zero, negative or null, goes
     * straight to setProperty.
     */
    public Long getPollingRate() {
        return (Long)(getProperty("PollingRate"));
    }

    public void setPollingRate(Long dataValue) throws DelphiException {
        setProperty("PollingRate", dataValue);
    }

    public String getScanId() {
        return (String)(getProperty("ScanId"));
    }

    public void setScanId(String dataValue) throws DelphiException {
        setProperty("ScanId", dataValue);
    }

    public String getScanIdOP() {
        return (String)(getProperty("ScanIdOP"));
    }

    public void setScanIdOP(String dataValue) throws DelphiException {
        setProperty("ScanIdOP", dataValue);
    }

    public Boolean getSendScannerAttributes() {
        return (Boolean)(getProperty("SendScannerAttributes"));
    }

    public void setSendScannerAttributes(Boolean dataValue) throws DelphiException {
        setProperty("SendScannerAttributes", dataValue);
    }

    public Boolean getSendTargetAttributes() {
        return (Boolean)(getProperty("SendTargetAttributes"));
    }

    public void setSendTargetAttributes(Boolean dataValue) throws DelphiException {
        setProperty("SendTargetAttributes", dataValue);
    }

    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }


    public String register(ScannerRegistrar arg0, RM_AgentInfrastructure arg1, Map arg2)
                    throws DelphiException {

        // The two vectors are filled in lockstep: index i of paramTypes names the type of index i
        // of params, and a single missed add would shift every later pair.
        Vector paramTypes = new Vector();
        Vector params = new Vector();

        // The bean goes first, typed by a fixed class name, so for register(r, a, m) the values
        // are [this, r, a, m] and the types are RM_HostHBA, ScannerRegistrar,
        // RM_AgentInfrastructure and Map by full name.
        params.add(this);
        paramTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostHBA");

        params.add(arg0);
        paramTypes.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");

        params.add(arg1);
        paramTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");

        params.add(arg2);
        // Vector accepts null, so a null argument still fills its slot and keeps the positions
        // aligned.
        paramTypes.add("java.util.Map");


        // Dispatch is by bean name and method name; a result that is not a String or null fails
        // the cast.
        String ret = (String)callExtrinsicMethod("StorEdge_RM_HostHBA", "register", paramTypes, params);
        return ret;
    }
  
    public ManagedElement findSuitableParameter(ManagedSystemElement arg0, String arg1, Map arg2)
                    throws DelphiException {

        // Same packing as register with different middle slots: for findSuitableParameter(e, s, m)
        // the types are RM_HostHBA, ManagedSystemElement, java.lang.String and java.util.Map.
        Vector paramTypes = new Vector();
        Vector params = new Vector();

        params.add(this);
        paramTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HostHBA");

        params.add(arg0);
        paramTypes.add("com.sun.netstorage.mgmt.data.databean.cim.ManagedSystemElement");

        params.add(arg1);
        paramTypes.add("java.lang.String");

        params.add(arg2);
        paramTypes.add("java.util.Map");


        // The returned object must be a ManagedElement or null, or the cast throws
        // ClassCastException.
        ManagedElement ret = (ManagedElement)callExtrinsicMethod("StorEdge_RM_HostHBA", "findSuitableParameter", paramTypes, params);
        return ret;
    }

  
}
