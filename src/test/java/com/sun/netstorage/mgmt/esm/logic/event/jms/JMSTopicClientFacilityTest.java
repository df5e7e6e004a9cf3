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
 * public one.
 */
public class JMSTopicClientFacilityTest extends TestCase {

    private BrokerService broker;

    protected void setUp() throws Exception {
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
        p.setProperty("java.naming.factory.initial",
            "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
        p.setProperty("java.naming.provider.url", url);
        p.setProperty("topicConnectionFactoryName", "TopicConnectionFactory");
        p.setProperty("topicName", "com_sun_esm_public");
        p.setProperty("topic.com_sun_esm_public", "com_sun_esm_public");
        p.setProperty("topic.com_sun_esm_private", "com_sun_esm_private");
        p.setProperty("sessionTransacted", "false");
        p.setProperty("sessionAckMode", "auto");
        new JMSConnectionFacilityImpl(p);
    }

    protected void tearDown() throws Exception {
        broker.stop();
    }

    public void testPostedEventReachesTheSubscribersOfItsTopic() throws Exception {
        new JMSTopicClientFacility(new Properties());
        TopicClientFacility bus = TopicClientFacility.Singleton.get();
        Subscriber privateSub = new Subscriber();
        Subscriber publicSub = new Subscriber();
        bus.subscribe(privateSub, ".private");
        bus.subscribe(publicSub, ".");

        NSMEvent event = new NSMEvent("array 7", "test", ".private.event");
        event.setPayload("<payload/>");
        bus.post(event);

        AbstractEvent received = privateSub.next(10000);
        assertNotNull(received);
        assertEquals("array 7", received.getSubject());
        assertEquals(".private.event", received.getTopic());
        assertEquals("<payload/>", received.getPayload());
        assertNull(publicSub.next(500));
    }

    private static class Subscriber implements AbstractEventSubscriber {
        private AbstractEvent event;

        public synchronized void notify(AbstractEvent e) {
            event = e;
            notifyAll();
        }

        synchronized AbstractEvent next(long timeout) throws InterruptedException {
            if (event == null) wait(timeout);
            return event;
        }
    }
}
