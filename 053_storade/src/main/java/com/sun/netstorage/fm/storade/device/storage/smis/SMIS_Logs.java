/*
 * Supplies log messages for an smis device from a fixed list. Every query returns the same two
 * messages, stamped with the current time and sourced from the device key property. The list is
 * tagged with the marker Test A, which getCurrentMarker also returns.
 */
package com.sun.netstorage.fm.storade.device.storage.smis;

import com.sun.netstorage.fm.storade.resource.message.LogMessage;
import com.sun.netstorage.fm.storade.resource.message.MessageList;
import com.sun.netstorage.fm.storade.resource.message.MessageProvider;

import java.util.Date;
import java.util.Properties;

public class
SMIS_Logs implements MessageProvider {

    public MessageList
    getAllMessages(Properties device) {
        // Starts from marker 0, although getNewMessages does not read the marker.
        return getNewMessages("0", device);
    }

    /**
     * Does nothing, since no messages are stored.
     */
    public void
    clearMessages(Properties device) {}
    
    public MessageList
    getNewMessages(String marker, Properties deviceProps) {
        
        // Properties.getProperty gives null when the device has no key, so the messages then carry
        // a null source.
        String source = deviceProps.getProperty("key");
        String component = null;
        Date now = new Date();

        return new MessageList(
                               new LogMessage [] {
                                   new LogMessage("id1", 7,
                                                  source, component,
                                                  now, "Message one.")
                            
                                   ,
                                   new LogMessage("id2", 5,
                                                  source, component,
                                                  now, "Message two.")
                               }, "Test A");
    }

    public String
    getCurrentMarker(Properties deviceProps) {
        return "Test A";
    }

    public static final String
    _SOURCE_REVISION = "$Revision: 1.2 $";
}
