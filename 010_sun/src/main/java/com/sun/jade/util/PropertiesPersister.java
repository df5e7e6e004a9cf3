package com.sun.jade.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class PropertiesPersister {
    
    public static final String SAVE_DIR_PROP = "storade.propsSaveDir";
    /**
     * Read once at class load. If the property is unset, files resolve under "null/".
     */
    private static String saveDir = System.getProperty(SAVE_DIR_PROP);
    
    public PropertiesPersister() { }
    
    public static String getSaveDir() {
        return saveDir;
    }
    
    /**
     * Store a snapshot of the argument properties to a named properties file.
     * Does not apply to object state after initial storage.
     */
    public static void saveProperties(Properties props, String filename)
            throws PropertiesPersistenceException {
        filename = getFilename(filename);
        try {
            // The output stream is closed after writing and the file is written without comments.
            FileOutputStream out = new FileOutputStream(filename);
            try {
                props.store(out, null);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            throw new PropertiesPersistenceException(
                    "Failed to save properties to file " + filename,e);
        }
    }
    
    /**
     * Store a snapshot of the argument Propertizable object's properties to
     * a named properties file.  Does not apply to object state after initial
     * storage.
     */
    public static void saveProperties(Propertizable p, String filename)
            throws PropertiesPersistenceException {
        saveProperties(p.toProperties(), filename);
    }
    
    /**
     * Restore properties from the argument file.
     */
    public static Properties restoreProperties(String filename)
            throws PropertiesPersistenceException {
        filename = getFilename(filename);
        try {
            Properties props = new Properties();
            // The input stream is closed after loading. A missing file surfaces as this exception, with the
            // cause attached.
            FileInputStream in = new FileInputStream(filename);
            try {
                props.load(in);
            } finally {
                in.close();
            }
            return props;
        } catch (Exception e) {
            throw new PropertiesPersistenceException(
                    "Failed to restore properties from file " + filename,e);
        }
    }
    
    /**
     * Restore a Propertizable obect's properties from a file.
     */
    public static void restoreProperties(Propertizable p, String filename)
            throws PropertiesPersistenceException {
        // I/O failures propagate without a target; only failures in fromProperties carry p.
        Properties props = restoreProperties(filename);
        try {
            p.fromProperties(props);
        } catch (Exception e) {
            throw new PropertiesPersistenceException(
                    "Failed to restore properties from file " + filename,p,e);
        }
    }
    
    public static void deleteProperties(String filename)
            throws PropertiesPersistenceException {
        File file = new File(getFilename(filename));
        // Throws only when the file is missing. The result of delete is ignored.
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
