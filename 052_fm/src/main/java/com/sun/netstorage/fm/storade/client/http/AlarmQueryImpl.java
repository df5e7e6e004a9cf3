/*
 * Serves alarm queries and alarm changes by sending named commands to the agent over HTTP and
 * parsing its XML replies. Each call builds an AgentCommand, sends it over a connection from the
 * base service, wraps the reply in AgentError, and throws its exception before any parsing. Alarm
 * lists come from one GetAlarms report and are filtered here by state and device. Filtered counts
 * are tallied from that list, while the unfiltered counts come from the agent's own summary.
 * Changes to a single alarm split its id into key and topic at the last colon.
 */
package com.sun.netstorage.fm.storade.client.http;

import com.sun.netstorage.fm.storade.service.StoradeException;
import com.sun.netstorage.fm.storade.service.alarm.Alarm;
import com.sun.netstorage.fm.storade.service.alarm.AlarmCounts;
import com.sun.netstorage.fm.storade.service.alarm.AlarmService;
import com.sun.netstorage.fm.storade.service.alarm.AlarmSummary;
import com.sun.netstorage.fm.storade.util.StoradeDate;

import java.net.URL;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This implementation is based exclusively on the alarm XML reports that
 * the StorADE agent provides.  
 */
public class AlarmQueryImpl 
        extends AbstractService
        implements AlarmService {
       
        
    public static final String cvs_id =
        "$Id: AlarmQueryImpl.java,v 1.10 2005/03/24 16:12:12 builder Exp $";
     
    public AlarmQueryImpl(URL agent, String user, String credential) {
        super(agent, user, credential);
    }
    
    /**
     * Takes counts straight from the agent's summary report, along with its date when the report
     * has one.
     */
    public AlarmCounts getAlarmCounts() 
            throws StoradeException {
            
        AgentCommand cmd = new AgentCommand("Client::Alarm::summary");
        cmd.fastcgi();
        HTTPResponse resp = getConnection().getResponse(cmd);
        AgentError error = new AgentError(resp);
        if (error.isError()) {
            throw error.toException();
        }
        AlarmCounts ac = parseAlarmCounts(resp.getData());
        return ac;
    }
    
    /**
     * Unlike the no-argument form, this tallies counts here from the full alarm list, keeping
     * every state and one device filter; a null filter matches every device.
     */
    public AlarmCounts getAlarmCounts(String deviceFilter) 
            throws StoradeException {
        AlarmSummary as[] = getAlarms(null, null, new String[] 
            { deviceFilter });

        // Slots are ordered down, critical, major, minor, the same order used by the AlarmCounts
        // constructor and by parseAlarmCountsNode.
        int[] counts = new int[4];
        for (int i = 0; i < as.length; i++) {
            addCount(as[i].getSeverity(), counts);
        }
        return new AlarmCounts(counts[0], counts[1], counts[2], counts[3]);
    }
    
    public AlarmCounts getAlarmCounts(int[] state, String[] device) 
            throws StoradeException {
        AlarmSummary as[] = getAlarms(null, state, device);
        
        int[] counts = new int[4];
        for (int i = 0; i < as.length; i++) {
            addCount(as[i].getSeverity(), counts);
        }
        return new AlarmCounts(counts[0], counts[1], counts[2], counts[3]);
    }

    /**
     * A filter with a colon after its first character must equal "type:key" exactly; any other
     * filter is compared with the type alone. E.g. "T" matches every alarm of type T, while "T:K"
     * matches only instance K.
     */
    private boolean devMatch(String deviceKey, String instanceKey, 
                             String match) {
        if (match == null) {
            return true;
        }
        if (match.indexOf(":") > 0) {
            return 
                match.equals(deviceKey + ":" + instanceKey);
        } else {
            return match.equals(deviceKey);
        }
    }
    
    /**
     * Maps severity to slot in reverse order: 4 goes to down, 3 to critical, 2 to major and 1 to
     * minor; any other value is not counted.
     */
    private void addCount(int severity, int[] counts) {
        switch (severity) {
            case 1:
                counts[3]++;
                break;
            case 2:
                counts[2]++;
                break;
            case 3:
                counts[1]++;
                break;
            case 4:
                counts[0]++;
        }
    }

    public AlarmSummary[] getAlarms() 
            throws StoradeException {

        AgentCommand cmd = new AgentCommand("Client::Control::GetAlarms");
        cmd.setProperty("format", "xml");

        HTTPResponse resp = getConnection().getResponse(cmd);
        // Requires the body to start with "<ALARMS"; anything else becomes an ERROR-based or
        // invalid-document error.
        AgentError error = new AgentError(resp, "ALARMS");
        if (error.isError()) {
            throw error.toException();
        }

        return AlarmSummaryXML.parseXML(resp.getData());
    }
    
    /**
     * A null state or device array turns that filter off; an empty, non-null array matches no
     * alarm.
     */
    public AlarmSummary[] getAlarms(int[] severity, int[] state, 
                                    String[] device)
            throws StoradeException {
    
        AlarmSummary as[] = getAlarms();
        LinkedList list = new LinkedList();

        // Do client-side filtering on the alarms.
        for (int i = 0; i < as.length; i++) {
            as[i].getState();
            // The device type serves as the main match key and the device key as the instance part
            // of a "type:key" filter.
            String deviceKey = as[i].getDeviceType();
            String instanceKey = as[i].getDeviceKey();

            boolean stateFilter = true;
            boolean devFilter = true;
            if (state != null) {
                stateFilter = false;
                int s = as[i].getState();
                for (int j = 0; j < state.length; j++) {
                    if (s == state[j]) {
                        stateFilter = true;
                        break;
                    }
                }
            }

            if (device != null) {
                devFilter = false;
                for (int j = 0; j < device.length; j++) {
                    if (devMatch(deviceKey, instanceKey, device[j])) {
                        devFilter = true;
                        break;
                    }
                }
            }

            // An alarm is kept only if it passes both filters, e.g. state {1} with devices {"T"}
            // keeps only state-1 alarms of type T.
            if (devFilter && stateFilter) {
                list.add(as[i]);
            }
        }
        AlarmSummary retval[] = new AlarmSummary[list.size()];
        list.toArray(retval);
        return retval;
    }

    /**
     * Fetches the full details of one alarm by sending its summary id as the event property.
     */
    public Alarm getAlarmDetail(String alarmSummaryId)
            throws StoradeException {
       
        AgentCommand cmd = 
            new AgentCommand("Client::Alarm::GetAlarm");
        cmd.setProperty("format", "xml");
        cmd.setProperty("event", alarmSummaryId);
        HTTPResponse resp = getConnection().getResponse(cmd);
        AgentError error = new AgentError(resp);
        if (error.isError()) {
            throw error.toException();
        }

        return AlarmXMLImpl.parseAlarm(resp.getData());
    }
    
    public Alarm getAlarmDetail(String alarmSummaryId, Locale locale)
        throws StoradeException {

        AgentCommand cmd = new AgentCommand("Client::Alarm::GetAlarm");
        cmd.setProperty("format", "xml");
        cmd.setProperty("event", alarmSummaryId);
        // Only the locale's country code is sent, e.g. Locale.US sends "US"; a null locale falls
        // back to the JVM default.
        if (locale == null) {
            locale = Locale.getDefault();
        }
        cmd.setProperty("locale", locale.getCountry());
        HTTPResponse resp = getConnection().getResponse(cmd);
        AgentError error = new AgentError(resp);
        if (error.isError()) {
            throw error.toException();
        }

        return AlarmXMLImpl.parseAlarm(resp.getData());
    }

    // Parses an alarm summary xml string.  
    private static AlarmCounts parseAlarmCounts(String report) {
        // The recursive walker fills the counts array and the Date object in place, so the date
        // must be a mutable object created here.
        int counts[] = new int[4];

        /*
         * Defaults to the current time when the report carries no date.
         */
        Date date = new Date();
        parseAlarmCountsNode(XMLUtil.getNode(report), counts, date);
        
        return new AlarmCounts(counts[0], counts[1], counts[2], counts[3],
                date);
    }

    private static void parseAlarmCountsNode(Node node, 
            int[] counts, Date date) {
        // Recurses only into alarmSummary elements and reads date and count elements where it
        // finds them; count text that is not numeric throws NumberFormatException out of the
        // query.
        if (node.getNodeType() != node.ELEMENT_NODE) {
            return;
        }
        if ("alarmSummary".equals(node.getNodeName())) {
            NodeList children = node.getChildNodes();
            if (children != null) {
                for (int j = 0; j < children.getLength(); j++) {
                    Node cnode = children.item(j);
                    parseAlarmCountsNode(cnode, counts, date);
                }
            }
        } else if ("date".equals(node.getNodeName())) {
            // A date that StoradeDate cannot parse leaves the current time already stored in date.
            StoradeDate sd = new StoradeDate(XMLUtil.getCdata(node));
            Date parsed = sd.getDate();
            if (parsed != null) {
                date.setTime(parsed.getTime());
            }
        } else if ("down".equals(node.getNodeName())) {
            counts[0] = Integer.parseInt(XMLUtil.getCdata(node).trim());
        } else if ("critical".equals(node.getNodeName())) {
            counts[1] = Integer.parseInt(XMLUtil.getCdata(node).trim());
        } else if ("major".equals(node.getNodeName())) {
            counts[2] = Integer.parseInt(XMLUtil.getCdata(node).trim());
        } else if ("minor".equals(node.getNodeName())) {
            counts[3] = Integer.parseInt(XMLUtil.getCdata(node).trim());
        }
    }

    /**
     * Key and topic come from keyTopic, so an id without a colon fails before any request is sent.
     */
    public void setNote(String alarmSummaryId, String note)
            throws StoradeException {
        AgentCommand cmd = new AgentCommand("Client::Alarm::setNote");
        String keyTopic[] = keyTopic(alarmSummaryId);
        cmd.setProperty("key", keyTopic[0]);
        cmd.setProperty("topic", keyTopic[1]);
        cmd.setProperty("note", note);
        HTTPResponse resp = getConnection().getResponse(cmd);
       
        AgentError error = new AgentError(resp);
        if (error.isError()) {
            throw error.toException();
        }
    }
    
    /**
     * The greedy first group makes the split happen at the last colon: "a:b:c" gives key "a:b" and
     * topic "c", and either part may be empty.
     */
    private String[] keyTopic(String alarmSummaryId) throws StoradeException {
        /* 
         * Splits the id into key and topic at its last colon.
         */
        Pattern p = Pattern.compile("(.*)\\:(.*)");
        Matcher m = p.matcher(alarmSummaryId);
        if (!m.matches()) {
            throw new StoradeException("id.does.not.exist", new Object[] 
                { alarmSummaryId });
        }
        return new String[] { m.group(1), m.group(2) };
    }

    /**
     * Sends the acknowledging user as the login property; the reply is only checked for errors.
     */
    public void acknowledge(String alarmSummaryId, String user)
        throws StoradeException {
        AgentCommand cmd = new AgentCommand("Client::Alarm::ackAlarm");
        String keyTopic[] = keyTopic(alarmSummaryId);
        cmd.setProperty("key", keyTopic[0]);
        cmd.setProperty("topic", keyTopic[1]);
        cmd.setProperty("login", user);
        HTTPResponse resp = getConnection().getResponse(cmd);

        AgentError error = new AgentError(resp);
        if (error.isError()) {
            throw error.toException();
        }
    }
    
    /**
     * Builds the same request as acknowledge, but with the nackAlarm command.
     */
    public void reopen(String alarmSummaryId, String user)
            throws StoradeException {
        AgentCommand cmd = new AgentCommand("Client::Alarm::nackAlarm");
        String keyTopic[] = keyTopic(alarmSummaryId);
        cmd.setProperty("key", keyTopic[0]);
        cmd.setProperty("topic", keyTopic[1]);
        cmd.setProperty("login", user);
        HTTPResponse resp = getConnection().getResponse(cmd);

        AgentError error = new AgentError(resp);
        if (error.isError()) {
            throw error.toException();
        }
    }
    
    /**
     * Sends only the key and topic, with no user.
     */
    public void deleteAlarm(String alarmSummaryId)
            throws StoradeException {
        AgentCommand cmd = new AgentCommand("Client::Alarm::delAlarm");
        String keyTopic[] = keyTopic(alarmSummaryId);
        cmd.setProperty("key", keyTopic[0]);
        cmd.setProperty("topic", keyTopic[1]);
        
        HTTPResponse resp = getConnection().getResponse(cmd);
        AgentError error = new AgentError(resp);
        if (error.isError()) {
            throw error.toException();
        }
    }
    
}
