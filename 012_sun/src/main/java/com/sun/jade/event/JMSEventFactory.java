package com.sun.jade.event;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.AbstractJMSEventFactory;
import com.sun.netstorage.mgmt.service.event.InvalidEventException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Factory for creating an event for sending via JMS and converting it back to an event.
 *
 */

public class JMSEventFactory extends AbstractJMSEventFactory {

    //=================================
    // From AbstractEventFactory 
    //=================================
    /**
     * Instantiate a new event concrete.
     *
     * @return A new event instance.
     */
    protected AbstractEvent instantiateEvent() {
        // Events rebuilt from JMS messages are always NSMEvent instances, which the casts in the
        // load methods rely on.
        return new NSMEvent();
    }

    //=================================
    // From AbstractJMSEventFactory 
    //=================================
    /**
     * Instantiate a new message.
     *
     * @param ses JMS session to use when instantiating the message.
     *
     * @return Abstract message.
     *
     * @throws JMSException On error creating the specific message.
     */
    protected Message instantiateMessage(Session ses) throws JMSException {
        // A null session is a caller error and is reported as IllegalArgumentException instead of
        // JMSException.
        if (ses == null) {
            throw new IllegalArgumentException("session == null");
        }
        // Payloads travel as text, so every message this factory creates is a TextMessage.
        return ses.createTextMessage();
    }

    /**
     * Given a specific piece of the JMS messge, convert it to a specific piece of the
     * the event.
     *
     * @param ev Event to receive assignments from the message part.
     * @param msg JMS message to offer up the data.
     *
     * @throws JMSException On error converting the data.
     * @throws InvalidEventException Given event is not valid event type.
     */
    protected void loadEventPayload(AbstractEvent ev, Message msg) throws JMSException,
            InvalidEventException {
        // Validation must come first: it rejects nulls and wrong types before the unchecked casts
        // below.
        this.validateLoadArgs(ev, msg);
        NSMEvent evx = (NSMEvent) ev;

        TextMessage msgx = (TextMessage) msg;
        // The message text is stored unchanged as the payload; an empty message body yields
        // whatever getText returns.
        evx.setPayload(msgx.getText());
    }

    /**
     * Given a specific piece of the event, convert it to a specific piece of the
     * the JMS message.
     *
     * @param ev Event to supply the data.
     * @param msg JMS message to receive the data.
     *
     * @throws JMSException On error converting the data.
     * @throws InvalidEventException Given event is not valid event type.
     */
    protected void loadMessagePayload(AbstractEvent ev, Message msg)
            throws JMSException, InvalidEventException {
        this.validateLoadArgs(ev, msg);
        NSMEvent evx = (NSMEvent) ev;
        TextMessage msgx = (TextMessage) msg;
        // The cast assumes the payload is a String; any other payload type causes a
        // ClassCastException here.
        msgx.setText((String) evx.getPayload());
    }

    /**
     * Validates any specific fields in the base event are set properly.  This is
     * used when loading the event into the ESM message.
     *
     * @param ev Event to validate.
     * @param buf Buffer to be given failure data if any.
     *
     * @return true for valid.
     */
    protected boolean validatePayload(AbstractEvent ev, StringBuffer buf) {
        // Null arguments are programming errors and throw, while a wrong event type or missing
        // payload is reported through buf and a false result.
        if (ev == null) {
            throw new IllegalArgumentException("event == null");
        } else if (buf == null) {
            throw new IllegalArgumentException("buf == null");
        } else if (!(ev instanceof NSMEvent)) {
            // Each failure reason is added on a new line, so several checks can share one buffer.
            buf.append(AbstractJMSEventFactory.getNL() +
                    "!(event instanceof NSMEvent)");
            return false;
        } else {
            NSMEvent evx = (NSMEvent) ev;

            if (evx.getPayload() == null) {
                buf.append(AbstractJMSEventFactory.getNL() +
                        "getPayload() == null");
                return false;
            }
        }

        return true;
    }

    /**
     * Nulls throw IllegalArgumentException; type mismatches throw the checked
     * InvalidEventException so callers can handle bad input.
     */
    private void validateLoadArgs(AbstractEvent ev, Message msg)
            throws InvalidEventException {
        if (ev == null) {
            throw new IllegalArgumentException("event == null");
        } else if (msg == null) {
            throw new IllegalArgumentException("message == null");
        } else if (!(ev instanceof NSMEvent)) {
            throw new InvalidEventException("!(event instanceof NSMEvent)");
        } else if (!(msg instanceof TextMessage)) {
            throw new InvalidEventException("!(message instanceof TextMessage)");
        }
    }
}
