/*
 * Starts one ActiveMQ broker, with no persistence and no JMX, on a port found free, and creates a
 * JMSConnectionFacilityImpl from JNDI settings that point at it. The static field keeps every test
 * on that single broker. Each test then builds a JMSTopicClientFacility, subscribes Subscriber
 * objects to topic prefixes, posts NSMEvents, and waits on the subscriber's monitor for delivery.
 * The broker is never stopped, so it lives until the JVM exits.
 */
package com.sun.netstorage.mgmt.esm.logic.event.jms;

import java.net.ServerSocket;
import java.util.Properties;

import junit.framework.TestCase;

import org.apache.activemq.broker.BrokerService;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.event.AbstractEventSubscriber;
import com.sun.netstorage.mgmt.esm.logic.event.api.TopicClientFacility;
import com.sun.netstorage.mgmt.facility.nsm.jmsconnect.domestic.JMSConnectionFacilityImpl;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

/**
 * The JMS event bus as the container builds it: on the JMS connection facility (configured as
 * container/population/transient.xml configures it) of an ActiveMQ broker on a free port, an
 * event posted on a private topic reaches the private subscriber, payload and all, and not the
 * public one; a subscriber subscribed twice to a topic gets each event once, and none after it
 * unsubscribes. The process keeps its first connection facility, so the broker serves every case.
 */
public class JMSTopicClientFacilityTest extends TestCase {

    /**
     * Static so it outlives the new test instance JUnit creates for each method. Null means no
     * broker has been started in this JVM yet.
     */
    private static BrokerService broker;

    protected void setUp() throws Exception {
        if (broker != null) {
            return;
        }
        // Port 0 picks a free TCP port. The socket is closed before the broker binds that same
        // port.
        ServerSocket socket = new ServerSocket(0);
        String url = "tcp://127.0.0.1:" + socket.getLocalPort();
        socket.close();
        broker = new BrokerService();
        broker.setBrokerName("test");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector(url);
        broker.start();
        Properties p = new Properties();
        // ActiveMQ's JNDI factory reads the topic.<name> entries as topic definitions, which is
        // how both the public and the private topic can be looked up by name.
        p.setProperty("java.naming.factory.initial",
            "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
        p.setProperty("java.naming.provider.url", url);
        p.setProperty("topicConnectionFactoryName", "TopicConnectionFactory");
        p.setProperty("topicName", "com_sun_esm_public");
        p.setProperty("topic.com_sun_esm_public", "com_sun_esm_public");
        p.setProperty("topic.com_sun_esm_private", "com_sun_esm_private");
        p.setProperty("sessionTransacted", "false");
        p.setProperty("sessionAckMode", "auto");
        // The facility is built only for its side effect; the object is not kept.
        new JMSConnectionFacilityImpl(p);
    }

    public void testPostedEventReachesTheSubscribersOfItsTopic() throws Exception {
        new JMSTopicClientFacility(new Properties());
        // The bus is read from the Singleton, not from the object just built, so the test uses
        // whichever facility the process holds.
        TopicClientFacility bus = TopicClientFacility.Singleton.get();
        Subscriber privateSub = new Subscriber();
        Subscriber publicSub = new Subscriber();
        bus.subscribe(privateSub, ".private");
        // The private subscriber takes topics under ".private" and the public one takes ".". The
        // event on .private.event must reach only the first.
        bus.subscribe(publicSub, ".");

        NSMEvent event = new NSMEvent("array 7", "test", ".private.event");
        event.setPayload("<payload/>");
        bus.post(event);

        AbstractEvent received = privateSub.next(10000);
        assertNotNull(received);
        assertEquals("array 7", received.getSubject());
        assertEquals(".private.event", received.getTopic());
        assertEquals("<payload/>", received.getPayload());
        // The shorter 500 ms wait is enough here, since the check is that nothing arrives.
        assertNull(publicSub.next(500));
    }

    public void testASubscriberSubscribedTwiceGetsAnEventOnceAndUnsubscribes() throws Exception {
        JMSTopicClientFacility bus = new JMSTopicClientFacility(new Properties());
        Subscriber sub = new Subscriber();
        bus.subscribe(sub, ".private.twice");
        bus.subscribe(sub, ".private.twice");

        NSMEvent event = new NSMEvent("array 8", "test", ".private.twice.event");
        event.setPayload("<payload/>");
        bus.post(event);
        assertNotNull(sub.next(10000));
        // The pause gives any duplicate delivery time to arrive before the count is read.
        Thread.sleep(1000);
        assertEquals(1, sub.count());

        bus.unsubscribe(sub, ".private.twice");
        // After unsubscribing, the same event is posted again, and the count must stay at 1.
        bus.post(event);
        Thread.sleep(1000);
        assertEquals(1, sub.count());
    }

    /**
     * Keeps only the latest event and a running count, both guarded by its own monitor. notify
     * wakes any thread blocked in next.
     */
    private static class Subscriber implements AbstractEventSubscriber {
        private AbstractEvent event;
        private int count;

        public synchronized void notify(AbstractEvent e) {
            event = e;
            count++;
            notifyAll();
        }

        /**
         * Returns at once if an event has already arrived. Otherwise it waits up to timeout ms and
         * returns whatever is there, which is null if nothing came. The event is never cleared, so
         * later calls return the same one.
         */
        synchronized AbstractEvent next(long timeout) throws InterruptedException {
            if (event == null) wait(timeout);
            return event;
        }

        synchronized int count() {
            return count;
        }
    }
}
