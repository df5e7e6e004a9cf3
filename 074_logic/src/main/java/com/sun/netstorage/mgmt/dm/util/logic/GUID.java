package com.sun.netstorage.mgmt.dm.util.logic;

/**
 * Wrapper class for GUID's
 *
 */
public final class GUID extends XBits {
    /**
     * Length of a GUID in bytes
     */
    public final static int BYTES = 16; // bytes

    /**
     * Instantiate a GUID from a string
     */
    public GUID(String hexForm) {
        // The hex string is parsed as an unsigned number, and construction fails with
        // NumberFormatException when more than BYTES * 8 bits are set.
        super(hexForm);
    }

    /**
     * Instantiate a GUID from a byte array
     */
    public GUID(byte[] rawForm) {
        // The raw bytes are read as two's complement, so a leading byte of 0x80 or above gives a
        // negative value.
        super(rawForm);
    }

    /**
     * Get the maximum byte length of the number of bits that make up
     * this value.  This is used in two ways:
     *  1. on construction, values are checked to ensure
     *     that they are valid for a particular size type.
     *  2. when converting to a byte array, the result from toByteArray()
     *     is checked, as necessary, padded to BYTES number of bytes before
     *     returning
     */
    protected int getMaxBytes() {
        // The value is sixteen bytes, so getBytes() pads or trims to 16.
        return BYTES;
    }
}
