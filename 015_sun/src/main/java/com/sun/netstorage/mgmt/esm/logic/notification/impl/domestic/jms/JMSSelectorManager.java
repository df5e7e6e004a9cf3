package com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.jms;

import com.sun.netstorage.mgmt.esm.logic.jmsconnect.api.JMSConnectionFacility;
import com.sun.netstorage.mgmt.facility.nsm.jmsconnect.domestic.JMSConnectionFacilityImpl;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.esm.logic.notification.api.SelectorSpecification;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.Notifier;
import com.sun.netstorage.mgmt.esm.logic.notification.impl.domestic.SelectorManager;
import com.sun.netstorage.mgmt.esm.logic.notification.util.Level0Service;
import com.sun.netstorage.mgmt.service.event.NSMMessageListener;

import java.util.Hashtable;
import java.util.Properties;

import javax.jms.JMSException;
import javax.jms.Topic;
import javax.jms.TopicSession;
import javax.jms.TopicSubscriber;
import javax.naming.NamingException;

/**
 * JMS based implementation of <code>SelectorManager</code>.
 * Each contract is backed by a <code>TopicSubscriber</code> on the facility's topic.
 *
 * @see SelectorSpecification
 * @see Notifier
 *
 */
public final class JMSSelectorManager implements SelectorManager {

/**
 * Creates the manager, using the shared <code>JMSConnectionFacility</code> if one is
 * available, otherwise a standalone one.
 */

public JMSSelectorManager() {
	// The field initializer has already asked for the shared facility; only when none exists is a
	// standalone one built.
	if (facility == null) {
/*
this is the case where the client has used this implementation of Selector Manager in
Standalone mode. When used in NSM, the client is expected to inject this implementation
with NSM's JMSConnectionFacility
*/
		Properties config = new Properties();
		config.setProperty("topicConnectionFactoryName", "TopicConnectionFactory");
		config.setProperty("topicName", "com_sun_nws_primordial");
		try {
			facility = new JMSConnectionFacilityImpl(config);
		} catch (Exception e) {
			Level0Service.logException(Trace.err, "JMSSelectorManager:JMSSelectorManager() - Failed to instantiate JMSConnectionFacility in standalone mode", e);
			// On failure JMSTopic and facility stay null, so a later create() fails with a
			// NullPointerException rather than a ContractSpecificationException.
			return;
		}
	}
	JMSTopic = facility.getTopic();
	JMSTopicName = null;
	try {
		// If this fails JMSTopicName stays null; create() then skips the topic-mismatch check and
		// logs "null" as the default topic.
		JMSTopicName = JMSTopic.getTopicName();
	} catch (JMSException jmse) {
		Level0Service.logException(Trace.err, "JMSSelectorManager:JMSSelectorManager() - Failed to get JMS Topic Name: " + jmse.toString(), jmse);
	}
}
/**
 *
 * The <code>create</code> method takes a <code>SelectorSpecification</code>, the contract
 * ID as a long and a <code>Notifier</code> instance.
 * An instance of <code>ContractReactor</code> is created for the supplied contractId.
 * A subscriber of type <code>TopicSubscriber</code> is created on the facility's topic and
 * associated with the reactor; it is kept in a local table keyed by the contract id.
 * The selector string supplied in the specification, if any, filters the JMS messages.
 * A topic named in the specification is ignored in favour of the facility's topic.
 * @param spec an instance of <code>SelectorSpecification</code>. It has a set of fields that
 * represent the contract initiator's world-view supplied to the Notfication Service.
 * @param contractId a long used for identifying the client's contract
 * @param notifier a reference to the <code>Notifier</code> implementation that is responsible
 * for contacting the client
 * @see SelectorSpecification
 */

public void create(SelectorSpecification spec, long contractId,  Notifier notifier) throws ContractSpecificationException {
	if ((spec == null) || (notifier == null)) {
		throw new IllegalArgumentException("spec == null || notifier == null");
	}
	if (contractId <= 0) {
		throw new IllegalArgumentException("contractId <= 0");
	}
	String []topics = spec.getTopics();
	String topicName = null;
	if ((topics != null) && (topics.length != 0)) {
		topicName = topics[0];
	}
	// Only the first topic of the specification is looked at, and it is only logged: every
	// subscriber uses the facility's topic.
	if ((topicName != null) && (JMSTopicName != null) && (!topicName.equals(JMSTopicName))) {
		Level0Service.logMessage(Trace.out, "JMSSelectorManager:create() - Ignoring Topic:" + topicName + ".Defaulting to " + JMSTopicName);
	} else if (topicName == null) {
		Level0Service.logMessage(Trace.out, "JMSSelectorManager:create() - Topic Unspecified. Defaulting to " + JMSTopicName);
	}
	Level0Service.logMessage(Trace.out, "JMSSelectorManager:create() - Creating new Reactor for topic:" + JMSTopicName);
	JMSContractReactor reactor = new JMSContractReactor(contractId, notifier);
	NSMMessageListener listener = new NSMMessageListener(reactor);
	TopicSubscriber subscriber = null;
	try {
		TopicSession session = facility.getTopicSession();
		String selector = spec.getCriteria();
		// An empty or null criteria string subscribes without a selector, so the reactor receives
		// every message on the topic.
		if ((selector == null) || (selector.equals(""))) {
			Level0Service.logMessage(Trace.out, "JMSSelectorManager:create() - Subscribing to JMS; No Selector!");
			subscriber = session.createSubscriber(JMSTopic);
		} else {
			Level0Service.logMessage(Trace.out, "JMSSelectorManager:create() - Subscribing to JMS; selector = " + selector);
			// The false argument lets this subscriber also receive messages published on its own
			// connection.
			subscriber = session.createSubscriber(JMSTopic, selector, false);
		}
		subscriber.setMessageListener(listener);
	} catch (JMSException jmse) {
		Level0Service.logException(Trace.err, "JMSSelectorManager:create() - JMS Listener Registration Failed: " + jmse.toString(), jmse);
		// Both registration failures map to the same code, 201; the reactor built above is then
		// left unused.
		throw new ContractSpecificationException(201);
	} catch (NamingException e) {
		Level0Service.logException(Trace.err, "JMSSelectorManager:create() - JMS Listener Registration Failed: " + e.toString(), e);
		throw new ContractSpecificationException(201);
	}
	// A second create() with the same id first destroys the earlier subscriber, then replaces the
	// table entry.
	if (reactors.containsKey(new Long(contractId))) {
		destroy(contractId);
	}
	reactors.put(new Long(contractId), subscriber);
	Level0Service.logMessage(Trace.out, "JMSSelectorManager:create() - Updated local catalogue Id = "  + contractId +
		", size = " + reactors.size());
	return;
}
/**
 * The destroy method removes the subscriber registered for the supplied
 * contractId and detaches its message listener
 * @param contractId the ID of the Contract to be destroyed
 */

public void destroy(long contractId) throws ContractSpecificationException {
	if (contractId <= 0) {
		throw new IllegalArgumentException("contractId <= 0");
	}
	Long id = new Long(contractId);
	if (!reactors.containsKey(id)) {
		Level0Service.logMessage(Trace.out, "JMSSelectorManager:destroy() - FAILED - Unknown Contract Id " + contractId  +
			", size = " + reactors.size());
		throw new ContractSpecificationException(100);
	}
	// The entry is removed before the listener is detached, so even if detaching fails the id is
	// no longer known.
	TopicSubscriber ts = (TopicSubscriber)reactors.remove(id);
	try {
		// The listener is cleared and the subscriber is closed.
		ts.setMessageListener(null);
		ts.close();
	} catch (JMSException jmse) {
		Level0Service.logException(Trace.err, "JMSSelectorManager:destroy() - Failed to unset message listener", jmse);
		return;
	}
	Level0Service.logMessage(Trace.out, "JMSSelectorManager:destroy() - Unreferenced ContractReactor removed; topic=" +
		JMSTopic + ", Id=" + contractId);
}
private final Hashtable reactors = new Hashtable();
/**
 * Read once per instance at construction; a facility registered afterwards is not seen.
 */
private JMSConnectionFacility facility = JMSConnectionFacility.Singleton.get();
private Topic JMSTopic;
private String JMSTopicName;
}
