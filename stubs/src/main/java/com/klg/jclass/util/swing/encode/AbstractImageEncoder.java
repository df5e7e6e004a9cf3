/*
 * Replacement for the chart library under part 009 (its server-side chart bean); a plain stand-in,
 * not the library. Byte helpers of the image encoders (the SWF writer of
 * part 009 writes its fields with them).
 */
package com.klg.jclass.util.swing.encode;

public abstract class AbstractImageEncoder {

    /** One byte from eight bits, most significant first (each 0 or 1). */
    public static byte createByte(int b7, int b6, int b5, int b4, int b3, int b2, int b1, int b0) {
        return (byte) ((b7 << 7) | (b6 << 6) | (b5 << 5) | (b4 << 4) | (b3 << 3) | (b2 << 2) | (b1 << 1) | b0);
    }

    /** A 16-bit value as two bytes, high byte first. */
    public static byte[] bytesFromInt(int value) {
        return new byte[] {(byte) (value >> 8), (byte) value};
    }

    /** A 32-bit value as four bytes, high byte first. */
    public static byte[] bytesFromLong(long value) {
        return new byte[] {(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static byte byteFromInt(int value) {
        return (byte) value;
    }

    public static byte byteFromChar(char c) {
        return (byte) c;
    }
}
