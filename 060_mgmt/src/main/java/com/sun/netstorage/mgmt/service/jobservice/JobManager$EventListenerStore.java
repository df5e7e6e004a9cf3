/*
 * Pairs a job event with the listener registered for it. Equality and hash code depend only on the
 * listener, so stores with the same listener but different events are equal.
 */
package com.sun.netstorage.mgmt.service.jobservice;

import com.sun.netstorage.mgmt.shared.jobmanager.JobEvent;
import com.sun.netstorage.mgmt.shared.jobmanager.JobEventListener;

class EventListenerStore {
    public EventListenerStore(JobEvent event, JobEventListener listener) {
        this.event = event;
        this.listener = listener;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof EventListenerStore))
            return false;
        EventListenerStore store = (EventListenerStore) obj;
        // The event field is ignored, so a hash-based set keeps one entry per listener.
        return listener.equals(store.listener);
    }

    public int hashCode() {
        int result = 19;
        result = 37 * result + listener.hashCode();
        return result;
    }

    public JobEvent event;
    public JobEventListener listener;
}
