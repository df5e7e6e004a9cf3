/*
 * Bridges device property maps from scripting callers to per-type providers looked up through
 * AgentFactory, and wraps each provider's answer in a SOAPEncoder that writes it as XML elements
 * into a StringBuffer. Each public method first copies the incoming Map into a PropertyList and
 * finds its provider by device type, taken from the "type" property or, for discover, from the
 * explicit type argument. A new AgentFactory is built on every call, so no state is kept between
 * calls. When getMessages or discover find no provider they return a wrapper around null that
 * encodes to nothing, while getMarker returns a null marker.
 */
package com.sun.netstorage.fm.storade.agent.helper;

import com.sun.netstorage.fm.storade.agent.AgentFactory;
import com.sun.netstorage.fm.storade.agent.catalog.Loader;
import com.sun.netstorage.fm.storade.agent.command.xml.SOAPEncoder;
import com.sun.netstorage.fm.storade.agent.command.xml.XMLUtil;
import com.sun.netstorage.fm.storade.resource.discovery.Probe;
import com.sun.netstorage.fm.storade.resource.discovery.ProbeResult;
import com.sun.netstorage.fm.storade.resource.message.LogMessage;
import com.sun.netstorage.fm.storade.resource.message.MessageList;
import com.sun.netstorage.fm.storade.resource.message.MessageProvider;
import com.sun.netstorage.fm.storade.resource.report.ReportClass;
import com.sun.netstorage.fm.storade.resource.report.ReportGenerator;
import com.sun.netstorage.fm.storade.util.StoradeDate;
import com.sun.netstorage.fm.util.PropertyList;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Device Helper Routines
 */												
public class DeviceHelper {

    public final static String _SOURCE_REVISION =
        "$Revision: 1.8 $";

    /**
     * Get Instrumentation Report
     *   @param props device properties 
     *   @return InstReport containing instrumentation report
     */
    public static InstReport instrument(Map props) {
        // report is set either by a generator or by the catch block, so the returned InstReport
        // holds a report unless generateReport itself returns null.
        ReportClass report = null;
        try {
            PropertyList device = new PropertyList(props);

            AgentFactory factory = new AgentFactory();
            // xxx cache??
            ReportGenerator rgen = factory.getReportGenerator(
                device.getProperty("type"));

            // The factory lookup is tried first; only when it yields no generator is the catalog
            // Loader for the same type asked for a Java implementation named by the
            // ReportGenerator interface. Both paths ask for the "FULL" report.
            if (rgen != null) {
                report = rgen.generateReport(device, "FULL");
            } else {
                Loader loader = new Loader(device.getProperty("type"));
                rgen = (ReportGenerator)loader.getJavaImpl(
                    ReportGenerator.class.getName());
                report = rgen.generateReport(device,"FULL");
            }
        } catch (Throwable error) {
            // Every Throwable, Errors from class loading included, is caught here and turned into
            // a report instead of propagating, so the caller always gets something to encode. The
            // full stack trace is printed into a string so it can travel as the _Cause property.
            StringWriter sw = new StringWriter();
            PrintWriter out = new PrintWriter(sw);
            error.printStackTrace(out);

            // The error report is built with the same underscore-prefixed property names a
            // generator report would carry; _Description is the throwable's toString and
            // _Environment the running JVM's runtime version.
            report = new ReportClass("error", "ReportGenerator");
            report.setProperty("_Type", "Defect");
            report.setProperty("_MessageID","0");
            report.setProperty("_Time",
                new StoradeDate().toString());
            report.setProperty("_Environment",
                System.getProperty("java.runtime.version"));
            report.setProperty("_Source", "StorADE");
            report.setProperty("_Severity", "NOTICE");
            report.setProperty("_Description", error.toString());
            report.setProperty("_Cause", sw.toString());
        }
        return new InstReport(report);
    }

    /**
     * Get marker for message list
     *   @param props device properties
     *   @return marker string
     */
    public static String getMarker(Map props) {
        Properties device = new PropertyList(props);

        AgentFactory af = new AgentFactory();
        // xxx cache??
        MessageProvider mp = (MessageProvider )af.getManagedResourceInterface(device.getProperty("type"),
            "MessageProvider");

        // A type with no MessageProvider gives a null marker rather than an exception.
        if (mp == null) return null;
        return mp.getCurrentMarker(device);
    }

    /**
     * Get messages
     *   @param marker message begin marker string
     *   @param props device properties
     *   @return MessageList list of messages
     */
    public static HelperMessageList getMessages(String marker, Map props) {
        Properties device = new PropertyList(props);

        AgentFactory af = new AgentFactory();
        // xxx cache??
        MessageProvider mp = (MessageProvider) af.getManagedResourceInterface(device.getProperty("type"),
            "MessageProvider");
        // A wrapper around null writes nothing when encoded, so a type without a message provider
        // yields an empty reply body instead of an error.
        if (mp == null) {
            return new HelperMessageList(null);
        }
        return new HelperMessageList(mp.getNewMessages(marker, device));
    }

    /**
     * Discover devices using a probe
     *   @param type device type	
     *   @param props device properties
     *   @return DiscoverResult results of discovery
     */
    public static DiscoverResult discover(String type, Map props) {

        AgentFactory af = new AgentFactory();
        // xxx cache??
        Probe probe = af.getProbe(type);
        // As with messages, an unknown probe type gives an empty encoder rather than an exception.
        if (probe == null) {
            return new DiscoverResult(null);
        }
        Properties discoProps = new PropertyList(props);
        return new DiscoverResult(probe.probe(discoProps));
    }
    /*
     * SOAPEncoder wrapper class for discovery result
     */
    public static class DiscoverResult implements SOAPEncoder {
        private ProbeResult pr;

        public DiscoverResult(ProbeResult pr) {
            this.pr = pr;
        }
            
        /**
         * Writes status and message, then one soap:Item per discovered device whose child elements
         * are named by that device's property keys. For a device {name=disk1} it appends
         * <soap:Item><name>disk1</name></soap:Item>. Keys are written as element names without XML
         * encoding and only values are encoded; keys and values are cast to String, so any other
         * type raises ClassCastException.
         */
        public void encode(StringBuffer sb) {
            if (pr == null) {
                return;
            }
            Properties[] devs = pr.getDiscoveredProperties();
            String status = pr.getStatus();
            String msg = pr.getLocalizedMessage();

            sb.append("<status>"
                + (status == null ? null : XMLUtil.encodeToXML(status))
                + "</status>");
            sb.append("<message>");
            sb.append(msg == null ? null : XMLUtil.encodeToXML(msg));
            sb.append("</message>");
            sb.append("<devices>");
            // getDiscoveredProperties must return a non-null array here; a null entry still
            // produces an empty soap:Item.
            for (int i = 0; i < devs.length; i++) {
                sb.append("<soap:Item>");
                Map map = (Map)devs[i];
                if (map != null) {
                    Set s = map.entrySet();
                    Iterator eiter = s.iterator();
                    while (eiter.hasNext()) {
                        Map.Entry entry = (Map.Entry)eiter.next();
                        sb.append("<");
                        sb.append((String) entry.getKey());
                        sb.append(">");
                        sb.append(XMLUtil.encodeToXML(
                            (String) entry.getValue()));
                        sb.append("</");
                        sb.append((String) entry.getKey());
                        sb.append(">");
                    }
                }
                sb.append("</soap:Item>");
            }
            sb.append("</devices>");
        }
    }

    /*
     * SOAPEncoder wrapper class for MessageList
     */
    public static class HelperMessageList implements SOAPEncoder {
        private MessageList ml;

        public HelperMessageList(MessageList ml) {
            this.ml = ml;
        }

        public void encode(StringBuffer sb) {
            if (ml == null) {
                return;
            }

            // The marker is appended as is, while the message line and component below go through
            // XMLUtil.encodeToXML.
            sb.append("<marker>" + ml.getMarker() + "</marker>\n");
            LogMessage[] msgs = ml.getMessages();
            // A null or empty message array writes only the marker, and null entries inside the
            // array are skipped without an empty item.
            if (msgs != null && msgs.length > 0) {
                sb.append("<messages>\n");
                for (int i = 0; i < msgs.length; i++) {
                    LogMessage msg = msgs[i];
                    if (msg == null) continue;
                    sb.append("<soap:Item>");
                    sb.append("<line>");
                    sb.append(XMLUtil.encodeToXML(
                        msg.toString()));
                    sb.append("</line><component>");
                    sb.append(XMLUtil.encodeToXML(
                        msg.getComponent()));
                    sb.append("</component>");
                    sb.append("</soap:Item>\n");
                }
                sb.append("</messages>\n");
            }
        }
    }


    /*
     * SOAPEncoder wrapper class for ReportClass
     */
    public static class InstReport implements SOAPEncoder {
        private ReportClass rc;

        public InstReport(ReportClass rc) {
            this.rc = rc;
        }

        public void encode(StringBuffer sb) {
            if (rc == null) {
                return;
            }
            // toNameValueList returns names and values alternating, so even indexes are element
            // names and the following odd index is that name's value.
            String nvlist[] = rc.toNameValueList();
            int mlen = nvlist.length - 1 ; // make sure nvlist[i + 1] exists
            // For a list of length 5, mlen is 4 and the loop writes pairs (0,1) and (2,3),
            // dropping the unpaired element 4. An empty list gives mlen of -1, so nothing is
            // written.
            for (int i = 0; i < mlen; i += 2) {
                String name = nvlist[i];
                // The name is used as the element name without XML encoding; only the value is
                // encoded.
                sb.append("<" + name + ">");
                sb.append(XMLUtil.encodeToXML(nvlist[i + 1]));
                sb.append("</" + name + ">");
            }
        }
    }
}


/*
 - end of file -
*/
