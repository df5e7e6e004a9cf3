package com.sun.netstorage.mgmt.service.event;

import java.text.MessageFormat;
import java.util.ResourceBundle;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

/**
 * A mechanism to translate between JMS messages and events.
 *
 *
 */
public final class JMSEventHandler {

    /////////////////////////////////////////////////////////////////////
    ///////                                              ////////////////
    ///////        P U B L I C   M E T H O D S           ////////////////
    ///////                                              ////////////////
    /////////////////////////////////////////////////////////////////////

    /**
     * <p>Create a JMS <code>Message</code> from the given
     * <code>AbstractEvent</code>.</p>
     *
     * @param jmsSession                 a JMS <code>Session</code> instance  it should be
     *                                                                   ready and operational as the receiver of any JMS methods
     *                                                                   <b>called from this method</b>
     *
     * @param event                     an agent or manager event to be placed in
     *                                                                   a JMS message
     *
     * @exception IllegalArgumentException    if the session or event is <code>null</code>
     *
     * @exception InvalidEventException               if the event is somehow invalid
     *
     * @exception NoEventHandlerException     if no appropriate handler is found for the specified event
     *
     */
    static public Message toMessage(Session jmsSession, AbstractEvent event)
    throws JMSException, InvalidEventException, NoEventHandlerException {

        // check the inputs
        if (jmsSession == null) {
            throw new IllegalArgumentException("session == null");
        }
        if (event == null) {
            throw new IllegalArgumentException("event == null");
        }

        // The event type names a package, and the factory class is looked up in that package.
        AbstractJMSEventFactory factory = getFactory(event.getType());
        return factory.newMessage(jmsSession, event);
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
     * @exception NoEventHandlerException     if no appropriate handler is found for the specified event
     *
     */
    static public AbstractEvent toEvent(Message msg)
    throws JMSException, InvalidEventException, NoEventHandlerException {

        // check the inputs
        if (msg == null) {
            throw new IllegalArgumentException("message == null");
        }

        // The type property is read from the message so that the factory can be found before any
        // event exists.
        AbstractJMSEventFactory factory = getFactory(msg.getStringProperty(AbstractEvent.TYPE));
        return factory.newEvent(msg);
    }


    /////////////////////////////////////////////////////////////////////
    ///////                                              ////////////////
    ///////        P R I V A T E   M E T H O D S         ////////////////
    ///////                                              ////////////////
    /////////////////////////////////////////////////////////////////////
    static AbstractJMSEventFactory getFactory(String eventPackageName) throws NoEventHandlerException {
        if (eventPackageName == null) {
            String problem = localize(NO_EVENT_TYPE_TRINKET, null);
            throw new NoEventHandlerException(problem);
        }

        // try to load the factory class by name; only factory subclasses
        // are instantiated
        try {
            // For example, type "a.b" resolves to the class "a.b.JMSEventFactory".
            StringBuffer buffer = new StringBuffer().append(eventPackageName).append(FACTORY_NAME);
            // Uses the thread context class loader, so the listener's loader must already be in
            // place, as NSMMessageListener arranges; the class is not initialized by this call.
            Class factoryClass = Class.forName(buffer.toString(), false, Thread.currentThread().getContextClassLoader());
            // asSubclass rejects any class that is not a factory; that failure and every other
            // reflection failure become NoEventHandlerException with the cause kept.
            return (AbstractJMSEventFactory)factoryClass.asSubclass(AbstractJMSEventFactory.class).newInstance();
        } catch (Exception exc) {
            Object[] params = {eventPackageName};
            String problem = localize(NO_HANDLER_TRINKET, params);
            throw new NoEventHandlerException(problem, exc);
        }
    }


    // localize a basic (non-localized) message
    private static String localize(String key, Object[] params) {
        // get the localized message format
        ResourceBundle bundle = ResourceBundle.getBundle(LOCALIZATION_REF);
        String message = bundle.getString(key);
        // A null params array is replaced by an empty one so the format call is always given an
        // array.
        return(MessageFormat.format(message, (params != null) ? params : new Object[0]));
    }

    /////////////////////////////////////////////////////////////////////
    ///////                                              ////////////////
    ///////              C O N S T A N T S               ////////////////
    ///////                                              ////////////////
    /////////////////////////////////////////////////////////////////////
    private static final String LOCALIZATION_REF =
    "com/sun/netstorage/mgmt/service/event/Localization";

    private static final String NO_EVENT_TYPE_TRINKET = "`no_event_type`";
    private static final String NO_HANDLER_TRINKET    = "`no_event_handler`";

    private static final String FACTORY_NAME           = ".JMSEventFactory";
}
