package com.sun.jade.device.array.t3.service;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The parser of the T3 and T4 arrays' syslog messages, shared by the devices that it watches:
 * a device registers when its adapter starts (monitorDevice) and leaves when it shuts down
 * (removeDevice).
 */
public class T3SyslogParser {

    private static T3SyslogParser parser;

    private final Set devices = new LinkedHashSet();

    /** The shared parser, made on first use. */
    public static synchronized T3SyslogParser getParser(T3MF device) throws ParserException {
        if (parser == null) {
            parser = new T3SyslogParser();
        }
        return parser;
    }

    public synchronized void monitorDevice(T3MF device) {
        devices.add(device);
    }

    public synchronized void removeDevice(T3MF device) {
        devices.remove(device);
    }
}
