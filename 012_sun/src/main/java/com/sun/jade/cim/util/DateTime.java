package com.sun.jade.cim.util;

/** 
 * The DateTime class encapsulates date and time according to the
 * CIM specification.
 */
public class DateTime {
    /** SCCS identifier
    */
    private static final String sccs_id = "@(#)DateTime.java	1.1 08/15/00 SMI";

    /** The string value of the date
    */
    String dateTime;

    /** 
     * Construct from an existing date and time string.
     * @param dateTime a String representing the date and time
     */
    public  DateTime(String dateTime) {
	// The string is kept as given; it is never parsed or checked against the CIM format.
	this.dateTime = dateTime;
    }

    /**
     * @return The String representation of the date and time.
     */
    public String toString() { 
	return(dateTime);
    }
}
