package com.sun.netstorage.mgmt.dm.util.logic;

/**
 * Wrapper class for WWN's
 *
 */
public final class WWN extends XBits {
    /**
     * Length of a WWN in bytes
     */
    public final static int BYTES = 8; // bytes

    /**
     * Instantiate a WWN from a string
     *
     */
    public WWN(String hexForm) throws NumberFormatException {
        super(hexForm);
    }


    /**
     * Instantiate a WWN from a raw form
     *
     */
    public WWN(byte[] rawForm) throws NumberFormatException {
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
        // The value is eight bytes, so getBytes() returns exactly 8 bytes.
        return BYTES;
    }
}
