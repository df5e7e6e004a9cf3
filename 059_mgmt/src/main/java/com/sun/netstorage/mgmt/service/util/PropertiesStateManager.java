package com.sun.netstorage.mgmt.service.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * This class manages state based on the Java language properties
 * API.
 *
 */
public final class PropertiesStateManager
    extends AbstractReliableStateManager {

    /**
     * Manages a Properties state object using Properties methods.
     *
     * @param persistenceDirectory File Directory state files exist in
     */
    public PropertiesStateManager(File persistenceDirectory,
                                  String filePrefix,
                                  String fileExtension) {
        super(persistenceDirectory,filePrefix,fileExtension);
    }

    /**
     * Creates a new properties object
     *
     */
    protected Object newStateObject() {
        return new Properties();
    }

    /**
     * Reads props from input
     */
    protected Object read(InputStream input) throws IOException {

        Properties props = new Properties();
        // Properties.load reads ISO 8859-1 and accepts almost any input, so a damaged file can
        // still load partially instead of failing.
        props.load(input);
        return props;
    }

    /**
     * Writes props out to stream
     */
    protected void write(Object state,
                         OutputStream output)
        throws IOException {

        // The null check is redundant because instanceof is already false for null. The argument
        // exception is thrown before any byte is written, and the caller then deletes the empty
        // file.
        if (state == null
            || !(state instanceof Properties)) {

            throw new IllegalArgumentException("bad state object");
        }

        ((Properties)state).store(output, null);
    }

}
