/*
 * Represents a SOAP request or reply as a body element name plus a map of named arguments, and
 * converts it to and from XML text. parseXML walks a DOM tree from the envelope to the body and
 * then into each body element, storing child text as strings, nested elements as Hashtables and
 * soap:Item children as LinkedLists. toString writes the same shape back, so lists become
 * soap:Item elements and maps become nested elements. Once a fault code is set, the body is
 * written as a soap:Fault instead, with args as its detail. The accessors hide whether a name
 * holds a single value or a list.
 */
package com.sun.netstorage.fm.storade.agent.command.xml;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

public class SOAPMessage {

	/**
	 * Unprefixed name of the body's command element; it is SOAP_FAULT for messages built from a
	 * Throwable.
	 */
	private String bodyName;

    /**
     * Keeps the caller's map object itself, so later changes to that map show up in this message.
     */
    public SOAPMessage(String name, Map args) {
        bodyName = name;
        this.args = args;
    }
    /**
     * nvpairs: name-value pairs
     */
    public SOAPMessage(String name, String[] nvpairs) {
        bodyName = name;
        args = new HashMap();
        if(nvpairs != null) {
            // Reads entries in pairs, and a trailing odd entry is ignored: {"a","1","b"} stores
            // only a=1, because the bound is length-1.
            for(int i=0; i < (nvpairs.length - 1); i +=2) {
                args.put(nvpairs[i], nvpairs[i+1]);
            }
        }
    }
    public SOAPMessage(String name) {
        bodyName = name;
        args = new HashMap();
    }

    /**
     * setFault replaces args with the error and trace entries, so no other arguments are carried.
     */
    public SOAPMessage(Throwable error) {
        bodyName = SOAP_FAULT;
        setFault(error);
    }

    /**
     * Used only by parseXML; args keeps the empty Hashtable from the field initializer until
     * parseBody replaces it.
     */
    private SOAPMessage() {
    }

    /**
     * A malformed document prints its line and column and becomes IllegalArgumentException, and
     * any other failure becomes IllegalStateException; both keep only the message text.
     */
    public static SOAPMessage parseXML(String doc) {
        try {
            SOAPMessage msg = new SOAPMessage();
            Node soap = XMLUtil.getNode(doc);
            msg.parseSoap(soap);
            return msg;
        } catch(SAXParseException se){
        	   System.out.println("Parse error at line " + 
        			   se.getLineNumber() + ":" + se.getColumnNumber());
        	   throw new IllegalArgumentException(se.getMessage());
        } catch(Exception e){
        	throw new IllegalStateException(e.getMessage());
        }
    }

    /**
     * Same behaviour as the String overload, but it reads the document from a Reader.
     */
    public static SOAPMessage parseXML(Reader doc) {
        try {
            SOAPMessage msg = new SOAPMessage();
            Node soap = XMLUtil.getNode(doc);
            msg.parseSoap(soap);
            return msg;
        } catch(SAXParseException se){
        	   System.out.println("Parse error at line " + 
        			   se.getLineNumber() + ":" + se.getColumnNumber());
        	   throw new IllegalArgumentException(se.getMessage());
        } catch(Exception e){
        	throw new IllegalStateException(e.getMessage());
        }
    }
    /**
     * Element order follows the args map's iteration order, which for HashMap and Hashtable is
     * unspecified.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(XML_HEADER);
        sb.append('\n');
        sb.append(SOAP_ENVELOPE_OPEN);
        sb.append(SOAP_BODY_OPEN);
        sb.append('\n');
        // The fault code alone decides the layout, so setFault(code, ...) with a non-null code
        // turns any message into a fault.
        if(faultCode == null) {
            sb.append(SA_OPEN + bodyName + CLOSE_LINE);
            printMap(args, sb);
            sb.append(SA_CLOSE + bodyName + CLOSE_LINE);
        } else {
            printFault(args, sb);
        }
        sb.append(SOAP_BODY_CLOSE);
        sb.append(SOAP_ENVELOPE_CLOSE);
        return sb.toString();
    }
    public String getName() {
        return bodyName;
    }
    public String getProperty(String name) {
        Object value = args.get(name);
        if(value == null) return null;
        return value.toString();
    }
    /**
     * A missing name gives an empty array, a List is copied out in iteration order, and a single
     * value becomes a one-element array.
     */
    public Object[] getArray(String name) {
        Object value = args.get(name);
        if(value == null) return new Object[0];
        if(value instanceof List) {
            Object[] array = new Object[((List)value).size()];
            Iterator iter = ((List)value).iterator();
            for(int i = 0; i < array.length; i++) {
                array[i] = iter.next();
            }
            return array;
        }
        return new Object[] { value };
    }
    /**
     * Returns the stored List itself, so edits to it change this message, whereas a single value
     * is wrapped in a new list; a missing name gives null, unlike getArray.
     */
    public List getList(String name) {
        Object value = args.get(name);
        if(value == null) return null;
        if(value instanceof List) return (List) value;
        List list = new LinkedList();
        list.add(value);
        return list;
    }
    public int getNumItems(String name) {
        Object value = args.get(name);
        if(value == null) return 0;
        if(value instanceof List) return ((List)value).size();
        return 1;
    }
    
    public Object get(String name) { return args.get(name); }
    /**
     * A missing name, or any index other than 0 on a single value, throws
     * ArrayIndexOutOfBoundsException; out-of-range list indexes fail in List.get.
     */
    public Object get(String name, int index) {
    	Object value = args.get(name);
    	if(value == null) throw new ArrayIndexOutOfBoundsException();
    	if(value instanceof List) {
    		return ((List)value).get(index);
    	} else if(index != 0) {
    		throw new ArrayIndexOutOfBoundsException();
    	} else {
    		return value;
    	}
    } 
    public void setProperty(String name, String value) { args.put(name, value); }
    /**
     * Maps, Lists and SOAPEncoders are kept as objects so printValue can nest or self-encode them;
     * anything else is stored as its string form, and null is ignored.
     */
    public void set(String name, Object value) {
        if(value == null) return;
        if(value instanceof Map || value instanceof List || value instanceof SOAPEncoder) {
            args.put(name, value);
        } else {
            args.put(name, value.toString());
        }
    }
    /**
     * The existing value under name must be a List, such as one built by earlier setArray calls,
     * because it is cast before the append.
     */
    public void setArray(String name, Object value) {
        List list = (List)args.get(name);
        if(list == null) {
            list = new LinkedList();
            args.put(name, list);
        }
        list.add(value);
    }

    /**
     * Values are Strings, Maps, Lists or SOAPEncoders; every public constructor except the fault
     * one replaces this with a HashMap.
     */
    private Map args = new Hashtable();
    /**
     * A non-null value switches toString to fault output.
     */
    private String faultCode;
    private String faultString;
    private String faultActor;


    private static final String XML_HEADER = "<?xml version=\"1.0\"?>";
    private static final String SOAP_ENVELOPE = "soap:Envelope";
    private static final String SOAP_ENVELOPE_OPEN = "<soap:Envelope\nxmlns:soap=\"http://www.w3.org/2001/12/soap-envelope\"\nsoap:encodingStyle=\"http://www.w3.org/2001/12/soap-encoding\">\n";
    private static final String SOAP_ENVELOPE_CLOSE = "</soap:Envelope>";
    private static final String SOAP_BODY = "soap:Body";
    private static final String SOAP_BODY_OPEN = "<soap:Body>";
    private static final String SOAP_BODY_CLOSE = "</soap:Body>";
    private static final String SOAP_FAULT = "soap:Fault";
    private static final String SOAP_FAULT_OPEN = "<soap:Fault>";
    private static final String SOAP_FAULT_CLOSE = "</soap:Fault>";
    /**
     * Marks list elements when writing, and when parsing it is the child name that makes an
     * element read as a list.
     */
    private static final String SOAP_ITEM = "soap:Item";

    private static final String SA_OPEN = "<";
    private static final String SA_CLOSE = "</";
    private static final String CLOSE = ">";
    private static final String CLOSE_LINE = ">\n";
    
    
	public static final String _SOURCE_REVISION = "$Revision: 1.4 $";
    /********** 
     Faults
    **********/
    public void setFault(String faultCode, String faultString, String faultActor) {
        this.faultCode = faultCode;
        this.faultString = faultString;
        this.faultActor = faultActor;
    }
    /**
     * Any earlier arguments are discarded; the detail holds the exception's toString and its full
     * printed stack trace.
     */
    public synchronized void setFault(Throwable error) {
        faultCode = "Server.exception";
        faultString = error.getMessage();
        faultActor = "StorADE";
        StringWriter sout = new StringWriter();
        PrintWriter out = new PrintWriter(sout);
        error.printStackTrace(out);
        args = new HashMap();
        args.put("error", error.toString());
        args.put("trace", sout.toString());
    }
    public String getFaultCode() { return faultCode; }
    public String getFaultString() { return faultString; }
    public String getFaultActor() { return faultActor; }

    
    /********************
     SOAP parsing
    ********************/
    private void parseSoap(Node soap) {
        // A root that is not a soap:Envelope element leaves the message with a null name and empty
        // args.
        if(soap == null || soap.getNodeType() != Node.ELEMENT_NODE || !SOAP_ENVELOPE.equals(soap.getNodeName())) return;
        NodeList children = soap.getChildNodes();
        if(children != null) {
            for(int i=0; i < children.getLength(); i++) {
                Node cnode = children.item(i);
                if(cnode.getNodeType() == Node.ELEMENT_NODE && SOAP_BODY.equals(cnode.getNodeName())) {
                    parseBody(cnode);
                }
            }
        }
    }
    private void parseBody(Node node) {
        NodeList cmds = node.getChildNodes();
        if(cmds != null) {
            for(int i=0; i < cmds.getLength(); i++) {
                Node cmd = cmds.item(i);
                if(cmd.getNodeType() == Node.ELEMENT_NODE) {
                    // Each element child overwrites the name and args, so the last command element
                    // in the body is the one kept; "ns:getInfo" becomes "getInfo".
                    bodyName = baseName(cmd.getNodeName());
                    NodeList children = cmd.getChildNodes();
                    args = new Hashtable();
                    for(int j=0; j < children.getLength(); j++) {
                        Node n = children.item(j);
                        Object o = parseObject(n);
                        // Keys keep any prefix, and a later sibling with the same name replaces an
                        // earlier one.
                        if(o != null) args.put(getKey(n), o);
                    }
                }
            }
        }
    }
    /**
     * The first element child decides the type: soap:Item makes a list, any other name makes a
     * map, and no element children gives the text through XMLUtil.getCdata. For example,
     * <a><soap:Item>1</soap:Item></a> yields the list ["1"].
     */
    private Object parseObject(Node node) {
        if(node.getNodeType() != Node.ELEMENT_NODE) return null;
        
        boolean substruct = false;
        boolean array = false;
        NodeList clist = node.getChildNodes();
        if(clist.getLength() > 0) {
            for(int i=0; i < clist.getLength(); i++) {
                if(clist.item(i).getNodeType() == Node.ELEMENT_NODE) {
                    if(SOAP_ITEM.equals(clist.item(i).getNodeName())) {
                        array = true;
                        break;
                    } else {
                        substruct = true;
                        break;
                    }
                }
            }
        }
        if(substruct) {
            Hashtable submap = new Hashtable();
            for(int j=0; j < clist.getLength(); j++) {
                Node n = clist.item(j);
                Object o = parseObject(n);
                if(o != null) submap.put(getKey(n), parseObject(n));
            }
            return submap;
        }
        if(array) {
            LinkedList list = new LinkedList();
            for(int j=0; j < clist.getLength(); j++) {
                Object o = parseObject(clist.item(j));
                if(o != null) list.add(o);
            }
            return list;
        }
        return XMLUtil.getCdata(node);
    }
    private static String getKey(Node node) {
        return node.getNodeName();
    }
    /**
     * Strips the prefix only when the colon is neither first nor last, so ":x" and "a:" are
     * returned unchanged.
     */
    private static String baseName(String nname) {
        if(nname != null) {
            int index = nname.indexOf(":");
            if(index > 0 && nname.length() > index+1) {
                return nname.substring(index+1);
            }
        }
        return nname;
    }
    /********************
     SOAP generation
    ********************/
    private void printValue(String key, Object value, StringBuffer sb) {
        // Null keys or values write nothing, a SOAPEncoder writes its own content between the
        // tags, and plain values are escaped through XMLUtil.encodeXML.
        if(key == null || value == null) return;
        if(value instanceof SOAPEncoder) {
            sb.append(SA_OPEN + key + CLOSE);
            ((SOAPEncoder)value).encode(sb);
            sb.append(SA_CLOSE + key + CLOSE_LINE);
        } else if(value instanceof List) {
            printList(key, (List)value, sb);
        } else if(value instanceof Map) {
            sb.append(SA_OPEN + key + CLOSE);
            printMap((Map)value, sb);
            sb.append(SA_CLOSE + key + CLOSE_LINE);
        } else {
            sb.append(SA_OPEN + key + CLOSE);
            XMLUtil.encodeXML(value.toString(), sb);
            sb.append(SA_CLOSE + key + CLOSE_LINE);
        }
    }
    private void printMap(Map map, StringBuffer sb) {
        if(map == null) return;
        Set s = map.entrySet();
        Iterator eiter = s.iterator();
        while(eiter.hasNext()) {
            Map.Entry entry = (Map.Entry)eiter.next();
            printValue((String) entry.getKey(), entry.getValue(), sb);
        }
    }
    /**
     * Each element is written as soap:Item so parseObject reads it back as a list; an empty list
     * gives an element with no children, which parses back through getCdata instead.
     */
    private void printList(String key, List list, StringBuffer sb) {
        if(list == null) return;
        Iterator iter = list.iterator();
        sb.append(SA_OPEN + key + CLOSE);
        while(iter.hasNext()) {
            printValue(SOAP_ITEM, iter.next(), sb);
        }
        sb.append(SA_CLOSE + key + CLOSE_LINE);
    }
    /**
     * Writes the fault fields first and then prints map entries inside faultdetail; a null
     * faultString leaves that element empty.
     */
    private void printFault(Map map, StringBuffer out) {
        out.append(SOAP_FAULT_OPEN);
        out.append("\n<faultcode>");
        XMLUtil.encodeXML(faultCode, out);
        out.append("</faultcode>");
        out.append("\n<faultstring>");
        if(faultString != null) XMLUtil.encodeXML(faultString, out);
        out.append("</faultstring>");
        out.append("\n<faultactor>");
        XMLUtil.encodeXML(faultActor, out);
        out.append("</faultactor>");
        out.append("\n<faultdetail>");
        printMap(map, out);
        out.append("\n</faultdetail>\n");
        out.append(SOAP_FAULT_CLOSE);
    }

}
