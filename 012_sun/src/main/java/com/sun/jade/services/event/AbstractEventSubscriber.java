/*
 * Callback through which an event service hands a posted event to a subscriber.
 */
package com.sun.jade.services.event;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;

public interface AbstractEventSubscriber {
  public void notify(AbstractEvent e);
}
