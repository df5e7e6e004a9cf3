package com.sun.netstorage.mgmt.event.nsm.agent;

import com.sun.netstorage.mgmt.service.event.AbstractEvent;
import com.sun.netstorage.mgmt.service.event.AbstractJMSEventFactory;
import com.sun.netstorage.mgmt.service.event.InvalidEventException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Convert JMS messages to and from CimIndicationEvents.
 */
public class JMSEventFactory extends AbstractJMSEventFactory
{
    /** Creates a new instance of JMSEventFactory. */
    public JMSEventFactory()
    {
        super();
    }

    /**
     * Instantiates a CimIndicationEvent
     *
     * @return new CimIndicationEvent
     */
    protected AbstractEvent instantiateEvent()
    {
        return new CimIndicationEvent();
    }

    /**
     * Instantiate a JMS TextMessage.
     *
     * @param session the JMS session to instantiate the message in.
     * @return the TextMessage instance.
     * @throws JMSException if there is an internal error creating the message.
     */
    protected Message instantiateMessage(Session session)
        throws JMSException
    {
        // Guarded here so that a null session fails with a clear message instead of a
        // NullPointerException.
        if (session == null)
        {
            throw new IllegalArgumentException("session == null");
        }
        // A TextMessage is required because both load methods cast the message to TextMessage.
        return session.createTextMessage();
    }

    /**
     * Loads a CimIndicationEvent with the text of the passed TextMessage.
     *
     * @param event the event to be loaded.
     * @param message the message to load the AbstractEvent with.
     * @throws JMSException if there is any problem retrieving information from
     *                      the message.
     * @throws InvalidEventException if the event or message is incompatible
     *                               with this factory.
     */
    protected void loadEventPayload(AbstractEvent event, Message message)
        throws JMSException, InvalidEventException
    {
        // Must run before the casts below, which would otherwise throw ClassCastException for a
        // wrong event or message type.
        validateLoadArgs(event, message);
        CimIndicationEvent cie = (CimIndicationEvent)event;
        // A message with no body yields null here, which leaves the event in the state that
        // validatePayload rejects.
        cie.setCimIndication(((TextMessage)message).getText());
    }

    /**
     * Loads a TextMessage with the CIM indication of the passed event.
     *
     * @param event the event to load the message with.
     * @param message the message to load with event specific data.
     * @throws JMSException if there is any problem setting the text of the
     *                      message.
     * @throws InvalidEventException if the event or message is incompatible
     *                               with this factory.
     */
    protected void loadMessagePayload(AbstractEvent event, Message message)
        throws JMSException, InvalidEventException
    {
        // Same checks as loadEventPayload so that a mismatched event or message raises
        // InvalidEventException rather than ClassCastException.
        validateLoadArgs(event, message);
        CimIndicationEvent cie = (CimIndicationEvent)event;
        ((TextMessage)message).setText(cie.getCimIndication());
    }

    /**
     * Validate the passed eventData.
     *
     * @param event the event to validate.
     * @param buf the buffer the reason for a failed validation is appended to.
     * @return whether the event is a CimIndicationEvent with a non-null
     *         CIM indication.
     */
    protected boolean validatePayload(AbstractEvent event, StringBuffer buf)
    {
        // Null arguments are caller errors and throw, while a wrong type or a missing indication
        // only returns false with a reason.
        if (event == null)
        {
            throw new IllegalArgumentException("event == null");
        }
        if (buf == null)
        {
            throw new IllegalArgumentException("buf == null");
        }
        if (!(event instanceof CimIndicationEvent))
        {
            // Each reason starts on its own line so that several failures appended to one buffer
            // stay readable.
            buf.append(AbstractJMSEventFactory.getNL() +
                    "!(event instanceof CimIndicationEvent)");
            return false;
        }
        CimIndicationEvent cie =
            (CimIndicationEvent)event;
        // The indication is the whole payload, so an event without one has nothing to send.
        if (cie.getCimIndication() == null)
        {
            buf.append(AbstractJMSEventFactory.getNL() +
                    "getCimIndication() == null");
            return false;
        }
        return true;
    }

    /**
     * A convenience method to make sure the data sent to loadEventPayload and
     * loadMessagePayload is valid in a central location.
     *
     * @param event the event to load the data from.
     * @param message the message to load with the data from event.
     * @throws InvalidEventException if the event or message is incompatible
     *                               with this factory.
     */
    private void validateLoadArgs(AbstractEvent event, Message message)
        throws InvalidEventException
    {
        // These null checks come first so that a null argument is reported as
        // IllegalArgumentException and not as an invalid event.
        if (event == null)
        {
            throw new IllegalArgumentException("event == null");
        }
        if (message == null)
        {
            throw new IllegalArgumentException("message == null");
        }
        if (!(event instanceof CimIndicationEvent))
        {
            throw new InvalidEventException("!(event instanceof " +
                    "CimIndicationEvent)");
        }
        // Only TextMessage is accepted because the indication travels as the message text, one
        // string each way.
        if (!(message instanceof TextMessage))
        {
            throw new InvalidEventException("!(message instanceof " +
                    "TextMessage)");
        }
    }
}
