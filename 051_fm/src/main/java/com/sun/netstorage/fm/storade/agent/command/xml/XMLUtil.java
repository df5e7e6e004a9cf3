package com.sun.netstorage.fm.storade.agent.command.xml;

import java.io.Reader;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * XML reading and writing of the SOAP command messages.
 */
public class XMLUtil {

    /**
     * Parse the XML document and return its root element.
     * A malformed document throws SAXParseException.
     */
    public static Node getNode(String document) throws Exception {
        return getNode(new StringReader(document));
    }

    public static Node getNode(Reader document) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setValidating(false);
        // external entities and DTDs are never fetched
        dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        DocumentBuilder db = dbf.newDocumentBuilder();
        return db.parse(new InputSource(document)).getDocumentElement();
    }

    /**
     * The text and CDATA children of a node, joined; empty if none.
     */
    public static String getCdata(Node node) {
        StringBuffer sb = new StringBuffer();
        NodeList children = node.getChildNodes();
        for (int j = 0; children != null && j < children.getLength(); j++) {
            Node cnode = children.item(j);
            if (cnode.getNodeType() == Node.TEXT_NODE ||
                cnode.getNodeType() == Node.CDATA_SECTION_NODE) {
                sb.append(cnode.getNodeValue());
            }
        }
        return sb.toString();
    }

    /**
     * Append the text to the buffer with the XML special characters escaped.
     */
    public static void encodeXML(String text, StringBuffer sb) {
        if (text == null) return;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&apos;"); break;
            default: sb.append(c);
            }
        }
    }

    /**
     * The text with the XML special characters escaped.
     */
    public static String encodeToXML(String text) {
        StringBuffer sb = new StringBuffer();
        encodeXML(text, sb);
        return sb.toString();
    }

    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";
}
