/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * UnsignedInt64: an unsigned 64-bit CIM integer; values outside 0..2^64-1 are refused.
 */
package javax.wbem.cim;

import java.math.BigInteger;

public class UnsignedInt64 extends Number implements Comparable {

    public static final BigInteger MIN_VALUE = BigInteger.ZERO;
    public static final BigInteger MAX_VALUE = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    private final BigInteger value;

    public UnsignedInt64(BigInteger value) {
        if (value.signum() < 0 || value.compareTo(MAX_VALUE) > 0) {
            throw new NumberFormatException("UnsignedInt64 out of range: " + value);
        }
        this.value = value;
    }

    public UnsignedInt64(String value) {
        this(new BigInteger(value.trim()));
    }

    /** The unsigned big-endian number in the bytes. */
    public UnsignedInt64(byte[] value) {
        this(new BigInteger(1, value));
    }

    public UnsignedInt64(long value) {
        this(BigInteger.valueOf(value));
    }

    public BigInteger bigIntValue() {
        return value;
    }

    public int intValue() {
        return value.intValue();
    }

    public long longValue() {
        return value.longValue();
    }

    public float floatValue() {
        return value.floatValue();
    }

    public double doubleValue() {
        return value.doubleValue();
    }

    public int compareTo(Object o) {
        return value.compareTo(((UnsignedInt64) o).value);
    }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt64 && ((UnsignedInt64) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value.toString();
    }
}
