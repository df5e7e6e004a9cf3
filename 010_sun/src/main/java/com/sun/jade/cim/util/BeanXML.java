/*
 * Converts CIM beans to a compact XML string and back. toBeanXML reads the bean's property values,
 * sorts them by name and writes each plain value as an escaped attribute. The attributes go on an
 * element named after the bean's simple class name, wrapped in a cimbean element that carries the
 * package. CIMObjectPath values become nested child elements instead. fromBeanXML reverses this:
 * it rebuilds a Properties set from the attributes and child elements, instantiates the named
 * class reflectively and passes the set to its fromProperties. main round-trips files through both
 * directions.
 */
package com.sun.jade.cim.util;

import com.sun.jade.util.log.Report;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.wbem.cim.CIMDateTime;
import javax.wbem.cim.CIMObjectPath;
import javax.wbem.cim.CIMProperty;
import javax.wbem.cim.CIMValue;

import org.apache.crimson.tree.XmlDocument;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Utilities for creating XML representations of the CIM beans.
 *
 */
public class BeanXML {
    private static final String sccs_id = 
	"@(#)BeanXML.java\t1.7 05/08/03 SMI";

    /**
     * Creates an XML representation of this bean and its descendants.
     *
     * @param theBean <tt>CIMBean</tt> to convert to XML.
     * @return The bean converted to XML
     */
    public static String toBeanXML(CIMBean theBean) {
	// Created outside the try so the closing cimbean tag is still appended if serialization fails
	// part way, leaving partial output.
	StringBuffer out = new StringBuffer();
	try {
	    StringBuffer assocBean = null;
	    /* Get rid of package info for enclosing tag */
            /* start write class */
	    String className = theBean.getClass().getName();
	    String packageName = className;
	    String elementName = className;
	    // For "a.b.Foo" the package becomes "a.b" and the element "Foo"; a class with no dot keeps
	    // its full name in both.
	    int pos = className.lastIndexOf(".");
	    if (pos>0) {
		elementName = className.substring(pos+1);
		packageName = className.substring(0,pos);
	    }
	    out.append("<cimbean package='");
	    out.append(packageName);
	    // The bean's start tag is left open so the property attributes can follow it.
	    out.append("'><");
	    out.append(elementName);

            // property
	    Map thisBean = new HashMap();
	    theBean.readPropertyValues(thisBean);
	    // The TreeMap orders attributes by property name, so the same bean always serializes
	    // identically; keys must be Strings for the cast below.
	    Iterator i = new TreeMap(thisBean).entrySet().iterator();
	    while (i.hasNext()) {
		Map.Entry e = (Map.Entry)i.next();
		String propName = (String)e.getKey();
		java.lang.Object propValue = e.getValue();
		// Null values produce no attribute at all.
		if (propValue == null) 
		    continue;
		String valString = null;
		if (propValue instanceof String [] ) 
		    valString = 
			CIMBeanUtil.toStringValue((String [])propValue);
		else if (propValue instanceof java.lang.Object []) {
		    java.lang.Object[] av = 
			(java.lang.Object [])propValue;
		    StringBuffer tmp = new StringBuffer();
		    for (int ii=0; ii<av.length; ii++) {
			// Inside arrays, dates are written as epoch milliseconds and elements are joined by
			// commas, so {1, 2} becomes "1,2".
			if (av[ii] instanceof CIMDateTime) {
			    Date d = ((CIMDateTime)av[ii]).
				    getCalendar().getTime();
			    tmp.append(new Long(d.getTime()).toString());
			} else {
			    tmp.append(av[ii].toString());
			}
			if (ii != av.length-1)
			    tmp.append(",");
		    }
		    valString = tmp.toString();
		} else if (propValue instanceof CIMObjectPath) {
		    // References cannot be attributes, so they are collected here and emitted as child
		    // content after every attribute is written.
		    if (assocBean == null)
			assocBean = new StringBuffer();
		    CIMObjectPath cop = (CIMObjectPath)propValue;
		    assocBean.append("<");
		    assocBean.append(propName);
		    List pairs = cop.getKeys();
		    for (int ii=0; ii<pairs.size(); ii++) {
			CIMProperty p = (CIMProperty)pairs.get(ii);
			// Null key properties and keys whose CIMValue holds null are dropped; a key with no
			// CIMValue is written as an empty string.
			if (p == null) continue;
			CIMValue cv = p.getValue();
			String v = "";
			if (cv != null) {
			    java.lang.Object cvv = cv.getValue();
			    if (cvv == null)
				continue;
			    v = cvv.toString();
			}
			assocBean.append(" ");
			assocBean.append(p.getName());
			assocBean.append("=\"");
			assocBean.append(v);
			assocBean.append("\"");
		    }
		    assocBean.append(">");
		    assocBean.append(cop.getObjectName());
		    assocBean.append("</");
		    assocBean.append(propName);
		    assocBean.append(">");
		    // Skips the attribute step, so a reference appears only as a child element.
		    continue;
		} else if (propValue instanceof CIMDateTime) {
		    valString = CIMBeanUtil.toStringValue
			((CIMDateTime)propValue);
		} else 
		    valString = propValue.toString();
		out.append("\n");
		out.append(propName);
		out.append("='");
		out.append(escape(valString));
		out.append("'");
	    }
            // With references the start tag is closed and an explicit end tag follows; otherwise
            // the element self-closes, as in <cimbean package='p'><Foo A='1'/></cimbean>.
            if (assocBean != null) {
		out.append(">");
		out.append(assocBean);
		out.append("</");
		out.append(elementName);
		out.append(">");
	    } else {
		out.append("/>");
	    }
	} catch (Exception e) {
	    Report.error.log(e,"toReportXML failed");
	}

        // write end tag
	out.append("</cimbean>");
        return out.toString();
    }

    /**
     * Escapes the characters that could end or corrupt a single-quoted attribute value, so "a'b"
     * becomes "a&apos;b"; '>' is legal there and passes through.
     */
    private static String escape(String s) {
	StringBuffer sb = new StringBuffer();
	for (int k=0; k<s.length(); k++) {
	    char c = s.charAt(k);
	    switch (c) {
	    case '&': sb.append("&amp;"); break;
	    case '<': sb.append("&lt;"); break;
	    case '\'': sb.append("&apos;"); break;
	    case '"': sb.append("&quot;"); break;
	    default: sb.append(c);
	    }
	}
	return sb.toString();
    }

    /**
     * Creates a <tt>CIMBean</tt> from its XML representation.
     *
     * @param xmlString <tt>String</tt> potentially containing XML.
     * @return the bean, or null if it could not be created.
     */
    public static CIMBeanBase fromBeanXML(String xmlString) {

	XmlDocument doc = null;
        try {
            // The false argument asks for a non-validating parse; parse or read errors are logged
            // and yield null.
            doc = XmlDocument.createXmlDocument(
				 new InputSource(new StringReader(xmlString)),
				 false);
        } catch (SAXException ex) {
            Report.error.log(ex, "Couldn't create document");
            return null;

        } catch (IOException ex) {
            Report.error.log(ex, "Couldn't create document");
            return null;
        } 
	Element elem = doc.getDocumentElement();
	return fromBeanXML(elem);
    }

    /**
     * Creates a <tt>CIMBean</tt> from a <tt>cimbean</tt> element.
     *
     * @param n the <tt>cimbean</tt> node.
     * @return the bean, or null if it could not be created.
     */
    public static CIMBeanBase fromBeanXML(Node n) {

	if (n == null) return null;

        if (!"cimbean".equals(n.getNodeName()))
            return null;

	// These defaults apply when the root carries no schema or package attribute.
	String schema = "CIM 2.5";
	String packageName = "com.sun.jade.cim.bean";
	NodeList nList = n.getChildNodes();
	// The root must have exactly one child node, the bean element, so whitespace text between the
	// tags would make it fail.
	if (nList == null || nList.getLength() != 1) 
	    return null;

	NamedNodeMap map = n.getAttributes();
	if (map != null) {
	    int len = map.getLength();
	    for (int j=0; j<len; j++) {
		Node node = map.item(j);
		if ("schema".equals(node.getNodeName())) {
		    schema = node.getNodeValue();
		} else if ("package".equals(node.getNodeName())) {
		    packageName = node.getNodeValue();
		}
	    }
	}

	n = nList.item(0);
	String className = n.getNodeName();
	Properties props = new Properties();
	map = n.getAttributes();
	int len = map.getLength();
	for (int j=0; j<len; j++) {
	    Node node = map.item(j);
	    props.setProperty(node.getNodeName(),node.getNodeValue());
	}
	nList = n.getChildNodes();
	if (nList != null) {
	    int i = 0;
	    for (i=0; i<nList.getLength(); i++) {
		// Each child is taken to be a reference element whose first child is its object-name text.
		// For <Ref A="1" B="2">Cls</Ref> this yields Ref = :Cls.A="1",B="2", and just ":Cls" when
		// there are no keys.
		n = nList.item(i);
		/* This must be an association Property (CIMBean) */
		String propName = n.getNodeName();
		Node tmpNode = n.getChildNodes().item(0);
		StringBuffer sb = new StringBuffer(":");
		sb.append(tmpNode.getNodeValue());
		String delim = ".";
		NamedNodeMap keyMap = n.getAttributes();
		for (int j=0; j<keyMap.getLength(); j++) {
		    Node node = keyMap.item(j);
		    sb.append(delim);
		    delim = ",";
		    sb.append(node.getNodeName());
		    sb.append("=\"");
		    sb.append(node.getNodeValue());
		    sb.append("\"");
		}
		props.setProperty(propName,sb.toString());
	    }
	}

	CIMBeanBase base = null;
	try {
	    // Needs a public no-argument constructor. If fromProperties throws, the error is logged
	    // but the created bean is still returned; any earlier failure returns null.
	    base = (CIMBeanBase)Class.forName(packageName+"."+
			  className).newInstance();
	    base.fromProperties(props);
	} catch (Exception e) {
	    Report.error.log(e,"Couldn't create CIMBean from Node");
	}
	return base;
    }

    /**
     * Each argument is a file path whose contents are parsed and printed back as XML; a failure is
     * printed and the loop moves on to the next file.
     */
    public static void main(String [] args) {

	for (int i=0; i<args.length; i++) {
	    try {
		StringBuffer buf = new StringBuffer();
		CIMBeanBase base = null;
		File file = new File(args[i]);
		FileReader f = new FileReader(file);
		try {
		char [] readBuf = new char[1024];
		int n = 0;
		while ((n=f.read(readBuf)) != -1)
		    buf.append(new String(readBuf,0,n));
		} finally {
		    // Closes the reader even when a read throws.
		    f.close();
		}
		base = fromBeanXML(buf.toString());
		if (base != null)
		    System.out.println(base.toBeanXML());
	    } catch (Exception e) {
		e.printStackTrace();
	    }
	}
    }
}
