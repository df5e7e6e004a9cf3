/*
 * Verifies that EventUtil's removal event reaches the JMS event topic and decodes as a
 * ModelChangeEvent. The program's own JMS facility opens an in-VM, non-persistent ActiveMQ broker.
 * The test subscribes to the topic before sending and reads the message back through
 * JMSEventHandler.toEvent. It then checks the event's topic, id and source.
 */
package com.sun.netstorage.mgmt.service.nsm.discovery.model;

import com.sun.netstorage.mgmt.component.trace.StdTrace;
import com.sun.netstorage.mgmt.event.nsm.discovery.model.ModelChangeEvent;
import com.sun.netstorage.mgmt.facility.jmsconnect.JMSConnectionFacility;
import com.sun.netstorage.mgmt.facility.nsm.jmsconnect.domestic.JMSConnectionFacilityImpl;
import com.sun.netstorage.mgmt.service.event.JMSEventHandler;

import java.util.Arrays;
import java.util.Properties;

import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import junit.framework.TestCase;

import org.apache.activemq.ActiveMQConnection;

/**
 * The discovery cleanser's removal event: EventUtil publishes it on the event bus topic, and a
 * listener reads it back through JMSEventHandler as a ModelChangeEvent of the array's topic.
 */
public class EventUtilTest extends TestCase {

    public void testLunRemovalIsPublishedAsModelChangeEvent() throws Exception {
        StdTrace.initialize(new Properties());
        Properties jndi = new Properties();
        jndi.setProperty("java.naming.factory.initial",
            "org.apache.activemq.jndi.ActiveMQInitialContextFactory");
        jndi.setProperty("java.naming.provider.url",
            "vm://discovery-events?broker.persistent=false&broker.useJmx=false");
        jndi.setProperty("topicConnectionFactoryName", "TopicConnectionFactory");
        jndi.setProperty("topicName", "esm.events");
        // Maps the JNDI name esm.events to a topic of the same name, which facility.getTopic
        // resolves.
        jndi.setProperty("topic.esm.events", "esm.events");
        // the program's own facility; it sets JMSConnectionFacility.Singleton, which EventUtil uses
        JMSConnectionFacility facility = new JMSConnectionFacilityImpl(jndi);
        // ActiveMQ deserialises ObjectMessage bodies only from trusted packages, so the event
        // classes and java.rmi types are allowed here, or reading the body would fail.
        TopicConnection connection = facility.getTopicConnection();
        ((ActiveMQConnection) connection).setTrustedPackages(
            Arrays.asList(new String[] {"java.rmi", "com.sun.netstorage.mgmt"}));
        TopicSession listening = facility.getTopicSession();
        Topic topic = facility.getTopic();
        try {
            // The order matters: a non-durable topic subscriber gets only messages published after
            // it exists, so it is created before sendEvent.
            TopicSubscriber subscriber = listening.createSubscriber(topic);

            new EventUtil().sendEvent(1, "array01:lun7");

            // Waits up to ten seconds; null means nothing arrived.
            Message message = subscriber.receive(10000);
            assertNotNull("no event on the bus", message);
            ModelChangeEvent event = (ModelChangeEvent) JMSEventHandler.toEvent(message);
            // The topic is the array configuration prefix followed by the id given to sendEvent.
            assertEquals("status.configuration.array.array01:lun7", event.getTopic());
            assertEquals("array01:lun7", event.getModelChangeId());
            assertEquals("Discovery", event.getSource());
            assertNotNull(event.getModelChangeType());
        } finally {
            // Closing the connection also closes its sessions and the subscriber.
            connection.close();
        }
    }
}
