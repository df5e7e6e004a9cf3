package com.sun.jade.logic.domain;

/**
 * Constant holder. Each key names a CIM property as "group.attribute", where the group is volume,
 * hba, port or fru.
 */
public final class DomainConstants {
    /**
     * The constructor is private, so the class is never instantiated and the constants are used
     * statically.
     */
    private DomainConstants() {}
    /**
     * Holds the qualified name of the Domain type in this package, as a plain string.
     */
    public static final String RESOURCE = "com.sun.jade.logic.domain.Domain";
    
    /**
     * Key for a CIM Property: volume.uniqueID
     */
    public static final String VOLUME_ID = "volume.uniqueID";

    /**
     * Key for a CIM Property: volume.blockSize
     */
    public static final String VOLUME_BLOCK_SIZE = "volume.blockSize";

    /**
     * Key for a CIM Property: volume.nbrBlocks
     */
    public static final String VOLUME_NUMBER_OF_BLOCKS = "volume.nbrBlocks";

    /**
     * Key for a CIM Property: volume.osDeviceName
     */
    public static final String VOLUME_OS_DEVICE_NAME = "volume.osDeviceName";

    /**
     * Key for a CIM Property: hba.nwwn
     */
    public static final String HBA_NODE_WWN = "hba.nwwn";

    /**
     * Key for a CIM Property: hba.id
     */
    public static final String HBA_ID = "hba.id";

    /**
     * Key for a CIM Property: port.wwn
     */
    public static final String PORT_WWN = "port.wwn";
    
    /**
     * Key for a CIM Property: port.type
     */
    public static final String PORT_TYPE = "port.type";

    /**
     * Key for a CIM Property: fru.model
     */
    public static final String FRU_MODEL = "fru.model";

    /**
     * Key for a CIM Property: fru.vendor
     */
    public static final String FRU_VENDOR = "fru.vendor";

    /**
     * Key for a CIM Property: fru.description
     */
    public static final String FRU_DESCRIPTION = "fru.description";

    /**
     * Key for a CIM Property: fru.serialNumber
     */
    public static final String FRU_SERIAL_NUMBER = "fru.serialNumber";

    /**
     * Key for a CIM Property: fru.status
     */
    public static final String FRU_STATUS = "fru.status";

    /**
     * SCCS id string
     */
    public static final String sccs_id = "@(#)DomainConstants.java\t1.2 07/12/03 SMI";
}
