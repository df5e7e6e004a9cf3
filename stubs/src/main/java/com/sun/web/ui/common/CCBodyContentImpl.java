/*
 * Replacement for the console UI components (com.sun.web.ui): a small working stand-in written
 * from its callers. A tag body that collects what a tag writes, so code can render a tag to a
 * string.
 */
package com.sun.web.ui.common;

import java.io.CharArrayReader;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;

public class CCBodyContentImpl extends BodyContent {

    private final CCJspWriterImpl buffer;

    public CCBodyContentImpl(JspWriter enclosing) {
        super(enclosing);
        buffer = new CCJspWriterImpl(null, 0, true);
    }

    public void write(char[] chars, int offset, int length) throws IOException { buffer.write(chars, offset, length); }
    public void newLine() throws IOException { buffer.newLine(); }
    public void print(boolean b) throws IOException { buffer.print(b); }
    public void print(char c) throws IOException { buffer.print(c); }
    public void print(int i) throws IOException { buffer.print(i); }
    public void print(long l) throws IOException { buffer.print(l); }
    public void print(float f) throws IOException { buffer.print(f); }
    public void print(double d) throws IOException { buffer.print(d); }
    public void print(char[] s) throws IOException { buffer.print(s); }
    public void print(String s) throws IOException { buffer.print(s); }
    public void print(Object o) throws IOException { buffer.print(o); }
    public void println() throws IOException { buffer.println(); }
    public void println(boolean x) throws IOException { buffer.println(x); }
    public void println(char x) throws IOException { buffer.println(x); }
    public void println(int x) throws IOException { buffer.println(x); }
    public void println(long x) throws IOException { buffer.println(x); }
    public void println(float x) throws IOException { buffer.println(x); }
    public void println(double x) throws IOException { buffer.println(x); }
    public void println(char[] x) throws IOException { buffer.println(x); }
    public void println(String x) throws IOException { buffer.println(x); }
    public void println(Object x) throws IOException { buffer.println(x); }
    public void clear() throws IOException { buffer.clear(); }
    public void clearBuffer() throws IOException { buffer.clearBuffer(); }
    /**
     * Closing does nothing here, so later writes still go into the buffer, whereas the JspWriter
     * contract makes writes after close throw an IOException.
     */
    public void close() throws IOException { }
    public int getRemaining() { return Integer.MAX_VALUE; }

    public Reader getReader() {
        return new CharArrayReader(getString().toCharArray());
    }

    public String getString() {
        return buffer.getString();
    }

    public void writeOut(Writer out) throws IOException {
        out.write(getString());
    }
}
