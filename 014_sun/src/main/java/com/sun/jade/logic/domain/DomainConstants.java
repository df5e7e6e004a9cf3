package com.sun.jade.logic.domain;

/**
 *
 * Centralized location for Domain constants.
 */

public final class DomainConstants {

    /** Base resource file for all Domain I18N strings. */
    public static final String RESOURCE = "com.sun.jade.logic.domain.Domain";

    /** Volume uniqueID */
    public static final String VOLUME_ID = "volume.uniqueID";

    /** Volume block size */
    public static final String VOLUME_BLOCK_SIZE = "volume.blockSize";

    /** Volume number of blocks */
    public static final String VOLUME_NUMBER_OF_BLOCKS = "volume.nbrBlocks";

    /** Volume device name */
    public static final String VOLUME_OS_DEVICE_NAME = "volume.osDeviceName";

    /** HBA node WWN */
    public static final String HBA_NODE_WWN = "hba.nwwn";

    /** HBA ID */
    public static final String HBA_ID = "hba.id";

    /** Port WWN */
    public static final String PORT_WWN = "port.wwn";

    /** Port Type */
    public static final String PORT_TYPE = "port.type";

    /** FRU Model */
    public static final String FRU_MODEL = "fru.model";

    /** FRU Vendor */
    public static final String FRU_VENDOR = "fru.vendor";

    /** FRU Description */
    public static final String FRU_DESCRIPTION = "fru.description";

    /** FRU Serial Number */
    public static final String FRU_SERIAL_NUMBER = "fru.serialNumber";

    /** FRU Status */
    public static final String FRU_STATUS = "fru.status";

    /** FRU Type */
    public static final String FRU_TYPE = "fru.type";

    /**
     * Private so the class is never instantiated; it only holds static key strings.
     */
    private DomainConstants() {
        // not used
    }

    /**
     * Version identification string kept in the class; it takes no part in the key lookups.
     */
    public static final String sccs_id = "@(#)DomainConstants.java\t1.3 12/23/03 SMI";
}
