package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;
import com.sun.netstorage.mgmt.data.util.ScannerRegistrar;

import java.util.Map;
import java.util.Vector;

/**
 * SNMP scanner bean whose register call goes through an extrinsic method and also passes an SNMP
 * configuration map.
 */
public class RM_SnmpScanner extends RM_DiscoveryScanner {

    //
    // Attributes
    //
 /**
  * RM_SnmpScanner
  *
  * @param name String
  * @param delphi Delphi
  */
 protected RM_SnmpScanner(String name, Delphi delphi) {
        super(name, delphi);
        // Initialize the keyNames
        this.keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

 /**
  * RM_SnmpScanner
  *
  * @param delphi Delphi
  */
 public RM_SnmpScanner(Delphi delphi) {
        this("StorEdge_RM_SnmpScanner", delphi);
    }

 /**
  * RM_SnmpScanner
  */
 public RM_SnmpScanner() {
        this("StorEdge_RM_SnmpScanner", null);
    }


    /**
     * Accessor for ESMClassName
     * <P>Description:
     * ESMClassName - the Extrinsic ObjectModel class name of the representing object.
     *                Used to rebuild the expanded object class.
     * 
     * <P>Data qualities:
     * Name: ESMClassName
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getESMClassName() {
        return (String)getProperty("ESMClassName");
    }

    /**
     * Modification accessor for ESMClassName
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setESMClassName(String str) throws DelphiException {
        setProperty("ESMClassName", str);
    } 

    /**
     * Accessor for ESMObjectPath
     * <P>Description:
     * ESMObjectPath  - Extrinsic 'where is the details for the rep object'
     * 
     * <P>Data qualities:
     * Name: ESMObjectPath
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getESMObjectPath() {
        return (String)getProperty("ESMObjectPath");
    }

    /**
     * Modification accessor for ESMObjectPath
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setESMObjectPath(String str) throws DelphiException {
        setProperty("ESMObjectPath", str);
    } 

    /**
     * Accessor for PlugInIdentifier
     * <P>Description:
     * The vendor/product family identifier of the host system
     * 
     * <P>Data qualities:
     * Name: PlugInIdentifier
     * Type: String
     * Values: nullable
     *
     * @return String -  value
     */

    public String getPlugInIdentifier() {
        return (String)getProperty("PlugInIdentifier");
    }

    /**
     * Modification accessor for PlugInIdentifier
     * 
     * @param str String to set
     * @throws DelphiException if there is a problem
     */

    public void setPlugInIdentifier(String str) throws DelphiException {
        setProperty("PlugInIdentifier", str);
    } 

    /**
     * Accessor for UpdateTime
     * <P>Description:
     * UpdateTime - an extrinsic field. name is pretty self-evident.
     * 
     * <P>Data qualities:
     * Name: UpdateTime
     * Type: java.util.Date
     * Values: nullable
     *
     * @return java.util.Date value
     */

    public java.util.Date getUpdateTime() {
        return (java.util.Date)getProperty("UpdateTime");
    }

    /**
     * Modification accessor for UpdateTime
     * 
     * @param val java.util.Date the value to set
     * @throws DelphiException if there is a problem
     */

    public void setUpdateTime(java.util.Date val) throws DelphiException {
        setProperty("UpdateTime", val);
    } 

    //
    // Extrinsic calls
    //

    /**
     * Calls the Snmp specific extrinsic register method, which takes the
     * snmp configuration in addition to the registrar and agent infrastructure.
     *
     * @param scannerreg com.sun.netstorage.mgmt.data.util.ScannerRegistrar
     * @param agentInfra RM_AgentInfrastructure
     * @param snmpConfig Map
     * @return String
     * @exception DelphiException
     */
    public String register(ScannerRegistrar scannerreg,
                           RM_AgentInfrastructure agentInfra,
                           Map snmpConfig)
            throws DelphiException {
        // The params and paramType lists must stay in the same order, one type name for each
        // argument.
        Vector params = new Vector();
        Vector paramType = new Vector();

        // Vector of Object (this)
        params.add(this);
        paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_SnmpScanner");

        // Now the com.sun.netstorage.mgmt.data.util.ScannerRegistrar instance itself
        params.add(scannerreg);
        paramType.add("com.sun.netstorage.mgmt.data.util.ScannerRegistrar");

        // Now the RM_AgentInfrastructure instance itself
        params.add(agentInfra);
        paramType.add("com.sun.netstorage.mgmt.data.databean.storedge.rm.RM_AgentInfrastructure");
        // The map goes in as a plain java.util.Map, so its contents are not checked here.
        params.add(snmpConfig);
        paramType.add("java.util.Map");

        // Now that we have the params and the types, lets do the call
        return (String) callExtrinsicMethod("StorEdge_RM_SnmpScanner", "register",
                paramType, params);
    }
}
