/*
 * Turns an XML document whose root element is ALARMS into an array of alarm summaries. parseXML
 * takes the node XMLUtil.getNode returns for the document and hands it to parseNode. parseNode
 * walks only the root's direct children, and each "event" child becomes one AlarmSummaryXML. The
 * three-argument parseNode fills that summary from the event's child elements. Any other root
 * gives an empty array, and text or unknown nodes are skipped.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.alarm.AlarmSeverity;
import com.sun.netstorage.fm.storade.service.alarm.AlarmSummary;

import java.util.LinkedList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlarmSummaryXML extends AlarmSummary {
    public static final String cvs_id = "$Id: AlarmSummaryXML.java,v 1.3 2005/03/24 16:12:13 devuser Exp $";

    static AlarmSummary []parseXML(String doc) {
	LinkedList list = parseNode(XMLUtil.getNode(doc));
	// The array length equals the number of event elements found, and LinkedList keeps them in
	// document order.
	AlarmSummary alarms[] = new AlarmSummary[list.size()];
	list.toArray(alarms);
	return alarms;
    }

    private static LinkedList parseNode(Node node) {
	LinkedList list = new LinkedList();
	if (node.getNodeType() == Node.ELEMENT_NODE &&
	    "ALARMS".equals(node.getNodeName())) {
	    NodeList children = node.getChildNodes();
	    if (children != null) {
		for (int j = 0; j < children.getLength(); j++) {
		    Node cnode = children.item(j);
		    parseNode(cnode, list);
		}
	    }
	}
	return list;
    }

    private static void parseNode(Node node, LinkedList list) {
	if (node.getNodeType() == Node.ELEMENT_NODE &&
	    "event".equals(node.getNodeName())) {
	    AlarmSummaryXML alarm = new AlarmSummaryXML();
	    NodeList children = node.getChildNodes();
	    if (children != null) {
		for (int j = 0; j < children.getLength(); j++) {
		    Node cnode = children.item(j);
		    parseNode(cnode, alarm);
		}                    
	    }
	    list.add(alarm);
	}
    }

    /**
     * Each child is matched by its exact tag name. A repeated tag overwrites the earlier value,
     * and an unknown tag is ignored.
     */
    private static void parseNode(Node node, AlarmSummaryXML a) {
	if (node.getNodeType() == Node.ELEMENT_NODE) {
	    if ("type".equals(node.getNodeName())) {
		a.type = XMLUtil.getCdata(node);
	    } else if ("key".equals(node.getNodeName())) {
		a.key = XMLUtil.getCdata(node);
	    } else if ("topic".equals(node.getNodeName())) {
		a.element= XMLUtil.getCdata(node);
	    } else if ("severity".equals(node.getNodeName())) {
		// A severity that is not numeric makes parseInt throw NumberFormatException, which
		// propagates out of parseXML.
		int severity= Integer.parseInt(XMLUtil.getCdata(node).trim());
		a.severity = AlarmSeverity.mapStoradeSeverity(severity);
	    } else if ("ack".equals(node.getNodeName())) {
		// Only the exact text "Y" counts as acknowledged, since the text is not trimmed. For
		// example " Y" or "N" both give state 0.
		if ("Y".equals(XMLUtil.getCdata(node))) {
		    a.state= 1;
		} else {
		    a.state= 0;
		}
	    } else if ("desc".equals(node.getNodeName())) {
		String desc= XMLUtil.getCdata(node);
		// the date is taken from the first 18 characters of the description
		if (desc != null && desc.length() >= 18) {
		    // For example, a 20-character description gives characters 0 to 17. A null or shorter
		    // description leaves date unset.
		    a.date = desc.substring(0, 18);
		}
	    } else if ("parent".equals(node.getNodeName()) 
		    || "parent_id".equals(node.getNodeName()) 
		    || "eventType".equals(node.getNodeName())) {
		// parent, parent_id and eventType are ignored when parsing
	    } else if ("deviceName".equals(node.getNodeName())) {
		a.name= XMLUtil.getCdata(node);
	    } else if ("gridCode".equals(node.getNodeName())) {
		a.gridCode= XMLUtil.getCdata(node);
	    } else if ("ip".equals(node.getNodeName())) {
		a.ip= XMLUtil.getCdata(node);

	    }
	}
    }
}
