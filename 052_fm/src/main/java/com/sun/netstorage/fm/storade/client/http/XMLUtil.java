package com.sun.netstorage.fm.storade.client.http;

import java.io.Reader;
import java.io.StringReader;
import java.util.Properties;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;

/**
 * Utility routines for parsing XML data.
 */
public class XMLUtil {
    public static final String cvs_id = "$Id: XMLUtil.java,v 1.5 2004/10/15 17:32:46 builder Exp $";

    /**
     * Parse the XML document and return the root document node.
     * @param document XML document as a String
     * @return Node Root document Node
     */
    public static Node getNode(String document) {
        // Every parse builds a fresh factory and builder, so no parser state is shared between
        // calls or threads.
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // Turning validation off only skips DTD validation; the features below are what stop
            // external entities and DTDs from being read.
            dbf.setValidating(false);
            // external entities and DTDs are never fetched
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            Document xmlDoc = db.parse(new InputSource(
                                           new StringReader(document)));
            // Only the root element is returned, so a caller cannot reach the prolog or any
            // processing instructions outside it.
            return xmlDoc.getDocumentElement();

        } catch(SAXParseException se) {
            // Malformed XML is logged at FINE with only its position and reported as null, so
            // callers must check for null instead of catching an exception.
            HTTPConnection.logger.fine("Parse error at line " + se.getLineNumber()
                                       + ":" + se.getColumnNumber());
            return null;

        } catch(Exception e) {
            HTTPConnection.logger.log(Level.FINE, "XML Error", e);
            return null;
        }
    }

    /**
     * Parse the XML document and return the root document node.
     * @param document XML document as a Reader
     * @return Node Root document Node
     */
    public static Node getNode(Reader document) {
        // This follows the same rules as the String version; the caller still owns the Reader, and
        // it is not closed here.
        try {
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            dbf.setValidating(false);
            // external entities and DTDs are never fetched
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder db = dbf.newDocumentBuilder();

            Document xmlDoc = db.parse(new InputSource(document));
            return xmlDoc.getDocumentElement();

        } catch(SAXParseException se) {
            HTTPConnection.logger.fine("Parse error at line " + se.getLineNumber()
                                       + ":" + se.getColumnNumber());
            return null;

        } catch(Exception e) {
            HTTPConnection.logger.log(Level.FINE, "XML Error", e);
            return null;
        }
    }

    /**
     * Extract cdata from an XML node.
     * @param node Node to process
     * @return String cdata, empty if none found
     */
    public static String getCdata (Node node) {
        // Only direct text and CDATA children are joined, in document order, so text inside nested
        // elements is left out; for example <A>1<B>2</B>3</A> gives "13".
        StringBuffer sb = new StringBuffer();

        NodeList children = node.getChildNodes();
        if (children!=null) {
            for(int j = 0; j < children.getLength(); j++) {
                Node cnode = children.item(j);
                if (cnode.getNodeType()==Node.TEXT_NODE ||
                    cnode.getNodeType()==Node.CDATA_SECTION_NODE)
                    sb.append(cnode.getNodeValue());
            }
        }
        return sb.toString();
    }

    /**
     * Extract cdata from an XML node and return an int.
     * @param node Node to process
     * @param defaultValue default value if not found
     * @return int cdata value
     */
    public static int getInteger (Node node, int defaultValue) {
        try {
          // Surrounding whitespace is not trimmed, so " 42" and empty or missing text all give
          // defaultValue.
          return Integer.parseInt(getCdata(node));
        } catch (Exception e) {
          return defaultValue;
        }
    }

    /**
     * Get an attribute value.
     * @param nnm NamedNodeMap for a node
     * @param name Attribute name
     * @return String attribute value or null
     */
    public static String getAttribute (NamedNodeMap nnm, String name) {
        // This assumes a non-null map; Node.getAttributes returns null for nodes that are not
        // elements.
        Node n = nnm.getNamedItem(name);
        if (n!=null) {
            return n.getNodeValue();
        } else {
            return null;
        }
    }

    /**
     * Get an attribute value.
     * @param node Node
     * @param name Attribute name
     * @return String attribute value or null
     */
    public static String getAttribute (Node node, String name) {
        // Calling this on a node that is not an element, such as a text node, can fail on the null
        // attribute map.
        return getAttribute(node.getAttributes(), name);
    }

    /**
     * Parse a single XML &lt;VALUE ID="name"&gt;value&lt;/VALUE&gt; node
     * and save the value as a Properties entry.
     * @param node Node
     * @param p Properties
     */
    public static void parseValue (Node node, Properties p) {
        // Children that are not VALUE elements are ignored silently, so mixed content does no
        // harm.
        if (node.getNodeType()==Node.ELEMENT_NODE
            && "VALUE".equals(node.getNodeName())) {
            NamedNodeMap map = node.getAttributes();
            String name = getAttribute(map, "ID");
            String value = getCdata(node);
            // A VALUE element with no ID is dropped, and one with no text is stored as "", because
            // getCdata never returns null.
            if (name!=null && value!=null)
                p.setProperty(name, value);
        }
    }

    /**
     * Parse a sequence of XML &lt;VALUE ID="name"&gt;value&lt;/VALUE&gt; nodes
     * under a parent node and save the values as Properties entries.
     * @param node Parent Node
     * @param p Properties
     */
    public static void parseValues (Node node, Properties p) {
        NodeList children = node.getChildNodes();
        if (children!=null) {
            for(int j = 0; j < children.getLength(); j++) {
                Node cnode = children.item(j);
                // When the same ID appears more than once, the last one wins.
                parseValue(cnode, p);
            }
        }
    }

    /**
     * Parse a sequence of XML elements under a parent node
     * and save the values as properties entries.
     * @param node Node
     * @param p Properties
     */
    public static void parseProperties (Node node, Properties p) {
        NodeList children = node.getChildNodes();
        if (children!=null) {
            for(int j = 0; j < children.getLength(); j++) {
                Node cnode = children.item(j);
                // Each element's tag name is used as the key, so for duplicate tags the later one
                // wins, and text directly under the parent is ignored.
                if (cnode.getNodeType()==Node.ELEMENT_NODE) {
                    String name = cnode.getNodeName();
                    String value = getCdata(cnode);
                    if (value!=null) {
                        p.setProperty(name, value);
                    }
                }
            }
        }
    }

    /**
     * Determines if a Node is the specified Element.
     * @param node Node
     * @param name Element name
     * @return boolean true if Node is an Element of the specified type
     */
    public static boolean isElement(Node node, String name) {
        if (node==null)
            return false;
        // A null name throws NullPointerException once the node is a non-null element.
        if (node.getNodeType()==Node.ELEMENT_NODE
            && name.equals(node.getNodeName()))
            return true;
        return false;
    }

}
