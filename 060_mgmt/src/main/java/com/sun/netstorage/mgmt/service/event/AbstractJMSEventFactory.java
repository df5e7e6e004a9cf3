package com.sun.netstorage.mgmt.service.event;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * <p>A factory for creating a JMS message servable by the event service
 * from a given event.  Additionally, provides a
 * facility for creating an event from a given JMS message.</p>
 *
 */

public abstract class AbstractJMSEventFactory {

    /////////////////////////////////////////////////////////////////////
    ///////                                              ////////////////
    ///////    C O N S T R U C T O R S   A N D           ////////////////
    ///////      F A C T O R Y   M E T H O D S           ////////////////
    ///////         (inaccessible by default)            ////////////////
    ///////                                              ////////////////
    /////////////////////////////////////////////////////////////////////

    /**
     * <p>Default, protected constructor.</p>
     *
     */
    protected AbstractJMSEventFactory() {}


    /////////////////////////////////////////////////////////////////////
    ///////                                              ////////////////
    ///////      P U B L I C   F A C T O R Y   M E T H O D S   ////////////
    ///////                                              ////////////////
    /////////////////////////////////////////////////////////////////////

    /**
     * <p>Create a JMS <code>Message</code> from the given
     * <code>AbstractEvent</code>.</p>
     *
     * @param jmsSession a JMS <code>Session</code> instance--it should be
     * ready and operational as the receiver of any JMS methods
     * <b>called from this method</b>
     *
     * @param event an agent or manager event to be placed in
     * a JMS message
     *
     * @exception IllegalArgumentException if the session or event is null
     *
     * @exception InvalidEventException if the event is somehow invalid
     *
     */
    public Message newMessage(Session jmsSession,
                              AbstractEvent event) throws JMSException,
    InvalidEventException {

        // check the inputs
        if (jmsSession == null) {
            // Checked here so a null session fails before the event is validated or any message is
            // built.
            throw new IllegalArgumentException("session == null");
        }
        if (event == null) {
            throw new IllegalArgumentException("event == null");
        }

        // make sure that the event is a good one
        validateEvent(event);

        // create an appropriate type of message
        Message msg = instantiateMessage(jmsSession);

        // load message properties common to all EventService clients
        loadMessageBaseProperties(event, msg);

        // now the message should be loaded with the given event
        loadMessagePayload(event, msg);

        // return the result
        return msg;
    }


    /**
     * <p>Create an <code>AbstractEvent</code> from a given JMS
     * <code>Message</code>.</p>
     *
     * @param msg a JMS <code>Message</code>
     *
     * @return an event extracted from the given message
     *
     * @exception IllegalArgumentException if the msg is null
     *
     * @exception InvalidEventException if the message leads to an invalid event
     *
     */
    public AbstractEvent newEvent(Message msg) throws JMSException, InvalidEventException {

        // check the inputs
        if (msg == null) {
            throw new IllegalArgumentException("message == null");
        }

        // create an object of the right concrete Event type
        AbstractEvent event = instantiateEvent();

        // extract the message properties common to all EventService clients
        loadEventBaseProperties(event, msg);

        // now let subclasses extract a concrete event from the message
        loadEventPayload(event, msg);

        // return the final results
        return(event);
    }




    /////////////////////////////////////////////////////////////////////
    ///////                                              ////////////////
    ///////    U T I L I T Y   M E T H O D S             ////////////////
    ///////        PROTECTED AND PRIVATE                 ////////////////
    ///////                                              ////////////////
    /////////////////////////////////////////////////////////////////////
    /**
     * <p>Validate the given event.</p>
     *
     * @param event the event to validate
     *
     * @exception IllegalArgumentException if the event is null
     *
     * @exception InvalidEventException if the event is invalid
     */
    protected void validateEvent(AbstractEvent event) throws InvalidEventException {
        if (event == null) {
            throw new IllegalArgumentException("event == null");
        }

        // validate the event
        boolean valid = true;
        StringBuffer details = new StringBuffer();
        // A non-short-circuit & is used so both checks run and every problem lands in details.
        valid = valid & validateBaseProperties(event, details);
        valid = valid & validatePayload(event, details);
        if (!valid) {
                // The message is the localized prefix followed by one newline-led line per failed
                // property.
                throw new InvalidEventException(localize(INVALID_FIELDS_TRINKET) +
                                            details.toString());
        }
    }



    /**
     * <p>Validate all mandatory base properties.  Every property is checked,
     * so that all noncompliant properties are reported.</p>
     *
     * @param event the event to be validated
     *
     * @param noncompliance a <code>StringBuffer</code> to update with
     * information on properties that do not comply with mandatory standards
     *
     * @return true if the mandatory properties are properly specified; false
     * otherwise
     *
     */
    boolean validateBaseProperties(AbstractEvent event, StringBuffer noncompliance) {
        // A non-short-circuit & is used so that each null property is reported, not just the
        // first.
        boolean valid = true;

        // subject cannot be null
        valid = valid & verifyNotNull(AbstractEvent.SUBJECT, event.getSubject(), noncompliance);

        // source cannot be null
        valid = valid & verifyNotNull(AbstractEvent.SOURCE, event.getSource(), noncompliance);

        // topic cannot be null
        valid = valid & verifyNotNull(AbstractEvent.TOPIC, event.getTopic(), noncompliance);

        // type cannot be null
        valid = valid & verifyNotNull(AbstractEvent.TYPE, event.getType(), noncompliance);

        return(valid);
    }



    /**
     * <p>Facilitates non-null validation.</p>
     *
     * @param propertyName the name of the property to check
     *
     * @param propertyValue the property value to check
     *
     * @param noncompliance the <code>StringBuffer</code> pertaining to the
     * validation process
     *
     * @return true is the property is non-null; false otherwise
     */
    protected final boolean verifyNotNull(String propertyName,
                                          String propertyValue,
                                          StringBuffer noncompliance) {
        if (propertyValue == null) {
            // Each entry starts with the platform newline, so the report reads one property per
            // line.
            noncompliance.append(getNL() + propertyName + " == null");
            return false;
        } else {
            return true;
        }
    }


    /**
     * <p>Validate the given event payload.</p>
     *
     * @param event the event to validate
     *
     * @return true if the payload is valid; false otherwise
     */
    protected abstract boolean validatePayload(AbstractEvent event,
                                               StringBuffer noncompliance);


    /**
     * <p>Create a message of an appropriate JMS type for this
     * <code>AbstractEvent</code>.</p>
     *
     * @param session a JMS <code>Session</code> instance--it should be
     * ready and operational as the receiver of any JMS methods
     * <b>called from this method</b>
     *
     * @return a created message of the appropriate type
     *
     */
    protected abstract Message instantiateMessage(Session session) throws JMSException;


    /**
     * Null strings become "" because the reader cannot tell an empty string from an unset
     * property; a round trip therefore turns null into "".
     */
    void loadMessageBaseProperties(AbstractEvent event, Message msg) throws JMSException{
        // check the inputs
        if (event == null) {
            throw new IllegalArgumentException("event == null");
        }
        if (msg == null) {
            throw new IllegalArgumentException("message == null");
        }

        // load with all JMSEventService-common properties
        msg.setStringProperty(AbstractEvent.SUBJECT, (event.getSubject() != null) ? event.getSubject() : "");
        msg.setStringProperty(AbstractEvent.SOURCE, (event.getSource() != null) ? event.getSource() : "");
        // Numeric values are written as they are; an unset time or sequence number travels as 0.
        msg.setLongProperty(AbstractEvent.SUBJECT_TIME, event.getSubjectTime());
        msg.setLongProperty(AbstractEvent.SOURCE_TIME, event.getSourceTime());
        msg.setLongProperty(AbstractEvent.SOURCE_SEQUENCE_NUMBER, event.getSourceSequenceNumber());
        msg.setStringProperty(AbstractEvent.TOPIC, (event.getTopic() != null) ? event.getTopic() : "");
        msg.setIntProperty(AbstractEvent.SEVERITY, event.getSeverity());
        msg.setStringProperty(AbstractEvent.TYPE, (event.getType() != null) ? event.getType() : "");
        msg.setStringProperty(AbstractEvent.AGENT_TYPE, (event.getAgentType() != null) ? event.getAgentType() : "");
        msg.setStringProperty(AbstractEvent.AGENT_URL, (event.getAgentUrl() != null) ? event.getAgentUrl() : "");
    }



    /**
     * <p>Load the given message with the payload of the event.  At this
     * point the message already carries the base event properties.
     * It is now up to the concrete factory to build an
     * appropriate structure within the message that stores the event.</p>
     *
     * @param event the <code>AbstractEvent</code> loaded into a given message
     *
     * @param msg the <code>Message</code> to be modified to include any
     * additional event properties
     *
     */
    protected abstract void loadMessagePayload(AbstractEvent event, Message msg)
    throws JMSException, InvalidEventException ;

    /**
     * <p>Instantiate a concrete <code>AbstractEvent</code>
     * intended to receive event properties from a message.</p>
     *
     * @return an event properly subclassed from <code>AbstractEvent</code>
     * the event should be returned without any modifications
     *
     */
    protected abstract AbstractEvent instantiateEvent();

    void loadEventBaseProperties(AbstractEvent event, Message msg)
    throws JMSException, InvalidEventException {

        // check the inputs
        if (event == null) {
            throw new IllegalArgumentException("event == null");
        }
        if (msg == null) {
            throw new IllegalArgumentException("message == null");
        }

        // verify the message type--we care about text and object but
        // not the things that we can't turn into strings
        if ( ! (msg instanceof TextMessage ||
        msg instanceof ObjectMessage)) {
            throw new InvalidEventException(
            localize(BAD_MSGTYPE_TRINKET));
        }

        // load all the basic properties of an event into the manager
        // event
        try {
            event.setSubject(msg.getStringProperty(AbstractEvent.SUBJECT));
            event.setSource(msg.getStringProperty(AbstractEvent.SOURCE));
            event.setSubjectTime(msg.getLongProperty(AbstractEvent.SUBJECT_TIME));
            event.setSourceTime(msg.getLongProperty(AbstractEvent.SOURCE_TIME));
            event.setSourceSequenceNumber(msg.getLongProperty(AbstractEvent.SOURCE_SEQUENCE_NUMBER));
            // The sender never writes this property, so it is null unless something along the
            // delivery path sets it.
            event.setPostSequenceNumber(msg.getStringProperty(AbstractEvent.POST_SEQUENCE_NUMBER));
            event.setTopic(msg.getStringProperty(AbstractEvent.TOPIC));
            // A missing int or long property makes the JMS getter throw NumberFormatException,
            // which becomes InvalidEventException here.
            event.setSeverity(msg.getIntProperty(AbstractEvent.SEVERITY));
            event.setType(msg.getStringProperty(AbstractEvent.TYPE));
            event.setAgentType(msg.getStringProperty(AbstractEvent.AGENT_TYPE));
            event.setAgentUrl(msg.getStringProperty(AbstractEvent.AGENT_URL));
        } catch (NumberFormatException nfex) {
            throw new InvalidEventException(
            localize(INVALID_FIELDS_TRINKET), nfex);
        }
    }

    /**
     * <p>Let the concrete subclasses load whatever event payloads they desire into
     * a concrete event from the message.</p>
     *
     * @param event the concrete or abstract event to receive the basic message
     * properties
     *
     * @param message the message based on which the event will be built
     *
     */
    protected abstract void loadEventPayload(AbstractEvent event, Message message)
    throws JMSException, InvalidEventException;

    /////////////////////////////////////////////////////////////////////
    ///////                                              ////////////////
    ///////        M I S C E L L A N E O U S             ////////////////
    ///////             U T I L I T I E S                ////////////////
    ///////                                              ////////////////
    /////////////////////////////////////////////////////////////////////

    // localizer for this entity
    private static String localize(String key) {
        // The bundle is looked up on every call, using the default locale.
        ResourceBundle bundle = ResourceBundle.getBundle(LOCALIZATION_REF);
        return(bundle.getString(key));
    }


    /**
     * <p>Retrieves the system-dependent newline.</p>
     *
     * @return the system-dependent newline sequence
     *
     */
    protected static final String getNL() {
        // Runs privileged so the property read still works when callers lack permission to read
        // system properties; "\n" is used if the property is absent.
        return (String)AccessController.doPrivileged(
        new PrivilegedAction() {
            public Object run() {
                return(System.getProperty("line.separator", "\n"));
            }
        });
    }


    /////////////////////////////////////////////////////////////////////
    ///////                                              ////////////////
    ///////              C O N S T A N T S               ////////////////
    ///////                                              ////////////////
    /////////////////////////////////////////////////////////////////////

    private static final String LOCALIZATION_REF =
    "com/sun/netstorage/mgmt/service/event/Localization";
    private static final String INVALID_FIELDS_TRINKET = "`invalid_fields`";
    private static final String BAD_MSGTYPE_TRINKET    = "`invalid_msg_type`";
}
