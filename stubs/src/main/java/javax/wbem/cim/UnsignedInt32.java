/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * UnsignedInt32: an unsigned 32-bit CIM integer; values outside 0..0xffffffffL are refused.
 */
package javax.wbem.cim;

public class UnsignedInt32 extends Number implements Comparable {

    public static final long MIN_VALUE = 0;
    public static final long MAX_VALUE = 0xffffffffL;

    private final long value;

    public UnsignedInt32(long value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new NumberFormatException("UnsignedInt32 out of range: " + value);
        }
        this.value = value;
    }

    public UnsignedInt32(String value) {
        this(parse(value));
    }

    private static long parse(String s) {
        return Long.parseLong(s.trim());
    }

    public int intValue() {
        return (int) value;
    }

    public long longValue() {
        return value;
    }

    public float floatValue() {
        return value;
    }

    public double doubleValue() {
        return value;
    }

    public int compareTo(Object o) {
        long other = ((UnsignedInt32) o).value;
        return value < other ? -1 : (value == other ? 0 : 1);
    }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt32 && ((UnsignedInt32) o).value == value;
    }

    public int hashCode() {
        return (int) value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
