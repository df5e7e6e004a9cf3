/*
 * Supplies the hooks that the abstract JMS event factory calls. It creates the plain Event type
 * and JMS text messages, copies no payload in either direction, and accepts every event as valid.
 */
package com.sun.netstorage.mgmt.service.event.test;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.AbstractJMSEventFactory;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

/**
 * Default implementation of event factory
 * 
 *
 */
public class JMSEventFactory extends AbstractJMSEventFactory {
	protected AbstractEvent instantiateEvent() {
		Event event = new Event();
		return event;
	}
	
	protected Message instantiateMessage(Session session) throws JMSException {
		return session.createTextMessage();
	}
	
	protected void loadMessagePayload(AbstractEvent event, Message message) {

	}

	/**
	 * Returning true without writing to errorMessage means validation here never rejects an event.
	 */
	protected boolean validatePayload(AbstractEvent event, StringBuffer errorMessage) {
		return true;
	}

	protected void loadEventPayload(AbstractEvent event, Message message) {
	}
}
