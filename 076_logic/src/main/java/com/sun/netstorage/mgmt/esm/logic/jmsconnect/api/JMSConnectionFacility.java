/*
 * Declares how callers obtain JMS topic connections, sessions and topics, and holds one
 * process-wide facility in a nested holder. Passing null to set throws, the first non-null
 * facility stored is kept, and get returns null until set has run.
 */
package com.sun.netstorage.mgmt.esm.logic.jmsconnect.api;

import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicConnection;
import javax.jms.TopicSession;
import javax.naming.NamingException;

public interface JMSConnectionFacility {

    TopicConnection getTopicConnection()
            throws NamingException, JMSException;

    TopicSession getTopicSession()
            throws NamingException, JMSException;

    Topic getTopic(String					aTopicName)
            throws NamingException;

    Topic getTopic();

    class Singleton {
        public static synchronized void set(
                JMSConnectionFacility		aConnectionFacility)
        {
            if (aConnectionFacility == null)
                throw new IllegalArgumentException("facility == null");  //$NON-NLS-1$

            // The first caller wins; a later set with another facility leaves the stored one in
            // place without error.
            if (connectionFacility == null)
                connectionFacility = aConnectionFacility;
        }
        /**
         * Returns null until set has been called; the field is volatile, so no lock is needed.
         */
        public static JMSConnectionFacility get() {return connectionFacility;}
        private static volatile JMSConnectionFacility connectionFacility = null;
    }
}
