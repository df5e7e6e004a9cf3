/*
 * Provides log messages from fixed data. Each request builds the same two messages, with ids id1
 * and id2 and levels 7 and 5. They are stamped with the current time and take their source from
 * the "key" property. clearMessages does nothing, so nothing is ever removed.
 */
package com.sun.netstorage.fm.storade.device.storage.smis;

import com.sun.netstorage.fm.storade.resource.message.LogMessage;
import com.sun.netstorage.fm.storade.resource.message.MessageList;
import com.sun.netstorage.fm.storade.resource.message.MessageProvider;

import java.util.Date;
import java.util.Properties;

public class SMIS_Logs implements MessageProvider {

  public static final String _SOURCE_REVISION = "$Revision: 1.2 $";

  /**
   * Delegates with marker "0". Because getNewMessages ignores the marker, the all and new requests
   * return identical lists.
   */
  public MessageList getAllMessages(Properties properties) {
    return getNewMessages("0", properties);
  }

  public void clearMessages(Properties properties) {
  }

  public MessageList getNewMessages(String marker, Properties properties) {

    String source = properties.getProperty("key");
    String component = null;
    Date now = new Date();

    return new MessageList(
      new LogMessage[] {
        new LogMessage("id1", 7, source, component, now, "Message one."),
        new LogMessage("id2", 5, source, component, now, "Message two.")
      },
      "Test A"
    );

  }

  /**
   * Always returns "Test A", the same string passed to each MessageList built in getNewMessages.
   */
  public String getCurrentMarker(java.util.Properties properties) {

    return "Test A";

  }

}
