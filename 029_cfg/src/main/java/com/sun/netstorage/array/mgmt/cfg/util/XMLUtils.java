package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.socialchange.doctype.Doctype;
import net.socialchange.doctype.DoctypeChangerStream;
import net.socialchange.doctype.DoctypeGenerator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Some routines for working with XML documents.
 */
public class XMLUtils {

    /**
     * Cached class object used for tracing.
     */
    static Class xmlUtilsClass = null;

    /**
     * Parse the given stream to a DOM Document
     *
     * @param in a java.io.InputStream that we need to make a DocBuilder doc around, after stripping the DTD
     * @return Document the resulting parsed document if a good parse, null otherwise
     *
     */
    public static Document parseFile(InputStream in) {

        Document document = null;
        if (in != null) {

            // The Class object is looked up on first use and then cached in the static field. A
            // race only repeats the same lookup.
            Trace.verbose((xmlUtilsClass == null
                ? (xmlUtilsClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.XMLUtils"))
                : xmlUtilsClass), "parseFile", "Strip DTD");
            // use DocType Changer to get rid of the DTD of the given file while converting to a Document
            DoctypeChangerStream changer = new DoctypeChangerStream(in);
            // A generator that returns null drops the DOCTYPE from the stream, so the parser never
            // tries to load the DTD.
            changer.setGenerator(
                new DoctypeGenerator() {
                    public Doctype generate(Doctype old) {
                        return null;
                    }
                }
            );

            // Create the builder factory
            DocumentBuilderFactory dbfactory =
                DocumentBuilderFactory.newInstance();

            try {
                Trace.verbose((xmlUtilsClass == null
                    ? (xmlUtilsClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.XMLUtils"))
                    : xmlUtilsClass), "parseFile", "Use non-validating parser");

                // Set validating to false
                dbfactory.setValidating(false);

                // Create the builder and parse the file
                DocumentBuilder builder = dbfactory.newDocumentBuilder();
                // Configuration, parse and IO failures are only traced, and the method then
                // returns null. Callers must check for null.
                document = builder.parse(changer);

            } catch (ParserConfigurationException e) {
                Trace.error(xmlUtilsClass == null
                    ? (xmlUtilsClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.XMLUtils")) : xmlUtilsClass, e);
            } catch (SAXException e) {
                // A parsing error occurred; the xml input is not valid
                Trace.error(xmlUtilsClass == null
                    ? (xmlUtilsClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.XMLUtils")) : xmlUtilsClass, e);
            } catch (IOException e) {
                Trace.error(xmlUtilsClass == null
                    ? (xmlUtilsClass = classForName("com.sun.netstorage.array.mgmt.cfg.util.XMLUtils")) : xmlUtilsClass, e);
            }

        }

        return document;

    }

    /**
     * find the "xpath" in the given root element.
     * NOTE: this does not support absolute paths, may have problems with repeating elements.
     *
     * @param rootElem root element to search under
     * @param xpath xpath of the element under rootElem to find
     *
     * @return Element the found element, or rootElem if none matches
     */
    public static Element findElement(Element rootElem, String xpath)
        throws Exception {

        // If no step of the path matches, the last element that matched is returned, not null, so
        // a missing path cannot be told apart from a found one.
        Element result = rootElem;
        if (xpath == null) {
            // The desired xpath is NULL. So just return the root element.
            return result;
        }

        String topPathPart = null;
        String remainingPath = null;
        String nextPathPart = null;
        StringTokenizer st = new StringTokenizer(xpath, "/");

        // After this, xpath holds the path without its first step. For "a/b/c", topPathPart is
        // "a", and the search goes on with "b/c" for "b".
        if (st.countTokens() > 1) {
            topPathPart = st.nextToken();

            // Get remaining path
            xpath = xpath.substring(topPathPart.length() + 1, xpath.length());

        } else {
            topPathPart = xpath;
        }

        st = new StringTokenizer(xpath, "/");

        if (st.hasMoreTokens()) {
            // nextPathPart stays null for an empty path, such as the one left after the last step.
            nextPathPart = st.nextToken();
        }

        if (rootElem != null) {

            NodeList list =
                    // Even though we find all the child elements with
                    // this tag name, we will bail out as soon as we find
                    // the first match. Let's not worry about performance
                    // for now.
                rootElem.getElementsByTagName(nextPathPart);

            if (list != null) {
                for (int i = 0; i < list.getLength(); i++) {
                    Node node = list.item(i);

                    // Handle only elements
                    if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                        String nodeName = node.getNodeName();
                        // Loop till first match and return as soon as found
                        if (nodeName.equals(nextPathPart)) {
                            // The recursion passes the whole remaining path, still starting with
                            // nextPathPart, which the matched element stands for, so on the last
                            // step the matched element itself is returned.
                            if (!st.hasMoreTokens()) {
                                return (Element)node;
                            }
                            result = findElement((Element)node, xpath);
                            return result;
                        }
                    }
                }
            }

        }

        return result;
    }

    /**
     * list the children of the element specified by the "xpath" in the given root element.
     * NOTE: this does not support absolute paths.
     *
     * @param rootElem root element whose children are to listed
     * @param xpath xpath of the element under rootElem whose children are to be listed
     *
     * @return List list of elements
     */
    public static List listChildElements(Element rootElem, String xpath)
    throws Exception {

        java.util.List result = new java.util.ArrayList();

        // A null xpath lists the direct children of rootElem.
        Element elementToList = findElement(rootElem, xpath);

        if (elementToList != null) {
            NodeList list = elementToList.getChildNodes();
            if (list != null) {
                for (int i=0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    // Handle only elements
                    if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                        String nodeName = node.getNodeName();
                        // Let's collect all the children and return them regardless of whatever their
                        // names are. The caller simply wants the children for iterating
                        result.add(node);
                    }
                }
            }
        }
        return result;
    }


    /**
     * list the children with the name given by the last part of the "xpath", under the
     * element specified by the rest of the "xpath" in the given root element.
     * NOTE: this does not support absolute paths.
     *
     * @param rootElem root element whose children are to listed
     * @param xpath xpath of the element under rootElem, ending with the name of the children to be listed
     *
     * @return List list of elements
     */
    public static List listNamedChildElements(Element rootElem, String xpath)
    throws Exception {

        java.util.List result = new java.util.ArrayList();

        String path = null;
        String childElemName = null;

        // With no "/", path stays null, so the children of rootElem itself are searched.
        if (xpath.lastIndexOf("/") >= 0) {
            path = xpath.substring(0,xpath.lastIndexOf("/"));
            childElemName = xpath.substring(xpath.lastIndexOf("/") +1, xpath.length());
        } else {
            childElemName = xpath;
        }

        // Only direct element children whose names equal the last step are kept, in document
        // order; the list is empty when none match.
        Element elementToList = findElement(rootElem, path);

        if (elementToList != null) {
            NodeList list = elementToList.getChildNodes();
            if (list != null) {
                for (int i=0; i < list.getLength(); i++) {
                    Node node = list.item(i);
                    // Handle only elements
                    if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                        String nodeName = node.getNodeName();
                        // add only those nodes that match
                        if (childElemName.equals(nodeName)) {
                            result.add(node);
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Returns the value of the given element.
     *
     * @param elem element for which the value is to be found
     */
    public static String getElementValue(Element elem) {
        String value = null;
        // Handle only elements
        if (elem != null && elem.getNodeType() == Node.ELEMENT_NODE) {
            // Only the first child is read, so text after a nested element or a comment, or split
            // across nodes, is missed. An element with no children, or one whose first child is an
            // element, gives null.
            Node node = elem.getFirstChild();
            if (node != null) {
                value = node.getNodeValue();
                if (value != null) {
                    // trim the value
                    value = value.trim();
                }
            }
        }

        return value;
    }

    /**
     * Returns the value of the element specified by the xpath under the root element.
     *
     * @param root root element under which the element is searched
     * @param xpath xpath of the desired element
     */
    public static String getElementValue(Element root, String xpath) throws Exception {
        return getElementValue(findElement(root, xpath));
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // A missing class is rethrown as an Error, so the callers need no checked exception.
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
