package com.sun.netstorage.mgmt.dm.util.logic;

import java.math.BigInteger;

/**
 * Wrapper class for unique numbers that get passed around this system
 *
 */
public abstract class XBits implements Key {
    public final static int PARSE_AS_HEX = 16;

    /**
     * Get the maximum byte length of the number of bits that make up
     * this value.  This is used in two ways:
     *  1. on construction, values are checked to ensure
     *     that they are valid for a particular size type.
     *  2. when converting to a byte array, the result from toByteArray()
     *     is checked, as necessary, padded to BYTES number of bytes before
     *     returning
     */
    protected abstract int getMaxBytes();

    private BigInteger value;

    /**
     * Instantiate a XBits from a raw form but verify that it can really hold the number.  The number must be
     *  in hexadecimal form without a leading 0x.
     *
     */
    public XBits(String hexForm) throws NumberFormatException {
        value = new BigInteger(hexForm, PARSE_AS_HEX);
        // bitLength gives the number of bits needed to hold the value.
        if (value.bitLength() > (getMaxBytes() * 8)) {
            throw (new NumberFormatException("Value was too large: \"" +
                hexForm + "\" (" + value.bitLength() + " bits) should only be " + (getMaxBytes() * 8) + "bits"));
        }
    }

    /**
     * Instantiate a XBits from a raw form but verify that it can really hold the number.
     */
    public XBits(byte[] rawForm) throws NumberFormatException {
        value = new BigInteger(1, rawForm);
        if (value.bitLength() > (getMaxBytes() * 8)) {
            throw (new NumberFormatException("Value was too large: \"" +
                rawForm + "\" (" + value.bitLength() + " bits) should only be " + (getMaxBytes() * 8) + "bits"));
        }
    }

    /**
     * Return the raw bytes that make up this number
     */
    public byte[] getBytes() {
        // toByteArray is minimal two's complement, so it may be shorter, or one byte longer for a
        // leading sign byte.
        byte[] ret = value.toByteArray();

        if (ret.length == getMaxBytes()) {
            return ret;
        } else {
            byte[] newRet = new byte[getMaxBytes()];
            // The bytes are copied right-aligned and zero-padded on the left; extra high bytes are
            // dropped. For example, a 9-byte array for a WWN loses its first byte.
            for (int i = ret.length - 1, j = getMaxBytes() - 1; i >= 0 && j >= 0; i--, j--) {
                newRet[j] = ret[i];
            }

            return newRet;
        }
    }

    /**
     * Get the hex string value of this class
     */
    public String toHex() {
        return value.toString(PARSE_AS_HEX);
    }

    public int compareTo(XBits val) {
        return value.compareTo(val.value);
    }

    public String toString() {
        return toHex();
    }

    public int hashCode() {
        return value.hashCode();
    }

    public boolean equals(Object obj) {
        // Only XBits arguments can be equal; null or any other type returns false.
        if (obj instanceof XBits && compareTo((XBits)obj) == 0) {
            return true;
        } else {
            return false;
        }
    }
}
