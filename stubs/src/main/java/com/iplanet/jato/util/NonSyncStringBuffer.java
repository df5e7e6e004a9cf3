/*
 * Replacement for the web framework (com.iplanet.jato): a small working stand-in written from its
 * callers. A string builder.
 */
package com.iplanet.jato.util;

public class NonSyncStringBuffer {

    private final StringBuilder buffer;

    public NonSyncStringBuffer() {
        buffer = new StringBuilder();
    }

    public NonSyncStringBuffer(int capacity) {
        buffer = new StringBuilder(capacity);
    }

    public NonSyncStringBuffer(String text) {
        buffer = new StringBuilder(text);
    }

    public NonSyncStringBuffer append(Object value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(String value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(char value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(int value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(long value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(boolean value) {
        buffer.append(value);
        return this;
    }

    public NonSyncStringBuffer append(double value) {
        buffer.append(value);
        return this;
    }

    public int length() {
        return buffer.length();
    }

    public void setLength(int length) {
        buffer.setLength(length);
    }

    public char charAt(int index) {
        return buffer.charAt(index);
    }

    public NonSyncStringBuffer insert(int offset, String value) {
        buffer.insert(offset, value);
        return this;
    }

    public String toString() {
        return buffer.toString();
    }
}
