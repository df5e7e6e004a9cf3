package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.jms;

import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Contract;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.InvalidEventException;
import com.sun.netstorage.mgmt.service.event.JMSEventHandler;
import com.sun.netstorage.mgmt.service.event.NoEventHandlerException;

import EDU.oswego.cs.dl.util.concurrent.PooledExecutor;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;

/**
 * Implements the <code>Reactor</code> pattern. <code>ContractReactor</code> is the subscriber of
 * JMS messages. Upon receiving messages,  <code>ContractReactor</code> delegates them to an
 * associated <code>Notifier</code> instance for consequence.
 *
 */

class JMSContractReactor implements MessageListener {
/**
 * Creates a new Reactor to handle events on a certain topic.
 * Given a valid <code>Notifier</code> with which to notify, the reactor
 * receives events and dispatches them to the notifier.
 * @param contractID this id is used to uniquely identify the contract with which
 * this <code>ContractReactor</code> is associated
 * @param notifier this <code>Notifier</code> is a reference to an entity that has knowledge
 * of the parameters used to notify third-parties of an event.
 */

JMSContractReactor(long contractID, Notifier notifier) {
	// Zero is accepted here, although the selector manager only ever passes ids greater than zero.
	if (contractID < 0) {
		throw new IllegalArgumentException("contractID < 0");
	}
	if (notifier == null) {
		throw new IllegalArgumentException("notifier == null");
	}
	this.contractID = contractID;
	this.notifier = notifier;
}
/**
 * A JMS Message Listener. When a message is received, it is wrapped in a new
 * <code>AbstractEvent</code> and passed to an instance of <code>Notifier</code>
 * for consequence.
 * @param message a JMS messaage received
 */
public synchronized void onMessage(Message message) {
	try {
		// Reading the "severity" property can throw JMSException; that is caught below and the
		// message is dropped without being dispatched.
		Level0Service.logMessage(Trace.out, "JMSContractReactor:onMessage() - Received JMSMessage Severity = " + message.getIntProperty("severity"));
		AbstractEvent ae = null;
		try {
			ae = JMSEventHandler.toEvent(message);
		} catch (InvalidEventException iee) {
			Level0Service.logException(Trace.err, "JMSContractReactor:onMessage() - Invalid Event Recieved", iee);
			// An undecodable message is logged and dropped; no exception is ever propagated back
			// to the JMS provider.
			return;
		} catch (NoEventHandlerException neh) {
			Level0Service.logException(Trace.err, "JMSContractReactor:onMessage() - No Event Handler", neh);
			return;
		}
		Contract contract = new Contract(notifier, ae);
		Level0Service.logMessage(Trace.out, "JMSContractReactor:onMessage() - Executing Contract ID = " + contractID);
		// Dispatch is handed to the shared pool, so the synchronized onMessage holds this
		// reactor's lock only while decoding, not while notifying.
		executor.execute(contract);
	} catch (JMSException e) {
		Level0Service.logException(Trace.err, "JMSContractReactor:onMessage() - JMSException Encountered: " + e.toString(), e);
		return;
	} catch (InterruptedException e) {
		Level0Service.logException(Trace.err, "JMSContractReactor:onMessage() - Contract Execution was interrupted: " + e.toString(), e);
		return;
	} catch (Exception e) {
		Level0Service.logException(Trace.err, "JMSContractReactor:onMessage() - Exception Encountered:" + e.getMessage(), e);
		return;
	}
}
private final long contractID;
private final Notifier notifier;
private static final int maxPoolSize = 5;
/**
 * One static pool of at most five threads serves every reactor in the JVM, so slow notifiers for
 * one contract delay the others.
 */
private static final PooledExecutor executor = new PooledExecutor(maxPoolSize);
}
