package com.sun.jade.services.notification;

import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.log.Report;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationService;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.NotificationServiceImpl;

import java.util.Properties;

/**
 * Java bean-styled factory for creating NotificationService objects.
 */
public class NotificationServiceFactory
{
    /**
     * The lazily created notification service singleton.
     */
    private static NotificationService nService;

    /**
     * Retrieves the default notification service for this VM.
     * If none exists, one is created from the settings in the
     * notification properties file and returned.  If the properties
     * cannot be loaded the error is logged and null is returned.
     */
    public static synchronized NotificationService getService() {
	// Lazy creation is synchronized on the factory class. A failed load leaves nService null, so the next call
	// tries again.
	if (nService == null) {
	    try {
		Properties props = PropertiesPersister.restoreProperties(Constants.PROP_FILE);
		nService = new NotificationServiceImpl(props);
	    } catch (Exception e) {
        // Logging the failure is itself guarded so that getService never throws.
        try {
                Report.error.log(e, "Failed to load notification service properties.");
        } catch (Exception e2) {
                e2.printStackTrace();
        }
        }
	}
	return nService;
    }
}
