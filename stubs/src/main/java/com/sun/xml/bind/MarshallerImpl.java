/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind;

import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;

import javax.xml.bind.JAXBException;
import javax.xml.bind.MarshalException;
import javax.xml.bind.helpers.AbstractMarshallerImpl;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.sax.SAXTransformerFactory;
import javax.xml.transform.sax.TransformerHandler;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

/**
 * Writes an element object of the generated classes: its serialize methods go through an
 * XMLSerializer as SAX events, to the result's handler or through an identity transform.
 */
class MarshallerImpl extends AbstractMarshallerImpl {

    public void marshal(Object element, Result result) throws JAXBException {
        if (!(element instanceof RIElement) || !(element instanceof XMLSerializable)) {
            throw new MarshalException("not an element of a generated package: " + element);
        }
        try {
            ContentHandler out;
            if (result instanceof SAXResult) {
                out = ((SAXResult) result).getHandler();
            } else {
                TransformerHandler th = ((SAXTransformerFactory) TransformerFactory.newInstance()).newTransformerHandler();
                th.getTransformer().setOutputProperty(OutputKeys.ENCODING, getEncoding());
                th.getTransformer().setOutputProperty(OutputKeys.INDENT, isFormattedOutput() ? "yes" : "no");
                th.getTransformer().setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, isFragment() ? "yes" : "no");
                th.setResult(result);
                out = th;
            }
            out.startDocument();
            ((XMLSerializable) element).serializeElements(new XMLSerializer(out, getEventHandler()));
            out.endDocument();
        } catch (SAXException e) {
            if (e.getException() instanceof JAXBException) {
                throw (JAXBException) e.getException();
            }
            throw new MarshalException(e);
        } catch (JAXBException e) {
            throw e;
        } catch (Exception e) {
            throw new MarshalException(e);
        }
    }
}
