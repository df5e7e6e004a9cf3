/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind;

import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.PropertyException;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.ValidationException;
import javax.xml.bind.Validator;
import javax.xml.bind.helpers.DefaultValidationEventHandler;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Checks a content tree by writing it nowhere: every value that cannot be written (a required
 * value that is missing, one that does not convert) is reported to the event handler.
 */
class ValidatorImpl implements Validator {

    private ValidationEventHandler eventHandler = new DefaultValidationEventHandler();

    public void setEventHandler(ValidationEventHandler handler) {
        eventHandler = handler == null ? new DefaultValidationEventHandler() : handler;
    }

    public ValidationEventHandler getEventHandler() {
        return eventHandler;
    }

    public boolean validate(Object subrootObj) throws JAXBException {
        final boolean[] valid = {true};
        ValidationEventHandler counting = new ValidationEventHandler() {
            public boolean handleEvent(ValidationEvent event) {
                valid[0] = false;
                return eventHandler.handleEvent(event);
            }
        };
        XMLSerializer serializer = new XMLSerializer(new DefaultHandler(), counting);
        try {
            XMLSerializable tree = (XMLSerializable) subrootObj;
            if (subrootObj instanceof RIElement) {
                tree.serializeElements(serializer);
            } else {
                serializer.startElement("", "content");
                tree.serializeAttributes(serializer);
                serializer.endAttributes();
                tree.serializeElements(serializer);
                serializer.endElement();
            }
        } catch (SAXException e) {
            throw new ValidationException(e.getMessage(), e);
        } catch (ClassCastException e) {
            throw new ValidationException("not an object of a generated package: " + subrootObj);
        }
        return valid[0];
    }

    public boolean validateRoot(Object rootObj) throws JAXBException {
        if (!(rootObj instanceof RIElement)) {
            throw new ValidationException("not a root element: " + rootObj);
        }
        return validate(rootObj);
    }

    public void setProperty(String name, Object value) throws PropertyException {
        throw new PropertyException(name, value);
    }

    public Object getProperty(String name) throws PropertyException {
        throw new PropertyException(name);
    }
}
