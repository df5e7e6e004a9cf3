/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.serializer;

import java.util.ArrayList;

import javax.xml.bind.ValidationEventHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Receives the calls of the generated serialize methods and hands them on as SAX events:
 * startElement, then any number of startAttribute/text/endAttribute, then endAttributes opens the
 * tag; text and child elements follow; endElement closes it. Several text calls in a row (a list
 * value) are written separated by a space.
 */
public class XMLSerializer {

    private final ContentHandler out;
    private final ValidationEventHandler eventHandler;
    private final ArrayList openElements = new ArrayList();
    private String elementUri;
    private String elementLocal;
    private AttributesImpl atts;
    private String attributeUri;
    private String attributeLocal;
    private StringBuffer attributeValue;
    private boolean textBefore;

    public XMLSerializer(ContentHandler out, ValidationEventHandler eventHandler) {
        this.out = out;
        this.eventHandler = eventHandler;
    }

    public ValidationEventHandler getEventHandler() {
        return eventHandler;
    }

    public void startElement(String uri, String local) throws SAXException {
        elementUri = uri;
        elementLocal = local;
        atts = new AttributesImpl();
        textBefore = false;
    }

    public void startAttribute(String uri, String local) {
        attributeUri = uri;
        attributeLocal = local;
        attributeValue = new StringBuffer();
    }

    public void endAttribute() {
        atts.addAttribute(attributeUri, attributeLocal, attributeLocal, "CDATA", attributeValue.toString());
        attributeValue = null;
    }

    public void endAttributes() throws SAXException {
        out.startElement(elementUri, elementLocal, elementLocal, atts);
        openElements.add(elementLocal);
        openElements.add(elementUri);
        atts = null;
    }

    public void text(String text) throws SAXException {
        if (text == null) {
            throw new NullPointerException("a required value is missing");
        }
        if (attributeValue != null) {
            if (attributeValue.length() > 0) {
                attributeValue.append(' ');
            }
            attributeValue.append(text);
            return;
        }
        if (textBefore) {
            out.characters(new char[] {' '}, 0, 1);
        }
        out.characters(text.toCharArray(), 0, text.length());
        textBefore = true;
    }

    public void endElement() throws SAXException {
        String uri = (String) openElements.remove(openElements.size() - 1);
        String local = (String) openElements.remove(openElements.size() - 1);
        out.endElement(uri, local, local);
        textBefore = false;
    }

    public void childAsElements(XMLSerializable child) throws SAXException {
        child.serializeElements(this);
    }

    public void childAsAttributes(XMLSerializable child) throws SAXException {
        child.serializeAttributes(this);
    }

    public void childAsAttributeBodies(XMLSerializable child) throws SAXException {
        child.serializeAttributeBodies(this);
    }
}
