/*
 * Extends the discovery service finder with a nested checked exception type and a getEventService2
 * method that returns the inherited event service.
 */
package com.sun.jade.util.jini;

import com.sun.jade.services.event.EventService;

public class BaseServiceFinder
extends com.sun.jade.apps.discovery.BaseServiceFinder
{
  public static class ServiceNotFoundException
	extends Exception
    {
    }

  public static EventService
    getEventService2() 
    {
    return com.sun.jade.apps.discovery.BaseServiceFinder.getEventService();
    }
}
