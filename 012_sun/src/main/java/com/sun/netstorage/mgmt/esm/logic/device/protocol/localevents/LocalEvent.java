package com.sun.netstorage.mgmt.esm.logic.device.protocol.localevents;

import java.util.Map;

/**
 * An event posted on the LocalEventService: its topic (a dot separated name, which
 * the subscribers of the topic and of each of its prefixes receive), its properties,
 * its payload, and the sequence number the service gives it when it is posted.
 */
public class LocalEvent {

    private String topic;
    private Map properties;
    private Object payload;
    private String sequenceNumber;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setProperties(Map properties) {
        this.properties = properties;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
