/*
 * Fetches device data from an agent over HTTP and turns its XML replies into summaries, property
 * sets and component names. Each public method builds an AgentCommand naming an agent operation,
 * sends it through a new HTTPConnection from getConnection, and checks the reply with AgentError
 * before parsing it. Report replies are walked by parseReportNode, which puts HEADER values into
 * one Properties and CONTENT values into another, and each caller returns only the one it needs.
 * Summary replies become one DeviceSummary per DEVICE child. The device-level getProperties first
 * asks DeviceMaintenanceImpl for the device type, because the report key must carry it.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.device.DeviceProperties;
import com.sun.netstorage.fm.storade.service.device.DeviceReportService;
import com.sun.netstorage.fm.storade.service.device.DeviceSummary;

import java.net.URL;
import java.util.LinkedList;
import java.util.Properties;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements the DeviceReportService API.
 */
public class DeviceReportImpl implements DeviceReportService {

  /**
   * Agent address and login details, handed to every HTTPConnection; a null user selects the
   * connection constructor that takes no login.
   */
  private URL agent;
  private String user;
  private String credential;

  public static final String cvs_id = "$Id: DeviceReportImpl.java,v 1.7 2005/01/18 16:28:29 builder Exp $";

  public DeviceReportImpl(URL agent, String user, String credential) {

    this.agent = agent;
    this.user = user;
    this.credential = credential;

  }


  // DeviceReportService Interface Implementation

  public DeviceSummary[] getDeviceList() throws StoradeException {
    // Sent without a key property, unlike getDeviceSummary; the result has one entry per DEVICE
    // child of the reply.
    AgentCommand cmd = new AgentCommand("Client::Device::getSummary");
    cmd.fastcgi();
    // Response TYPE is DEVICE_SUMMARY
    HTTPResponse resp = getConnection().getResponse(cmd);
    // The reply must carry type DEVICE_SUMMARY; on error the agent's failure is thrown as a
    // StoradeException before any parsing.
    AgentError error = new AgentError(resp, "DEVICE_SUMMARY");
    if (error.isError()) throw error.toException();
    return parseDeviceSummaryNode(XMLUtil.getNode(resp.getData()));
  }

  public DeviceSummary getDeviceSummary(String key) throws StoradeException {
    AgentCommand cmd = new AgentCommand("Client::Device::getSummary");
    cmd.fastcgi();
    cmd.setProperty("key", key);
    // Response TYPE is DEVICE_SUMMARY
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp, "DEVICE_SUMMARY");
    if (error.isError()) throw error.toException();
    DeviceSummary[] ds = parseDeviceSummaryNode(XMLUtil.getNode(resp.getData()));
    // Only the first summary is returned; an empty result, such as a reply with no DEVICE
    // children, throws a StoradeException that has no message key.
    if (ds != null && ds.length > 0) {
      return ds[0];
    } else {
      throw new StoradeException();
    }
  }

  public Properties getClassProperties(String type) throws StoradeException {
    
    // Returns the HEADER values of the class report; the CONTENT values parsed into dp are
    // dropped.
    AgentCommand cmd = new AgentCommand("Client::Device::classProperties");
    cmd.setProperty("type", type);
    // Response TYPE is REPORT
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp);
    if (error.isOK()) {
      Properties hp = new Properties();
      Properties dp = new Properties();
      parseReportDoc(resp.getData(), hp, dp, false);
      return hp;
    } else {
      throw error.toException();
    }

  }

  public Properties getProperties(String devKey, boolean stdOnly) throws StoradeException {

    // Abstractions leak here since we get a device instance to get
    // the device type in order to call InstrReport::report() with a
    // valid instrument name.
  
    DeviceMaintenanceImpl dmi = new DeviceMaintenanceImpl(agent, user, credential);
    // A null lookup is reported as "id.does.not.exist", with devKey as the message argument.
    DeviceProperties devp = dmi.getDeviceProperties(devKey);
    if (devp == null) throw new StoradeException("id.does.not.exist",
						 new String[] {devKey});

    // The report key is the device type and key joined by a colon, e.g. type "array" and devKey
    // "d1" give "array:d1".
    String key = devp.getType() + ":" + devKey;

    AgentCommand cmd = new AgentCommand("Client::InstrReport::report");
    cmd.setProperty("key", key);
    cmd.setProperty("format", "xml");
    // Response TYPE is REPORT
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp);
    if (error.isOK()) {
      Properties hp = new Properties();
      Properties dp = new Properties();
      // Here stdOnly filters VALUE names on the client, while the component and system variants
      // send std=1 to the agent and parse with no filter.
      parseReportDoc(resp.getData(), hp, dp, stdOnly);
      return dp;
    } else {
      throw error.toException();
    }
  }

  public Properties getProperties(String devKey, String component, boolean stdOnly) throws StoradeException {
  
    AgentCommand cmd = new AgentCommand("Client::InstrReport::component");
    cmd.setProperty("key", devKey);
    // The std property is only sent when filtering is wanted; otherwise it is absent from the
    // command.
    if (stdOnly) cmd.setProperty("std", "1");
    cmd.setProperty("comp", component);
    // Response TYPE is REPORT
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp);
    if (error.isOK()) {
      Properties hp = new Properties();
      Properties dp = new Properties();
      parseReportDoc(resp.getData(), hp, dp, false);
      return dp;
    } else {
      throw error.toException();
    }

  }

  public Properties getSystemProperties(String devKey, boolean stdOnly) throws StoradeException {
  
    AgentCommand cmd = new AgentCommand("Client::InstrReport::systemProperties");
    cmd.setProperty("key", devKey);
    if (stdOnly) cmd.setProperty("std", "1");
    // Response TYPE is REPORT
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp);
    if (error.isOK()) {
      Properties hp = new Properties();
      Properties dp = new Properties();
      parseReportDoc(resp.getData(), hp, dp, false);
      return dp;
    } else {
      throw error.toException();
    }

  }


  public String[] getComponentNames(String devKey) throws StoradeException {
  
    AgentCommand cmd = new AgentCommand("Client::InstrReport::clist");
    cmd.setProperty("key", devKey);
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp);
    // Collects the text of each COMPONENT element under the root in document order; other nodes
    // are skipped, and a root with no such children gives an empty array.
    if (error.isOK()) {
      LinkedList list = new LinkedList();
      // The top node is COMPONENTS which has all the COMPONENT
      // nodes as its children.
      Node root = XMLUtil.getNode(resp.getData());
      NodeList children = root.getChildNodes();
      for (int i = 0; i < children.getLength(); i++) {
	Node cnode = children.item(i);
	if (cnode.getNodeType() != Node.ELEMENT_NODE
	    || ! "COMPONENT".equals(cnode.getNodeName())) {
	  continue;
	}
	String comp = XMLUtil.getCdata(cnode);
	list.add(comp);
      }
      String[] names = new String[list.size()];
      list.toArray(names);
      return names;
    } else {
      throw error.toException();
    }

  }


  // private Methods

  private static void parseReportDoc(String doc, Properties hp,
                                     Properties cp, boolean std) {
    parseReportNode(XMLUtil.getNode(doc), hp, cp, std);
  }

  /**
   * REPORT elements are searched recursively; HEADER values go to hp and CONTENT values to cp.
   * Elements with other names are ignored along with everything beneath them, so a HEADER nested
   * under an unknown element is never read.
   */
  private static void parseReportNode(Node node, Properties hp,
                                      Properties cp, boolean std) {
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      if ("REPORT".equals(node.getNodeName())) {
        NodeList children = node.getChildNodes();
        if (children != null) {
          Properties p = new Properties();
          for (int j = 0; j < children.getLength(); j++) {
            Node cnode = children.item(j);
            parseReportNode(cnode, hp, cp, std);
          }
        }
      } else if ("HEADER".equals(node.getNodeName())) {
        parseValues(node, hp, std);
      } else if ("CONTENT".equals(node.getNodeName())) {
        parseValues(node, cp, std);
      }

    }
  }

  private static void parseValues(Node node, Properties p, boolean std) {
    NodeList children = node.getChildNodes();
    if (children != null) {
      for (int j = 0; j < children.getLength(); j++) {
        Node cnode = children.item(j);
        parseValue(cnode, p, std);
      }
    }
  }

  /**
   * A VALUE element's ID attribute becomes the key and its character data the value, and the pair
   * is skipped if either is null. With std set, only names containing "._" or ".count" are kept:
   * "disk._status" is kept and "disk.model" is dropped. A repeated ID overwrites the earlier
   * value.
   */
  static void parseValue(Node node, Properties p, boolean std)  {
    if (node.getNodeType() == Node.ELEMENT_NODE &&
        "VALUE".equals(node.getNodeName())) {
      NamedNodeMap map = node.getAttributes();
      String name = XMLUtil.getAttribute(map, "ID");
      String value = XMLUtil.getCdata(node);

      if (name != null && value != null) {
	if (std) {
	  if (name.indexOf("._") < 0 &&
	      name.indexOf(".count") < 0) {
	    return;
	  }
	}
        p.setProperty(name, value);
      }
    }
  }

  // Call static parseDeviceSummaryNode with DEVICE_SUMMARY node.
  private static DeviceSummary[] parseDeviceSummaryNode(Node node) {
    // A root that is not DEVICE_SUMMARY gives an empty array rather than null.
    if (! XMLUtil.isElement(node, "DEVICE_SUMMARY")) {
      return new DeviceSummary[0];
    }

    LinkedList list = new LinkedList();

    NodeList children = node.getChildNodes();
    if (children != null) {
      for (int j = 0; j < children.getLength(); j++) {
	Node cnode = children.item(j);
	// Non-DEVICE children, such as whitespace text, return null and are left out.
	Properties p = parseDeviceSummaryProperties(cnode);
	if (p != null) {
	  list.add(p);
	}
      }
    }

    Properties[] props = new Properties[list.size()];
    list.toArray(props);
    DeviceSummary[] ds = new DeviceSummary[list.size()];
    for (int i = 0; i < ds.length; i++) {
      ds[i] = new DeviceSummary(props[i]);
    }
    return ds;
  }

  private static Properties parseDeviceSummaryProperties(Node node) {
    if (! XMLUtil.isElement(node, "DEVICE")) return null;
    Properties p = new Properties();
    XMLUtil.parseValues(node, p);
    return p;
  }

  /**
   * Descends through REPORT, CONTENT, LOGICAL and FRU elements, and appends a ComponentSummaryImpl
   * built from each COMPONENT element's values to list in document order.
   */
  private static void parseSummaryNode(Node node, LinkedList list)  {
    if (node.getNodeType() == Node.ELEMENT_NODE) {
      if ("REPORT".equals(node.getNodeName()) ||
	  "CONTENT".equals(node.getNodeName()) ||
	  "LOGICAL".equals(node.getNodeName()) ||
	  "FRU".equals(node.getNodeName())) {
        NodeList children = node.getChildNodes();
        if (children != null) {
          Properties p = new Properties();
          for (int j = 0; j < children.getLength(); j++) {
            Node cnode = children.item(j);
            parseSummaryNode(cnode, list);
          }
        }
      } else if ("COMPONENT".equals(node.getNodeName())) {
	Properties p = new Properties();
	XMLUtil.parseValues(node, p);
	list.add(new ComponentSummaryImpl(p));
      }

    }
  }

  /**
   * Returns a connection to the agent.
   */
  private HTTPConnection getConnection() {
    // A new connection is built on every call; none is kept between requests.
    if (user == null) {
      return new HTTPConnection(agent);
    } else {
      return new HTTPConnection(agent, user, credential);
    }
  }

}
