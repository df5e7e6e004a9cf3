package com.sun.jade.logic.service;

/**
 * A Service is an additional, value added service.
 */
public interface StorAdeService {

    /**
     * Both methods report failure by throwing StorAdeException and give no return value.
     */
    public void startService() 
		throws com.sun.jade.logic.service.StorAdeException;
    
    public void stopService()  
		throws com.sun.jade.logic.service.StorAdeException;
    
	/**
	 * Get the interface name of the service.
	 */
    public String getInterfaceName();
	
	/**
	 * Get the name of the service.  This should match 
	 * the interface name of the service
	 */        
    public String getName();
    
    /**
     * Get the status of the service.
     */
    public String getStatus();

	/**
	 * Determine if the service is started or not.
     */
    public boolean isStarted();

    /**
     * This interface fixes no value set for getStatus; StorAdeStatus holds the status strings.
     */
    public static final String sccs_id = "@(#)StorAdeService.java\t1.2 11/15/01 SMI";
}
