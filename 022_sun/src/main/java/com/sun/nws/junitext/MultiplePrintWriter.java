/*
 * Fans output out to a list of PrintWriters. Each print, println and write overload here loops
 * over the mWriters Vector and forwards the same call to each registered writer, in the order the
 * writers were added. flush, close and checkError do the same for stream control. The writer list
 * is the only state: writers can be added or removed between calls, and with an empty list these
 * output calls write nothing.
 */
package com.sun.nws.junitext;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Allows printing to multiple PrintWriters.
 */
public class MultiplePrintWriter extends PrintWriter
{
    /**
     * Registered targets in insertion order; duplicates are allowed, so a writer added twice
     * receives every call twice.
     */
    protected Vector mWriters;

    /**
     * Creates a MultiplePrintWriter with no PrintWriters added yet.
     */
    public MultiplePrintWriter()
    {
        // System.out only satisfies the PrintWriter constructor; the overridden methods write to
        // mWriters instead.
        super(System.out);
        mWriters = new Vector();
    }

    /**
     * Returns the PrintWriters.
     */
	public Enumeration getPrintWriters()
	{
		return mWriters.elements();
	}

    /**
     * Adds a PrintWriter
     */
    public void addPrintWriter(PrintWriter p)
    {
        // Appended at the end, so this writer receives each call after the writers already
        // registered.
        mWriters.addElement(p);
    }

    /**
     * Removes a PrintWriter
     */
    public void removePrintWriter(PrintWriter p)
    {
        // Removes only the first occurrence, so a writer added twice stays registered once.
        mWriters.removeElement(p);
    }

    /**
     * Clears the Vector of PrintWriters
     */
    public void clear()
    {
        // Registered writers are dropped without being flushed or closed.
        mWriters.removeAllElements();
    }

    /**
     * Checks for errors on all data streams.
     */
    public boolean checkError()
    {
        // Something true will return true, anything false and everything
        // is false
        boolean result = false;

        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
        {
            // |= calls checkError on every writer instead of stopping at the first true result;
            // PrintWriter.checkError also flushes, so each writer gets flushed. An empty list
            // gives false.
            result |= ((PrintWriter)e.nextElement()).checkError();
        }

        return result;
    }

    /**
     * Closes all streams and releases any system resource associated with them.
     */
    public void close()
    {
        // Closes each registered writer but leaves it in the list; the System.out stream given to
        // super is not closed here.
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
        {
            ((PrintWriter)e.nextElement()).close();
        }
    }

    /**
     * Flushes the stream.
     */
    public void flush()
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).flush();
		}
    }

    /**
     * Prints a value to every PrintWriter.
     */
    public void print(char value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    public void print(boolean value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    public void print(int value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    public void print(long value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    public void print(float value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    public void print(double value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    public void print(char[] value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    /**
     * Each target formats the value itself; a null String is printed by each PrintWriter as
     * "null".
     */
    public void print(String value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    public void print(Object value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).print(value);
		}
    }

    /**
     * Prints a value (followed by a newline).
     */
    public void println(char value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void println(boolean value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void println(int value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void println(long value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void println(float value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void println(double value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void println(char[] value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void println(String value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void println(Object value)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).println(value);
		}
    }

    public void write(int c)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).write(c);
		}
    }

    /**
     * Offset and length are forwarded unchanged to each writer.
     */
    public void write(char[] buf, int offset, int length)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).write(buf, offset, length);
		}
    }

    public void write(char[] buf)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).write(buf);
		}
    }

    public void write(String str)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).write(str);
		}
    }

    public void write(String str, int offset, int length)
    {
        for (Enumeration e = mWriters.elements(); e.hasMoreElements();)
		{
            ((PrintWriter)e.nextElement()).write(str, offset, length);
		}
    }

    /**
     * This overload is print with a String, offset and length, not a write override. It is
     * write(String, int, int) on this object.
     */
    public void print(String str, int offset, int length)
    {
        // Goes through this object's write, so the substring reaches every registered writer; for
        // example, print("abcdef", 2, 3) sends "cde".
        write(str, offset, length);
    }

}
