/*
 * Constants naming the states a service reports. As interface fields they are implicitly public
 * static final, so implementers can use them unqualified.
 */
package com.sun.jade.logic.service;

/**
 * The <code>StorAdeStatus </code> interface defines the status
 * values of the service classes and interfaces.
 */

public interface StorAdeStatus {
	
    /**
     * The values are display-style text, some with spaces, so compare them with equals.
     */
    String OK                   = "OK";
	String ERROR                = "Error";
    String DEGRADED             = "Degraded";     
	String UNKNOWN              = "Unknown";
	String PRED_FAIL            = "Pred Fail";
	String STARTING             = "Starting";
	String STOPPING             = "Stopping";
    String SERVICE              = "Service";
	String STRESSED				= "Stressed";
	String NONRECOVER			= "NonRecover";
	String NO_CONTACT			= "No Contact";
	String LOST_COMM			= "Lost Comm";
	String STOPPED				= "Stopped";
    
    public static final String sccs_id = "@(#)StorAdeStatus.java\t1.2 11/15/01 SMI";
}
