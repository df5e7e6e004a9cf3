package com.sun.netstorage.array.mgmt.cfg.mgmt.business;

import java.util.Set;

/**
* Contains methods to return values common to Initiator Volume and Port Volume
* mappings. 
*/
public interface InitiatorVolumeMappingInterface {
    
    /**
     * Permission codes start at 1; a mapping's permission set holds Integer values in the range 1
     * to 7.
     */
    int MAPPING_PERMISSION_OTHER   = 1;
    int MAPPING_PERMISSION_CREATE  = 2;
    int MAPPING_PERMISSION_DELETE  = 3;
    int MAPPING_PERMISSION_DETECT  = 4;
    int MAPPING_PERMISSION_READ    = 5;
    int MAPPING_PERMISSION_WRITE   = 6;
    int MAPPING_PERMISSION_EXECUTE = 7;

    /**
     * State strings are compared by value, so their exact spelling matters.
     */
    String MAPPING_STATE_ONLINE  = "Online";
    String MAPPING_STATE_FAILURE = "Failure";
    String MAPPING_STATE_UNKNOWN = "Unknown";
    
    /**
    * @return 
    * a hex string representing the Logical Unit Number (entire number, not just the Address Method bit mask)
    */
    String getLun();

    /**
    * Permissions associated with the mapping.
    * @return 
    * a Set containing MAPPING_PERMISSION_* values.
    */
    Set getPermissions();

    /**
    * Returns the object on the other side of the mapping.
    * @return
    *   a port or host object
    */
    Object getObject();

    /**
    * Returns the state of the mapping.
    * @return one of the MAPPING_STATE_* values
    */
    String getState();

    /**
    * Sets the Host Volume Mapping Lun address.
    */
    void setLun(String lun);

    /**
    * Sets the Host Volume Mapping permissions
    * @param   allowed
    *    a Set containing Integer objects.  The integers must range MAPPING_PERMISSION_*
    */
    void setPermissions(Set allowed);

    /**
    * Swaps in a new object for this Mapping's object value.
    * @param obj
    *    the new port or host object
    */
    void setObject(Object obj);


}
