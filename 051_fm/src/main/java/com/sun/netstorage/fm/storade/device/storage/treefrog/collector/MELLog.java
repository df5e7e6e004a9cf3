/*
 * Fetches every Major Event Log entry from a controller and renders it as readable text. getData
 * opens a connection by IP, hands it to collectData and closes it afterwards; collectData pulls
 * the entries through EventLog and loads the description table from DecodeMEL once. decodeEntry
 * formats one entry and ends with a hex dump of its raw bytes, built by dumpRawData. Errors do not
 * propagate: they become text in the returned string, so the caller always gets something to
 * write.
 */
package com.sun.netstorage.fm.storade.device.storage.treefrog.collector;

import com.sun.netstorage.fm.storade.device.storage.treefrog.SYMbolConnection;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Translator;
import com.sun.netstorage.fm.storade.device.storage.treefrog.common.Utility;
import com.sun.netstorage.fm.storade.device.storage.treefrog.eventlog.DecodeMEL;
import com.sun.netstorage.fm.storade.device.storage.treefrog.eventlog.EventLog;

import zaltevo.versioned.symbol.ComponentLocation;
import zaltevo.versioned.symbol.MelEntry;
import zaltevo.versioned.symbol.SYMbolAPIClientV1;

import java.util.HashMap;

/**
 * Collects the MEL log data from the controller
 */

public class MELLog {

    /**
     * Collects the MEL log data from the array at ip
     *
     * @param ip the IP address of the controller
     *
     * @return the data collected as a String
     */
    static String getData(String ip) {
        String data = "No MEL data collected";
        SYMbolAPIClientV1 client = SYMbolConnection.getOpenConnection(ip);

        // see if we've got a connection
        if (client != null) {
            data = collectData(client);
        } else {
            // couldn't get data
            data = "Null RPC connection to array";
        }

        // Reached on both branches, so the connection is released whether collection ran or not.
        SYMbolConnection.closeClient(client);
        return data;
    }


    /**
     * Do the actual collecting here and return the data as a String
     *
     * @param client the SYMbol client used
     *
     * @return the data collected as a String
     */
    private static String collectData(SYMbolAPIClientV1 client) {

        StringBuffer data = new StringBuffer();

        // Any exception from fetching or decoding is appended after whatever entries were already
        // decoded, so the result may be partial text followed by the error.
        try {
            EventLog log = new EventLog();
            // get all entries from Oldest (0)
            MelEntry[] entries = log.getMELEntries(client, 0L);
            
            if (entries.length == 0) {
                data.append("No MEL Log entries found");
            } else {
                // Loaded once and reused for every entry rather than per entry.
                HashMap descriptions = DecodeMEL.getDescriptions();

                for (int x = 0; x < entries.length; x++) {
                    data.append(decodeEntry(entries[x], descriptions));
                }
            }
        } catch (Exception e) {
            data.append("\nError accessing Major Event Log\n" + e.toString());
        }

        return data.toString();
    }


    /**
     * Builds one multi-line block per entry in a fixed field order and ends it with two newlines;
     * the descriptions map is looked up by the entry's event type.
     */
    static String decodeEntry(MelEntry entry, HashMap descriptions) {
        StringBuffer data = new StringBuffer();

        try {
	    // Date
            data.append("Date/Time: " + Utility.convertDate(entry.getTimeStamp()) + "\n");

	    // sequence number
            data.append("Sequence number: " + entry.getSequenceNumber() + "\n");

	    // event type
            data.append("Event type: " + Integer.toHexString(entry.getEventType()).toUpperCase() + "\n");

	    // category
            data.append("Event category: " + Translator.niceEventCategory(entry.getCategory()) + "\n");

	    // priority
            data.append("Priority: " + Translator.translateEventPriority(entry.getPriority()) + "\n");

	    // description
            String text = "Description unknown";
            // The lookup only matches if the map's keys are Integer objects, because a key of
            // another boxed type is never equal to an Integer.
            Integer eventCode = new Integer(entry.getEventType());
            if (descriptions.containsKey(eventCode)) {
                text = (String) descriptions.get(eventCode);
            }
            data.append("Description: " + text + "\n");

	    // Event specific codes: sense / ASC / ASCQ
            String sense = Integer.toHexString(entry.getSenseKey());
            String ASC = Integer.toHexString(entry.getASC());
            String ASCQ = Integer.toHexString(entry.getASCQ());
            // Each part is lowercase hex without padding, e.g. sense 3, ASC 0x11 and ASCQ 0 give
            // "3/11/0".
            String escString = sense + "/" + ASC + "/" + ASCQ;
            data.append("Event specific codes: " + escString + "\n");

	    // Component type
            data.append("Component type: " + DecodeMEL.getTypeName(entry.getComponentType()) + " \n");

	    // Component location
            int type = entry.getComponentType().getValue();
            String locString = "None";
            // Location is decoded only when the entry marks it valid; otherwise "None" is printed.
            if (entry.getLocationValid()) {
                ComponentLocation cloc = entry.getComponentLocation();
                locString = DecodeMEL.getComponentLocation(type, cloc);
            }
            data.append("Component location: " + locString + " \n");

	    // Logger
            int controller = entry.getEventSourceController();
            String source = "unspecified";
            // Source 1 maps to "A", 2 to "B", and any other value to "unspecified".
            if (controller == 1) {
                source = "A";
            } else if (controller == 2) {
                source = "B";
            }
            data.append("Logged by: Controller in slot " + source + "\n\n");
            data.append("Raw data:\n\n");

	    // Dump the raw data
            data.append(dumpRawData(entry.getRawData()));
        } catch (Exception e) {
            // Keeps the fields formatted before the failure, so a bad entry still shows its
            // leading lines.
            data.append("\nError parsing MelEntry\n" + e.toString());
        }
        // Added even after an error so consecutive entries stay separated.
        data.append("\n\n");
        return data.toString();
    }


    /**
     * Splits the bytes into lines of at most 16 bytes, each rendered by Utility.hexBytes.
     */
    private static String dumpRawData(byte[] data) {
        StringBuffer buffer = new StringBuffer();
        int begin = 0;
        int length = 0;
        int end = 0;

        // A do-while runs at least once, so an empty array still produces one line from the
        // zero-length range 0 to 0.
        do {
            length = 16;
            // Clamps the last line: 40 bytes give ranges 0-16, 16-32, then 32-40.
            if ((begin + length) > data.length) {
                length = data.length - begin;
            }
            end = begin + length;
            buffer.append(Utility.hexBytes(data, begin, end) + "\n");
            begin = begin + length;
        } while (begin < data.length);

        return buffer.toString();
    }

}
