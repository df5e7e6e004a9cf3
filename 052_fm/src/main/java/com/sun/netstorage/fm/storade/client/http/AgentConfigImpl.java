/*
 * Asks the agent for its discovery report and turns the returned XML into agent summaries.
 * getAgentList sends a discovery command in xml format, throws whatever error the reply carries,
 * and passes the body to a recursive parser. The parser collects one summary for each AGENT
 * element at the root or under a chain of DISCOVERY_REPORT elements, and ignores every other
 * subtree. getLocalAgent reuses that list and picks the entry whose address equals the local
 * host's address.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.agent.AgentConfigService;
import com.sun.netstorage.fm.storade.service.agent.AgentSummary;

import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Properties;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AgentConfigImpl 
        extends AbstractService 
        implements AgentConfigService {

        
    public static final String cvs_id =
        "$Id: AgentConfigImpl.java,v 1.7 2004/10/13 18:09:44 builder Exp $";
        
    public AgentConfigImpl(URL agent, String user, String credential) {
        super(agent, user, credential);
    }

    public AgentSummary getLocalAgent() 
            throws StoradeException {
        AgentSummary as[] = getAgentList();
        if (as == null) {
            return null;
        }
        InetAddress local = null;
        try {
            local = InetAddress.getLocalHost();
        } catch (UnknownHostException uhe) {
            // A local host that cannot be resolved is reported as no local agent rather than as an
            // error.
            return null;
        }
        for (int i = 0; i < as.length; i++) {
            // InetAddress equality compares addresses, so only the address returned by
            // getLocalHost can match; if no entry matches, the loop ends and null is returned.
            if (local.equals(as[i].getInetAddress())) {
                return as[i];
            }
        }
        return null;
    }
    
    /**
     * Synchronized, so concurrent discovery calls on one instance run one at a time.
     */
    public synchronized AgentSummary[] getAgentList()
            throws StoradeException {
        HTTPConnection http = getConnection();
        AgentCommand cmd = new DiscoveryCommand();
        cmd.fastcgi();
        cmd.setFormat("xml");
        HTTPResponse resp = http.getResponse(cmd);
        AgentError error = new AgentError(resp);
        // A non-200 status or an ERROR payload becomes a StoradeException, so reaching the parse
        // means the agent reported no error.
        if (error.isError()) {
            throw error.toException();
        }
        return getSummaryInstancesXML(resp.getData());
    }

    // Parses a discovery xml string.
    private static AgentSummary[] getSummaryInstancesXML(String report) {
        // Returns an empty array, never null, when the report yields no node or holds no AGENT
        // elements.
        LinkedList list = new LinkedList();

        Node docNode = XMLUtil.getNode(report);
        if (docNode != null) {
            parseNode(docNode, list);
        }
        AgentSummary sas[] = new AgentSummary[list.size()];
        list.toArray(sas);
        return sas;
    }
    
    private static void parseNode(Node node, LinkedList list) {
        // Text, comment and other non-element nodes are skipped, so whitespace between tags adds
        // nothing.
        if (node.getNodeType() != node.ELEMENT_NODE) {
            return;
        }
        if ("AGENT".equals(node.getNodeName())) {
            NodeList children = node.getChildNodes();
            if (children != null) {
                // One Properties object per AGENT element gathers the values of all its children
                // and becomes that AgentSummary's data.
                Properties p = new Properties();
                for (int j = 0; j < children.getLength(); j++) {
                    Node cnode = children.item(j);
                    XMLUtil.parseValue(cnode, p);
                }
               list.add(new AgentSummary(p));
            }
        } else if ("DISCOVERY_REPORT".equals(node.getNodeName())) {
            NodeList children = node.getChildNodes();
            if (children != null) {
                for (int j = 0; j < children.getLength(); j++) {
                    Node cnode = children.item(j);
                    parseNode(cnode, list);
                }
            }
        }
    }
}
