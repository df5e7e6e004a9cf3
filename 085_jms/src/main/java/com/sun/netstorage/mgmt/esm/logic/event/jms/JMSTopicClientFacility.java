package com.sun.netstorage.mgmt.esm.logic.event.jms;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.jade.services.event.EventService;
import com.sun.netstorage.mgmt.esm.logic.event.api.TopicClientFacility;
import com.sun.netstorage.mgmt.esm.logic.jmsconnect.api.JMSConnectionFacility;
import com.sun.netstorage.mgmt.facility.nsm.jmsconnect.domestic.JMSConnectionFacilityImpl;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.JMSEventHandler;
import com.sun.netstorage.mgmt.service.event.NSMMessageListener;

import java.util.Hashtable;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Topic;
import javax.jms.TopicPublisher;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

public class JMSTopicClientFacility implements TopicClientFacility, EventService {

    private static JMSTopicClientFacility   singleton;

    private JMSConnectionFacility jmsConFac;
    private TopicSession              publishSession;
    private TopicSession              subscribeSession;
    private Hashtable                        subscriberInfo  = new Hashtable();

    private final String CLASS_NAME = this.getClass().getName();
    private final String PKG_NAME = this.getClass().getPackage().getName();
    private final String RES_NAME = "com/sun/netstorage/mgmt/esm/logic/event/jms/Localization";
    private final Logger logger = Logger.getLogger(PKG_NAME);

    //localization stuff
    private static final String ERR_NO_TOPIC                    = "err.noTopicError";
    private static final String ERR_CANT_CONVERT_FROM_JMS       = "err.cantConvertJMS";
    private static final String ERR_CANT_SUBSCRIBE              = "err.cantSubscribeJMS";
    private static final String ERR_CANT_CLOSE                  = "err.cantCloseSubscription";
    private static final String ERR_CANT_PUBLISH_OR_CONVERT     = "err.cantPublishOrConvertToJMS";
    private static final String ERR_CANT_INITIALIZE             = "err.cantInitializeJMS";

    // ESM topic prefixes, matched in order against the JMS topics below
    private static final String [] ESM_ROOT_TOPICS  = {
        ".private",
        "."
    };

    private static final String [] JMS_TOPICS = {
        "com_sun_esm_private",
        "com_sun_esm_public"
    };

    private Topic jmsTopics [] = new Topic[JMS_TOPICS.length];
    private Hashtable publishers = new Hashtable(JMS_TOPICS.length);

    /** subscribe() takes the parameters "subscriber" and "topic" and subscribes a subscriber
     *  to the corresponding topic
     *  @param subscriber   The parameter subscriber takes in an instance of the class that wishes to subscribe to
     *                      a certain topic.  The class instance must implement the AbstractEventSubscriber
     *  @param   topic      The parameter topic is the topic that you wish to keep an eye on
     */
    public void subscribe(final AbstractEventSubscriber subscriber, String topic) {
        try {
            // The selector narrows the shared JMS topic to messages whose "topic" property starts
            // with the requested topic, e.g. subscribing to ".private" yields "topic LIKE
            // '.private%'", which matches ".private.event" as well as ".privatex".
            String selector = "topic LIKE '" + topic + "%'";

            // The JMS topic is chosen from the requested topic's prefix, so a subscription to "."
            // listens on the public JMS topic only and never sees ".private" events.
            Topic correspondingTopic = getCorrespondingTopic(topic);
                TopicSubscriber topicSubscriber = null;
                if (correspondingTopic != null) {
                    // The last argument (noLocal false) lets this subscriber receive messages
                    // published over this same connection, which is how events posted through this
                    // facility reach its own subscribers.
                    topicSubscriber = subscribeSession.createSubscriber(correspondingTopic, selector, false);
                } else {
                    logger.logrb(Level.SEVERE, CLASS_NAME, "subscribe", RES_NAME, ERR_NO_TOPIC, new Object [] { topic });
                    return;
                }

                MessageListener listener = new MessageListener() {
                    public void onMessage(Message message) {
                        // Conversion or subscriber failures are logged and swallowed here so one
                        // bad message does not end delivery to this listener.
                        try {
                            AbstractEvent event = JMSEventHandler.toEvent(message);
                            subscriber.notify(event);
                        } catch (Exception e) {
                            logger.logrb(Level.SEVERE, CLASS_NAME, "usbscribe", RES_NAME, ERR_CANT_CONVERT_FROM_JMS, e);
                        }
                    }
                };

                topicSubscriber.setMessageListener(new NSMMessageListener(listener));
                // The key is built from the subscriber's string form and the topic, so unsubscribe
                // must pass an equal topic string. Subscribing the same pair twice replaces the
                // map entry, and the earlier TopicSubscriber is closed.
                String key = subscriber + "#" + topic;
                Object previous = subscriberInfo.put(key, topicSubscriber);
                if (previous != null) {
                    ((TopicSubscriber) previous).close();
                }

        } catch (JMSException e) {
            logger.logrb(Level.SEVERE, CLASS_NAME, "subscribe", RES_NAME, ERR_CANT_SUBSCRIBE, e);
        }
    }


    /** unsubscribe() allows a subscriber to unsubscribe from a topic
     * param subscriber     An instance of a class that has previously been (possibly) subscribed to the topic
     *                      given in the next parameter
     * param topic          The topic that you want to unsubscribe from
     *
     */
    public void unsubscribe(AbstractEventSubscriber subscriber, String topic) {
        String key = subscriber + "#" + topic;
        TopicSubscriber topicSubscriber = (TopicSubscriber) subscriberInfo.get(key);

        if (topicSubscriber != null) {
            try {
                topicSubscriber.close();
            } catch (JMSException e) {
                logger.logrb(Level.WARNING, CLASS_NAME, "unsubscribe", RES_NAME, ERR_CANT_CLOSE, e);
            }
            // The entry is removed even when close fails, so a later unsubscribe with the same key
            // does nothing.
            subscriberInfo.remove(key);
        }
    }

    /** post() publishes an event on the JMS topic matching its topic
     * param event      The event you wish to post
     */
    public void post(AbstractEvent event) {
        // If the event topic has no known prefix, correspondingTopic is null and no lookup is
        // made, so publisher is null and publish throws; the exception is caught below and
        // logged.
        Topic correspondingTopic = getCorrespondingTopic(event.getTopic());
        TopicPublisher publisher = correspondingTopic == null ? null : (TopicPublisher)publishers.get(correspondingTopic);
        // The publish session is shared by every caller of post, and a JMS session may be used by
        // only one thread at a time, so message creation and publishing are serialized on it.
        synchronized (publishSession) {
            try {
                publisher.publish(JMSEventHandler.toMessage(publishSession, event));
            } catch (Exception e) {
                logger.logrb(Level.SEVERE, CLASS_NAME, "post", RES_NAME, ERR_CANT_PUBLISH_OR_CONVERT, e);
            }
        }
    }

    /** Constructor for JMSTopicClientFacility
     *
     */
    public JMSTopicClientFacility(Properties props) {
        // get the JMS connection facility
        try {
            // The JMS connection facility must already be set up before this constructor runs;
            // main creates JMSConnectionFacilityImpl first for that reason.
            jmsConFac = JMSConnectionFacility.Singleton.get();

            // create two separate sessions.  one is for doing publishing, the other is for subscribing.
            publishSession = jmsConFac.getTopicSession();
            // Subscribing uses its own session so that listener delivery on that session does not
            // collide with publishing from other threads on publishSession.
            subscribeSession = jmsConFac.getTopicSession();

            for (int i=0; i < JMS_TOPICS.length; i++) {
                jmsTopics[i] = jmsConFac.getTopic(JMS_TOPICS[i]);
                // Publishers are keyed by the Topic object, so post must look them up with the
                // same instances kept in jmsTopics.
                publishers.put(jmsTopics[i], publishSession.createPublisher(jmsTopics[i]));
            }

            // The facility is registered as the singleton only after every topic and publisher
            // exists; on any failure it is logged and never registered.
            TopicClientFacility.Singleton.set(this);

        } catch (Exception e) {
            logger.logrb(Level.SEVERE, CLASS_NAME, "constructor", RES_NAME, ERR_CANT_INITIALIZE, e);
        }
    }

    private Topic getCorrespondingTopic(String topic) {
        // ESM_ROOT_TOPICS and JMS_TOPICS are parallel arrays: prefix i maps to JMS topic i. Order
        // matters because "." matches every topic starting with a dot, so ".private" must be
        // tested first or private events would go to the public topic. A topic with no leading dot
        // gives null.
        for (int i = 0; i < JMS_TOPICS.length; i++)
            if (topic.startsWith(ESM_ROOT_TOPICS[i]))
                return jmsTopics[i];

        return null;
    }

    /**
     * Subscribes like subscribe(); the topic prefix alone decides whether the public or private
     * JMS topic is used.
     */
    public void subscribePublic(AbstractEventSubscriber subscriber, String topic) {
        subscribe(subscriber, topic);
    }


    public static class UnitTestSubscriber implements AbstractEventSubscriber {
        private String name;
        public UnitTestSubscriber(String name) { this.name = name; }
        public void notify(AbstractEvent event) {
            System.out.println(name + " received event.  Topic=" + event.getTopic() + " " +
                               "Subject = " + event.getSubject());
        }
    }

    public static void main(String args[]) throws Exception {
        // create a couple of events to post
        AbstractEvent publicEvent  = new NSMEvent("Public Event", "test", ".public.event");
        publicEvent.setPayload("da payload");

        AbstractEvent privateEvent = new NSMEvent("Private Event", "test", ".private.event");
        privateEvent.setPayload("da payload");

        // create a few subscribers to subscribe to 'em
        UnitTestSubscriber publicSub  = new UnitTestSubscriber("Public Subscriber");
        UnitTestSubscriber privateSub = new UnitTestSubscriber("Private Subscriber");
        UnitTestSubscriber bothSub    = new UnitTestSubscriber("Both Subscriber");

          // initialize the JMS Connection facility
          Properties props = new java.util.Properties();
          props.setProperty("java.naming.factory.initial","com.sun.jndi.fscontext.RefFSContextFactory");
          props.setProperty("java.naming.provider.url","file:///opt/esmtest/imqdata");
          props.setProperty("topicConnectionFactoryName","TopicConnectionFactory");
          props.setProperty("topicName", "com_sun_esm_public" );
          props.setProperty("sessionTransacted", "false");
          props.setProperty("sessionAckMode", "auto");
          new JMSConnectionFacilityImpl(props);

        // initialize the TopicClientFacility
        new JMSTopicClientFacility(new Properties());

        // get the singleton reference to the controller
        TopicClientFacility facility = TopicClientFacility.Singleton.get();

        // subscribe a public thing
        facility.subscribe(publicSub, ".");

        // subscribe only the private sub
        facility.subscribe(privateSub, ".private");

        // subscribe the both sub to public and private topics
        facility.subscribe(bothSub, ".public");
        facility.subscribe(bothSub, ".private");

        System.out.println("Posting public event...");
        facility.post(publicEvent);

        try { Thread.sleep(1000); } catch (Exception e)  { }

        System.out.println("Posting private event...");
        facility.post(privateEvent);

        try { Thread.sleep(1000); } catch (Exception e)  { }

        // unsubscribe the public
        System.out.println("Unsubscribing the public subscriber");
        // publicSub was subscribed with ".", so this key does not match and the subscription stays
        // active; the repost below is still delivered to it.
        facility.unsubscribe(publicSub, ".public");

        System.out.println("Reposting the public event...");
        facility.post(publicEvent);

        // give the listeners time to receive the event
        try { Thread.sleep(1000); } catch (Exception e)  { }

    }
}
