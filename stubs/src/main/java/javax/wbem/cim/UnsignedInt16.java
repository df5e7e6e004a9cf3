/*
 * Replacement for the javax.wbem.cim API: a small working stand-in, written from its callers.
 * UnsignedInt16: an unsigned 16-bit CIM integer; values outside 0..0xffff are refused.
 */
package javax.wbem.cim;

public class UnsignedInt16 extends Number implements Comparable {

    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 0xffff;

    private final int value;

    public UnsignedInt16(int value) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new NumberFormatException("UnsignedInt16 out of range: " + value);
        }
        this.value = value;
    }

    public UnsignedInt16(String value) {
        this(parse(value));
    }

    private static int parse(String s) {
        long v = Long.parseLong(s.trim());
        if (v < MIN_VALUE || v > MAX_VALUE) {
            throw new NumberFormatException("UnsignedInt16 out of range: " + s);
        }
        return (int) v;
    }

    public int intValue() {
        return value;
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
        long other = ((UnsignedInt16) o).value;
        return value < other ? -1 : (value == other ? 0 : 1);
    }

    public boolean equals(Object o) {
        return o instanceof UnsignedInt16 && ((UnsignedInt16) o).value == value;
    }

    public int hashCode() {
        return value;
    }

    public String toString() {
        return String.valueOf(value);
    }
}
