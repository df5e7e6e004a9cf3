package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.EventService;

/**
 * This class is just a helper module for use by Management Modules.
 */
public class BaseServiceFinder {

    public static final String sccs_id = "@(#)BaseServiceFinder.java	1.5 01/14/03 SMI";

   /**
    * Never assigned or read by the shown methods, so it stays null.
    */
   private static EventService eventService;

    // Delegates to getEventService.
    public static EventService getEventService2() {
        // The result is whatever getEventService returns, so this is also always null.
        EventService es = null;
            es = getEventService();
        return es;
    }

    // No service lookup is performed; always returns null.
    public static EventService getEventService() {
        return null;
    }

    /**
     * Carries no message or cause; callers can tell only that a lookup failed.
     */
    public static class ServiceNotFoundException extends Exception {
    }
}
