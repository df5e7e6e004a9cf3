package com.sun.jade.device.util;

/**
 * Thrown by DeviceClassSearch when no class of the report tree matches the instance asked for.
 */
public class DeviceClassException extends Exception {

    public DeviceClassException(String message) {
        super(message);
    }
}
