/*
 * Writes a host agent request as XML through the binding runtime's serializer. Each subclass fixes
 * its tag and fills the shared attribute map and child list. serializeElements writes the tag,
 * then the attributes, then each child in turn, recursing through the children's own
 * serializeElements.
 */
package com.sun.netstorage.mgmt.esm.agent.host.xml.bean;

import com.sun.xml.bind.serializer.XMLSerializable;
import com.sun.xml.bind.serializer.XMLSerializer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * An element of a host agent request: its tag, its attributes (name to value, in the order set)
 * and its child elements, written out through the binding runtime's serializer.
 */
abstract class AgentElement implements XMLSerializable {

    private final String tag;
    /**
     * Insertion order is kept, so attributes are written in the order their setters ran.
     */
    final Map attributes = new LinkedHashMap();
    final List children = new ArrayList();

    AgentElement(String tag) {
        this.tag = tag;
    }

    String getTag() {
        return tag;
    }

    public void serializeElements(XMLSerializer serializer) throws SAXException {
        serializer.startElement("", tag);
        for (Iterator it = attributes.entrySet().iterator(); it.hasNext();) {
            Map.Entry attribute = (Map.Entry) it.next();
            serializer.startAttribute("", (String) attribute.getKey());
            serializer.text((String) attribute.getValue());
            serializer.endAttribute();
        }
        serializer.endAttributes();
        for (Iterator it = children.iterator(); it.hasNext();) {
            // A child that is not XMLSerializable, added through a list that a subclass returns,
            // fails here with a ClassCastException.
            serializer.childAsElements((XMLSerializable) it.next());
        }
        serializer.endElement();
    }

    public void serializeAttributes(XMLSerializer serializer) {
    }

    public void serializeAttributeBodies(XMLSerializer serializer) {
    }
}
