package com.sun.jade.services.notification;

import com.sun.jade.util.PropertiesPersister;

import java.util.Properties;

/**
 * Simple class that allows us to grab to the properties that we use
 * by calling <code>PropertiesPersister</code>.  This optimizes a bit
 * by retrieving the properties file only once.
 * 
 * @see com.sun.jade.util.PropertiesPersister
 */
public class NotificationProperties {

    /**
     * A handle to the properties we are caching.
     */
    private static Properties props;

    public static final String sccs_id="@(#)NotificationProperties.java	1.2 01/17/02 SMI"; // SCCS ID


    /**
     * Retrieves the properties from the file that we have deemed holds
     * the notification properties we are interested in.
     *
     * @see com.sun.jade.services.notification.Constants
     * @see com.sun.jade.services.notification.LogServiceAdapter
     */
    public static Properties getProperties() {
	// Loaded once and cached; after a failed load props stays null, so every later call retries
	// the read.
	if (props == null) {
	    try {
		props = PropertiesPersister.restoreProperties(Constants.PROP_FILE);
	    } catch (Exception e) {
		LogServiceAdapter.log(LogServiceAdapter.ERROR, "Failed to read properties from properties file " + Constants.PROP_FILE, e);
	    }
	}
			   
	return props;
    }
	
    
}
