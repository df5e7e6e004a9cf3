/*
 * Per-device message access keyed by the device's Properties; getNewMessages takes a marker
 * string.
 */
package com.sun.netstorage.fm.storade.resource.message;

import java.util.Properties;

/**
 * The message provider for each device
 */
public interface MessageProvider {
    String getCurrentMarker(Properties dev);

    MessageList getNewMessages(String marker, Properties dev);

    MessageList getAllMessages(Properties dev);

    void clearMessages(Properties dev);
}
