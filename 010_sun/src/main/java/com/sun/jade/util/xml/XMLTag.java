/*
 * Builds an in-memory tree of XML elements and renders it back as indented markup. Each element
 * holds a name, an attribute map and an ordered list of contents, which can be text, child tags or
 * other objects. getTagFromString runs a string through a SAX parser whose handler keeps a stack
 * of open elements. A start event attaches a new tag to the tag on top of the stack and pushes it,
 * text is appended to the top tag, and an end event pops it. Rendering recurses, indenting each
 * nested level two spaces further. Any exception during parsing is printed and yields null.
 */
package com.sun.jade.util.xml;

import java.io.StringReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Represents an xml tag.
 */
public class XMLTag {

    /**
     * Appended once per nesting level when child tags are rendered.
     */
    private static String INDENT = "  "; // 2 spaces
	

    private String name ; // name of the tag
    /**
     * Stays null until addAttribute or a non-null map is supplied; toString then writes no
     * attributes.
     */
    private HashMap attributes; // any attributes associated with this tag
    /**
     * May be null; addContent creates it on first use.
     */
    private Collection contents; // contents of this tag, can be text or other tags

    /**
     * Creates a tag with the given name and no attributes or contents.
     */
    public XMLTag(String name) {
        this(name, null, null);
    }

    public XMLTag(String name, HashMap attributes) {
        this(name, attributes, null);
    }

    public XMLTag(String name, HashMap attributes, Collection contents) {
        setName(name);
        setAttributes(attributes);
        setContents(contents);
    }

    public void setAttributes(HashMap attributes) { this.attributes = attributes; }
    public HashMap getAttributes() { return attributes; }

    /**
     * A repeated name replaces the earlier value, since this is a map put.
     */
    public void addAttribute(String name, String value) { 
        if (attributes == null) {
            attributes = new HashMap();
        }
        attributes.put(name, value);
    }

    public void setName(String name) { this.name = name; }
    public String getName() { return name; }
 
    public void setContents(Collection contents) { this.contents = contents; }
    public Collection getContents() { return contents; }

    /**
     * A Vector keeps contents in the order they were added, which is the order toString writes
     * them.
     */
    public void addContent(Object content) {
        if (contents == null) {
            contents = new Vector();
        }
        contents.add(content);
    }
 
    /**
     * Attributes come out in HashMap iteration order, not insertion order. For a tag "a" holding
     * one empty child "b" and indent "", the output is "<a>\n  <b>\n  </b>\n</a>".
     */
    public String toString(String indent) {
        // <tagname [att=value ...]>
        StringBuffer buff = new StringBuffer(indent+"<"+getName());

        if (attributes != null) {
		for (Iterator it = attributes.keySet().iterator(); it.hasNext(); ) {
	        	String name = (String)it.next();
	        	String value = (String)attributes.get(name);
			// A null value is written as a bare attribute name with no "=".
			if (value == null) {
	            		buff.append(" "+name);
	        	} else {
	            		buff.append(" "+name+"="+"\""+value+"\"");
	        	}
        	}
	}

        buff.append(">");
	
	// When any text was written, the closing tag follows directly, as in "<a>x</a>". Otherwise it
	// goes on a new line at this tag's indent, so it lines up with the opening tag.
	boolean appendedContent = false;
        if (contents != null) {
		for(Iterator it = contents.iterator(); it.hasNext(); ) {
			Object thing = it.next();
	    		if (thing != null && !(thing instanceof XMLTag)) {
	        		buff.append(thing.toString());
				appendedContent = true;
	    		} else if (thing instanceof XMLTag) {
				buff.append("\n"+((XMLTag)thing).toString(indent+INDENT));
	    		} else { // null
				// A null entry is shown as the word null on its own indented line.
				buff.append("\n"+indent+INDENT+"null");
	    		}
        	}
	}

        // if no content, or content all null contents 
        if (appendedContent == false) {
            buff.append("\n"+indent);
        }

        // </tagname>
        buff.append("</"+getName()+">");

        return buff.toString();
    }

    public String toString() {
        return this.toString("");
    }

    public static XMLTag getTagFromString(String xmlTagString) {
        // A fresh parser per call, so the stack and root are never shared between parses.
        return new XMLTagParser().parse(xmlTagString);
    }

    private static class XMLTagParser extends DefaultHandler {

        /**
         * Holds the currently open tags; the last element is the innermost open tag.
         */
        private Vector stack = new Vector();
        private XMLTag root = null;

        protected XMLTag parse(String tagString) {
            try {
                SAXParserFactory parserFactory = SAXParserFactory.newInstance();
                // do not resolve external entities from the parsed string
                parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                SAXParser parser = parserFactory.newSAXParser();
                // This handler receives the SAX events, and root is read only after parsing has
                // finished.
                parser.parse(new InputSource(new StringReader(tagString)), this);
                return root;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            }
        }

        // document handler methods

        public void setDocumentLocator(Locator locator) {}
        public void startDocument() {}
        public void endDocument() { synchronized(this) { try { notify(); } catch (Exception e) { e.printStackTrace(); } } }
        public void ignorableWhitespace(char[] ch, int start, int length) {}
        public void processingInstruction(String target, String data) {}


        public void startPrefixMapping(String prefix, String uri) {}
        public void endPrefixMapping(String prefix) {}

        /**
         * Qualified names are used for the tag and its attribute keys, so prefixes such as
         * "common:" stay in the names.
         */
        public void startElement(String namespaceURI, String localName, String qName, Attributes atts) {
            HashMap attMap = new HashMap(atts.getLength());
            for (int i = 0; i < atts.getLength(); i++) {
                attMap.put(atts.getQName(i), atts.getValue(i));
            }
            XMLTag  tag = new XMLTag(qName, attMap);

            Object parent = null;

            // An empty stack means this is the document element, which has no parent.
            if (stack.size() > 0) {
                parent = stack.lastElement();
                ((XMLTag)parent).addContent(tag); // add this tag to parents contents
            }

            // push this tag on the stack
            stack.add(tag);

            // Set only for the first element, so later elements never replace the root.
            if (root == null) {
                root = tag;
            }
        }

        /**
         * XMLTag does not override equals, so remove matches by identity and drops exactly the top
         * tag.
         */
        public void endElement(String namespaceURI, String localName, String qName) {
            // pop from the stack
            stack.remove(stack.lastElement());
        }

        public void skippedEntity(String name) {}

        /**
         * A SAX parser may deliver one run of text in several calls, and whitespace between
         * elements also arrives here. Each piece becomes a separate content string.
         */
        public void characters(char[] ch, int start, int length) {
            // text content of current tag
            ((XMLTag)stack.lastElement()).addContent(new String(ch, start, length));
        }

        // error handler methods

        public void warning(SAXParseException exception) {}
        /**
         * Recoverable errors and warnings are ignored. Failures that make the parser throw end up
         * in parse's catch block.
         */
        public void error(SAXParseException exception) {}
        public void fatalError(SAXParseException exception) {}
    
        // entity resolver methods
        public InputSource resolveEntity(String publicId, String systemId) { return null; }

        public void notationDecl(String name, String publicId, String systemId) {}
        public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) {} 
    }

    public static final String sccs_id = "@(#)XMLTag.java	1.4 06/05/02 SMI";
}
