/*
 * Declares one operation that sends a raw command block to a device and may fail with
 * SCSIException.
 */
package com.sun.jade.device.protocol.scsi;

public interface PassThrough {
    public void doPassThrough(byte[] cdb, int cdb_length, byte[] data, int data_length, int control, int direction) throws SCSIException;
}
