package com.sun.netstorage.fm.storade.service.agent;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * AgentSummary holds summary data for a Storade Agent
 */
public class AgentSummary implements Serializable {

    // Constants

    public static final String MASTER_ROLE = "M";
    public static final String SLAVE_ROLE = "S";

    //------------------------------------------------------------------------
    // Instance data

    private String hostid;
    private String hostname;
    private String ipno;
    private String agent_version;
    private String role;
    private String solution_model;
    private String ports_connected;
    private String ports_notconnected;

    // SCCS revision for ident(1)
    public static final String sccs_id =
	"@(#)StoradeAgentSummary.java 1.4     03/11/21 SMI";

    //------------------------------------------------------------------------

    /**
     * Constructor from individual values.
     */
    public AgentSummary(String hostid, String hostname, String ipno,
	String version, String role, String model,
	int ports_connected, int ports_not_connected) {

	this.hostid = hostid;
	this.hostname = hostname;
	this.ipno = ipno;
	this.agent_version = version;
	this.role = role;
	this.solution_model = model;
	// Counts are stored as strings so this form and the Properties form keep the same field types.
	this.ports_connected = Integer.toString(ports_connected);
	this.ports_notconnected = Integer.toString(ports_not_connected);
    }

    /**
     * Constructor from a set of properties.
     */
    public AgentSummary(Properties p) {

	// The Properties keys must match these exact names; a key that is missing leaves its field
	// null.
	hostid = p.getProperty("hostid");
	hostname = p.getProperty("hostname");
	ipno = p.getProperty("ipno");
	agent_version = p.getProperty("agent_version");
	role = p.getProperty("role");
	solution_model = p.getProperty("solution_model");
	ports_connected = p.getProperty("ports_connected");
	ports_notconnected = p.getProperty("ports_notconnected");
    }

    //------------------------------------------------------------------------

    /**
     * Get the Host Id.
     * @return hostid
     */
    public String getHostId() {
	return hostid;
    }

    /**
     * Get the Host Name.
     * @return hostname
     */
    public String getHostName() {
	return hostname;
    }

    /**
     * Get the Internet Address.
     * @return ipno
     */
    public InetAddress getInetAddress() {
	try {
	    // A null ipno gives null. The call may block on a DNS lookup. Any lookup failure gives
	    // null.
	    return (ipno == null) ? null : InetAddress.getByName(ipno);
	} catch(Exception e) {
	    return null;
	}
    }

    /**
     * Get the Agent Version.
     * @return agent version
     */
    public String getAgentVersion() {
	return agent_version;
    }

    /**
     * Determine if Agent is the Master
     * @return true if this is the master agent
     */
    public boolean isMaster() {
	// Any role other than exactly "M", including null, counts as not master.
	if (MASTER_ROLE.equals(role))
	    return true;
	else
	    return false;
    }

    /**
     * Get Solution Model
     * @return solution model
     */
    public String getSolutionModel() {
	return solution_model;
    }

    /**
     * Get Ports Connected
     * @return ports connected
     */
    public String getPortsConnected() {
	return ports_connected;
    }

    /**
     * Get Ports Not Connected
     * @return ports not connected
     */
    public String getPortsNotConnected() {
	return ports_notconnected;
    }

    /**
     * Convert to string
     */
    public String toString() {
	StringBuffer sb = new StringBuffer();
	// Null fields are printed as "null", and the field order is fixed by the colon-separated
	// layout.
	sb.append(hostid);
	sb.append(":");
	sb.append(hostname);
	sb.append(":");
	sb.append(ipno);
	sb.append(":");
	sb.append(agent_version);
	sb.append(":");
	sb.append(role);
	sb.append(":");
	sb.append(solution_model);
	sb.append(":");
	sb.append(ports_connected);
	sb.append(":");
	sb.append(ports_notconnected);
	return sb.toString();
    }

    //------------------------------------------------------------------------

    /**
     * Get logger.
     */
    private static Logger getLogger() {
	return Logger.getLogger("com.sun.netstorage.fm.storade.service");
    }

}
