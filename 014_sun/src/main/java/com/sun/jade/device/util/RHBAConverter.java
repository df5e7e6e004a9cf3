package com.sun.jade.device.util;

/**
 * Turns the port values of the in-band data (the host agents' HBA reports: the HBA API's port
 * state, port type and speed codes) into the values of a report's FibrePort: its Status, State,
 * Availability, CurrentPortType and speeds in bits per second. A value that is no known code
 * gives the unknown value (null stays null).
 */
public class RHBAConverter {

    /** HBA API port states 1..8. */
    private static final String[] STATES = {"Unknown", "Online", "Offline", "Bypassed",
        "Diagnostics", "Link Down", "Error", "Loopback"};
    private static final String[] STATUS = {"Unknown", "OK", "Stopped", "Stopped",
        "Service", "Lost Comm", "Error", "Service"};
    /** CIM availability: 2 unknown, 3 running, 8 off line, 5 in test, 10 degraded. */
    private static final String[] AVAILABILITY = {"2", "3", "8", "8", "5", "8", "10", "5"};

    /** HBA API port types and the CIM FibrePort port types they are. */
    private static final int[][] TYPES = {{1, 0}, {2, 1}, {3, 0}, {5, 2}, {6, 3}, {7, 8},
        {8, 7}, {9, 6}, {10, 10}, {20, 1}, {21, 1}};

    /** HBA API speed bits and their speeds in Gbit/s. */
    private static final int[][] SPEEDS = {{1, 1}, {2, 2}, {8, 4}, {4, 10}};

    private static int code(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String byState(String state, String[] values) {
        if (state == null) {
            return null;
        }
        int c = code(state);
        return values[c >= 1 && c <= values.length ? c - 1 : 0];
    }

    public static String derivePortState(String state) {
        return byState(state, STATES);
    }

    public static String derivePortStatus(String state) {
        return byState(state, STATUS);
    }

    public static String derivePortAvailability(String state) {
        return byState(state, AVAILABILITY);
    }

    public static String derivePortType(String type) {
        if (type == null) {
            return null;
        }
        int c = code(type);
        for (int i = 0; i < TYPES.length; i++) {
            if (TYPES[i][0] == c) {
                return String.valueOf(TYPES[i][1]);
            }
        }
        return "0";
    }

    /** The (highest) speed of the speed bits, in bits per second; "0" for none. */
    public static String derivePortSpeed(String speed) {
        if (speed == null) {
            return null;
        }
        int c = code(speed);
        long gbit = 0;
        for (int i = 0; c > 0 && i < SPEEDS.length; i++) {
            if ((c & SPEEDS[i][0]) != 0) {
                gbit = Math.max(gbit, SPEEDS[i][1]);
            }
        }
        return String.valueOf(gbit * 1000000000L);
    }
}
