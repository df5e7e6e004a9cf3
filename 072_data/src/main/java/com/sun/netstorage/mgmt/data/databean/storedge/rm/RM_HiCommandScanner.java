/*
 * Scanner bean with typed property accessors and a register operation that Java does not carry out
 * itself but forwards by name. register packs the bean and its three arguments into parallel
 * type-name and value vectors and passes them to callExtrinsicMethod under this class's bean name.
 * The result comes back cast to String.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Date;
import java.util.Map;
import java.util.Vector;

/**
* Class RM_HiCommandScanner originally from StorEdge_RM_HiCommandScanner.
*/
  
public class RM_HiCommandScanner extends RM_DiscoveryScanner {
  

    /**
    * Initializer constructor.
    */
    public RM_HiCommandScanner(Delphi delphi){
        this("StorEdge_RM_HiCommandScanner", delphi);
    }

    /**
    * Default constructor.
    */
    public RM_HiCommandScanner(){
        this("StorEdge_RM_HiCommandScanner", null);
    }


    /**
    * Full constructor.
    * Initializes data members and calls the superclass.
    * This constructor may be called by subclasses.
    */
    protected RM_HiCommandScanner(String databeanName, Delphi delphi) {
        super(databeanName, delphi);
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

    public String getPlugInIdentifier() {
        return (String)(getProperty("PlugInIdentifier"));
    }

    public void setPlugInIdentifier(String dataValue) throws DelphiException {
        setProperty("PlugInIdentifier", dataValue);
    }

    public Date getUpdateTime() {
        return (Date)(getProperty("UpdateTime"));
    }

    public void setUpdateTime(Date dataValue) throws DelphiException {
        setProperty("UpdateTime", dataValue);
    }


    public String register(ScannerRegistrar arg0, RM_AgentInfrastructure arg1, Map arg2)
                    throws DelphiException {

        // The two vectors are filled in lockstep, so index i of paramTypes names the type of index
        // i of params; adding to only one would misalign every later pair.
        Vector paramTypes = new Vector();
        Vector params = new Vector();

        // The bean goes first, typed by a fixed class name, so for register(r, a, m) params
        // becomes [this, r, a, m] and paramTypes becomes the full names of RM_HiCommandScanner,
        // ScannerRegistrar, RM_AgentInfrastructure and Map.
        params.add(this);
        paramTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_HiCommandScanner");

        params.add(arg0);
        paramTypes.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");

        params.add(arg1);
        paramTypes.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");

        params.add(arg2);
        paramTypes.add("java.util.Map");


        // Vector accepts null, so a null argument still takes its slot and keeps the positions
        // aligned; a result that is not a String or null fails the cast.
        String ret = (String)callExtrinsicMethod("StorEdge_RM_HiCommandScanner", "register", paramTypes, params);
        return ret;
    }

  
}
