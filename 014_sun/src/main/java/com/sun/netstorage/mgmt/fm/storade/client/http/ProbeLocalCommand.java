/*
 * Builds the agent request that asks for local probe data, with an optional format parameter, for
 * sending as an AgentCommand through HTTPConnection. The nested Test has a command-line main that
 * sends it with host, port, timeout and credentials taken from options, and a unit test that
 * checks the built request text.
 */
package com.sun.netstorage.mgmt.fm.storade.client.http;

import com.sun.jade.util.unittest.UnitTest;
import com.sun.netstorage.mgmt.fm.storade.util.Options;

/**
 * A Command object representing a request to send probe data to an agent.
 */
public class ProbeLocalCommand implements AgentCommand {

    private static final String NAME = "/rashttp?GO=Client::Discovery::ProbeLocal";
    private String formatOption;
    public static final String sccs_id = "@(#)ProbeLocalCommand.java 1.5     04/01/23 SMI";
    
    public ProbeLocalCommand() {
    }

    /**
     * The parameter text is built once here; getRequest only appends it.
     */
    public ProbeLocalCommand(String format) {
        this.formatOption = "&format="+format;
    }

    /**
     * With no format the request is the bare path; with "xml" it ends in "&format=xml".
     */
    public String getRequest() {
        StringBuffer url = new StringBuffer();
        url.append(NAME);

        if (formatOption != null) {
            url.append(formatOption);
        }

        return url.toString();
    }

    public String getType() {
        return "GET";
    }

    public int getTimeout() {
        return 120; // seconds
    }

    public static class Test extends UnitTest {
        public static void main(String [] args) {
            Options options;
            String host;
            int port;
            String response;
            String user;
            String password;
            boolean xml;
            int timeout;
            ProbeLocalCommand cmd;
            HTTPConnection hc;

            // The x option is a flag selecting xml; p, t, u and a take values, with 7654, 60,
            // "peer" and "peer" passed as defaults.
            options = new Options("xp:t:u:a:", args);
            
            port = options.getIntOption("p", 7654);
            timeout = options.getIntOption("t", 60);
            user = options.getOption("u", "peer");
            password = options.getOption("a", "peer"); 
            
            // The arguments left after the options; the first is the host.
            args = options.getArgs();
            
            xml = options.getFlagOption("x");
            
            host = args[0];
            
            hc = new HTTPConnection(host, port, user, password);
            
            cmd = xml ? new ProbeLocalCommand("xml")
                : new ProbeLocalCommand();
                
            System.out.println(cmd.getRequest());
            // The timeout option, not getTimeout's 120, limits the connect, and the request goes
            // over plain http.
            response = hc.sendHTTPCommand(cmd, timeout);
            System.out.println(response);
        }
        
        /**
         * Checks the GET type and both request forms, bare and with the xml format.
         */
        public void test() {
            ProbeLocalCommand cmd = new ProbeLocalCommand();
            
            assertEquals(cmd.getType(), "GET");
            assertEquals(cmd.getRequest(), NAME);
            
            cmd = new ProbeLocalCommand("xml");
            
            assertEquals(cmd.getRequest(), NAME + "&format=xml");
        }
    }
}
