/*
 * Callback type registered through EventService.subscribe; notify receives one event.
 */
package com.sun.netstorage.mgmt.service.event;

public interface AbstractEventSubscriber {

    void notify(AbstractEvent event);

}
