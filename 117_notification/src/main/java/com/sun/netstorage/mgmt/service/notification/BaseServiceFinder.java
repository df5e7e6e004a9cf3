package com.sun.netstorage.mgmt.service.notification;

import com.sun.jade.services.event.EventService;

/**
 * This class is just a helper module for use by Management Modules.
 */
public class BaseServiceFinder {

    public static final String sccs_id = "@(#)BaseServiceFinder.java	1.5 01/14/03 SMI";

   /**
    * The process's event service, found on first use.
    */
   private static EventService eventService;

    // Delegates to getEventService.
    public static EventService getEventService2() {
        EventService es = null;
            es = getEventService();
        return es;
    }

    // The event service that the process's other services post on (the container's event bus).
    public static EventService getEventService() {
        if (eventService == null) {
            eventService = com.sun.jade.util.jini.BaseServiceFinder.getEventService2();
        }
        return eventService;
    }

    /**
     * Carries no message or cause; callers can tell only that a lookup failed.
     */
    public static class ServiceNotFoundException extends Exception {
    }
}
