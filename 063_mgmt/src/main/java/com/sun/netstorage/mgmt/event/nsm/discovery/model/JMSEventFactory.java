package com.sun.netstorage.mgmt.event.nsm.discovery.model;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.AbstractJMSEventFactory;
import com.sun.netstorage.mgmt.service.event.InvalidEventException;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

/**
 * Turns a ModelChangeEvent into a JMS message and back (JMSEventHandler finds it by the event's
 * package); the payload is the change type and id.
 */
public class JMSEventFactory extends AbstractJMSEventFactory {

    private static final String MODEL_CHANGE_TYPE = "modelChangeType";

    private static final String MODEL_CHANGE_ID = "modelChangeId";

    public JMSEventFactory() {}

    protected AbstractEvent instantiateEvent() {
        return new ModelChangeEvent();
    }

    protected Message instantiateMessage(Session session) throws JMSException {
        if (session == null) {
            throw new IllegalArgumentException("session == null");
        }
        return session.createMapMessage();
    }

    protected void loadEventPayload(AbstractEvent event, Message message)
    throws JMSException, InvalidEventException {
        validateLoadArgs(event, message);
        ModelChangeEvent eventLocal = (ModelChangeEvent) event;
        MapMessage msgLocal = (MapMessage) message;
        eventLocal.setModelChangeType(msgLocal.getString(MODEL_CHANGE_TYPE));
        eventLocal.setModelChangeId(msgLocal.getString(MODEL_CHANGE_ID));
    }

    protected void loadMessagePayload(AbstractEvent event, Message message)
    throws JMSException, InvalidEventException {
        validateLoadArgs(event, message);
        ModelChangeEvent eventLocal = (ModelChangeEvent) event;
        MapMessage msgLocal = (MapMessage) message;
        msgLocal.setString(MODEL_CHANGE_TYPE, eventLocal.getModelChangeType());
        msgLocal.setString(MODEL_CHANGE_ID, eventLocal.getModelChangeId());
    }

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
        if ((message instanceof MapMessage) == false) {
            throw new InvalidEventException("!( message instanceof MapMessage )");
        }
    }
}
