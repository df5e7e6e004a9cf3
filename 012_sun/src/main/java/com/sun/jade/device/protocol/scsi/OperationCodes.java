/*
 * Holds SCSI operation code constants that implementing classes can use by name.
 */
package com.sun.jade.device.protocol.scsi;

public interface OperationCodes {

    public static final int REPORT_LUNS = 0xa0;
    public static final int INQUIRY = 0x12;
}
