package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.message.Message;
import com.sun.netstorage.fm.storade.service.message.MessagePostService;

import java.net.URL;

import org.w3c.dom.Node;

/**
 * Provides an implementation of MessagePost service.
 *
 */
public class MessagePostImpl
    extends AbstractService
    implements MessagePostService {

    /**
     * Source code revision id
     */
    public static final String _SOURCE_REVISION = "$Revision: 1.3 $";


    public MessagePostImpl(URL agent, String user, String credential) {
        super(agent, user, credential);
    }

    /**
     * Post a message to the log
     *
     * @param message
     *            The message to be posted
     *
     * @exception StoradeException
     */
    public void post(Message message)
        throws StoradeException {

        AgentCommand cmd = new AgentCommand("Client::Message::logMessage");
        cmd.setProperty("type", message.getSource());
        cmd.setProperty("line", message.toString());
        cmd.setProperty("component", message.getComponent());
            
        HTTPResponse resp = getConnection().getResponse(cmd);

        // The "MESSAGE" argument tells AgentError which root element to expect in the reply.
        AgentError error = new AgentError(resp, "MESSAGE");
        if (error.isError())
            throw error.toException();

        // The server tells us if it logged the message: Parse it
        String data = parseRootData(resp.getData());
        // Anything other than the exact text "LOGGED", including a missing MESSAGE root that
        // yields null, is treated as a failure.
        if (!"LOGGED".equals(data)) {
            throw new StoradeException("sa.error", new Object[] { data });
        }
    }

    /**
     * Post an array of messages to be posted. Array must not be null.
     *
     * @param s Reference to the array of messages to be posted
     *
     * @exception StoradeException
     */
    public void post(Message[] s)
        throws StoradeException {

        if (s == null)
            throw new IllegalArgumentException();

        // Posts one request per message and stops at the first failure; messages already posted
        // stay logged.
        for (int i = 0; i < s.length; i++) {
            post(s[i]);
        }
    }

    private static String parseRootData(String report) {
        Node node = XMLUtil.getNode(report);
        if	(node.getNodeType() == Node.ELEMENT_NODE
             &&	"MESSAGE".equals(node.getNodeName())) {
            // Returns the element's character data without trimming, so surrounding whitespace
            // would fail the LOGGED comparison.
            return XMLUtil.getCdata(node);
        }

        return null;
    }
    
}
