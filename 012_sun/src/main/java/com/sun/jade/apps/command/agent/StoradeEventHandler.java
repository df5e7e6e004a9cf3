/*
 * Turns the body of a client request into agent events and dispatches them. Lines are read one at
 * a time, and the text up to each line's second dot is that line's prefix. A run of lines sharing
 * one prefix forms one event. Ordinary lines become properties named by the last dotted part of
 * the text before the tab, while InstrReport lines are gathered into a payload property. Each
 * finished event goes to a dispatcher that is looked up once as a local service and then cached in
 * static fields.
 */
package com.sun.jade.apps.command.agent;

import com.sun.jade.apps.command.ClientRequest;
import com.sun.jade.apps.command.ClientRequestHandler;
import com.sun.jade.apps.discovery.InstallerServiceFinder;
import com.sun.jade.device.protocol.agent.AgentEvent;
import com.sun.jade.device.protocol.agent.AgentEventDispatcher;
import com.sun.jade.util.log.Report;

import java.io.BufferedReader;
import java.util.Properties;

public final class StoradeEventHandler implements ClientRequestHandler 
{
    public StoradeEventHandler() {}

    /**
     *  The handleRequest() method looks for the header fields, "User-Agent", 
     *  "Device-Class", and "Device-Name".
     */
    public String handleRequest(ClientRequest req) 
    {
	try {
	    int errorCode = 0;

	    String agentID = req.getHeader("User-Agent");
	    String deviceClass = req.getHeader("Device-Class");
	    String deviceName = req.getHeader("Device-Name");

	    Properties properties = new Properties();
	    
	    // Collects the InstrReport lines of the current event
	    StringBuffer report = new StringBuffer();

	    BufferedReader in = req.getReader();
	    
	    String instrLine = in.readLine();
	    // A null base, from empty input or a first line without two dots, skips the loop, and the
	    // request still answers OK.
	    String base = getPrefix(instrLine);

	    // Consecutive lines that share a prefix make up one event; the first line with a different
	    // prefix, or the end of input, dispatches it and starts the next.
	    while (base != null) {

	      if (instrLine != null && instrLine.startsWith(base)) {

		if (instrLine.indexOf("InstrReport") == -1) {

		  // For "x.y.z.Status\tUp" the key "x.y.z.Status" is cut to "Status" with value "Up"; a
		  // line whose tab is missing or at index 0 is dropped.
		  int splitIndex = instrLine.indexOf("\t");
		  if (splitIndex > 0) {

		    String key = instrLine.substring(0, splitIndex).trim();

		    int trimIndex = key.lastIndexOf(".");
		    if (trimIndex > 0)
		      key = key.substring(trimIndex + 1);

		    properties.setProperty(key,
		        instrLine.substring(splitIndex+1));
		  }

		} else {
		  // The payload keeps the text after the first dot following InstrReport, so
		  // "x.y.InstrReport.line1" adds "line1"; with no such dot indexOf gives -1 and the whole
		  // line is kept.
		  int splitIndex = instrLine.indexOf(".", instrLine.indexOf("InstrReport"));
  		  report.append(instrLine.substring(splitIndex + 1));
	   	  report.append("\n");
		}
		instrLine = in.readLine();

	      } else {
		// An event is dispatched when a line with another prefix arrives or the input ends.
		properties.setProperty("payload", report.toString());
		
		AgentEvent event = new AgentEvent(properties);

		AgentEventDispatcher dispatcher = getDispatcher();

		Report.debug.log("DebugSA22",
				 "Dispatching an event, id = " + event.getEventID());

		dispatcher.dispatch(event);

		// Clearing starts the next event with no properties left from this one.
		properties.clear();

		report = new StringBuffer();
		// The line that ended the event was not consumed, so its prefix starts the next event; a
		// null here, at end of input or on a line without two dots, ends the loop and leaves any
		// later lines unread.
		base = getPrefix(instrLine);
	      }
	    }
	    
	    req.setType("text/html");
	    
	    if (errorCode == 0)
		return "OK";
	    else
		return "#ERROR\t" 
			    + errorCode + "\t" + errorMsg[errorCode];
	} catch (Exception e) {
	    // Any exception, such as a read failure or one thrown by dispatch, becomes error code 99
	    // followed by its text.
	    return "#ERROR\t99\t" + e.toString();
	}
    }

    private String getPrefix(String line) {
      String retVal = null;

      if (line != null) {
	int splitIndex = line.indexOf(".");
	int nextIndex = line.indexOf(".", splitIndex + 1);

	// Both dots must lie past index 0, so ".a.b" yields null.
	if (nextIndex > 0 && splitIndex > 0)
	  retVal = line.substring(0, nextIndex);
      }
      return retVal;
    }


    private AgentEventDispatcher getDispatcher(){

	if (eventDispatcher == null){
	    // The dispatcher class is loaded by name on first use and kept in
	    // agentEventDispatcherClass; the service found is cached for all later requests.
	    eventDispatcher = (AgentEventDispatcher)InstallerServiceFinder.findLocalService(agentEventDispatcherClass == null ? (agentEventDispatcherClass = loadClass("com.sun.jade.device.protocol.agent.AgentEventDispatcher")) : agentEventDispatcherClass);
	}
	return eventDispatcher;
    }

    static Class loadClass(String name){
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    // A missing class surfaces as an Error, which the catch of Exception in handleRequest does
	    // not catch.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    private static final String[] errorMsg = { "OK", "ERROR", "Authentication Failure" };
    private static AgentEventDispatcher eventDispatcher;
    static Class agentEventDispatcherClass;

    public static final String sccs_id = 
		"@(#)StoradeEventHandler.java\t1.2 03/24/03 SMI";
}
