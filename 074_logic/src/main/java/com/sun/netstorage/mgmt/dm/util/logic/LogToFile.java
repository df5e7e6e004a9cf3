package com.sun.netstorage.mgmt.dm.util.logic;

import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Date;

/**
 * Utility class for posting information to a log file
 *
 */
public class LogToFile implements Log {
    /**
     * The filename for the log
     */
    private String filename;

    /**
     * Constructor
     *
     * @param filename name of the log file
     */
    public LogToFile(String filename) {
        this.filename = filename;
    }

    /**
     * Do the actual print
     *
     * @param who the calling object - used for the who in <from who>:<messge>
     * @param message the message to be posted
     */
    public synchronized void print(Object who, int severity, String message) {
        String sev = LogUtil.sevString(severity);

        PrintStream os;
        try {
            // The file is opened in append mode on every call, so entries build up across runs,
            // and each message closes its own stream.
            // The message is printed without a newline; callers add one through LogUtil.println.
            // Any failure, including a null who, is silently dropped.
            String line = new Date().toString() + "(" + sev + ")=> "
                + who.toString() + " <="+ message;
            os = new PrintStream(new FileOutputStream(filename, true));
            os.print(line);
            os.close();
        } catch (Exception e) {}
    }
}
