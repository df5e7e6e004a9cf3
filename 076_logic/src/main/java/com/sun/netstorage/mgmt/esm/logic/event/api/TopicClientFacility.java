package com.sun.netstorage.mgmt.esm.logic.event.api;

import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.services.event.EventService;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

public interface TopicClientFacility extends EventService {

    /**
     * Initiates subscribing to the specified event.
     *
     * @param sub the event subscriber.
     * @param topic the event topic.
     */
    public void subscribe(AbstractEventSubscriber sub, String topic);

    /**
     * Initiates unsubscribing to the specified event.
     *
     * @param sub the event subscriber.
     * @param topic the event topic.
     */
    public void unsubscribe(AbstractEventSubscriber sub, String topic);

    /**
     * @param event the event to post.
     */
    public void post(AbstractEvent event);

    /**
     * Holds the shared facility; only the first non-null facility set is kept.
     */
    public static class Singleton {

        /**
         * Volatile, so a thread calling get() sees a value set on another thread.
         */
        private static volatile TopicClientFacility facility;

        public static synchronized void set(TopicClientFacility facility) {
            // A null argument is always rejected, even when a facility is already set, so the call
            // fails with IllegalArgumentException rather than being silently ignored.
            if (facility == null) {
                throw new IllegalArgumentException("facility == null");
            }
            // First set wins; later non-null calls are silently ignored and never replace the
            // stored facility.
            if (Singleton.facility == null) {
                Singleton.facility = facility;
            }
        }
        
        public static TopicClientFacility get() {
            // Returns null until set() has been called once.
            return facility;
        }
        
    }
    
}
