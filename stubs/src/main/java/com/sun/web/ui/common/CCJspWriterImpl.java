/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A JSP writer that buffers what is written (or hands it to a writer).
 */
package com.sun.web.ui.common;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;

public class CCJspWriterImpl extends JspWriter {

    private final StringBuilder buffer = new StringBuilder();
    private final Writer out;

    public CCJspWriterImpl(Writer out, int bufferSize, boolean autoFlush) {
        super(bufferSize, autoFlush);
        this.out = out;
    }

    /**
     * Text is only appended here. The buffer grows past the size given to the constructor and
     * reaches the writer only on flush or close. Under the JspWriter contract, a full buffer is
     * flushed when autoFlush is true and raises an IOException when it is false.
     */
    public void write(char[] chars, int offset, int length) throws IOException {
        buffer.append(chars, offset, length);
    }

    public void newLine() throws IOException {
        buffer.append('\n');
    }

    public void print(boolean b) throws IOException { buffer.append(b); }
    public void print(char c) throws IOException { buffer.append(c); }
    public void print(int i) throws IOException { buffer.append(i); }
    public void print(long l) throws IOException { buffer.append(l); }
    public void print(float f) throws IOException { buffer.append(f); }
    public void print(double d) throws IOException { buffer.append(d); }
    public void print(char[] s) throws IOException { buffer.append(s); }
    public void print(String s) throws IOException { buffer.append(s); }
    public void print(Object o) throws IOException { buffer.append(o); }
    public void println() throws IOException { newLine(); }
    public void println(boolean x) throws IOException { print(x); newLine(); }
    public void println(char x) throws IOException { print(x); newLine(); }
    public void println(int x) throws IOException { print(x); newLine(); }
    public void println(long x) throws IOException { print(x); newLine(); }
    public void println(float x) throws IOException { print(x); newLine(); }
    public void println(double x) throws IOException { print(x); newLine(); }
    public void println(char[] x) throws IOException { print(x); newLine(); }
    public void println(String x) throws IOException { print(x); newLine(); }
    public void println(Object x) throws IOException { print(x); newLine(); }

    public void clear() throws IOException {
        buffer.setLength(0);
    }

    public void clearBuffer() throws IOException {
        buffer.setLength(0);
    }

    public void flush() throws IOException {
        if (out != null) {
            out.write(buffer.toString());
            buffer.setLength(0);
            out.flush();
        }
    }

    public void close() throws IOException {
        flush();
    }

    public int getRemaining() {
        return Math.max(0, getBufferSize() - buffer.length());
    }

    public String getString() {
        return buffer.toString();
    }
}
