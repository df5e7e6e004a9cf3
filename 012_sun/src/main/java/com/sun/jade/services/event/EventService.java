/*
 * Topic-based publish and subscribe: callers register subscribers under topics, either privately
 * or publicly, and post delivers an event to the subscribers whose topics match.
 */
package com.sun.jade.services.event;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

public interface EventService {
   public void subscribe(AbstractEventSubscriber sub, String topic);
   public void subscribePublic(AbstractEventSubscriber sub, String topic);
   public void unsubscribe(AbstractEventSubscriber sub, String topic);
   public void post(AbstractEvent e);
}
