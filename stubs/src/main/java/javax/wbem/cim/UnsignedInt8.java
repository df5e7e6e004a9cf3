/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * UnsignedInt8: an unsigned 8-bit CIM integer; values outside 0..0xff are refused.
 */
package javax.wbem.cim;

public class UnsignedInt8 extends Number implements Comparable {

    public static final short MIN_VALUE = 0;
    public static final short MAX_VALUE = 0xff;

    private final short value;

    public UnsignedInt8(short value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new NumberFormatException("UnsignedInt8 out of range: " + value);
        }
        this.value = value;
    }

    public UnsignedInt8(String value) {
        this(parse(value));
    }

    private static short parse(String s) {
        long v = Long.parseLong(s.trim());
        if (v < MIN_VALUE || v > MAX_VALUE) {
            throw new NumberFormatException("UnsignedInt8 out of range: " + s);
        }
        return (short) v;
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
        long other = ((UnsignedInt8) o).value;
        return value < other ? -1 : (value == other ? 0 : 1);
    }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt8 && ((UnsignedInt8) o).value == value;
    }

    public int hashCode() {
        return (int) value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
