package com.sun.netstorage.array.mgmt.logger;

/**
 * One event of the event log, as the log service hands it to its clients
 * (a bean, sent over SOAP with the bean serializer): its name, message id,
 * message text and the e-mail addresses subscribed to it.
 */
public class EventInfo {

    private String event;
    private String id;
    private String text;
    private String[] subscribers;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String[] getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(String[] subscribers) {
        this.subscribers = subscribers;
    }

    /**
     * @return The text that lists of events are sorted by: the message text,
     *         or the event name when there is no text.
     */
    public String getSortKey() {
        return (text != null) ? text : String.valueOf(event);
    }

    public String toString() {
        return getSortKey();
    }
}
