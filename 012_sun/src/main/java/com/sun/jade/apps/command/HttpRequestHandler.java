package com.sun.jade.apps.command;

import com.sun.jade.util.log.Report;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * JADE HTTP Request handler.<br>
 */

public class HttpRequestHandler implements RequestHandler  {
	
	public static final String sccs_id = "@(#)HttpRequestHandler.java\t1.2 03/24/03 SMI";
	
    public HttpRequestHandler() {
        
    }

    /**
     * Handle a client HTTP request.<br>
     * See, RequestHandler.<br>
     * Initial implementation only dispatches to HTTP GET and POST request.
     */
    public void handleRequest(Socket s) {

		Writer	out = null;
		
		try {
		    out = new OutputStreamWriter(new BufferedOutputStream(s.getOutputStream()));
		    InputStreamReader in = new InputStreamReader(s.getInputStream(), "ASCII");

		    ClientRequest parsedRequest = new ClientRequest(new BufferedReader(in));

		    String httpCommand = parsedRequest.getCommand();
		    String reply;
		    
		    if (httpCommand.equals("POST")) {
				reply = handleRequest(parsedRequest);
		    } else if (httpCommand.equals("GET")) {
				reply = handleRequest(parsedRequest);
		    } else {
		    	reply = "Unsupported HTTP command = "+httpCommand;
		    }
		    
		    out.write(parsedRequest.getReplyHeader(reply.getBytes().length));
		    out.write(reply);
	    
		    out.flush();
			out.close();
			
	 	} catch (Exception e) {
			Report.error.log(e, "Error serving request.");
		} finally {
			if (s != null) {
				try {
					s.close();
				} catch (IOException e2) {
					
				}
			}
		}
    }

    /**
     * Handle a client HTTP &lt;POST&gt; or &lt;GET&gt; request.<br>
     * Dispatch to the handler registered for the request location.
     */
    public String handleRequest(ClientRequest parsedRequest) {

		ClientRequestHandler requestHandler = getHandler(parsedRequest.getLocation());
		
		if (requestHandler == null) {
			return "ERROR: No such command.";
		} else {
			return requestHandler.handleRequest(parsedRequest);
		}
    }

    /**
     * Create an instance of the handler object for a location.
     * The resource bundle com.sun.jade.apps.command.HttpRequestHandler
     * maps location prefixes to handler class names.
     */
    private ClientRequestHandler getHandler(String location) {
	ResourceBundle msgs = null;

	try {
		msgs = ResourceBundle.getBundle("com.sun.jade.apps.command.HttpRequestHandler");
	} catch(MissingResourceException ex)
        {
          Report.error.log(ex,
          "HttpRequestHandler not loaded.");
        }

	if (msgs == null)
		return null;

	//  Using Enumeration allows to dynamically ask for handlers as development 
	// goes on.

	Enumeration keys = msgs.getKeys();
	
	while (keys.hasMoreElements()) {
	    String attr = (String)keys.nextElement();
	    if (location.startsWith(attr)) {
		String cls = msgs.getString(attr);
		try {
		    return (ClientRequestHandler) (Class.forName(cls)).newInstance();
		} catch (Exception e) {
		    Report.warning.log(e, "Error loading "+attr);
		}
	    }
	}

	return null;
    }
}
