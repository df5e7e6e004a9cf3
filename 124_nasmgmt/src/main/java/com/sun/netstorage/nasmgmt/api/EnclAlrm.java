package com.sun.netstorage.nasmgmt.api;

/** This object anchors the status information of the drawer. The status of the drawer will represent the aggregate
 *  status of the various components (like the fans in this case).
 */ 
public class EnclAlrm
{
    /**
     * Both fields are raw ints and are filled by whoever builds the object.
     */
    public int status;
    public int on;
};
