package com.sun.netstorage.fm.storade.agent.util;

import java.io.File;
import java.io.StringReader;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * An element of a catalog document (implementation.xml, model.xml) and the
 * elements, attributes and text within it.
 */
public class XmlElement {

    private Element element;

    /** The root element of the document in the file. */
    public XmlElement(File file) throws Exception {
        this(builder().parse(file).getDocumentElement());
    }

    /** The root element of the document in the text. */
    public XmlElement(String document) throws Exception {
        this(builder().parse(new InputSource(new StringReader(document)))
             .getDocumentElement());
    }

    private XmlElement(Element element) {
        this.element = element;
    }

    private static DocumentBuilder builder() throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // external entities and DTDs are never fetched
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return dbf.newDocumentBuilder();
    }

    public Node getElementNode() {
        return element;
    }

    /** The attribute's value, or null when the element has no such attribute. */
    public String getAttribute(String name) {
        return element.hasAttribute(name) ? element.getAttribute(name) : null;
    }

    public boolean getBooleanAttribute(String name) {
        return "true".equalsIgnoreCase(getAttribute(name));
    }

    /** The child elements of that name, in document order. */
    public List getList(String name) {
        List list = new LinkedList();
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node n = children.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName())) {
                list.add(new XmlElement((Element) n));
            }
        }
        return list;
    }

    /** The first child element of that name, or null. */
    public XmlElement getElement(String name) {
        List list = getList(name);
        return list.isEmpty() ? null : (XmlElement) list.get(0);
    }

    /** The first child element of that name whose attribute has the value, or null. */
    public XmlElement getElement(String name, String attribute, String value) {
        List list = getList(name);
        for (int i = 0; i < list.size(); i++) {
            XmlElement e = (XmlElement) list.get(i);
            if (value != null && value.equals(e.getAttribute(attribute))) {
                return e;
            }
        }
        return null;
    }

    /** The text of the element. */
    public String getStringValue() {
        return element.getTextContent().trim();
    }

    /** The attribute of that name, else the text of the child element of that name, else null. */
    public String getStringValue(String name) {
        String value = getAttribute(name);
        if (value == null) {
            XmlElement e = getElement(name);
            if (e != null) {
                value = e.getStringValue();
            }
        }
        return value;
    }

    /**
     * The child elements of that name as properties: the key is their attribute
     * keyAttribute, the value their "value" attribute or else their text.
     */
    public Properties getProperties(String name, String keyAttribute) {
        Properties props = new Properties();
        List list = getList(name);
        for (int i = 0; i < list.size(); i++) {
            XmlElement e = (XmlElement) list.get(i);
            String key = e.getAttribute(keyAttribute);
            if (key != null) {
                String value = e.getAttribute("value");
                props.setProperty(key, value != null ? value : e.getStringValue());
            }
        }
        return props;
    }
}
