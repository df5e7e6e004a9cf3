package com.sun.jade.event;

import com.sun.jade.event.generator.GeneratorHelper;
import com.sun.jade.util.Item;
import com.sun.jade.util.PropertiesPersistenceException;
import com.sun.jade.util.PropertiesPersister;
import com.sun.jade.util.locale.Localizer;
import com.sun.jade.util.log.Report;

import java.io.File;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Properties;

/**
 * Class that is used to generate verbose and description strings for events, based on data stored in the events themselves
 */
public class Formatter {
    
    private static final String DIR = "domain"; // NOI18N
    private static final String PROPERTIES = "Host.properties"; // NOI18N
    /**
     * Resolved relative to the working directory, so the file is looked up as "domain" plus the
     * platform separator plus "Host.properties".
     */
    private static final String FILE_NAME = DIR+File.separator+PROPERTIES;
    private static final String resource = "com.sun.jade.ui.resources.ApplicationResources"; // NOI18N

    /**
     * Private constructor - this class is just a collection of static methods
     */
    private Formatter() {}

    /**
     * Generate a description for an event
     * @param e    Event to be described
     * @return   Event's description
     */
    public static String format(Locale locale, NSMEvent e) {
        // A null locale falls back to the JVM default, so the localizer and parameter lookup below
        // always receive a non-null locale.
        if (locale == null) locale = Locale.getDefault();
        final String sbjt = e.getSubject();
        final String tpc = e.getTopic();
        Localizer localizer = new Localizer(resource);
        if (locale != null) localizer.setLocale(locale);

        // The header line is the localized "automatedMsg" text followed by one space and the
        // localized alert, alarm or event label.
        String msg = localizer.getString("automatedMsg");
        
        // The kind of message (alert, alarm or event) is chosen from the topic.
        String sourceInString = null;
        
        // Only the topic prefix selects the label; the subject is read but does not affect the
        // result.
        if ( tpc.startsWith(".alert.")) { // NOI18N
            sourceInString = "storadeAlert";
            
        } else if ( tpc.startsWith(".definition.create.alarm") || // NOI18N
            tpc.startsWith(".definition.delete.alarm") || // NOI18N
            tpc.startsWith(".definition.update.alarm")) {// NOI18N
            sourceInString = "storadeAlarm";
        } else { 
            // Any topic that matches neither prefix check is reported as a plain event.
            sourceInString = "storadeEvent";
        }

        sourceInString = localizer.getString(sourceInString);
        msg = new StringBuffer().append(msg).append(" ").append(sourceInString).toString();

        final StringBuffer sb = new StringBuffer();
        sb.append(msg);
        sb.append("\n"); // NOI18N
        sb.append("\n"); // NOI18N
        // The names and values lists stay the same length and share indexes, because both are
        // appended together or not at all.
        final ArrayList names = new ArrayList(), values = new ArrayList();
        final Item[] parms = GeneratorHelper.getParameters(e, locale);
        if (parms != null) {
            for (int i=0; i<parms.length; i++) {
                final Item item = parms[i];
                // Parameters with a null item or a null value are dropped, so they add neither a
                // line nor a width to the table.
                if (item != null && item.getValue() != null) {
                    names.add(item.getName());
                    values.add(item.getValue());
                }
            }
        }
        // Starts at -1 so that with no parameters the padding loop below never runs; otherwise it
        // holds the longest name length.
        int max = -1;
        for (int i=0; i<names.size(); i++) {
            int l = ((String)names.get(i)).length();
            if (l > max) max = l;
        }
        // Each line is the name, one space, then padding up to the longest name, then the value.
        // With names "Host" and "Severity", "Host" gets 1+4 spaces and "Severity" gets 1, so the
        // values line up in one column.
        for (int i=0; i<names.size(); i++) {
            final String n = (String)names.get(i);
            final String v = (String)values.get(i);
                sb.append(n);
                sb.append(" "); // NOI18N
                for (int j=0; j<max-n.length(); j++) {
                    sb.append(" "); // NOI18N
                }
                sb.append(v);
                sb.append("\n"); // NOI18N
        }
        // The link is added after a blank line only when a URL could be built; otherwise the text
        // ends after the last parameter line.
        final String link = getServerURL(e);
        if (link != null) {
            sb.append("\n"); // NOI18N
            sb.append(link);
        }
        return sb.toString();
    }
    
    /**
     * Helper function that generates a URL for finding more info on an event
     * @param e    Event to be described
     * @return   URL for the event
     */
    public static String getServerURL(NSMEvent e) {
        String link = null;

        String serverName = null;
        String serverPort = null;
        String serverProtocol = null;
        // Any failure resolving the local host leaves serverName null, which suppresses the URL
        // later rather than throwing.
        try {
            serverName = java.net.InetAddress.getLocalHost().getHostName();
            // A name containing a dot is taken as fully qualified; a short name is replaced by the
            // IP address so the link resolves from other machines.
            if(serverName.indexOf('.') != -1) {
                //serverName is qualified. No need to change.                
            } else {
                //get IP address instead of the short host name.                
                serverName = java.net.InetAddress.getLocalHost().getHostAddress();
            }
        } catch (Exception ex) {
        }
 
        try {                       
            // Port and protocol come only from the host properties file; a missing key leaves that
            // part null.
            Properties props = PropertiesPersister.restoreProperties(FILE_NAME);
            String temp = props.getProperty("port"); // NOI18N
            if (temp != null) {
                serverPort = temp;
            }
            temp = props.getProperty("protocol"); // NOI18N
            if (temp != null) {
                serverProtocol = temp;
            }
        } catch  (PropertiesPersistenceException propExc) {
            // in case we are not able to load the properties file, we will not
            // be able to generate the URL.
            Report.error.log(propExc, "Unable to load administrator file");
        } 
        
        // All three parts are required; if any is missing the method returns null and no link is
        // shown.
        if (serverName != null && serverPort != null && serverProtocol != null) {            
            link = new StringBuffer().append(serverProtocol).append("://"). // NOI18N
            append(serverName).append(":").append(serverPort).append("/esm/").toString();
            final String refId = GeneratorHelper.getLink(e);
            if (refId != null) {
                // With a reference id the link points into reports, for example ".../esm/reports/"
                // followed by that id.
                link = new StringBuffer().append(link).append("reports/").append(refId).toString();
            }
        } 
        return link;
    }
}
