package com.sun.netstorage.nasmgmt.api;

/** This object anchors the status information of the drawer. The status of the drawer will represent the 
 *  aggregate status of the various components (like the fans in this case).
 */
public class EnclTmSn
{
    /**
     * status, otwarn and temperature are raw ints with no unit or range set here.
     */
    public int status;

    /** Over-temperature warning.
     */
    public int otwarn;

    /** The sensor temperature.
     */
    public int temperature;
};
