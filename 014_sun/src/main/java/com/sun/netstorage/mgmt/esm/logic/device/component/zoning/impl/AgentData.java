package com.sun.netstorage.mgmt.esm.logic.device.component.zoning.impl;

/**
 *
 * <code>AgentData</code> is a container for the return code from the agent
 * and any return data.
 */

class AgentData {
    /**
     * Constructor.
     *
     * @param zoningInfo The data to return.
     * @param rtnCode    The return code from the call.
     */
    public AgentData(String[] zoningInfo, int rtnCode) {
        // The array is stored by reference, without a copy.
        this.zoningInfo = zoningInfo;
        this.rtnCode = rtnCode;
    }

    /**
     * Gets the return code from fetching the data.
     *
     * @return int - return code.
     */
    public int getRtnCode() {
        return rtnCode;
    }

    /**
     * Gets the data returned from a zoning operation.
     *
     * @return String[] - String array of data elements.
     */
    public String[] getZoningInfo() {
        return zoningInfo;
    }

    /**
     * private local Members
     */
    private String[] zoningInfo;
    private int      rtnCode;

    private static final String sccs_id = "@(#)AgentData.java 1.1    03/09/12 " +
        "SMI";
}
