package com.sun.netstorage.mgmt.service.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.rmi.MarshalledObject;

/**
 * This class manages state based on standard Java
 * serialization.
 *
 */
public final class SerializedStateManager
    extends AbstractReliableStateManager {

    /**
     * Performs reliable writes using serialization to marshall.
     *
     * @param persistenceDirectory File Directory state files exist in
     */
    public SerializedStateManager(File persistenceDirectory,
                                  String filePrefix,
                                  String fileExtension) {
        super(persistenceDirectory,filePrefix,fileExtension);
    }

    /**
     * Creates a new MarshalledObject with null for contents
     */
    @SuppressWarnings({ "unchecked" })
    protected Object newStateObject() {
        try {
            // Wraps null, so an empty state is a MarshalledObject whose get() returns null rather
            // than a null state.
            return new MarshalledObject(null);
        } catch (IOException ex) {
            // A null result here is returned by the base read() as it is.
            return null;
        }
    }

    /**
     * Reads from an object stream and returns the MarshalledObject read.
     */
    protected Object read(InputStream input) throws IOException {
        Object result;

        ObjectInputStream oin = new ObjectInputStream(input);
        try {
            // A stream holding any other class fails the cast. ClassNotFoundException and
            // ClassCastException are turned into IOException so the base read() treats the file as
            // corrupt.
            result = (MarshalledObject) oin.readObject();
        } catch (Exception ex) {
            // Only the message is kept; the original exception's type and cause are dropped.
            throw new IOException(ex.getMessage());
        }

        return result;
    }

    /**
     * Marshalls the object to the stream. We expect object to be a
     * MarshalledObject
     */
    protected void write(Object state,
                         OutputStream output)
        throws IOException {
        if (state == null
            || !(state instanceof MarshalledObject)) {

            throw new IllegalArgumentException("bad state object");
        }

        ObjectOutputStream oout = new ObjectOutputStream(output);
        // No flush is done here; the base write() closes the stream, and closing flushes the
        // buffered data.
        oout.writeObject(state);
    }

}
