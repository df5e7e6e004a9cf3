/*
 * Holds an agent URL and optional login, and getConnection builds a new HTTPConnection to that
 * agent on each call.
 */
package com.sun.netstorage.fm.storade.client.http;

import java.net.URL;
import java.util.logging.Logger;

public class AbstractService {

    private URL agent;
    private String user;
    private String credential;

    AbstractService (URL agent, String user, String credential) {
	this.agent = agent;
	this.user = user;
	this.credential = credential;
    }

    HTTPConnection getConnection() {
	// A null user picks the constructor without login, so any credential set is then not passed
	// on.
	if (user == null) {
	    return new HTTPConnection(agent);
	}
	return new HTTPConnection(agent, user, credential);
    }
    
    static Logger logger = Logger.getLogger("com.sun.netstorage.fm.storade.client.http");

    public final static String _SOURCE_REVISION = "$Revision: 1.1 $";

}
