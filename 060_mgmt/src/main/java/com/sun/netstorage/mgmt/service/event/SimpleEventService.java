package com.sun.netstorage.mgmt.service.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * This class is a simple event service.
 * 
 *
 */
public class SimpleEventService implements EventService {
    /**
     * Maps each subscribed topic to a list of subscribers; a subscriber added twice to one topic
     * is listed twice and notified twice.
     */
    private HashMap subscribers = new HashMap();
    /**
     * One mode per subscriber across all topics: TRUE for subscribe, FALSE for subscribePublic;
     * the latest call wins.
     */
    private HashMap modes = new HashMap();
    
    
    public void subscribeIt(AbstractEventSubscriber subscriber, String eventType) {
        Object list = subscribers.get(eventType);
        if (list == null) {
            list = new ArrayList();
            subscribers.put(eventType, list);
        }
        ((List)list).add(subscriber);
    }
    
    /**
     * Private subscribers also receive events whose topic starts with ".private.".
     */
    public void subscribe(AbstractEventSubscriber subscriber, String eventType) {
        subscribeIt(subscriber, eventType);
        modes.put(subscriber, Boolean.TRUE);
    }
    
    public void subscribePublic(AbstractEventSubscriber subscriber, String eventType) {
        subscribeIt(subscriber, eventType);
        modes.put(subscriber, Boolean.FALSE);
    }

    /**
     * Removes only the first listed entry for this topic; the mode is dropped only once the
     * subscriber is listed under no topic.
     */
    public void unsubscribe(AbstractEventSubscriber subscriber, String eventType) {
        Object list = subscribers.get(eventType);
        if (list == null) return; 
        ((List)list).remove(subscriber);
        // in this code, a single subscriber cannot be
        // re-subscribed for one topic (private)
        // and changed to another topic (public).
        for (Iterator i = subscribers.values().iterator(); i.hasNext();) {
            if (((List)i.next()).contains(subscriber)) return;
        }
        modes.remove(subscriber);
    }
    
    public void post(AbstractEvent event) {
        String eventType = event.getTopic();
        // The sequence number is the post time in milliseconds as a string, so two posts in the
        // same millisecond get equal values.
        event.setPostSequenceNumber((System.currentTimeMillis()) + "");
        List list = getSubscribers(eventType);
        for (Iterator i = list.iterator(); i.hasNext();) {
            
            AbstractEventSubscriber subscriber = (AbstractEventSubscriber)i.next();
            Boolean privateSubscriber = (Boolean)modes.get(subscriber);
            // Only check public/private if the incoming event is private:
            // public subscribers do not receive private events.
            if ((privateSubscriber != null && !privateSubscriber.booleanValue() && event.getTopic() != null && event.getTopic().startsWith(".private."))) {
                continue;
            }
            subscriber.notify(event);
        }
    }
    
    private List getSubscribers(String eventType) {
        // Every topic key is tested against the event type, so a subscriber under two matching
        // topics is notified twice.
        Iterator subscribersIterator = subscribers.keySet().iterator();
        List postTo = new ArrayList();
        while (subscribersIterator.hasNext()) {
            
            String topicOfInterest = (String)subscribersIterator.next();
            if (!match(eventType, topicOfInterest)) continue;
            // topics match, notify all subscribers interested in that topic
            List l = (List)subscribers.get(topicOfInterest);
            for (Iterator iterator = l.iterator(); iterator.hasNext();) {
                AbstractEventSubscriber subscriber = (AbstractEventSubscriber)iterator.next();
                    postTo.add(subscriber);
            }
        }
        return postTo;
    }
        

    

    /**
     * A pattern matches the candidate itself or any dot-separated prefix, e.g.
     * ".alert.create.capacity" matches ".alert.create" and ".alert", while "." matches everything.
     */
    private boolean match(String candidate, String pattern) {
    	// simple comparison
    	// simply make the root 'equal' to all since
    	// it is our super set.
    	if (pattern.equals(".")) return true;
        String one = candidate;
        if (one.equals(pattern)) return true;
        // as there are no spaces
        // we can use a simpler test than the tokenizer

        do {
            // while we can still reduce the level
            if (one.indexOf(".") != -1) {
                // remove a level
                one = one.substring(0,one.lastIndexOf("."));
            } else {
                // No more Dots, we exhausted every possible sub-level
                // no match
                return false;
            }
            // if we managed to reduce to the current pattern then match.
            if (one.equals(pattern)) return true;
        } while (true);
    }
    
}
