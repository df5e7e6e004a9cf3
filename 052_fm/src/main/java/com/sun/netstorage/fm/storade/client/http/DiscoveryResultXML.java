/*
 * Builds DiscoveryResult objects from agent XML. parseDiscoveries turns a DISCOVERIES root into
 * one object per DISCOVERY child, and each constructor hands its node to parseNode. parseNode
 * reads the discovery mode, maps the running-agent count to a state, and converts the DEVICES list
 * into DeviceProperties through parseDeviceNode and parseDeviceProps.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.netstorage.fm.storade.service.device.DiscoveryResult;

import java.util.LinkedList;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DiscoveryResultXML extends DiscoveryResult {

  public static final String cvs_id = "$Id: DiscoveryResultXML.java,v 1.2 2004/10/13 18:09:45 builder Exp $";

  /**
   * Parses the string to its root node; a root that is not DISCOVERY leaves every field unset.
   */
  DiscoveryResultXML(String doc) {
    parseNode(XMLUtil.getNode(doc));
  }

  DiscoveryResultXML(Node node) {
    parseNode(node);
  }

  /**
   * A root other than DISCOVERIES gives an empty array.
   */
  static DiscoveryResult[] parseDiscoveries(String doc) {
    LinkedList list = new LinkedList();
    // The top node is DISCOVERIES.
    Node node = XMLUtil.getNode(doc);
    if (node.getNodeType() == Node.ELEMENT_NODE &&
	"DISCOVERIES".equals(node.getNodeName())) {
      NodeList children = node.getChildNodes();
      if (children != null) {
	// Only DISCOVERY element children become results; whitespace text nodes are skipped.
	for (int j = 0; j < children.getLength(); j++) {
	  Node cnode = children.item(j);
	  if (! XMLUtil.isElement(cnode, "DISCOVERY")) continue;
	  DiscoveryResultXML disco = new DiscoveryResultXML(cnode);
	  list.add(disco);
	}
      }
    }
    DiscoveryResult[] dr = new DiscoveryResult[list.size()];
    list.toArray(dr);

    return dr;
  }


  private void parseNode(Node dnode) {
    if (! XMLUtil.isElement(dnode, "DISCOVERY")) return;
    // The top node is DISCOVERY with several child elements.
    NodeList clist = dnode.getChildNodes();
    // Children are matched by name; unknown names, and the AGENTS_STOP, AGENTS_PROCESSED and
    // DEVICES_FOUND elements, change nothing.
    for (int i = 0; i < clist.getLength(); i++) {
      Node node = clist.item(i);
      if (node.getNodeType() != Node.ELEMENT_NODE) {
	continue;
      }
      if ("DISCOVERY_MODE".equals(node.getNodeName())) {
	String dmode = XMLUtil.getCdata(node);
	setMode(dmode);
	// The mode text also serves as the execution id.
	setExecutionId(dmode);
      } else if ("AGENTS_RUNNING".equals(node.getNodeName())) {
	// -1 marks an unparsable count; the parse failure sets state 0, which the check below
	// leaves in place.
	int running = -1;
	// Example: "3" gives running 3 and so state 1, while "0" gives state 2.
	try { running = Integer.parseInt(XMLUtil.getCdata(node)); }
	catch (Exception e) {
	  setState(0);
	}
	// No agents left running means the discovery has finished.
	if (running == 0) {
	  setState(2);
	} else if (running != -1) {
	  setState(1);
	}
      } else if ("AGENTS_STOP".equals(node.getNodeName())) {
      } else if ("AGENTS_PROCESSED".equals(node.getNodeName())) {
      } else if ("DEVICES_FOUND".equals(node.getNodeName())) {
      } else if ("DEVICES".equals(node.getNodeName())) {
	LinkedList dlist = new LinkedList();
	NodeList children = node.getChildNodes();
	if (children != null) {
	  for (int j = 0; j < children.getLength(); j++) {
	    // Non-DEVICE children yield null and are skipped, so the device array holds no nulls.
	    DeviceProperties dp = parseDeviceNode(children.item(j));
	    if (dp != null) dlist.add(dp);
	  }
	}
	// A DEVICES element with no DEVICE children gives a zero-length array.
	DeviceProperties[] devs = new DeviceProperties[dlist.size()];
	dlist.toArray(devs);
	setDiscoveredDevices(devs);
      }
    }
  }

  private static DeviceProperties parseDeviceNode(Node node) {
    if (! XMLUtil.isElement(node, "DEVICE")) return null;
    DeviceProperties dp = new DeviceProperties();
    NodeList children = node.getChildNodes();
    if (children != null) {
      for (int j = 0; j < children.getLength(); j++) {
	parseDeviceProps(children.item(j), dp);
      }
    }
    return dp;
  }

  /**
   * Element names must match exactly, including the mixed-case "Key". PROXYS has no setter of its
   * own and is stored as the generic property "proxys". Unknown elements are ignored.
   */
  private static void parseDeviceProps(Node node, DeviceProperties dp) {
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      if ("ALTIP".equals(node.getNodeName())) {
	dp.setAlternateIP(XMLUtil.getCdata(node));
      } else if ("ALTIPNO".equals(node.getNodeName())) {
        dp.setAlternateIPNumber(XMLUtil.getCdata(node));
      } else if ("CLASS".equals(node.getNodeName())) {
	dp.setClass(XMLUtil.getCdata(node));
      } else if ("IP".equals(node.getNodeName())) {
	dp.setIP(XMLUtil.getCdata(node));
      } else if ("IPNO".equals(node.getNodeName())) {
        dp.setIPNumber(XMLUtil.getCdata(node));
      } else if ("Key".equals(node.getNodeName())) {
	dp.setKey(XMLUtil.getCdata(node));
      } else if ("NAME".equals(node.getNodeName())) {
	dp.setName(XMLUtil.getCdata(node));
      } else if ("PROXYS".equals(node.getNodeName())) {
	dp.setProperty("proxys", XMLUtil.getCdata(node));
      } else if ("TYPE".equals(node.getNodeName())) {
	dp.setType(XMLUtil.getCdata(node));
      } else if ("WWN".equals(node.getNodeName())) {
	dp.setWWN(XMLUtil.getCdata(node));
      }
    }
  }

}
