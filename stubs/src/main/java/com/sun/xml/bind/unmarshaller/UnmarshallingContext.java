/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.unmarshaller;

import com.sun.xml.bind.GrammarInfo;

import java.util.ArrayList;

import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.bind.helpers.ValidationEventImpl;
import javax.xml.bind.helpers.ValidationEventLocatorImpl;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Turns the SAX events of one document into the calls of the generated unmarshallers. It keeps
 * the stack of active handlers (each with the state its parent goes on in once it is done) and
 * the stack of the attributes of the open elements; an attribute that a handler consumes reaches
 * the current handler as enterAttribute, text, leaveAttribute. Text between elements is passed on
 * only if it is not all whitespace; an element without child elements passes on its text even if
 * it is empty, for an empty value. Names are passed on interned, since the generated code
 * compares them by identity.
 */
public class UnmarshallingContext extends DefaultHandler implements UnmarshallerHandler {

    private final GrammarInfo grammar;
    private final ValidationEventHandler eventHandler;
    private Locator locator;
    private final ArrayList handlers = new ArrayList();
    private final ArrayList nextStates = new ArrayList();
    private final ArrayList attributes = new ArrayList();
    private final ArrayList consumed = new ArrayList();
    private final StringBuffer text = new StringBuffer();
    private boolean leaf;
    private Object result;
    private UnreportedException stopped;

    public UnmarshallingContext(GrammarInfo grammar, ValidationEventHandler eventHandler) {
        this.grammar = grammar;
        this.eventHandler = eventHandler;
    }

    /** The object made from the root element. */
    public Object getResult() {
        if (result == null) {
            throw new IllegalStateException("no complete document was unmarshalled");
        }
        return result;
    }

    public void pushContentHandler(ContentHandlerEx handler, int nextState) {
        handlers.add(handler);
        nextStates.add(new Integer(nextState));
    }

    /** Drops the current handler and returns its parent, moved on to the state given at the spawn. */
    public ContentHandlerEx popContentHandler() throws UnreportedException {
        handlers.remove(handlers.size() - 1);
        int nextState = ((Integer) nextStates.remove(nextStates.size() - 1)).intValue();
        if (handlers.isEmpty()) {
            throw new UnreportedException("unexpected content after the end of the root element");
        }
        ContentHandlerEx parent = current();
        parent.leaveChild(nextState);
        return current();
    }

    private ContentHandlerEx current() {
        return (ContentHandlerEx) handlers.get(handlers.size() - 1);
    }

    public void pushAttributes(Attributes atts) {
        attributes.add(new AttributesImpl(atts));
        consumed.add(new boolean[atts.getLength()]);
    }

    public void popAttributes() {
        attributes.remove(attributes.size() - 1);
        consumed.remove(consumed.size() - 1);
    }

    /** The index of a not yet consumed attribute of the current element, or -1. */
    public int getAttribute(String uri, String local) {
        Attributes atts = (Attributes) attributes.get(attributes.size() - 1);
        boolean[] done = (boolean[]) consumed.get(consumed.size() - 1);
        for (int i = 0; i < atts.getLength(); i++) {
            if (!done[i] && atts.getURI(i).equals(uri) && localName(atts.getLocalName(i), atts.getQName(i)).equals(local)) {
                return i;
            }
        }
        return -1;
    }

    /** Feeds the attribute at idx to the current handler. */
    public void consumeAttribute(int idx) throws UnreportedException {
        Attributes atts = (Attributes) attributes.get(attributes.size() - 1);
        ((boolean[]) consumed.get(consumed.size() - 1))[idx] = true;
        String uri = atts.getURI(idx).intern();
        String local = localName(atts.getLocalName(idx), atts.getQName(idx)).intern();
        current().enterAttribute(uri, local);
        current().text(atts.getValue(idx));
        current().leaveAttribute(uri, local);
    }

    /** Reports a fault to the event handler; unmarshalling stops unless the handler lets it go on. */
    public void reportError(String message, Exception cause) throws UnreportedException {
        ValidationEvent event = new ValidationEventImpl(ValidationEvent.ERROR, message,
            new ValidationEventLocatorImpl(locator), cause);
        if (eventHandler == null || !eventHandler.handleEvent(event)) {
            stopped = new UnreportedException(message, cause);
            throw stopped;
        }
    }

    private static String localName(String local, String qName) {
        return local == null || local.length() == 0 ? qName : local;
    }

    private void flushText(boolean endOfElement) throws UnreportedException {
        String s = text.toString();
        text.setLength(0);
        if (s.trim().length() > 0 || endOfElement && leaf) {
            current().text(s);
        }
    }

    private SAXException fault(UnreportedException e) {
        try {
            if (e == stopped) {
                throw e;
            }
            reportError(e.getMessage(), e);
            return null;
        } catch (UnreportedException stop) {
            return new SAXException(e.getMessage(), e);
        }
    }

    public void setDocumentLocator(Locator locator) {
        this.locator = locator;
    }

    public void startDocument() {
        handlers.clear();
        nextStates.clear();
        attributes.clear();
        consumed.clear();
        text.setLength(0);
        result = null;
    }

    public void startElement(String uri, String local, String qName, Attributes atts) throws SAXException {
        uri = uri.intern();
        local = localName(local, qName).intern();
        try {
            if (handlers.isEmpty()) {
                Class root = result == null ? grammar.getRootElement(uri, local) : null;
                if (root == null) {
                    throw new UnreportedException("unexpected root element <" + local + ">");
                }
                UnmarshallableObject object;
                try {
                    object = (UnmarshallableObject) root.newInstance();
                } catch (Exception e) {
                    throw new UnreportedException("cannot create " + root.getName(), e);
                }
                result = object;
                pushContentHandler(object.getUnmarshaller(this), -1);
            } else {
                flushText(false);
            }
            leaf = true;
            current().enterElement(uri, local, atts);
        } catch (UnreportedException e) {
            SAXException stop = fault(e);
            if (stop != null) {
                throw stop;
            }
        }
    }

    public void endElement(String uri, String local, String qName) throws SAXException {
        try {
            flushText(true);
            leaf = false;
            current().leaveElement(uri.intern(), localName(local, qName).intern());
        } catch (UnreportedException e) {
            SAXException stop = fault(e);
            if (stop != null) {
                throw stop;
            }
        }
    }

    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }
}
