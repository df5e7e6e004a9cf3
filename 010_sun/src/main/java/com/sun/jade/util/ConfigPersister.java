/*
 * Saves, restores and deletes Config objects as files inside one directory named by the
 * storade.propsSaveDir system property. Each public method first turns the bare filename into
 * saveDir/filename and then delegates to Config.store or Config.load. Any failure is reported as a
 * PropertiesPersistenceException that carries the original exception.
 */
package com.sun.jade.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConfigPersister {

    /**
     * Read once when the class loads, so later changes to the system property are not seen.
     */
    private static String saveDir = System.getProperty("storade.propsSaveDir");
    final static private    String    sccs_id = "@(#)ConfigPersister.java\t1.2 12/11/01 SMI";
    
    public ConfigPersister() { }
    
    public static String getSaveDir() {
        return saveDir;
    }
    
    /**
     * Store a snapshot of the argument config to a named file.
     * Does not apply to object state after initial storage.
     */
    public static void saveConfig(Config config, String filename)
            throws PropertiesPersistenceException {
        filename = getFilename(filename);
        FileOutputStream out = null;
        try {
            // The output stream is closed in the finally block.
            out = new FileOutputStream(filename);
            config.store(out);
        } catch (Exception e) {
            // Any exception from opening or writing the file is wrapped here, not only
            // IOException, and the message names the full path.
            throw new PropertiesPersistenceException(
                    "Failed to save properties to file " + filename,e);
        } finally {
            if (out != null) {
                // Close failures are swallowed, so they never mask an earlier exception or turn a
                // completed save into an error.
                try { out.close(); } catch (IOException ignored) { }
            }
        }
    }
    
    /**
     * Restore properties from the argument file.
     */
    public static Config restoreConfig(String filename)
            throws PropertiesPersistenceException {
        filename = getFilename(filename);
        FileInputStream in = null;
        try {
            Config config = new Config();
            in = new FileInputStream(filename);
            config.load(in);
            // The config is returned only after load finishes, and the finally block still closes
            // the stream before the caller receives it.
            return config;
        } catch (Exception e) {
            throw new PropertiesPersistenceException(
                    "Failed to restore properties from file " + filename,e);
        } finally {
            if (in != null) {
                try { in.close(); } catch (IOException ignored) { }
            }
        }
    }
    
    public static void deleteConfig(String filename)
            throws PropertiesPersistenceException {
        File file = new File(getFilename(filename));
        // Deleting a name that has no file raises the exception, and the message quotes the bare
        // filename rather than the full path.
        if (file.exists())
            file.delete();
        else
            throw new PropertiesPersistenceException(
                    "File " + filename + " does not exist.");
    }
    
    private static String getFilename(String filename) {
        return (new StringBuffer()).append(saveDir).append("/").append(filename).toString();
    }
}
