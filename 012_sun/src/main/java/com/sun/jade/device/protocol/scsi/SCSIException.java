/*
 * Reports a failed SCSI operation with its status value and sense bytes so callers can read both;
 * STATUS names the values to compare against getStatus.
 */
package com.sun.jade.device.protocol.scsi;

/**
 * SCSIException is used to report errors encountered
 * during SCSI operations on a device.
 */
public class SCSIException extends Exception {
    private Exception wrapped;
    byte[] senseBuffer;
    int status;

    public static class STATUS {
        public static short GOOD = 0x00;
        public static short CHECK_CONDITION = 0x02;
        public static short CONDITION_MET = 0x04;
        public static short BUSY = 0x08;
        public static short INTERMEDIATE = 0x10;
        public static short INTERMEDIATE_CONDITION_MET = 0x14;
        public static short RESERVATION_CONFLICT = 0x18;
        public static short COMMAND_TERMINATED = 0x22;
        public static short QUEUE_FULL = 0x28;
    }

    /**
     * The message is always the same fixed text, and the sense array is kept as given rather than
     * copied.
     */
    public SCSIException(int status, byte[] senseBuffer) {
        super("SCSI Error:");
        this.status = status;
        this.senseBuffer = senseBuffer;
    }

    public byte[] getSenseBuffer() {
        return senseBuffer;
    }
    public int getStatus() {
        return status;
    }
}
