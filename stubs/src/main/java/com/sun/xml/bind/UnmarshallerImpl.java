/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind;

import com.sun.xml.bind.unmarshaller.UnmarshallingContext;

import java.io.IOException;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;
import javax.xml.bind.UnmarshallerHandler;
import javax.xml.bind.helpers.AbstractUnmarshallerImpl;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;

import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** Reads a document into the generated classes of a context, through an UnmarshallingContext. */
class UnmarshallerImpl extends AbstractUnmarshallerImpl {

    private final GrammarInfo grammarInfo;

    UnmarshallerImpl(GrammarInfo grammarInfo) {
        this.grammarInfo = grammarInfo;
    }

    public UnmarshallerHandler getUnmarshallerHandler() {
        try {
            return new UnmarshallingContext(grammarInfo, getEventHandler());
        } catch (JAXBException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    protected Object unmarshal(XMLReader reader, InputSource source) throws JAXBException {
        // isValidating() is never read in this stub, so setValidating(true) adds no schema check
        // to unmarshalling, unlike the JAXB 1.0 runtime, which validates during unmarshal when
        // that flag is set.
        UnmarshallerHandler handler = getUnmarshallerHandler();
        reader.setContentHandler(handler);
        try {
            reader.parse(source);
        } catch (SAXException e) {
            throw createUnmarshalException(e);
        } catch (IOException e) {
            throw new UnmarshalException(e);
        }
        return handler.getResult();
    }

    public Object unmarshal(Node node) throws JAXBException {
        UnmarshallerHandler handler = getUnmarshallerHandler();
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(node), new SAXResult(handler));
        } catch (TransformerException e) {
            throw new UnmarshalException(e);
        }
        return handler.getResult();
    }
}
