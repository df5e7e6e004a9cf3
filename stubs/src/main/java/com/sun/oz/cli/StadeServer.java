/*
 * Replacement for the array-side firmware upgrade tool (com.sun.oz): a plain stand-in with only
 * the members that the parts call. The address of the diagnostic agent through which the tool
 * reaches the array; by default the agent on this machine.
 */
package com.sun.oz.cli;

import com.sun.netstorage.fm.storade.service.StoradeException;
import java.net.MalformedURLException;
import java.net.URL;

public class StadeServer {
    private final URL agent;

    public StadeServer() throws StoradeException {
        try {
            agent = new URL("http://localhost:7654");
        } catch (MalformedURLException e) {
            throw new StoradeException("bad agent URL", e);
        }
    }

    public StadeServer(URL agent) {
        this.agent = agent;
    }

    public String toString() {
        return agent.toString();
    }
}
