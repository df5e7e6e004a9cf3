/*
 * Defines three fixed configuration types: SCAN (0), DISCOVERY (1) and ANALYSIS (2). Each holds
 * only a boxed short code, which getType returns; there are no names and no lookup by code.
 */
package com.sun.netstorage.mgmt.data.databean.storedge.rm.types;

public class RM_ConfigType {
    /**
     * Config types
     */

    private final Short    bcType;
    public static final RM_ConfigType SCAN =
    new RM_ConfigType(new Short("0"));
    public static final RM_ConfigType DISCOVERY =
    new RM_ConfigType(new Short("1"));
    public static final RM_ConfigType ANALYSIS =
    new RM_ConfigType(new Short("2"));

    private RM_ConfigType(Short broadcastType) {
        this.bcType = broadcastType;
    }

    public Short getType() {
        return this.bcType;
    }
}
