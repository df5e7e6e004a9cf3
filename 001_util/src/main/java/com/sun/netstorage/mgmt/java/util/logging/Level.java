package com.sun.netstorage.mgmt.java.util.logging;

/**
 * The management's name for the platform log levels: Level.WARNING and the others are those of
 * java.util.logging.Level.
 */
public class Level extends java.util.logging.Level {

    protected Level(String name, int value) {
        super(name, value);
    }
}
