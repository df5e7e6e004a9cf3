package com.sun.netstorage.mgmt.event.nsm.discovery;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.AbstractJMSEventFactory;
import com.sun.netstorage.mgmt.service.event.InvalidEventException;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.MarshalledObject;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.ObjectMessage;
import javax.jms.Session;

/**
 *
 * <code>JMSEventFactory</code> is a concrete subclass of
 * <code>AbstractJMSEventFactory</code>, dedicated to the Service
 * <code>AgentUnregisteredEvent</code> event type.  See the superclass for more
 * details.<p>
 *
 *
 */
public class JMSEventFactory extends AbstractJMSEventFactory {
    /**
     * <code>JMSEventFactory</code>.<p>
     */
    public JMSEventFactory() {}

    /**
     * Instantiate the event type handled by this factory.
     *
     * @return A new <code>AgentUnregisteredEvent</code>
     */
    protected AbstractEvent instantiateEvent() {
        return new AgentUnregisteredEvent();
    }

    /**
     * Instantiate a <code>Message</code>
     *
     * @return A new <code>ObjectMessage</code>
     * @param session The session to use for the <code>Message</code>
     * @exception JMSException If JMS Provider fails to to create the
                               <code>Message</code>
     * @exception IllegalArgumentException - Always thrown if session == null
     */
    protected Message instantiateMessage(Session session)
    throws JMSException {
        if (session == null) {
          throw new IllegalArgumentException("session == null");
        }

        return session.createObjectMessage();
    }

    //*****  Methods to examine/mutate Domain Event class

    /**
     * Load the payload of the JMS message into the event.<p>
     *
     * @exception IllegalArgumentException If either argument is <code>null</code>
     *            <code>AgentUnregisteredEvent</code> and <code>ObjectMessage</code> types
     * @exception InvalidEventException    If <code>event</code> is not an
     *            <code>AgentUnregisteredEvent</code> or if <code>message</code>
     *            is not an <code>ObjectMessage</code> type in this context.
     */
    protected void loadEventPayload(AbstractEvent event, Message message)
    throws JMSException, InvalidEventException {
        validateLoadArgs(event, message);

        AgentUnregisteredEvent eventLocal = (AgentUnregisteredEvent)event;
        ObjectMessage msgLocal = (ObjectMessage)message;

        MarshalledObject mo = (MarshalledObject)msgLocal.getObject();
        Payload payload = null;
        try {
            payload = (Payload)(mo.get());
        } catch (ClassNotFoundException cnfe) {
            throw new InvalidEventException("Cannot read payload: " + cnfe);
        } catch (IOException ioe) {
            throw new InvalidEventException("Cannot read payload: " + ioe);
        }

        eventLocal.setDescription(payload.description);
        eventLocal.setHost(payload.host);
    }

    /**
     * Load the event's payload into the JMS message.<p>
     *
     * @exception IllegalArgumentException If either argument is <code>null</code>
     *            <code>AgentUnregisteredEvent</code> and <code>ObjectMessage</code> types
     * @exception InvalidEventException    If <code>event</code> is not an
     *            <code>AgentUnregisteredEvent</code> or if <code>message</code>
     *            is not an <code>ObjectMessage</code> type in this context.
     */
    protected void loadMessagePayload(AbstractEvent event, Message message)
    throws JMSException, InvalidEventException {
        validateLoadArgs(event, message);

        AgentUnregisteredEvent eventLocal = (AgentUnregisteredEvent)event;
        ObjectMessage msgLocal = (ObjectMessage)message;

        Payload payload = new Payload();
        payload.description = eventLocal.getDescription();
        payload.host = eventLocal.getHost();

        MarshalledObject mo = null;
        try {
            mo = new MarshalledObject(payload);
        } catch (IOException ioe) {
        } // TODO Throw exception?
        msgLocal.setObject(mo);
    }

    /**
     * Validate the payload of this <code>Event</code>: the event must be an
     * <code>AgentUnregisteredEvent</code> with non-null description and
     * host.<p>
     *
     * @param event Event to validate
     * @param buf Buffer to fill in with failure descriptions
     *
     * @return <code>true</code> if the event payload is valid,
     *         <code>false</code> otherwise
     */
    protected boolean validatePayload(AbstractEvent event, StringBuffer buf) {
        // Validation
        if (event == null) {
          throw new IllegalArgumentException("event == null");
        }
        if (buf == null) {
          throw new IllegalArgumentException("buf == null");
        }
        if ((event instanceof AgentUnregisteredEvent) == false) {
          buf.append(getNL() + "!( event instanceof AgentUnregisteredEvent )");
          return false;
        }

        AgentUnregisteredEvent eventLocal = (AgentUnregisteredEvent)event;

        String tmp = eventLocal.getDescription();
        if (tmp == null) {
          buf.append(getNL() + "getDescription() == null");
          return false;
        }
        tmp = eventLocal.getHost();
        if (tmp == null) {
          buf.append(getNL() + "getHost() == null");
          return false;
        }

        // All is valid
        return true;
    }

    //*****  Internal helper functions

    /**
     * Validates arguments to loadEventPayload and loadMessagePayload.<p>
     *
     * @param event Agent event
     * @param message JMS message
     */
    private void validateLoadArgs(AbstractEvent event, Message message)
    throws InvalidEventException {
        if (event == null) {
          throw new IllegalArgumentException("event == null");
        }
        if (message == null) {
          throw new IllegalArgumentException("message == null");
        }
        if ((event instanceof AgentUnregisteredEvent) == false) {
          throw new InvalidEventException("!( event instanceof AgentUnregisteredEvent )");
        }
        if ((message instanceof ObjectMessage) == false) {
          throw new InvalidEventException("!( message instanceof ObjectMessage )");
        }
    }

    /**
     *  Serializable payload for a <code>MarshalledObject</code>.
     *
     */
    static class Payload implements Serializable {
        /** Serial version UID */
        static final long serialVersionUID = -947275864875659211L;

        /** Event description */
        String description;

        /** Event host */
        String host;

        /**
         * Constructor.
         */
        Payload() {}
    }

    /** SCCS identifier */
    static final String sccs_id = "@(#)JMSEventFactory.java 1.4    02/02/13 SMI";
}
