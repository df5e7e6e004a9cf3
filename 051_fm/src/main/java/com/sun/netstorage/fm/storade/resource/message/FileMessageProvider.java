/*
 * Provides messages tied to one file named by the "filename" setting, using the file's length as
 * the read marker; the device argument never changes which file is used.
 */
package com.sun.netstorage.fm.storade.resource.message;

import java.io.File;
import java.util.Properties;

public class FileMessageProvider implements MessageProvider {

    public static final String _SOURCE_REVISION = "$Revision: 1.1 $";

    private Properties load;

    /**
     * A missing "filename" fails here with IllegalArgumentException, so getFile can rely on the
     * setting later.
     */
    public FileMessageProvider(Properties load) {

        String filename = load.getProperty("filename");

        if (filename == null) {
            throw new IllegalArgumentException();
        }

        this.load = load;

    }

    // fetch the entire file
    public MessageList getAllMessages(Properties device) {
        return getNewMessages("0", device);
    }

    // the marker is the current length of the file
    public String getCurrentMarker(Properties device) {

        File logFile = getFile(device);
        long length = 0;
        // A missing file gives marker "0", the same marker getNewMessages returns.
        if (logFile.exists()) {
            length = logFile.length();
        }
        return Long.toString(length);
    }

    // no messages are read; always an empty list with marker "0"
    public MessageList getNewMessages(String start, Properties device) {
        return new MessageList(new LogMessage[0], "0");
    }

    // clear the file
    public void clearMessages(Properties device) {

        File logFile = getFile(device);

        if (logFile.exists()) {
            logFile.delete();
        }
    }

    /**
     * Reads the file name from the constructor's settings on each call, ignoring device.
     */
    private File getFile(Properties device) {
        File logFile = new File(load.getProperty("filename"));

        return logFile;
    }

}
