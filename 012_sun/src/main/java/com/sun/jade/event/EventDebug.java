/*
 * Serves a debug page that writes HTML about stored events to a PrintWriter. The page can show an
 * event count with a type list, list event summaries from an offset, print one event's summary and
 * full XML, or post audit and heartbeat events. execute picks the view from the CMD property and
 * hands the same writer to private helpers. Summaries come from an EventPersistenceService stub
 * found in the RMI registry, while full event bodies come from the generic persistence service.
 * Failures are written into the page as stack traces.
 */
package com.sun.jade.event;

import com.sun.jade.apps.command.DebugCommand;
import com.sun.jade.apps.discovery.AgentInstallEvent;
import com.sun.jade.apps.persistence.service.GenericPersistence;
import com.sun.jade.apps.persistence.service.PersistenceService;
import com.sun.netstorage.fm.storade.agent.command.xml.XMLUtil;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventPersistenceService;
import com.sun.netstorage.mgmt.esm.logic.event.api.EventSummary;
import com.sun.netstorage.mgmt.esm.util.system.Configuration;

import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

/**
 * Debug command that lists and prints stored events and posts
 * audit and heartbeat events.
 */
public class EventDebug implements DebugCommand {
    /**
     * URL path used as the target of every link and form action, so links lead back into execute
     * with new query properties.
     */
    public static String ROOT = "/jade/debug/event";
    public static final String sccs_id =
    "@(#)EventDebug.java	1.6 07/28/03 SMI";

    public EventDebug() {
    }

    public String getHelp() {
        return "Print events.";
    }

    /**
     * Execute the command
     */
    public int execute(Properties args, PrintWriter out) throws IOException {
        try {
            // A missing, empty or unrecognised CMD falls through to the default page of event info
            // plus option links.
            String command = args.getProperty("CMD");
            if (command == null || "".equals(command)) {
                eventInfo(args, out);
                printOptions(out);
            } else if ("PRINT".equals(command)) {
                String id = args.getProperty("id");
                if (id == null || "".equals(id)) {
                    // A missing id prints "Unknown id=null", and an empty one prints "Unknown
                    // id=".
                    out.println("Unknown id=" + id);
                } else {
                    printEvent(id, out);
                }
            } else if ("AUDIT".equals(command)) {
                AgentInstallEvent.postAuditEvent();
                out.print("Audit event posted.");
            } else if ("HEARTBEAT".equals(command)) {
                AgentInstallEvent.postHeartbeatEvent();
                out.print("Heartbeat event posted.");
            } else if ("LIST".equals(command)) {
                printEventLinks(args, out);
            } else {
                eventInfo(args, out);
                printOptions(out);
            }
        } catch (Exception e) {
            // Any exception that reaches here, including one from printEvent, is printed into the
            // output and gives status 1. The helpers that catch their own errors still let execute
            // return 0.
            e.printStackTrace(out);
            return 1;
        }
        return 0;
    }

    private void printOptions(PrintWriter out) {
        out.println("Event commands:<ul>");
        out.print("<li>Generate <A HREF=\"");
        out.print(ROOT);
        out.println("?CMD=AUDIT\">Audit</A> Event");
        out.print("<li>Generate <A HREF=\"");
        out.print(ROOT);
        out.println("?CMD=HEARTBEAT\">Heartbeat</A> Event");
        out.print("<li>List All <A HREF=\"");
        out.print(ROOT);
        out.println("?CMD=LIST\">Events</A>");
        out.println("<li>");
        // The form sends CMD=PRINT with the typed id, which execute routes to printEvent.
        printForm(out);
        out.println("</ul>");
    }

    private void printForm(PrintWriter out) {
        out.println("Print event.");
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("Event Id:");
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"CMD\" VALUE=\"PRINT\">");
        out.println("<INPUT TYPE=\"text\" NAME=\"id\" VALUE=\"\" SIZE=\"16\">");
        out.println("<INPUT TYPE=\"submit\" VALUE=\"Submit\">");
        out.println("<INPUT TYPE=\"reset\">");
        out.println("</FORM>");
    }

    private void printEventGenForm(PrintWriter out) {
        out.println("Generate event.");
        out.println("<FORM METHOD=GET ACTION=\"" + ROOT + "\">");
        out.println("<INPUT TYPE=\"HIDDEN\" NAME=\"CMD\" VALUE=\"GEN\">");

        //included args:
        out.println("<INPUT TYPE=\"text\" NAME=\"severity\" VALUE=\"\">");
        out.println("<INPUT TYPE=\"text\" NAME=\"source\" VALUE=\"debug\">");
        out.println("<INPUT TYPE=\"text\" NAME=\"subject\" VALUE=\"\" >");
        out.println("<INPUT TYPE=\"text\" NAME=\"topic\" VALUE=\"\" >");
        out.println("<INPUT TYPE=\"text\" NAME=\"type\" VALUE=\"\" >");
        out.println("<INPUT TYPE=\"text\" NAME=\"deftype\" VALUE=\"\" >");
        out.println("</FORM>");
    }

    private void printEvent(String eventId, PrintWriter out)
        throws Exception
    {
        GenericPersistence pService =
            PersistenceService.getService().getGenericPersistence();

        // If the registry lookup fails, getEventSvc prints its trace and returns null, so this
        // call throws and execute reports status 1.
        printEventSummary(getEventSvc(out).retrieveEventSummary(eventId,
            Locale.ENGLISH), out);

        // The full event is read from generic persistence, apart from the summary service. Its XML
        // is escaped so the tags show as text inside the pre block.
        NSMEvent ev = pService.retrieveEventByID(eventId);
        out.println("<pre>");
        out.println(XMLUtil.encodeToXML(ev.toXML()));
        out.println("</pre>");
    }

    private void printEventLinks(Properties args, PrintWriter out) {
        try {
            EventPersistenceService svc = getEventSvc(out);
            long start = 0;
            String startS = args.getProperty("start");
            if (startS != null) {
                // The optional start property sets the offset. For example, start=200 asks for up
                // to max=100 summaries beginning at 200. A non-numeric value throws
                // NumberFormatException, which the Throwable handler below prints.
                start = Long.parseLong(startS);
            }
            long max = 100;
            out.println("Printing events starting with " + start);
            EventSummary [] evs =
                svc.retrieveEventSummaries(start, max, null, Locale.ENGLISH);
            out.println("Found " + evs.length + " Events" + "<UL>");
            for (int i = 0; i < evs.length; i++) {
                printEventSummary(evs[i], out);
            }
            out.println("</UL>");
        } catch (Throwable t) {
            t.printStackTrace(out);
            return;
        }
    }

    private void eventInfo(Properties args, PrintWriter out) {
        try {
            EventPersistenceService svc = getEventSvc(out);

            out.println("count events = " + svc.countEvents());
            out.println("<P>Event Types:<UL>");
            // Only the map's values are listed; its keys are not printed.
            Iterator it = svc.getEventTypes(Locale.ENGLISH).values().iterator();
            while (it.hasNext()) {
                out.println("<LI>" + encodeText(it.next()));
            }
            out.println("</UL>");
        } catch (Throwable t) {
            t.printStackTrace(out);
            return;
        }
    }

    private void printEventSummary(EventSummary ev, PrintWriter out) {
        try {
            // A null summary, for example from retrieveEventSummary, is reported as a message
            // instead of being dereferenced.
            if (ev == null) {
                out.println("Returned event is null.");
                return;
            }
            // Each field goes through encodeText, so null fields print as "null" and markup
            // characters in event data are escaped.
            out.println("Event " + encodeText(ev.getEventID()) + " <UL>");
            out.println("<LI>Date = " + encodeText(ev.getEventDate()));
            out.println("<LI>SubjectID = " + encodeText(ev.getSubjectID()));
            out.println("<LI>EventTopic = " + encodeText(ev.getEventTopic()));
            out.println("<LI>EventDescription = " + encodeText(ev.getEventDescription()));
            out.println("<LI>DisplayName = " + encodeText(ev.getDisplayName()));
            out.println("<LI>SubjectFlavor = " + encodeText(ev.getSubjectFlavor()));
            out.println("<LI>SubjectVendor = " + encodeText(ev.getSubjectVendor()));
            out.println("<LI>SubjectModel = " + encodeText(ev.getSubjectModel()));
            out.println("</UL>");
        } catch (Throwable t) {
            t.printStackTrace(out);
        }
    }

    /**
     * String.valueOf turns null into "null" before XML escaping, so callers may pass null values
     * or non-string objects such as dates.
     */
    private static String encodeText(Object value) {
        return XMLUtil.encodeToXML(String.valueOf(value));
    }

    /**
     * Each call opens a new registry connection using the configured host and port. It looks up
     * the stub under the package name of EventPersistenceService. On failure it prints the trace
     * and returns null.
     */
    private EventPersistenceService getEventSvc(PrintWriter out) {
        try {
            Registry r = LocateRegistry.getRegistry(Configuration.getRMIRegistryHost(),
                Configuration.getRMIRegistryPort());
            EventPersistenceService svcStub = (EventPersistenceService)
                r.lookup(EventPersistenceService.class.getPackage().getName());
            return svcStub;
        } catch (Exception ex) {
            ex.printStackTrace(out);
        }
        return null;
    }
}
