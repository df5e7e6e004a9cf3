package com.sun.netstorage.nasmgmt.api;

/** This object anchors the status information of the drawer. The status of the drawer will represent the aggregate
 *	status of the various components (like the fans in this case).
 */ 
public class EnclUps 
{
    /**
     * All four UPS fields are raw ints and are filled by whoever builds the object.
     */
    public int status;
    public int low_batt;
    public int dc_power;
    public int ac_power;
};
