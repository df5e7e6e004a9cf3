package com.sun.netstorage.fm.storade.device.storage.treefrog.eventlog;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.resource.message.LogMessage;
import com.sun.netstorage.fm.storade.resource.message.MessageList;
import com.sun.netstorage.fm.storade.resource.message.MessageProvider;

import zaltevo.versioned.symbol.ComponentLocation;
import zaltevo.versioned.symbol.EventCategory;
import zaltevo.versioned.symbol.MelEntry;
import zaltevo.versioned.symbol.MelEntryList;
import zaltevo.versioned.symbol.MelExtent;
import zaltevo.versioned.symbol.ProcedureTimeout;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Reads MEL entries from a device and converts them to log messages.
 */
public class EventLog implements MessageProvider {

    private static final long MAX_ENTRIES = 8191; // Highest number of entries
                                                // retrieved in one call
    private long lastEntry;
    private String deviceIp;


    static Logger logger =
            Logger.getLogger("com.sun.netstorage.fm.storade.device.storage." +
                             "treefrog.eventlog");

    /**
     * Retrieves all new log messages of the specified device
     * starting at a specified marker
     *
     * @param marker new messages are defined as all messages generated
     * at and after marker
     * @param props a Properties object with properties to be used as
     * necessary in the retrieval of log messages
     */
    public MessageList getNewMessages(String marker, Properties props) {

        SYMbolAPIClientV1 client = null;

        LogMessage[] msgArray = new LogMessage[0];

        long index = convertMarker(marker);

        // Preset so that if reading fails partway, the returned marker is the one passed in
        // and the same range is requested next time.
        lastEntry = index;

        try {
            client = SYMbolConnection.getOpenConnection(props);

            deviceIp = (String)props.getProperty("ip");

            // getMELEntries overwrites lastEntry with the log end on success. The MessageList
            // below carries that value as the next marker.
            MelEntry[] melEntries = (MelEntry[])getMELEntries(client, index);

            msgArray = (LogMessage[])createMessageArray(melEntries, props);

        } catch (Exception e) {


        } finally {
            // The connection is closed on every path, including after a failed open where client
            // may still be null.
            SYMbolConnection.closeClient(client);
        }
        // Any exception leaves msgArray empty, so failures return an empty list rather than
        // throwing.
        MessageList messages =
                new MessageList(msgArray, Long.toString(lastEntry));
        return messages;
    }


    /**
     * Retrieves all logs (i.e. with a marker of 0) of the specified device
     *
     * @param props a Properties object with properties to be used as
     * necessary in the retrieval of log messages
     * @return a MessageList object containing all of the retrieved
     * log messages
     */
    public MessageList getAllMessages(Properties props) {

        // Marker "0" is at or below the log start, so the whole log is read, capped at the newest
        // MAX_ENTRIES entries.
        return (MessageList)this.getNewMessages("0", props);

    }
    /**
     * Clear all log messages of the specified device
     *
     * @param props a Properties object with properties to be used as
     * necessary in the clearing of log messages
     */
    public void clearMessages(Properties props) {
        // no-op
    }

    /**
     * Returns the current marker position of a device's logs
     *
     * @param props a Properties object with properties to be used as
     * necessary in the retrieval of the current marker
     * @return a String object representing the current marker of the
     * device's logs
     */

    public String getCurrentMarker(Properties props) {

        SYMbolAPIClientV1 client = null;
        // Returned unchanged if the connection or the extent query fails.
        String marker = "0";

        try {
            client = SYMbolConnection.getOpenConnection(props);

            // set the timeout for getting the event log index
            client.setTimeout((new ProcedureTimeout()).getProcTimeout(51));
            MelExtent melIndex = client.getMelExtent();
            long index = melIndex.getEndingSeqNum();
            try {
                marker = Long.toString(index);
            }
            catch (Exception e) {

            }


        } catch (Exception e) {

            return marker;

        } finally {
            SYMbolConnection.closeClient(client);
        }

        return marker;
    }


    public MelEntry[] getMELEntries(SYMbolAPIClientV1 client, long last) {

        ArrayList allEntries = new ArrayList();
        MelEntry events[] = new MelEntry[0];

        try {
            // set the timeout for getting the event log index
            client.setTimeout((new ProcedureTimeout()).getProcTimeout(51));
            MelExtent melIndex = client.getMelExtent();
            long start = melIndex.getStartingSeqNum();
            long end = melIndex.getEndingSeqNum();

            /*
             * check the following:
             * 1. check to make sure last is between start and end.
             * 2. max of MAX_ENTRIES entries available - if > MAX_ENTRIES entries
             *    have the start = end - MAX_ENTRIES
             * 3. if a read returns no events, stop processing right there
             *    even if the end of the range has not been reached.
             */

            if (last < 0) //bad marker, start at the end
                start = end;
            else if (last > end) // log was reset
                start = 0;
            else if (last > start) //give new events, bounded by end
                start = last;


            // check if more than MAX_ENTRIES entries
            if ((end - start) > MAX_ENTRIES) {

                // Caps the read at the newest MAX_ENTRIES entries, so older entries past the cap
                // are dropped. With start 100 and end 10000, start becomes 1809.
                start = end - MAX_ENTRIES;
            }

            long totalRemaining = end - start;
            long totalRead = 0, currentReadStart, currentReadEnd;

            // read in chunks of at most 64 entries
            while (totalRemaining > 0) {

                // totalRead advances by the entries actually returned, so a short chunk makes the
                // next read start right after the last entry received.
                currentReadStart = (start + totalRead);

                melIndex.setStartingSeqNum(currentReadStart);

                currentReadEnd = end;

                // A chunk spans 64 sequence numbers, so currentReadStart 1809 reads through 1872.
                // The final chunk runs to end itself.
                if (totalRemaining > 64)
                   currentReadEnd = (currentReadStart + 64 - 1);

                melIndex.setEndingSeqNum(currentReadEnd);

                // set the timeout for getting the events
                client.setTimeout((new ProcedureTimeout()).getProcTimeout(52));
                MelEntryList melList = client.getMelEntries(melIndex);
                MelEntry[] array = melList.getEvents();

                for (int i=0; i< array.length; i++) {

                    allEntries.add(array[i]);

                }

                // Both counters move by the count returned, not the count requested, so a short
                // reply is followed by another read rather than leaving a gap.
                totalRead = totalRead + array.length;
                totalRemaining = totalRemaining - array.length;

                // no events were returned for the requested range;
                // stop reading.
                if (array.length == 0) {

                    // The message below is logged only when the configured level allows FINE.
                    if (logger.isLoggable(Level.FINE)) {
                        logger.fine("Unable to read MEL entries from "
                                    + deviceIp + " ...Skipping\n"
                                    + "The attempt was to read from entry "
                                    + start + " to entry " + end + "\n"
                                    + "No error is returned from SYMbol in"
                                    + " this case.");
                    }

                    // Stops on an empty reply even with entries remaining; a range that keeps
                    // coming back empty would otherwise loop forever.
                    break;
                }
            }

            // Set only after every read finishes without an exception. If a read throws, lastEntry
            // keeps the value set from the marker.
            lastEntry = end;

        } catch (Exception e) {

            // errors are ignored; the entries read so far are returned

        }

        events = new MelEntry[allEntries.size()];
        allEntries.toArray(events);
        return events;

    }

    /** This method creates an array of Message objects
     *  The messages are LogMessage objects
     *
     *  @param melEntries the MEL entries to convert
     *  @param prop device properties; "key" is used as the device key
     *  @return an array of message objects for the entries with a known event type
     */
    private LogMessage[] createMessageArray(MelEntry[] melEntries,
                                            Properties prop) {

        // get hashmap with list of events

        HashMap targetEvents = DecodeMEL.getTargetMap();
        ArrayList messages = new ArrayList();

        // create LogMessage objects for every entry whose event
        // type is in the target map, and create the array based on
        // that data
        try {
            for (int i =0; i < melEntries.length; i++) {
              try {

                // find event in map

                MelEntry event = melEntries[i];

                int eventCode = event.getEventType();

                // Entries whose event type is not a key of the target map are dropped. The map
                // value becomes the description.
                if (targetEvents.containsKey(new Integer(eventCode))) {

                    int priority = event.getPriority().getValue();
                    int type = event.getComponentType().getValue();
                    String typeName = DecodeMEL.getTypeName(type);
                    Utility.convertDate(event.getTimeStamp());
                    String component =  typeName;

                    // The location replaces the bare type name only when the entry marks it as
                    // valid.
                    if (event.getLocationValid() == true) {
                        ComponentLocation componentLoc = event.getComponentLocation();
                        component = DecodeMEL.getComponentLocation(type, componentLoc);
                    }

                    String description = (String)targetEvents.get(new Integer(eventCode));

                    int senseKey = event.getSenseKey();
                    int asc   = event.getASC();
                    int ascq  = event.getASCQ();

                    // Sense data is appended as hex only when any part is nonzero, e.g. 6/29/0
                    // gives " (6/29/0)".
                    if ((senseKey > 0) || (asc > 0) || (ascq > 0)) {
                        String sense = Integer.toHexString(senseKey);
                        String ASC = Integer.toHexString(asc);
                        String ASCQ = Integer.toHexString(ascq);

                        String codes = sense + "/" + ASC + "/" + ASCQ;

                        description += " (" + codes + ")";
                    }

                    // The event code becomes uppercase hex, e.g. 4011 gives "0xFAB".
                    String errorCode = "0x" + (Integer.toHexString(eventCode)).
                                               toUpperCase();

                    int severity = deriveSeverity(priority, event.getCategory());

                    LogMessage msg = new LogMessage(errorCode,
                                                     severity,
                                                     (String)prop.getProperty("key"),
                                                     component,
                                                     Utility.getDate(event.getTimeStamp()),
                                                     description);

                    messages.add(msg);
                }
              } catch (Exception ex) {
              }
            }
        } catch (Exception e) {
        }


        LogMessage[] logMessages = new LogMessage[messages.size()];
        messages.toArray(logMessages);

        return logMessages;
    }

    /**
     * Priority 1, a null category, and every category other than 1 and 2 give severity 5.
     * Categories 1 and 2 give 4.
     */
    private int deriveSeverity(int priority, EventCategory category) {

        int severity;

        if (priority == 1)
            return 5;

        if (category == null)
            return 5;

        switch(category.getValue()) {
            case 1: severity = 4;
                    break;
            case 2: severity = 4;
                    break;
            case 3: severity = 5;
                    break;
            case 4: severity = 5;
                    break;
            case 5: severity = 5;
                    break;
            case 6: severity = 5;
                    break;
            case 7: severity = 5;
                    break;
            default: severity = 5;
                     break;
        }

        return severity;
    }
    /**
     * Converts a marker from String to long
     */
    private long convertMarker(String marker) {
        // Any unparsable or null marker yields -1, which getMELEntries treats as a bad marker.
        long pos = -1;
        try {
            pos = (long) Long.parseLong(marker);
        } catch (Exception e) {}
        return pos;
    }

}
