/*
 * Holds string keys for element kinds. Each key is "type." followed by the same lowercase word
 * that Localization uses as a resource key, one for each of the thirteen kinds named there.
 */
package com.sun.netstorage.mgmt.esm.logic.identity.api;

public class TypeLocalizationConstants {

    /**
     * The values are plain strings. Any lookup that uses them must match these exact spellings.
     */
    public static final String ARRAY         = "type.array";
    public static final String SWITCH        = "type.switch";
    public static final String HOST          = "type.host";
    public static final String HBA           = "type.hba";
    public static final String FRU           = "type.fru";
    public static final String DISK          = "type.disk";
    public static final String CONTROLLER    = "type.controller";
    public static final String NIC           = "type.nic";
    public static final String PCU           = "type.pcu";
    public static final String POWERSUPPLY   = "type.powersupply";
    public static final String PORT          = "type.port";
    public static final String POOL          = "type.pool";
    public static final String VOLUME        = "type.volume";
}
