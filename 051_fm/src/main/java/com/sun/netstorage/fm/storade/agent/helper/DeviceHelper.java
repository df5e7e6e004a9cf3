package com.sun.netstorage.fm.storade.agent.helper;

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
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * Device Helper Class for Agent.
 * 
 */
public class DeviceHelper { 
    public static final
    String _SOURCE_REVISION = "$Revision: 1.15 $";

    /**
     * Instrument a device given a property map.
     * 
     * @param properties The properties for the device in map format.
     * @return A SOAP encoder for formatting the instrumentation data.
     */
    public static InstReport instrument(Map properties) { 
	// instrumentRC never returns null, so a failed generation still encodes an error report.
	return new InstReport(instrumentRC(new PropertyList(properties))); 
    }

    /**
     * Instrument a device given a property map.
     * 
     * @param properties The properties for the device in map format.
     * @return A SOAP encoder for formatting the instrumentation data, 
     *    device property is embedded in the result.
     */
    public static SOAPEncoder instrumentDevice(Map properties) { 
	PropertyList device = new PropertyList(properties);
	return new InstReportDevice(instrumentRC(device), device); 
    }


    private static ReportClass instrumentRC(Properties device) {
	ReportClass report = null;
	// Any Throwable, including a missing type or a failing loader, becomes a "Defect" report
	// instead of propagating.
	try {
	    Loader loader = new Loader(device.getProperty("type"));
	    ReportGenerator rgen = (ReportGenerator)loader.getJavaImpl("Report");
	    report = rgen.generateReport(device, "FULL");
	} catch (Throwable error) {
	    // defect
	    // try creating report !!
	    StringWriter sw = new StringWriter();
	    // The stack trace is captured as text so it can be carried in the report's _Cause
	    // property.
	    PrintWriter out = new PrintWriter(sw);
	    error.printStackTrace(out);

	    report = new ReportClass("error", "ReportGenerator");
	    report.setProperty("_Type", "Defect");
	    report.setProperty("_MessageID", "0");
	    report.setProperty("_Time", (new StoradeDate()).toString());
	    report.setProperty("_Environment", 
			       System.getProperty("java.runtime.version"));
	    report.setProperty("_Source", "StorADE");
	    report.setProperty("_Severity", "NOTICE");

	    report.setProperty("_Description", error.toString());
	    report.setProperty("_Cause", sw.toString());
	}
	return report;
    }


    /**
     * A class implementing SOAPEncoder to encapsulate a ReportClass object.
     * 
     */
    public static class InstReport implements SOAPEncoder {
	private ReportClass rc = null;
	public InstReport(ReportClass  rc) {
	    this.rc = rc;
	}

	public void encode(StringBuffer sb) {
	    if (rc == null) {
		return; // do nothing
	    }
	    rc.toSOAP(sb);
	}
    }


    /**
     * A class implementing SOAPEncoder to encapsulate a ReportClass object
     * and device properties.
     * 
     */
    public static class InstReportDevice implements SOAPEncoder {
	private ReportClass rc = null;
	private Map dev = null;

	public InstReportDevice(ReportClass rc, Map dev) {
	    this.rc = rc;
	    this.dev = dev;
	}

	public void encode(StringBuffer sb) {
	    if (rc == null) {
		return; // do nothing
	    }
	    // The report and the device properties are wrapped in separate elements so both fit in one
	    // result.
	    sb.append("<report>");
	    rc.toSOAP(sb);
	    sb.append("</report>");	    

	    sb.append("<device>");
	    Set s = dev.entrySet();
	    Iterator eiter = s.iterator();
	    if (eiter != null) {
		while (eiter.hasNext()) {
		    Map.Entry entry = (Map.Entry)eiter.next();
		    if (entry == null) {
			continue;
		    }
		    Object key = entry.getKey();
		    Object val = entry.getValue();
		    // Entries with a null key or value are skipped; only values are XML-escaped, so keys
		    // must already be valid element names.
		    if (key == null || val == null) {
			continue;
		    }
		    sb.append("<");
		    sb.append(key.toString());
		    sb.append(">");
		    sb.append(XMLUtil.encodeToXML(val.toString()));
		    sb.append("</");
		    sb.append(key.toString());
		    sb.append(">");
		}
	    }
	    sb.append("</device>\n");
	}
    }


    /**
     * Return the current marker for a device's messages.
     * 
     * @param properties The properties for the device in map format.
     * @return null for marker not supported, or the current
     *    marker for the device.
     */
    public static String getMarker(Map properties) {
	Properties device = new PropertyList(properties);
	Loader loader = new Loader(device.getProperty("type"));
	// A null provider means the type supports no messages, and callers get null rather than an
	// exception.
	MessageProvider mp = (MessageProvider)loader.getImpl("Message");
	if (mp == null) {
	    return null; // marker not supported
	}
	return mp.getCurrentMarker(device);
    }


    /**
     * Get messages for a device since marker.
     * 
     * Caller should store the new marker in the returned
     * message list.
     * 
     * @param marker The last marker captured by the caller.
     * @param properties The properties for the device in map format.
     * @return A helper class for formatting and encoding of the data sets
     *   retrieved.
     */
    public static HelperMessageList getMessages(String marker, Map properties) {
	Properties device = new PropertyList(properties);
	Loader loader = new Loader(device.getProperty("type"));
	MessageProvider mp = (MessageProvider)loader.getImpl("Message");
	if (mp == null) { // messages not supported
	    // An empty list encodes to nothing, which lets callers always encode the result.
	    return new HelperMessageList(null);
	}
	return new HelperMessageList(mp.getNewMessages(marker, device));
    }



    /**
     * A helper class to help  getMessages()
     * and format its output in XML.
     * 
     */
    public static class HelperMessageList implements SOAPEncoder {
	private MessageList ml = null;

	public HelperMessageList(MessageList ml) {
	    this.ml = ml;
	} 

	public void encode(StringBuffer sb) {
	    if (ml == null) {
		return; // just nothing
	    }
	    // The marker is written before the messages so the caller can store it for the next
	    // getMessages call.
	    sb.append("<marker>" + ml.getMarker() + "</marker>\n");
	    LogMessage[] msgs = ml.getMessages();
	    if (msgs != null && msgs.length > 0) {
		sb.append("<messages>\n");
		// The format drops the year and time zone, so times are only month, day and clock time in
		// the default locale.
		SimpleDateFormat form = new SimpleDateFormat("MMM dd HH:mm:ss");
		for (int i = 0; i < msgs.length; i++) {
		    LogMessage msg = msgs[i];
		    if (msg == null) {
			continue;
		    }
		    sb.append("<soap:Item>");
		    XMLUtil.encodeXML(sb, "id", msg.getMessageID());
		    XMLUtil.encodeXML(sb, "type", msg.getType());
		    XMLUtil.encodeXML(sb, "severity", Integer.toString(msg.getSeverity()));
		    XMLUtil.encodeXML(sb, "source", msg.getSource());
		    XMLUtil.encodeXML(sb, "component", msg.getComponent());
		    XMLUtil.encodeXML(sb, "time", msg.getMessageTime());
		    XMLUtil.encodeXML(sb, "description", msg.getDescription());
		    XMLUtil.encodeXML(sb, "line", msg.toString());
		    sb.append("</soap:Item>\n");
		}
		sb.append("</messages>\n");
	    }
	}
    }

    
    /**
     * Discover all devices of a given type.
     * 
     * @param type The type for which to search for.
     * @param properties The discovery properties in map format.
     * @return discovery result.
     */
    public static DiscoverResult discover(String type, Map properties) {
	Loader loader = new Loader(type);
	Probe probe = (Probe)loader.getImpl("Discover");
	Properties discoProps = new PropertyList(properties);
	// If the type has no "Discover" implementation, probe is null and an empty
	// result is returned.
	if (probe == null) {
	    return new DiscoverResult(null);
	}
	return new DiscoverResult(probe.probe(discoProps));
    }


    /**
     * A helper class to encode ProbeResult in XML format.
     * 
     */
    public static class DiscoverResult implements SOAPEncoder {
	private ProbeResult pr = null;

	public DiscoverResult(ProbeResult pr) {
	    this.pr = pr;
	}

	public void encode(StringBuffer sb) {
	    if (pr == null) { // do nothing
		return ;
	    }
	    Properties[] devs = pr.getDiscoveredProperties();
	    String status = pr.getStatus();
	    String msg = pr.getLocalizedMessage();
	    // Status and message are XML-escaped, like the device values.
	    sb.append("<status>" + XMLUtil.encodeToXML(String.valueOf(status)) + "</status>");  
	    sb.append("<message>");	    
	    sb.append(XMLUtil.encodeToXML(String.valueOf(msg)));
	    sb.append("</message>");	    
	    int i;
	    // The devices wrapper is written only when at least one device exists; an empty result has
	    // no devices element.
	    if (devs.length > 0) {
		sb.append("<devices>");
	    }
	    for (i = 0; i < devs.length; i++) {
		sb.append("<soap:Item>");
		Map map = devs[i];
		if (map != null) {
		    Set s = map.entrySet();
		    Iterator eiter = s.iterator();
		    while (eiter.hasNext()) {
			Map.Entry entry = (Map.Entry)eiter.next();
			sb.append("<");
			// Keys and values are cast to String, so a non-String entry throws ClassCastException.
			sb.append((String)entry.getKey());
			sb.append(">");
			sb.append(XMLUtil.encodeToXML((String)entry.getValue()));
			sb.append("</");
			sb.append((String)entry.getKey());
			sb.append(">");
		    }
		}
		sb.append("</soap:Item>");	   
	    }
	    if (devs.length > 0) {
		sb.append("</devices>");
	    }
	}
    }
}
