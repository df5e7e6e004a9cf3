/*
 * Declares a JMS topic facility (connection, session, topic) and a process-wide holder that keeps
 * one implementation; get returns null until set is first called.
 */
package com.sun.netstorage.mgmt.facility.jmsconnect;

import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;

public interface JMSConnectionFacility {

    public TopicConnection getTopicConnection();

    public TopicSession getTopicSession() throws JMSException;

    public Topic getTopic();

    class Singleton {
        /**
         * Volatile lets the unsynchronized get see the value that set writes under its lock.
         */
        private static volatile JMSConnectionFacility connectionFacility = null;

        // Only the first facility set is kept; later calls are ignored.
        public static synchronized void set(
            JMSConnectionFacility facility
        ) {
            // Null is rejected even after a facility is stored.
            if (facility == null) {
                throw new IllegalArgumentException("facility == null");
            }
            if (connectionFacility == null) {
                connectionFacility = facility;
            }
        }

        public static JMSConnectionFacility get() {
            return connectionFacility;
        }
    }
}
