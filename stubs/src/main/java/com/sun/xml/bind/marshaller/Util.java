/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.marshaller;

import com.sun.xml.bind.serializer.XMLSerializer;

import javax.xml.bind.MarshalException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.helpers.PrintConversionEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.SAXException;

/** Helpers of the generated serialize methods. */
public class Util {

    /**
     * A value of caller that could not be written: reported to the event handler; writing stops
     * unless the handler lets it go on.
     */
    public static void handlePrintConversionException(Object caller, Exception e, XMLSerializer serializer)
            throws SAXException {
        ValidationEvent event = new PrintConversionEventImpl(ValidationEvent.ERROR,
            "cannot write a value of " + caller.getClass().getName() + ": " + e,
            new ValidationEventLocatorImpl(caller), e);
        if (serializer.getEventHandler() == null || !serializer.getEventHandler().handleEvent(event)) {
            throw new SAXException(new MarshalException(event.getMessage(), e));
        }
    }
}
