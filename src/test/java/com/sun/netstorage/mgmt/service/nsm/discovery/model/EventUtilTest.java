package com.sun.netstorage.mgmt.service.nsm.discovery.model;

import com.sun.netstorage.mgmt.component.trace.StdTrace;
import com.sun.netstorage.mgmt.event.nsm.discovery.model.ModelChangeEvent;
import com.sun.netstorage.mgmt.facility.jmsconnect.JMSConnectionFacility;
import com.sun.netstorage.mgmt.service.event.JMSEventHandler;

import java.util.Arrays;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;

import junit.framework.TestCase;

import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * The discovery cleanser's removal event: EventUtil publishes it on the event bus topic, and a
 * listener reads it back through JMSEventHandler as a ModelChangeEvent of the array's topic.
 */
public class EventUtilTest extends TestCase {

    public void testLunRemovalIsPublishedAsModelChangeEvent() throws Exception {
        StdTrace.initialize(new Properties());
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(
            "vm://discovery-events?broker.persistent=false&broker.useJmx=false");
        factory.setTrustedPackages(Arrays.asList(new String[] {"java.rmi", "com.sun.netstorage.mgmt"}));
        final TopicConnection connection = factory.createTopicConnection();
        connection.start();
        final TopicSession listening = connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
        final Topic topic = listening.createTopic("esm.events");
        JMSConnectionFacility.Singleton.set(new JMSConnectionFacility() {
            public TopicConnection getTopicConnection() {
                return connection;
            }
            public TopicSession getTopicSession() throws JMSException {
                return connection.createTopicSession(false, TopicSession.AUTO_ACKNOWLEDGE);
            }
            public Topic getTopic() {
                return topic;
            }
        });
        try {
            TopicSubscriber subscriber = listening.createSubscriber(topic);

            new EventUtil().sendEvent(1, "array01:lun7");

            Message message = subscriber.receive(10000);
            assertNotNull("no event on the bus", message);
            ModelChangeEvent event = (ModelChangeEvent) JMSEventHandler.toEvent(message);
            assertEquals("status.configuration.array.array01:lun7", event.getTopic());
            assertEquals("array01:lun7", event.getModelChangeId());
            assertEquals("Discovery", event.getSource());
            assertNotNull(event.getModelChangeType());
        } finally {
            connection.close();
        }
    }
}
