/*
 * Replacement for the 1.0-style XML binding runtime (com.sun.xml.bind): a small working stand-in
 * written from the generated binding classes of 001 and 072 that call it.
 */
package com.sun.xml.bind.serializer;

import org.xml.sax.SAXException;

/** A generated class that writes its content through an XMLSerializer. */
public interface XMLSerializable {
    void serializeElements(XMLSerializer serializer) throws SAXException;
    void serializeAttributes(XMLSerializer serializer) throws SAXException;
    void serializeAttributeBodies(XMLSerializer serializer) throws SAXException;
}
