/*
 * Manages event subscriptions, called contracts, on an agent; each one is identified by its
 * callback URL. Each method sends a Client::Contract command through getConnection from
 * AbstractService and checks the reply type with AgentError. It then reads the reply's CONTRACT
 * text or CONTRACTS list.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.event.EventSubscriptionService;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements the EventSubscriptionService API.
 */
public class EventSubscriptionImpl extends AbstractService implements EventSubscriptionService {

  public static final String _SOURCE_REVISION = "$Revision: 1.4 $";

  /** Constructor */
  public EventSubscriptionImpl(URL agent, String user, String credential) {
    super(agent, user, credential);
  }


  public void register(URL url) throws StoradeException {
    // The defaults are description "EventSubscriptionService", minimum severity 0 and content
    // included.
    register(url, "EventSubscriptionService", 0, true);
  }

  public void register(URL url, String description,
                       int severity, boolean content) throws StoradeException {
    AgentCommand cmd = new AgentCommand("Client::Contract::add");
    cmd.fastcgi();
    cmd.setProperty("url", url.toString());
    // Severity goes as a decimal string in min_sev, and the content flag as "1" or "0".
    cmd.setProperty("min_sev", Integer.toString(severity));
    cmd.setProperty("desc", description);
    cmd.setProperty("content", content ? "1" : "0");
    // Response TYPE is CONTRACT
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp, "CONTRACT");
    if (error.isError()) throw error.toException();
    String contractResp = parseContract(resp.getData());
    // Only the text "ADDED" counts as success. Any other text, or null when the root is not
    // CONTRACT, is thrown under "sa.error" with that text as the argument.
    if (! "ADDED".equals(contractResp)) {
      throw new StoradeException("sa.error", new Object[]{contractResp});
    }
  }

  public void unregister(URL url) throws StoradeException {
    AgentCommand cmd = new AgentCommand("Client::Contract::delete");
    cmd.fastcgi();
    cmd.setProperty("url", url.toString());
    // Response TYPE is CONTRACT
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp, "CONTRACT");
    // Only the error check is made; the reply's contract text is not read.
    if (error.isError()) throw error.toException();
  }

  public boolean exists(URL url) throws StoradeException {
    AgentCommand cmd = new AgentCommand("Client::Contract::exists");
    cmd.fastcgi();
    cmd.setProperty("url", url.toString());
    // Response TYPE is CONTRACT
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp, "CONTRACT");
    if (error.isError()) throw error.toException();
    // True only when the contract text is exactly "YES"; any other text or null gives false.
    return "YES".equals(parseContract(resp.getData()));
  }

  public URL[] list() throws StoradeException {
    AgentCommand cmd = new AgentCommand("Client::Contract::list");
    // Response TYPE is CONTRACTS
    HTTPResponse resp = getConnection().getResponse(cmd);
    AgentError error = new AgentError(resp, "CONTRACTS");
    if (error.isError()) throw error.toException();
    List clist = parseContracts(resp.getData());
    Iterator iter = clist.iterator();
    URL[] contracts = new URL[clist.size()];
    for (int i = 0; i < contracts.length; i++) {
      Properties p = (Properties) iter.next();
      String curl = p.getProperty("url");
      // A missing or malformed url leaves null at that index instead of failing the whole call, so
      // the array length always equals the number of contract entries.
      try {
        contracts[i] = new URL(curl);
      } catch (Exception e) {
	contracts[i] = null;
      }
    }

    return contracts;
  }


  /**
   * Parses contract in a CONTRACT node.
   */
  private static String parseContract(String report) {
    // The root must be a CONTRACT element; otherwise null is returned.
    Node node = XMLUtil.getNode(report);
    if (node.getNodeType() == Node.ELEMENT_NODE &&
        "CONTRACT".equals(node.getNodeName())) {
      return XMLUtil.getCdata(node);
    }
    return null;
  }

  /**
   * Parses contracts in a CONTRACTS node.
   */
  private static List parseContracts(String report) {
    // A non-CONTRACTS root gives an empty list. Child element names are not checked, so every
    // element child becomes one Properties filled by XMLUtil.parseProperties.
    LinkedList list = new LinkedList();
    Node node = XMLUtil.getNode(report);
    if (node.getNodeType() == Node.ELEMENT_NODE &&
        "CONTRACTS".equals(node.getNodeName())) {
      NodeList children = node.getChildNodes();
      if (children == null) return list;
      for (int i = 0; i < children.getLength(); i++) {
        Node cnode = children.item(i);
        if (cnode.getNodeType() == Node.ELEMENT_NODE) {
          Properties p = new Properties();
          XMLUtil.parseProperties(cnode, p);
	  list.add(p);
        }
      }
      return list;
    }

    return list;
  }

}
