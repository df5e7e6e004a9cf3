package com.sun.netstorage.mgmt.service.notification;

import com.sun.netstorage.mgmt.service.event.EventService;
import com.sun.netstorage.mgmt.service.event.SimpleEventService;

/**
 * This class is just a helper module for use by Management Modules.
 */
public class BaseServiceFinder {

    public static final String sccs_id = "@(#)BaseServiceFinder.java	1.5 01/14/03 SMI";

   /**
    * The in-process event service, created on first use.
    */
   private static EventService eventService;

    // Delegates to getEventService.
    public static EventService getEventService2() {
        EventService es = null;
            es = getEventService();
        return es;
    }

    // One in-process SimpleEventService is shared by all callers.
    public static EventService getEventService() {
        if (eventService == null) {
            eventService = new SimpleEventService();
        }
        return eventService;
    }

    /**
     * Carries no message or cause; callers can tell only that a lookup failed.
     */
    public static class ServiceNotFoundException extends Exception {
    }
}
