package com.sun.jade.util.xml;

import com.sun.jade.util.PropertiesPersistenceException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import org.xml.sax.InputSource;

/**
 * Utility class used for reading and writing
 * properties to XML files.
 *
 */
public class XmlPersister  {

    /**
     * Read once when the class loads; if the property is unset, paths start with "null/".
     */
    private static String saveDir = System.getProperty("storade.propsSaveDir");

    public static String getSaveDir() {
        return saveDir;
    }

    /**
     * Writes the xml data to the xml config file in the save
     * directory using the passed key as the file name
     *
     * throws PropertiesPersistenceException
     */
    public static void saveXML(String xmlString, String key) throws PropertiesPersistenceException {
        // Checked first so no file is opened outside the save directory.
        String fname = resolveFilename(key);
        try {
            // Overwrites any existing file. On failure, out is not closed.
            PrintWriter out = new PrintWriter(new FileOutputStream(fname));

            out.print(xmlString);

            out.flush();
            out.close();
            if (out.checkError()) {
                throw new IOException("Error writing file "+fname);
            }
        } catch (Exception ex) {
            throw new PropertiesPersistenceException("Failed to save properties to file "+fname, ex);
        }
    }

    /**
     * Returns the properties stored in the xml config file with
     * the passed key as file name.
     */
    public static String restoreXML(String key) throws PropertiesPersistenceException {
        String fname = resolveFilename(key);
        try {
            StringBuffer xmlBuff = new StringBuffer();
            BufferedReader in = new BufferedReader(new FileReader(fname));
            String line;
            // Line separators are dropped, so the returned text is the file's lines joined with
            // nothing between them.
            try {
                do {
                    line = in.readLine();
                    if (line != null) {
                        xmlBuff.append(line);
                    }
                } while (line != null);
            } finally {
                in.close();
            }

            return xmlBuff.toString();
        } catch (Exception ex) { 
            throw new PropertiesPersistenceException("Failed to restore properties from file "+fname, ex);
        }
    }

    /**
     * Returns an input source object which adapts the
     * config file for consumption by a xml parser
     */
    public static InputSource parseXML(String key) throws PropertiesPersistenceException {
        String fname = resolveFilename(key);
        try {
        	// The caller owns the stream inside the returned InputSource and must close it.
        	return new InputSource(new FileInputStream(fname));
        } catch (Exception ex) {
            throw new PropertiesPersistenceException("Failed to restore properties from file "+fname, ex);
        }
    }

    /**
     *  Deletes a xml config file from the save directory
     */
    public static void deleteConfig(String key) throws PropertiesPersistenceException {
        // Goes through resolveFilename, so a key that escapes the save directory throws before any
        // delete.
        File fToDelete = new File(resolveFilename(key));
        if (fToDelete.exists()) {
            // A failed delete is reported to the caller.
            if (!fToDelete.delete()) {
                throw new PropertiesPersistenceException("File "+key+" could not be deleted.");
            }
        } else {
            throw new PropertiesPersistenceException("File "+key+" does not exist.");
        }
    }


    /** 
     * Returns the file name of a properties file stored in the directory
     * specified by the property storade.propsSaveDir.
     */
    private static String getFilename(String key) {
        return saveDir+"/"+key;
    }

    /**
     * Returns the file name for the passed key, making sure that it
     * lies within the save directory.
     */
    private static String resolveFilename(String key) throws PropertiesPersistenceException {
        String fname = getFilename(key);
        try {
            String base = new File(saveDir+"/").getCanonicalPath();
            // The trailing separator stops a sibling like "/save2" from matching base "/save".
            if (!base.endsWith(File.separator)) {
                base += File.separator;
            }
            String target = new File(fname).getCanonicalPath();
            if (!target.startsWith(base)) {
                throw new PropertiesPersistenceException("Invalid properties file name "+key);
            }
        } catch (IOException ex) {
            throw new PropertiesPersistenceException("Invalid properties file name "+key, ex);
        }
        return fname;
    }
     
    public static final String sccs_id = "@(#)XmlPersister.java	1.3 11/27/02 SMI";
}
