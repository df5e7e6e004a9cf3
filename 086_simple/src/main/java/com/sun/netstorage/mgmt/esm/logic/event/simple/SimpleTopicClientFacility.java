package com.sun.netstorage.mgmt.esm.logic.event.simple;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.services.event.EventService;
import com.sun.netstorage.mgmt.esm.logic.event.api.TopicClientFacility;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * TopicClientFacility implementation
 * This class is a simple implementation that dispatches
 * events to the subscribers registered under the
 * matching root topic
 */
public class SimpleTopicClientFacility
    implements
        TopicClientFacility,
        EventService {

    // bookkeeping stuff
    private final String CLASS_NAME = this.getClass().getName();
    private final String PKG_NAME = this.getClass().getPackage().getName();
    private final String RES_NAME =
        "com/sun/netstorage/mgmt/esm/logic/event/simple/" +
        "Localization";
    private final Logger logger = Logger.getLogger(PKG_NAME);

    // localized error strings
    private static final String ERR_NO_TOPIC = "err.noTopicError";

    // list of subscribers
    private Hashtable subscriptionLists =
        new Hashtable(ESM_ROOT_TOPICS.length);

    // root topics associated with ESM
    // internally used to manage listener registrations
    private static final String[] ESM_ROOT_TOPICS = {
        ".private",
        "."
    };

    // constructor
    public SimpleTopicClientFacility (Properties ignored) {
        // create a subscription list for each root node
        for (int i = 0; i < ESM_ROOT_TOPICS.length; i++) {
            // One list per root topic; a topic that starts with neither root (for example
            // "public.x" without the leading dot) later gets null from the lookup and is only
            // logged.
            SubscriptionList sl = new SubscriptionList();
            subscriptionLists.put (ESM_ROOT_TOPICS[i], sl);
        }
        // Registration happens after all lists are built, so any caller reaching this instance
        // through Singleton sees complete routing.
        Singleton.set (this);
    }

    // providers call this method to subscribe
    // events are sent to subscribers when event's
    // topic string begins with 'topic'
    public void subscribe (AbstractEventSubscriber subscriber,
        String topic) {
        // Only the root prefix is used, so ".public" and "." share one list and a subscriber to
        // either gets every non-private event; a null topic throws in startsWith.
        SubscriptionList subscriptionList =
            getCorrespondingSubscriptionList (topic);
        if (subscriptionList == null) {
            logger.logrb (Level.SEVERE,
                CLASS_NAME,
                "subscribe",
                RES_NAME,
                ERR_NO_TOPIC,
                new Object[] {topic});
            return;
        }
        subscriptionList.addSubscriber (subscriber);
    } // end of subscribe

    // providers call this method to unsubscribe
    // events are sent to subscribers when event's
    // topic string begins with 'topic'
    public void unsubscribe (AbstractEventSubscriber subscriber,
        String topic) {
        // Removal goes through the same root lookup, so the topic need not equal the one used to
        // subscribe, only share its root.
        SubscriptionList subscriptionList =
            getCorrespondingSubscriptionList (topic);
        if (subscriptionList == null) {
            logger.logrb (Level.SEVERE,
                CLASS_NAME,
                "subscribe",
                RES_NAME,
                ERR_NO_TOPIC,
                new Object[] {topic});
            return;
        }
        subscriptionList.removeSubscriber (subscriber);
    } // end of unsubscribe

    // posts an event to every subscriber of the matching root topic,
    // on the caller's thread
    public void post (AbstractEvent event) {
        SubscriptionList subscriptionList =
            getCorrespondingSubscriptionList (event.getTopic());
        if (subscriptionList == null) {
            logger.logrb (Level.SEVERE,
                CLASS_NAME,
                "post",
                RES_NAME,
                ERR_NO_TOPIC,
                new Object[] {event.getTopic()});
            return;
        }

        // This is a copy of the list; a subscriber that subscribes or unsubscribes on this
        // root from inside notify does not change what the loop walks.
        Vector listeners = (Vector) subscriptionList.getSubscribers().clone();
        Enumeration list = listeners.elements();

        // call on all event subscribers
        AbstractEventSubscriber subscriber;
        while (list.hasMoreElements()) {
            subscriber = (AbstractEventSubscriber) list.nextElement();
            // Delivery is synchronous and in subscription order; an exception from one subscriber
            // ends the loop and skips the rest.
            subscriber.notify (event);
        }
    }

    // finds the subscription list of the root topic the given topic starts with
    private SubscriptionList getCorrespondingSubscriptionList (String topic) {

        // loop through root topic labels
        for (int i = 0; i < ESM_ROOT_TOPICS.length; i++) {
            // does topic string match any of them
            if (!topic.startsWith (ESM_ROOT_TOPICS[i])) {
                // Order of ESM_ROOT_TOPICS matters here: every ".private..." topic also starts
                // with ".", so ".private" must be tested first or private events would land in the
                // "." list.
                continue;
            }
            // it matches, used the matching subscription list
            return (SubscriptionList) subscriptionLists.get (
                ESM_ROOT_TOPICS[i]);
        }
        // null means that the topic on which event to be posted does not
        // exist
        return null;
    }

    // subscribes to a public topic node, same as subscribe
    public void subscribePublic (AbstractEventSubscriber subscriber,
        String publicTopicNode) {

        // just subscribe
        subscribe (subscriber, publicTopicNode);
    }

    // internal class which manages the subscription list
    private class SubscriptionList {

        private Vector subscribers = new Vector();

        public void addSubscriber (AbstractEventSubscriber listener) {
            // if the list already contains this item, don't duplicate it.
            if (this.subscribers.contains (listener)) {
                return;
            }
            this.subscribers.addElement (listener);
        }

        public void removeSubscriber (AbstractEventSubscriber listener) {
            // Removing a subscriber that is not present leaves the list unchanged.
            this.subscribers.remove (listener);
        }

        public Vector getSubscribers() {
            return this.subscribers;
        }
    }

    // pretty crude tests
    public static void main (String args[]) throws Exception {
        AbstractEvent publicEvent =
            new NSMEvent ("Public Event", "test", ".public.event");
        publicEvent.setPayload ("da payload");
        AbstractEvent privateEvent =
            new NSMEvent ("Private Event", "test", ".private.event");
        privateEvent.setPayload ("da payload");
        // subscribers
        UnitTestSubscriber publicSubscriber =
            new UnitTestSubscriber ("Public Subscriber");
        UnitTestSubscriber privateSubscriber =
            new UnitTestSubscriber ("Private Subscriber");
        UnitTestSubscriber allSubscriber =
            new UnitTestSubscriber ("Both Subscriber");

        new SimpleTopicClientFacility (new Properties());

        TopicClientFacility etef = Singleton.get();

        // Subscribe the subscribers

        etef.subscribe (publicSubscriber, ".");
        etef.subscribe (privateSubscriber, ".private");
        // Lands in the "." list alongside publicSubscriber, because only the root prefix counts.
        etef.subscribe (allSubscriber, ".public");
        // Same object in a second list, so it gets both private and public events, once each.
        etef.subscribe (allSubscriber, ".private");

        System.out.println ("Posting public event...");
        // Expected: publicSubscriber and allSubscriber print; ".public.event" routes to "." since
        // it does not start with ".private".
        etef.post (publicEvent);
        try {
            // post already finished on this thread; the pause only separates the printed output.
            Thread.sleep (1000);
        } catch (Exception e) {
        }
        System.out.println ("Posting private event...");
        // Expected: privateSubscriber and allSubscriber print.
        etef.post (privateEvent);
        try {
            Thread.sleep (1000);
        } catch (Exception e) {
        }
        System.out.println ("Unsubscribing the public subscriber");
        // Removes publicSubscriber from the "." list even though it subscribed with ".", so the
        // repost reaches only allSubscriber.
        etef.unsubscribe (publicSubscriber, ".public");
        System.out.println ("Reposting the public event...");
        etef.post (publicEvent);

        try {
            Thread.sleep (1000);
        } catch (Exception e) {
        }
    }

    public static class UnitTestSubscriber
        implements
            AbstractEventSubscriber {
        private String name;
        public UnitTestSubscriber (String name) {
            this.name = name;
        }
        public void notify (AbstractEvent event) {
            System.out.println (name + " received event.  Topic="
                + event.getTopic() + " Subject = " + event.getSubject());
        }
    }
}
