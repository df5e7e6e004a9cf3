/*
 * Parses a document holding a single ALARM element into one AlarmXMLImpl. parseAlarm passes the
 * root node to parseNode, which creates the alarm. The two-argument parseNode copies each direct
 * child element, matched by its uppercase name, into the matching field.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.alarm.Alarm;
import com.sun.netstorage.fm.storade.service.alarm.AlarmSeverity;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AlarmXMLImpl extends Alarm {
    public static final String cvs_id = "$Id: AlarmXMLImpl.java,v 1.2 2004/10/13 18:09:45 devuser Exp $";

    public static AlarmXMLImpl parseAlarm(String doc) {
	return parseNode(XMLUtil.getNode(doc));
    }

    /**
     * Returns an unfilled alarm rather than null when the root is not ALARM.
     */
    private static AlarmXMLImpl parseNode(Node node) {
	AlarmXMLImpl alarm = new AlarmXMLImpl();
	if (node.getNodeType() == Node.ELEMENT_NODE &&
	    "ALARM".equals(node.getNodeName())) {
	    NodeList children = node.getChildNodes();
	    if (children != null) {
		for (int j = 0; j < children.getLength(); j++) {
		    Node cnode = children.item(j);
		    parseNode(cnode, alarm);
		}                    
	    }
	}
	return alarm;
    }

    private static void parseNode(Node node, AlarmXMLImpl a) {
	// The tests are separate ifs, not else-ifs, so every child is checked against each name.
	// Because the names are distinct, at most one assignment runs.
	if (node.getNodeType() == Node.ELEMENT_NODE) {
	    if ("CODE".equals(node.getNodeName()))
		a.gridCode = XMLUtil.getCdata(node);
	    if ("ACK".equals(node.getNodeName())) {
		String ack = XMLUtil.getCdata(node);
		// Only "Y" sets state to 1. Any other value leaves state at its default, whereas
		// AlarmSummaryXML writes 0.
		if ("Y".equals(ack)) {
		    a.state = 1;
		}
	    }
	    if ("ACK_LOGIN".equals(node.getNodeName()))
		a.ack_login = XMLUtil.getCdata(node);
	    if ("NOTE".equals(node.getNodeName()))
		a.note = XMLUtil.getCdata(node);
	    if ("SEVERITY".equals(node.getNodeName())) {
		// Non-numeric severity text throws NumberFormatException out of parseAlarm.
		int severity= Integer.parseInt(XMLUtil.getCdata(node).trim());
		a.severity = AlarmSeverity.mapStoradeSeverity(severity);
	    }
	    if ("COMPONENT".equals(node.getNodeName()))
		a.component = XMLUtil.getCdata(node);
	    if ("DESC".equals(node.getNodeName()))
		a.description = XMLUtil.getCdata(node);
	    if ("INFO".equals(node.getNodeName()))
		a.info = XMLUtil.getCdata(node);
	    if ("PROBABLE_CAUSE".equals(node.getNodeName()))
		a.probableCause = XMLUtil.getCdata(node);
	    if ("RECOMMENDED_ACTION".equals(node.getNodeName()))
		a.recommendedAction = XMLUtil.getCdata(node);
	}
    }
}
