package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.topology.TopologyService;

import java.net.URL;

/**
 * Implementation of the TopologyService
 *
 */
public class RawTopoImpl
    implements
        TopologyService {

    private URL agent;
    private String user;
    private String credential;
    public static final String   _SOURCE_REVISION = "$Revision: 1.1 $";

    /** Creates a new instance of RawTopoImpl */
    public RawTopoImpl(URL agent, String user, String credential) {
        this.agent = agent;
        this.user = user;
        this.credential = credential;
    }

    /**
     * Return the entire topology as a single XML string.
     *
     * @return String The topology in XML format
     * 
     * @exception StoradeException
     */
    public String getTopologyXMLData()
        throws StoradeException {

        AgentCommand cmd = new AgentCommand("Client::TO::details");
        // MERGE-MASTER is the key sent to ask the agent for the merged topology.
        cmd.setProperty("key", "MERGE-MASTER");
        HTTPResponse resp = getConnection().getResponse(cmd);

        AgentError error = new AgentError(resp);
        if (error.isError()) {
            throw error.toException();
        }

        // The raw XML is returned unparsed; when the request failed, AgentError is expected to
        // have caught it before this line.
        return resp.getData();
    }

        private HTTPConnection getConnection() {
        // A null user means anonymous, and HTTPConnection then authenticates with the IPC
        // credentials.
        if (user == null) {
            return new HTTPConnection(agent);
        } else {
            return new HTTPConnection(agent, user, credential);
        }        
    }
    
}
