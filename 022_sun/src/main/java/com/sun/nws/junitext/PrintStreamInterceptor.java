/*
 * Redirects System.out and System.err into a single MultiplePrintWriter by installing one
 * PrintStream subclass as both streams. intercept installs a static instance after saving the
 * original streams on it, and restore puts them back and drops the instance, so the calls pair up
 * as intercept then restore. Every print, println and write override forwards its value to the
 * writer and flushes it at once, while checkError, close and flush delegate straight to it.
 */
package com.sun.nws.junitext;

import java.io.PrintStream;

/**
 * <p>A <code>PrintStream</code> which forwards everything written to it
 * to a <code>MultiplePrintWriter</code>.</p>
 */
public class PrintStreamInterceptor
    extends PrintStream
{
    /**
     * <p>Creates a new instance.</p>
     *
     * @param writer for this instance.
     */
    PrintStreamInterceptor(MultiplePrintWriter writer)
    {
        // The superclass receives System.out as it stands at construction; intercept builds the
        // instance before swapping the streams, so this is the original output stream.
        super(System.out);
        mWriter = writer;
    }

    /**
     * <p>Intercepts both the <code>System.err</code> and
     * <code>System.out</code> <code>PrintStream</code>s and redirects
     * them to the given <code>MultiplePrintWriter</code>.</p>
     *
     * @param writer to intercept and redirect output to.
     */
    public static synchronized void intercept(MultiplePrintWriter writer)
    {
        // Only one interceptor is installed at a time; a second call before restore does nothing,
        // even when given a different writer.
        if (mInstance != null) return;

        mInstance = new PrintStreamInterceptor(writer);

        // The originals are saved before the swap so that restore can put them back.
        mInstance.mOriginalOut = System.out;
        mInstance.mOriginalErr = System.err;

        // Both streams point at the same instance, so standard error and standard output end up
        // interleaved in one writer.
        System.setErr(mInstance);
        System.setOut(mInstance);
    }

    /**
     * <p>Restores the original PrintStreams.</p>
     */
    public static synchronized void restore()
    {
        if (mInstance == null) return;

        System.setErr(mInstance.mOriginalErr);
        System.setOut(mInstance.mOriginalOut);

        // The writer is flushed after the originals are back in place, so pending output is pushed
        // out before the instance is dropped.
        mInstance.flush();

        // Clearing the instance lets a later intercept install again.
        mInstance = null;
    }
    
    public boolean checkError()
    {
        return mWriter.checkError();
    }

    public void close()
    {
        mWriter.close();
    }

    public void flush()
    {
        mWriter.flush();
    }

    public void print(boolean b)
    {
        mWriter.print(b);
        // Flushing after each call keeps the writer's output in the same order as the writes.
        mWriter.flush();
    }

    public void print(char c)
    {
        mWriter.print(c);
        mWriter.flush();
    }

    public void print(int i)
    {
        mWriter.print(i);
        mWriter.flush();
    }

    public void print(long l)
    {
        mWriter.print(l);
        mWriter.flush();
    }

    public void print(float f)
    {
        mWriter.print(f);
        mWriter.flush();
    }

    public void print(double d)
    {
        mWriter.print(d);
        mWriter.flush();
    }

    public void print(char[] s)
    {
        mWriter.print(s);
        mWriter.flush();
    }

    public void print(String s)
    {
        mWriter.print(s);
        mWriter.flush();
    }

    public void print(Object obj)
    {
        mWriter.print(obj);
        mWriter.flush();
    }

    public void println(boolean x)
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void println(char x)
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void println(int x)
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void println(long x)
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void println(float x)
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void println(double x)
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void println(char x[])
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void println(String x)
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void println(Object x)
    {
        mWriter.println(x);
        mWriter.flush();
    }

    public void write(int b)
    {
        mWriter.write(b);
        mWriter.flush();
    }

    public void write(byte buf[], int off, int len)
    {
        // Only the bytes from off for len are turned into a String with the platform charset, and
        // that String is written whole.
        mWriter.write(new String(buf, off, len));
        mWriter.flush();
    }

    private MultiplePrintWriter mWriter;
    private PrintStream mOriginalOut;
    private PrintStream mOriginalErr;
    private static PrintStreamInterceptor mInstance = null;
}
