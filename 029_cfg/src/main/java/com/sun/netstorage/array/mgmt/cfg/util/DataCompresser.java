/*
 * Converts strings and other objects to and from byte arrays by Java-serializing them through a
 * GZIP stream, so compressString pairs with decompressString and compress pairs with decompress.
 * Each method is static and keeps no state. Each one traces its start. I/O and class-loading
 * failures are logged through Trace instead of thrown, and in that case the method returns null.
 * Empty input yields an empty array rather than a GZIP stream.
 */
package com.sun.netstorage.array.mgmt.cfg.util;

import com.sun.netstorage.array.mgmt.cfg.core.Trace;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class DataCompresser {

    /**
     * This API performs a compression on a string and returns the result.
     */
    public static byte[] compressString(String in) {
        String methodName = "compress";
        Trace.methodBegin(DataCompresser.class, methodName);
        // A null, empty or whitespace-only string such as "  " returns an empty array; it has no
        // GZIP header, so decompressString logs the read failure and returns null for it.
        if (in == null || in.trim().equals("")) {
            return new byte[0];
        }

        byte[] compressedBytes = null;
        try {
            // The UTF-8 byte count is worked out only when tracing is on; it measures the input
            // text, not the serialized form.
            if (Trace.isTraceEnabled(DataCompresser.class)) {
                Trace.verbose(DataCompresser.class, methodName, "Input size:"
                              + in.getBytes("UTF-8").length);
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzipout = new GZIPOutputStream(bos);
            // Wrap output in an ObjectOutputStream to use writeObject()
            ObjectOutputStream oos = new ObjectOutputStream(gzipout);
            // The string is serialized as an object rather than written as raw characters, so the
            // bytes can only be read back through an ObjectInputStream.
            oos.writeObject(in);
            oos.flush();
            // Closing the object stream also finishes the GZIP stream and writes its trailer into
            // bos, so bos must be read only after this; before it, the archive would be
            // incomplete.
            oos.close();

            compressedBytes = bos.toByteArray();
            bos.close();
        } catch (UnsupportedEncodingException e) {
            Trace.error(DataCompresser.class, methodName, e);
        } catch (IOException e) {
            Trace.error(DataCompresser.class, methodName, e);
        }
        if (Trace.isTraceEnabled(DataCompresser.class)) {
            Trace.verbose(DataCompresser.class, methodName,
                          "Compressed size:" + compressedBytes.length);
        }

        return compressedBytes;
    }

    /**
     * This API uncompresses a byte array and returns the uncompressed
     * string result.
     */
    public static String decompressString(byte[] compressed) {
        String methodName = "decompress";
        Trace.methodBegin(DataCompresser.class, methodName);
        String decompressed = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
            GZIPInputStream gs = new GZIPInputStream(bais);
            ObjectInputStream ois = new ObjectInputStream(gs);
            // The cast requires the stored object to be a String; bytes from compress holding
            // another type raise an uncaught ClassCastException here.
            decompressed = (String) ois.readObject();
            ois.close();
            bais.close();
        } catch (IOException e) {
            Trace.error(DataCompresser.class, e);
        } catch (ClassNotFoundException e) {
            Trace.error(DataCompresser.class, e);
        }
        return decompressed;
    }

    /**
     * This API performs a compression on an <code>Object</code>
     * and returns the result.
     */
    public static byte[] compress(Object in) {
        String methodName = "compress";
        Trace.methodBegin(DataCompresser.class, methodName);
        // Only null counts as empty here; unlike compressString, an empty or blank string is still
        // serialized and compressed.
        if (in == null) {
            return new byte[0];
        }

        byte[] compressedBytes = null;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            GZIPOutputStream gzipout = new GZIPOutputStream(bos);
            // Wrap output in an ObjectOutputStream to use writeObject()
            ObjectOutputStream oos = new ObjectOutputStream(gzipout);
            oos.writeObject(in);
            oos.flush();
            oos.close();

            compressedBytes = bos.toByteArray();
            bos.close();
        } catch (UnsupportedEncodingException e) {
            Trace.error(DataCompresser.class, methodName, e);
        } catch (IOException e) {
            Trace.error(DataCompresser.class, methodName, e);
        }
        // compressedBytes is still null when writing failed, so the check keeps the trace from
        // dereferencing it.
        if (compressedBytes != null
            && Trace.isTraceEnabled(DataCompresser.class)) {
            Trace.verbose(DataCompresser.class, methodName,
                          "Compressed size:" + compressedBytes.length);
        }

        return compressedBytes;
    }

    /**
     * This API uncompresses a byte array and returns the uncompressed
     * <code>Object</code> result.
     */
    public static Object decompress(byte[] compressed) {
        String methodName = "decompress";
        Trace.methodBegin(DataCompresser.class, methodName);
        Object decompressed = null;
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
            GZIPInputStream gs = new GZIPInputStream(bais);
            ObjectInputStream ois = new ObjectInputStream(gs);
            // The object comes back as its serialized type for the caller to cast; if its class
            // cannot be loaded, the error is logged and null is returned.
            decompressed = ois.readObject();
            ois.close();
            bais.close();
        } catch (IOException e) {
            Trace.error(DataCompresser.class, e);
        } catch (ClassNotFoundException e) {
            Trace.error(DataCompresser.class, e);
        }
        return decompressed;
    }


}
