/*
 * Turns notified events into SRS station-message XML, stores each one in a file cache and posts
 * the cached files over HTTP, using the manager's notifier properties. The flow is: notify()
 * filters the event, preNotify() adjusts it, getSRSMessage() wraps it, the cache writes it, and
 * runSRS() sends every unprocessed file. A failed send leaves the file in the cache and schedules
 * run() through the Scheduler, which calls runSRS() again. The cache, the retry ticket, the paused
 * flag and the sequence counter are static, so every notifier instance shares them.
 * sendHeartbeat() reuses the same envelope and sender but posts directly without caching.
 */
package com.sun.jade.services.notification.srs;

import com.sun.jade.event.NSMEvent;
import com.sun.jade.services.notification.EventCache;
import com.sun.jade.services.notification.LogServiceAdapter;
import com.sun.jade.services.notification.ModificationException;
import com.sun.jade.services.notification.NWSNotifier;
import com.sun.jade.services.notification.Scheduler;
import com.sun.jade.util.http.EnhancedURLConnection;
import com.sun.netstorage.mgmt.esm.logic.identity.api.DeviceFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementFlavor;
import com.sun.netstorage.mgmt.esm.logic.identity.api.ElementType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.Identity;
import com.sun.netstorage.mgmt.esm.logic.identity.api.IdentityType;
import com.sun.netstorage.mgmt.esm.logic.identity.api.TypeResolver;
import com.sun.netstorage.mgmt.esm.logic.notification.api.ContractSpecificationException;
import com.sun.netstorage.mgmt.service.event.AbstractEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * This notifier will process an event and convert it into the XML for
 * transmitting to SRS.  It will keep an event cache in case there is some
 * problem in getting xml out to srs.
 */
public class SRSNotifier extends NWSNotifier
implements Runnable {

    /**
     * Identity type used to turn an event subject into an Identity for TypeResolver in notify().
     */
    private static final IdentityType UID_TYPE = IdentityType.COP;
    /**
     * Device flavors which will be sent to SRS.
     */
    private static final String[] SUPPORTED_DEVICE_FLAVORS = {
        DeviceFlavor.ARRAY.getName(),
        DeviceFlavor.HOST.getName(),
        DeviceFlavor.SWITCH.getName()
    };
    /**
     * Component name.
     */
    public static final String COMP_NAME = "SRSNotifier";
    /**
     * Extension for cache files.
     */
    private static final String SRS_EXTENSION = ".srs";
    /**
     * Static, so every notifier shares one cache, and each new instance replaces it with a fresh
     * EventCache over the manager's payload path.
     */
    private static EventCache cache = null;
    /**
     * The counter is shared by events and heartbeats and is guarded by the class lock in
     * getSRSMessage.
     */
    private static int sequenceNumber = 0;
    /**
     * Set by setSRSNotifierManager; sendHeartbeat and transmitFileToSRS read its properties, so it
     * must be set before either runs.
     */
    private static SRSNotifierManager manager;
    private SRSNotifierSpecification SRSSpec;
    /**
     * Null when no retry is pending; read and written only while holding retryTicketLock.
     */
    private static Scheduler.Ticket retryTicket;
    private static Object retryTicketLock = new Object();
    /**
     * Shared by all instances, so pausing or resuming one notifier changes what every instance
     * does in notify() and run().
     */
    private static boolean paused = false;
    /**
     * Subjects whose create or audit event has already been accepted; later events of those kinds
     * for the same subject are dropped for the life of this instance.
     */
    private Vector discoveredDevices = new Vector();

    static final private String sccs_id = "@(#)SRSNotifier.java\t1.16 12/18/03 SMI";


    /**
     * The cache is built from SRSNotifierManager.getPayloadPath(), which reads the manager's
     * properties, so those properties must be set before construction.
     */
    public SRSNotifier(SRSNotifierSpecification spec)
    throws ContractSpecificationException {
        super(spec);
        SRSSpec = spec;
        cache = new EventCache(SRSNotifierManager.getPayloadPath(), SRS_EXTENSION);
    }

    protected static void setSRSNotifierManager(SRSNotifierManager manager) {
        SRSNotifier.manager = manager;
    }

    /**
     * Notify the contract manager which has an interest in
     * the specified event
     * @param event the event to notify on
     */
    public void notify(AbstractEvent event) {

        // The cast requires every event delivered here to be an NSMEvent.
        NSMEvent nsmEvent = (NSMEvent) event;
        // While paused, events are dropped rather than cached, so they are never sent after
        // resume.
        if (paused) {
            LogServiceAdapter.log("trace", COMP_NAME, "Received notification of event " +
                                  nsmEvent.getEventID() + " but I am paused.  Discarding...");
            return;
        }

        LogServiceAdapter.log("trace", COMP_NAME, "Received notification of event " +
                              nsmEvent.getEventID() + " sending to SRS.");
        // Only non-Alarm events with a create or audit definition topic are filtered by device
        // flavor and de-duplicated; every other event goes straight on to preNotify.
        if (!nsmEvent.getType().startsWith("Alarm")) {
            String topic = event.getTopic();
            if (topic.startsWith(".definition.create") ||
                topic.startsWith(".definition.audit")) {
                Identity id = new Identity(event.getSubject(), UID_TYPE);
                String type;

                //Don't add invalid types that can't communicate with SRS.
                try {
                    // If the type or its flavor resolves to null, type.equals throws, and the
                    // catch below logs the event and drops it.
                    type = getType(id);
                    boolean valid = false;
                    for (int i = 0; i < SUPPORTED_DEVICE_FLAVORS.length; i++) {
                        if (type.equals(SUPPORTED_DEVICE_FLAVORS[i])) {
                            valid = true;
                        }
                    }
                    if (!valid) {
                        return;
                    }
                } catch (Exception e) {
                    LogServiceAdapter.log("error", COMP_NAME,
                                          "Could not determine type for subject " + id.getValue() +
                                          " will not send event to SRS.  Logging event for debug.");
                    logEvent(nsmEvent);
                    return;
                }
                String subject = event.getSubject();
                // The subject is recorded only after its flavor passes the check, so an
                // unsupported device is looked up again each time it appears.
                if (discoveredDevices.contains(subject)) {
                    return;
                } else {
                    discoveredDevices.addElement(subject);
                }
            }
        }
        try {
            // If the payload cannot be modified, the event is logged for debugging and never
            // cached or sent.
            preNotify(event);
        } catch (ModificationException me) {
            LogServiceAdapter.log("error", COMP_NAME, "PreNotify failed due to an exception while " +
                                  "modifying an event's payload.  This event will be ignored.", me);
            Exception ex = me.getNestedException();

            if (ex != null)
                LogServiceAdapter.log("error", COMP_NAME, "Nested Exception was: ", ex);
            logEvent(nsmEvent);
            return;
        }
        // The full envelope is stored in the payload before caching, so the cached file already
        // holds the exact XML that transmitFileToSRS posts.
        nsmEvent.setPayload(getSRSMessage(nsmEvent));
        // Writing to the cache before sending keeps the event on disk if the transmission fails.
        cache.writeEvent(event, null);
        // Sends every unprocessed cached file, which can include older events left by earlier
        // failures.
        runSRS();
    }

    /**
     * Returns the flavor name of the resolved element type, or null when the type or its flavor is
     * unknown.
     */
    private String getType(Identity id) throws Exception {
        String result = null;
        ElementType rtrn = TypeResolver.getType(id);

        if (rtrn != null) {
            ElementFlavor flav = rtrn.getFlavor();

            if (flav != null)
                result = flav.getName();
        }
        return result;
    }

    private void runSRS() {

        // A null array means there is nothing to send.
        File files[] = cache.getUnprocessedFiles(null);

        if (files == null) {
            return;
        }
        LogServiceAdapter.log("trace", COMP_NAME, "Sending " + files.length + " files to SRS.");
        // Cancels any pending retry, since this pass retries anyway; a new retry is scheduled only
        // if a send fails.
        unschedule();
        for (int i = 0; i < files.length; i++) {

            File cur = files[i];
            // Results: 200 deletes the file; -2 (read failure), any 4xx and 550 mark it bad so it
            // is never retried; anything else, including -1 and 5xx, returns it to the cache and
            // schedules a retry.
            int code = transmitFileToSRS(cur);

            if (code == HttpURLConnection.HTTP_OK) {
                LogServiceAdapter.log("trace", COMP_NAME,
                                      "Sent file " + cur.getName() + " to SRS. Deleting it from cache.");
                cache.deleteFile(cur);
            } else if (code == -2) {
                LogServiceAdapter.log("error", COMP_NAME, "Error with file " + cur.getName() +
                                      ".  Cannot send to SRS.  Asking cache to mark as bad.");
                cache.markFileAsBad(cur);
            } else if ((code >= 400 && code < 500) || code == 550) {
                LogServiceAdapter.log("error", COMP_NAME, "Error with file " + cur.getName() +
                                      ".  Appears to be an invalid format (Error Code " + code + "" +
                                      ").  Asking cache to mark as bad.");
                cache.markFileAsBad(cur);
            } else {
                LogServiceAdapter.log("error", COMP_NAME, "Failed to send file " + cur.getName() +
                                      " to SRS.  Returning it to cache.");

                // After a retryable failure the loop stops, so for files A, B, C where B gets 503,
                // A is deleted, B goes back to the cache and C is not tried in this pass.
                cache.markAsBeingProcessed(new File[] { cur }, false);
                scheduleRetry();
                return;
            }
        }
    }

    /**
     * Based on which payload format was chosen, put the originating event
     * in the correct SRS format.
     * @param event event which's payload contains data in SRS format.
     * @return String containing XML of event for SRS.
     */
    private static synchronized String getSRSMessage(NSMEvent event) {
        // The timestamp comes from the event's source time, not from the time of sending.
        String tstamp = SRSUtils.getTimestamp(new Date(event.getSourceTime()));
        // The envelope is an XML declaration and DOCTYPE, then srs_station_message carrying
        // seq_no, timestamp, sourceIP and sourceName; the payload is inserted as it stands and
        // must end with its own newline before the closing tag.
        String message = "<?xml version=" + "\"" + SRSUtils.XML_VERSION + "\"" + " encoding=" + "\"" + SRSUtils.XML_ENCODING + "\"" + " standalone=" + "\"" + SRSUtils.XML_STANDALONE + "\"" + "?>\n" +
            "<!DOCTYPE srs_station_message " + "SYSTEM " + "\"" + SRSUtils.DTD_URL + "\"" + ">\n" + "  <srs_station_message seq_no=\"" + sequenceNumber + "\" timestamp=\"" + tstamp + "\" " + "sourceIP=\"" + SRSUtils.getSourceIP() + "\"\n" + " sourceName=\"" + SRSUtils.SOURCE_NAME + "\"" + ">" + "\n" +
            event.getPayload() + "  </srs_station_message>" + "\n";

        // The counter is read and then incremented under the class lock, so if it is 5 this
        // message carries seq_no="5" and the next gets 6.
        sequenceNumber++;
        return message;
    }

    /**
     * Heartbeats bypass the cache and the retry logic; a failed heartbeat is not resent, and the
     * returned response code is ignored.
     */
    protected static void sendHeartbeat(int period) {

        // Checks the manager's own pause state, not the static paused flag used by notify().
        if (manager.isPaused()) {
            return;
        }
        LogServiceAdapter.log("trace", COMP_NAME, "Sending Heartbeat");

        String subject = "lubdub";
        // The period comes from the manager's heartbeatInterval property, so an interval of 15
        // yields <heartbeat period="15" />.
        String message = "    <heartbeat period=\"" + SRSNotifierManager.getHeartbeatInterval() +
            "\" />" + "\n";
        String topic = ".private.devnull";
        String notifier = "notifier";
        NSMEvent notf = new NSMEvent(subject, notifier, topic);

        notf.setSourceTime(System.currentTimeMillis());
        notf.setPayload(message);
        // The first setPayload supplies the body that getSRSMessage wraps; the second replaces it
        // with the full envelope.
        notf.setPayload(getSRSMessage(notf));
        transmitMessageToSRS((String) notf.getPayload(), manager.getNotifierProperties());
    }

    /**
     * Read an event from the specified file and transmit it to SRS.
     * @param file containing event.
     */
    private int transmitFileToSRS(File file) {

        LogServiceAdapter.log("trace", COMP_NAME, "Reading file " + file.getName() +
                              " for transmission to SRS.");
        BufferedReader reader = null;
        String line;
        String fullMessage;

        try {
            // Reads the file line by line, so line endings become "\n" and a trailing newline
            // follows the last line.
            reader = new BufferedReader(new FileReader(file));
            fullMessage = "";

            while ((line = reader.readLine()) != null)
                fullMessage += line + "\n";
        } catch (Exception e) {
            LogServiceAdapter.log("error", COMP_NAME,
                                  "Exception while trying to read event from file " + file.getName(),
                                  e);
            // -2 is kept distinct from the -1 of a failed connection, so runSRS marks an
            // unreadable file bad instead of retrying it.
            return -2;
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (Exception ignore) {}
        }
        return transmitMessageToSRS(fullMessage, manager.getNotifierProperties());
    }

    /**
     * Transmit the given message to SRS using the given properties.
     * @param fullMessage message to transmit.
     * @param props properties for http connection to SRS.
     * @return int response code from http response (or -1 if error occured
     * during creation of connection).
     */
    private static int transmitMessageToSRS(String fullMessage, Properties props) {

        URLConnection conn = null;
        PrintStream out = null;
        // Stays -1 if the connection or its output stream cannot be created, which runSRS treats
        // as retryable.
        int responseCode = -1;
        InputStream in = null;

        LogServiceAdapter.log("trace", COMP_NAME, "Transmitting message to SRS. Props: " +
                              "\n" + props);
        LogServiceAdapter.log("trace", COMP_NAME, "Message=\n" + fullMessage);
        try {
            EnhancedURLConnection enhConn = new EnhancedURLConnection(props);

            conn = enhConn.getUnconnectedConnection();
            // Autoflush is on, so the message is flushed to the connection as it is printed.
            out = new PrintStream(conn.getOutputStream(), true);
        } catch (Exception e) {
            LogServiceAdapter.log("error", COMP_NAME,
                                  "Exception while trying to create SRS http connection with properties " + props,
                                  e);
            return responseCode;
        }
        LogServiceAdapter.log("trace", COMP_NAME, "Sending message to SRS:\n" + fullMessage);
        try {
            out.print(fullMessage);
            conn.connect();

            // Read from the response so that the request is completed.
            in = conn.getInputStream();
            in.read();
            in.close();
        } catch (Exception e) {
            LogServiceAdapter.log("error", COMP_NAME,
                                  "Exception while writing message to SRS http connection with properties " + props,
                                  e);
        } finally {
            try {
                // Reading the code in finally captures it even when getInputStream threw, as
                // HttpURLConnection does for error statuses such as 404; if that lookup fails too,
                // the result stays -1.
                responseCode = ((HttpURLConnection) conn).getResponseCode();
            } catch (Exception e) {}
            LogServiceAdapter.log("trace", COMP_NAME, "Got Response Code " + responseCode);
            out.close();
            try {
                if (in != null)
                    in.close();
            } catch (Exception e) {}
        }
        return responseCode;
    }

    /**
     * Method to kick off a retry of an SRS send.
     */
    public void run() {

        // The ticket is cleared under the lock, so scheduleRetry and unschedule do not try to
        // cancel a retry that has already fired.
        synchronized (retryTicketLock) {
            if (paused) {
                LogServiceAdapter.log("trace", COMP_NAME,
                                      "Executing scheduled retry, but am paused.  Will not execute.  Event will be left in cache for delivery once resumed.");
            } else {
                LogServiceAdapter.log("trace", COMP_NAME, "Executing scheduled retry.");
            }
            retryTicket = null;
        }
        // When paused, runSRS is skipped; the cached events are sent after resuming.
        if (paused) {
            return;
        }
        runSRS();
    }

    /**
     * Schedule another attempt at transferring events later.
     */
    protected synchronized void scheduleRetry() {

        // Cancelling any existing ticket first keeps at most one retry pending across all
        // instances; the delay is the manager's retryInterval in minutes.
        synchronized (retryTicketLock) {
            if (retryTicket != null) {
                LogServiceAdapter.log("trace", COMP_NAME, "Cancelling scheduled retry.");

                // Re-entering retryTicketLock inside unschedule is allowed because Java monitors
                // are reentrant for the same thread.
                unschedule();
            }
            int interval = SRSNotifierManager.getRetryInterval();

            LogServiceAdapter.log("trace", COMP_NAME, "Scheduling retry of SRS transfer in " +
                                  interval + " minutes.");

            // Passes this notifier as the Runnable, so run() fires once the interval has passed.
            retryTicket = Scheduler.scheduleTask(interval, false, this);
        }
    }

    /**
     * Unschedule a once scheduled retry.
     */
    protected synchronized void unschedule() {
        // The static lock is needed because the method's own lock covers only this instance, while
        // the ticket is shared by all instances.
        synchronized (retryTicketLock) {
            if (retryTicket == null) {
                return;
            }
            retryTicket.cancel();
            retryTicket = null;
        }
    }

    public void resume() {
        paused = false;
        // Scheduling a retry on resume sends any files left in the cache while paused.
        scheduleRetry();
    }

    public void pause() {
        paused = true;
        // Cancels the pending retry; run() also checks paused in case a retry fires during a
        // pause.
        unschedule();
    }
}
