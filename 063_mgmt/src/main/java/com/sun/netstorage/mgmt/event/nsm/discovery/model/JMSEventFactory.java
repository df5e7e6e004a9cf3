/*
 * The abstract factory creates a ModelChangeEvent and an object message through the instantiate
 * methods, then fills one from the other. loadMessagePayload copies the change type and id into a
 * serializable Payload and wraps it in a MarshalledObject. loadEventPayload unwraps that object
 * and copies both fields back. Both load methods first run validateLoadArgs. validatePayload
 * reports why an event cannot be sent by appending to a buffer.
 */
package com.sun.netstorage.mgmt.event.nsm.discovery.model;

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
 * Turns a ModelChangeEvent into a JMS message and back (JMSEventHandler finds it by the event's
 * package); the payload, the change type and id, travels marshalled in an object message.
 */
public class JMSEventFactory extends AbstractJMSEventFactory {

    public JMSEventFactory() {}

    protected AbstractEvent instantiateEvent() {
        return new ModelChangeEvent();
    }

    protected Message instantiateMessage(Session session) throws JMSException {
        if (session == null) {
            throw new IllegalArgumentException("session == null");
        }
        // A null session is rejected with IllegalArgumentException rather than a JMSException.
        return session.createObjectMessage();
    }

    protected void loadEventPayload(AbstractEvent event, Message message)
    throws JMSException, InvalidEventException {
        validateLoadArgs(event, message);
        ModelChangeEvent eventLocal = (ModelChangeEvent) event;
        MarshalledObject mo = (MarshalledObject) ((ObjectMessage) message).getObject();
        Payload payload;
        try {
            // MarshalledObject.get deserializes the payload. A missing class or a broken stream
            // becomes an InvalidEventException carrying the cause's text.
            payload = (Payload) mo.get();
        } catch (ClassNotFoundException e) {
            throw new InvalidEventException(e.toString());
        } catch (IOException e) {
            throw new InvalidEventException(e.toString());
        }
        eventLocal.setModelChangeType(payload.modelChangeType);
        eventLocal.setModelChangeId(payload.modelChangeId);
    }

    protected void loadMessagePayload(AbstractEvent event, Message message)
    throws JMSException, InvalidEventException {
        validateLoadArgs(event, message);
        ModelChangeEvent eventLocal = (ModelChangeEvent) event;
        Payload payload = new Payload();
        payload.modelChangeType = eventLocal.getModelChangeType();
        payload.modelChangeId = eventLocal.getModelChangeId();
        // The payload is serialized when the MarshalledObject is built, so a serialization failure
        // surfaces here as an IOException.
        try {
            ((ObjectMessage) message).setObject(new MarshalledObject(payload));
        } catch (IOException e) {
            throw new InvalidEventException(e.toString());
        }
    }

    /**
     * Null arguments throw, but a wrong event type or a null change id returns false and appends
     * the reason on a new line. A null change type passes this check.
     */
    protected boolean validatePayload(AbstractEvent event, StringBuffer buf) {
        if (event == null) {
            throw new IllegalArgumentException("event == null");
        }
        if (buf == null) {
            throw new IllegalArgumentException("buf == null");
        }
        if ((event instanceof ModelChangeEvent) == false) {
            buf.append(getNL() + "!( event instanceof ModelChangeEvent )");
            return false;
        }
        if (((ModelChangeEvent) event).getModelChangeId() == null) {
            buf.append(getNL() + "getModelChangeId() == null");
            return false;
        }
        return true;
    }

    /**
     * Null arguments throw the unchecked IllegalArgumentException, while a wrong event or message
     * type throws the checked InvalidEventException.
     */
    private void validateLoadArgs(AbstractEvent event, Message message)
    throws InvalidEventException {
        if (event == null) {
            throw new IllegalArgumentException("event == null");
        }
        if (message == null) {
            throw new IllegalArgumentException("message == null");
        }
        if ((event instanceof ModelChangeEvent) == false) {
            throw new InvalidEventException("!( event instanceof ModelChangeEvent )");
        }
        if ((message instanceof ObjectMessage) == false) {
            throw new InvalidEventException("!( message instanceof ObjectMessage )");
        }
    }

    /**
     * The Payload class must be loadable on both sides, because mo.get resolves it by name when
     * the event is rebuilt.
     */
    static class Payload implements Serializable {
        String modelChangeType;
        String modelChangeId;
    }
}
