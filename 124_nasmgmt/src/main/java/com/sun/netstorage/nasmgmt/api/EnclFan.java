package com.sun.netstorage.nasmgmt.api;

/**
 * This object anchors the status information of the drawer. The status of the drawer will represent the 
 * aggregate status of the various components (like the fans in this case).
 */ 
public class EnclFan 
{
    /**
     * This variable contains the status of the enclosure.
     */
    public int status;
    /** This variable contains the speed of the fan.
	* 0 - Less than 3000 RPM.
	* 1 - More than 3000 RPM.
	* 2 - More than 4000 RPM
	* 3 - More than 5000 RPM
	*/

    public int speed;
};
