package com.sun.netstorage.array.mgmt.logger;

/**
 * A category of events of the event log, as the log service hands it to its
 * clients (a bean, sent over SOAP with the bean serializer): its name, the
 * e-mail addresses subscribed to the whole category and its events.
 */
public class EventCategoryInfo {

    private String category;
    private String[] subscribers;
    private EventInfo[] events;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String[] getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(String[] subscribers) {
        this.subscribers = subscribers;
    }

    public EventInfo[] getEvents() {
        return events;
    }

    public void setEvents(EventInfo[] events) {
        this.events = events;
    }
}
