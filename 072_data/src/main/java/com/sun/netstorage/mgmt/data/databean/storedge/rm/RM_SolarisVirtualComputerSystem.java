package com.sun.netstorage.mgmt.data.databean.storedge.rm;

import com.sun.netstorage.mgmt.data.databean.Delphi;
import com.sun.netstorage.mgmt.data.databean.DelphiException;

/**
 * Solaris virtual computer system bean with the common extrinsic fields. Its keys come from
 * RM_VirtualComputerSystem.
 */
public class RM_SolarisVirtualComputerSystem extends RM_VirtualComputerSystem {

    //
    // Attributes
    //
 /**
  * RM_SolarisVirtualComputerSystem
  *
  * @param name String
  * @param delphi Delphi
  */
 protected RM_SolarisVirtualComputerSystem(String name, Delphi delphi) {
        super(name, delphi);
        // Initialize the keyNames
        this.keyNamesInitialized = true;

        m_BeanVersion = "0.49";
    }

 /**
  * RM_SolarisVirtualComputerSystem
  *
  * @param delphi Delphi
  */
 public RM_SolarisVirtualComputerSystem(Delphi delphi) {
        // The name passed here is used as the CIM class name of the bean.
        this("StorEdge_RM_SolarisVirtualComputerSystem", delphi);
    }

 /**
  * RM_SolarisVirtualComputerSystem
  */
 public RM_SolarisVirtualComputerSystem() {
        // This no-argument form has no Delphi session; the name is the same as in the other
        // constructor.
        this("StorEdge_RM_SolarisVirtualComputerSystem", null);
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

}
