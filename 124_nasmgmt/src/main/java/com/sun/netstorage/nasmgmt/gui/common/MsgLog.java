/*
 * Log with a single shared instance, created when the class loads, plus one helper for a
 * saved-configuration message.
 */
package com.sun.netstorage.nasmgmt.gui.common;

public class MsgLog extends Log {

    private static final MsgLog instance = 
        new MsgLog();
    
    protected MsgLog() {
        super();
    }

    public static synchronized MsgLog sharedInstance() {
        return instance;
    }

    /**
     * Prints with a time stamp, for example "Configuration successfully saved for nas1".
     */
    public void printConfigSaved(String serverName) {
        StringBuffer sb = new StringBuffer();
        sb.append("Configuration successfully saved for ");
        sb.append(serverName);
        println(sb.toString());
    }
}
