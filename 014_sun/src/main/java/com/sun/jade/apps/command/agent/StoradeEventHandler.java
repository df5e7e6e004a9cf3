/*
 * Parses a request body of tab-separated lines into events, dispatches each one through a shared
 * AgentEventDispatcher and answers with a status string. Consecutive lines that share the text up
 * to their second dot form one event. The first line with a different prefix, or the end of input,
 * closes that event. The dispatcher is looked up once by class name through InstallerServiceFinder
 * and kept in a static field.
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

/**
 * Receive storade events from client.
 */
public final class StoradeEventHandler implements
    ClientRequestHandler
{
    /**
     * Returns OK once all events are sent. If reading, parsing or dispatch throws an Exception, it
     * returns #ERROR with code 99 and the exception text.
     */
    public String handleRequest(ClientRequest req)
    {
        try {
            int result_code = 0;
            req.getHeader("User-Agent");
            req.getHeader("Device-Class");
            req.getHeader("Device-Name");

            Properties props = new Properties();

            StringBuffer payload = new StringBuffer();
            BufferedReader r = req.getReader();
            String line = r.readLine();
            String prefix = getPrefix(line);

            // A first line with fewer than two dots yields a null prefix and ends processing with
            // nothing dispatched. The end of input dispatches the last event.
            while (prefix != null) {
                // Example: with prefix a.b, the line a.b.Severity, a tab, then 3 stores
                // Severity=3, because the key is cut after its last dot. A line with no tab, or
                // with a tab at index 0, is read past without storing anything.
                if (line != null && line.startsWith(prefix)) {
                    if (line.indexOf("InstrReport") == -1) {
                        int i = line.indexOf("\t");

                        if (i > 0) {
                            String key = line.
                                substring(0, i)
				 .trim();
                            int j = key.lastIndexOf(".");

                            if(j > 0) {
                                key = key.substring(j+1);
                            }

                            String value = line.
                                substring(i+1);

                            props.setProperty(key,
                                value);
                        }
                    } else {
                        // Keeps the text after the first dot that follows InstrReport, so
                        // a.b.InstrReport.x=1 adds x=1 and a newline. If there is no such dot,
                        // indexOf gives -1 and the whole line is added.
                        payload.
                            append(line.substring
                                (line.indexOf(".",
                                    line.indexOf("InstrReport"))
                                        + 1));
                        payload.append("\n");
                    }

                    line = r.readLine();
                } else {
                    // The line that ended the event is not consumed: its prefix starts the next
                    // event, and the loop handles it again. props and payload are reset so that
                    // fields do not carry into the next event.
                    props.setProperty("payload",
                        payload.toString());

                    AgentEvent event =
                        new AgentEvent(props);

                    AgentEventDispatcher eventDispatcher =
                        getDispatcher();

                    Report.debug.log("DebugSA22",
                        "Dispatching an event, "+
                        "id = " +
                            event.getEventID());

                    eventDispatcher.dispatch(event);
                    props.clear();
                    payload = new StringBuffer();
                    prefix = getPrefix(line);
                }
            }

            req.setType("text/html");

            if (result_code == 0) return "OK";

            return "#ERROR\t" + result_code + "\t" +
                errorMsg[result_code];
        } catch (Exception e) {
            return "#ERROR\t99\t" + e.toString();
        }
    }

    /**
     * Returns the text before the second dot, so a.b.c gives a.b. It returns null when the string
     * is null, has fewer than two dots, or starts with a dot.
     */
    private String getPrefix(String s)
    {
        String prefix = null;

        if (s != null) {
            int i = s.indexOf(".");
            int j = s.indexOf(".", i+1);

            if (j > 0 && i > 0) {
                prefix = s.substring(0, j);
            }
        }

        return prefix;
    }

    private static AgentEventDispatcher eventDispatcher;

    /**
     * Caches the lookup result in the static field. A null result is not cached, so the lookup
     * repeats on the next call.
     */
    private AgentEventDispatcher getDispatcher()
    {
        if (eventDispatcher != null) {
            return eventDispatcher;
        } else {
            AgentEventDispatcher ed =
                (AgentEventDispatcher)
                InstallerServiceFinder.
                findLocalService(
                    (agentEventDispatcherClass == null ?
                    (agentEventDispatcherClass =
                        classForName("com.sun." +
                            "jade.device." +
                            "protocol.agent." +
                            "AgentEventDispatcher")) :
                    agentEventDispatcherClass));
            eventDispatcher = ed;
            return ed;
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError. That is an Error, which the catch of
     * Exception in handleRequest does not handle, so it leaves that method.
     */
    static Class classForName(String clazz)
    {
        try {
            return Class.forName(clazz);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(
                e.getMessage());
        }
    }

    /**
     * Indexed by result code: 0 is OK, 1 is ERROR and 2 is Authentication Failure.
     */
    private static final String[] errorMsg =
    {
        "OK",
        "ERROR",
        "Authentication Failure",
    };

    public static final String sccs_id =
        "@(#)StoradeEventHandler.java\t1.4 03/02/04 SMI";
    static Class agentEventDispatcherClass;
}

// vim:expandtab
