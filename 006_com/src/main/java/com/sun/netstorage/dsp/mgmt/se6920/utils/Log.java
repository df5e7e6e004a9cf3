/*
 * Contract for sinks printing a message with source and severity.
 */
package com.sun.netstorage.dsp.mgmt.se6920.utils;

public interface Log {
    public abstract void print(Object who, int severity, String string);
}
