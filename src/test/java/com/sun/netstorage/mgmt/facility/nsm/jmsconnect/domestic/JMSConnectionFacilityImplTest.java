/*
 * Tests the JMS connection facility against an in-memory ActiveMQ broker started on a local port
 * found free at set-up. setUp starts the broker and fills the JNDI properties that each test
 * builds its own facility from, and tearDown stops the broker. One test publishes and receives on
 * the private topic through two sessions of one facility. The other removes topicName and expects
 * the constructor to refuse it.
 */
package com.sun.netstorage.mgmt.facility.nsm.jmsconnect.domestic;

import java.net.ServerSocket;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.TextMessage;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import junit.framework.TestCase;

import org.apache.activemq.broker.BrokerService;

/**
 * The JMS connection facility against an ActiveMQ broker on a free port of this machine,
 * configured as container/population/transient.xml configures it.
 */
public class JMSConnectionFacilityImplTest extends TestCase {

    private BrokerService broker;
    private Properties properties;

    protected void setUp() throws Exception {
        // Binding port 0 lets the system choose a free port, and the socket is closed so the
        // broker can bind it.
        ServerSocket socket = new ServerSocket(0);
        String url = "tcp://127.0.0.1:" + socket.getLocalPort();
        socket.close();
        broker = new BrokerService();
        broker.setBrokerName("test");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.addConnector(url);
        broker.start();
        properties = new Properties();
        properties.setProperty("java.naming.factory.initial",
            "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
        properties.setProperty("java.naming.provider.url", url);
        properties.setProperty("topicConnectionFactoryName", "TopicConnectionFactory");
        properties.setProperty("topicName", "com_sun_esm_public");
        // ActiveMQ's JNDI context maps each "topic.<name>" key to a topic of that value, which is
        // what getTopic looks up.
        properties.setProperty("topic.com_sun_esm_public", "com_sun_esm_public");
        properties.setProperty("topic.com_sun_esm_private", "com_sun_esm_private");
    }

    protected void tearDown() throws Exception {
        broker.stop();
    }

    public void testPublishesOnTheTopicAndSubscribersReceive() throws Exception {
        JMSConnectionFacilityImpl facility = new JMSConnectionFacilityImpl(properties);
        try {
            TopicSession subscribing = facility.getTopicSession();
            TopicSubscriber subscriber = subscribing.createSubscriber(
                facility.getTopic("com_sun_esm_private"), "topic LIKE '.private%'", false);
            TopicSession publishing = facility.getTopicSession();
            TextMessage sent = publishing.createTextMessage("payload");
            sent.setStringProperty("topic", ".private.event");
            publishing.createPublisher(facility.getTopic("com_sun_esm_private")).publish(sent);

            // receive returns null after 10000 ms with no message, which assertNotNull turns into
            // a failure.
            Message received = subscriber.receive(10000);
            assertNotNull(received);
            assertEquals("payload", ((TextMessage) received).getText());
            assertEquals("com_sun_esm_public", facility.getTopic().getTopicName());
            subscribing.close();
            publishing.close();
        } finally {
            // Closing the connection in finally frees it even when an assertion fails.
            facility.getTopicConnection().close();
        }
    }

    public void testRefusesMissingNamesBeforeAnyLookup() throws Exception {
        properties.remove("topicName");
        // Nothing answers on port 1, so any lookup would fail; the IllegalArgumentException shows
        // the names are checked before any lookup.
        properties.setProperty("java.naming.provider.url", "tcp://127.0.0.1:1");
        try {
            new JMSConnectionFacilityImpl(properties);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage(), e.getMessage().indexOf("topicName (non-null string) = null") >= 0);
            assertTrue(e.getMessage().indexOf("topicConnectionFactoryName") < 0);
        }
    }
}
