package com.sun.netstorage.mgmt.dm.util.logic;

/**
 * Wrapper class for Host ID's
 *
 */
public final class HostID extends XBits {
    /**
     * Length of a HostID
     */
    public final static int BYTES = 4; // bytes

    /**
     * Instantiate a HostID
     * @param hexForm String Host ID value in hex form w/o leading 0x
     */
    public HostID(String hexForm) {
        super(hexForm);
    }

    /**
     * Instantiate a HostID
     * @param hostid long host id value
     */
    public HostID(long hostid) {
        // The long is converted to hex, so a negative hostid becomes "-" followed by digits, and
        // BigInteger parses it as a negative value.
        super(Long.toString(hostid, 16));
    }

    /**
     * Convert the HostID to a long
     * @return long the long value of the Host ID
     */
    public long toLong() {
        // This throws NumberFormatException for values above Long.MAX_VALUE; for example
        // "ffffffffffffffff" fits the bit check but not a long.
        return Long.parseLong(toHex(), 16);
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
        // Four bytes, so getBytes() always returns a 4-byte array.
        return BYTES;
    }
}
