package com.sun.netstorage.array.mgmt.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

/**
  * This class implements routines that allow the CIMOM to persist state in a 
  * file across reboots
  * The StorEdge_PersistentStorage class <b>must</b> utilize getInstance() to 
  * be instantiated and can be manipulated by utilizing either the 
  * get/setPersistentArray methods or the get/setPersistentString methods.
  * <p>
  * As a convention array entries are to be numbered in the following fashion: 
  * ALIAS.<array entry number>, for instance:  TELNET.0, TELNET.1, etc.  
  * <p> 
  * Example Usage:
  * 
  *     StorEdge_PersistentStorage pStorage = StorEdge_PersistentStorage.getInstance(); 
  *
  *     Vector createVector = new Vector();
  *     pStorage.setPersistentArray("WEB", createVector, StorEdge_PersistentStorage.AUTO_SAVE);
  *     Vector getVector = pStorage.getPersistentArray("WEB");
  *
  *     pStorage.setPersistentString("TELNET", "10.3.20.2", StorEdge_PersistentStorage.AUTO_SAVE);
  *     String ipAddress = pStorage.getPersistentString("TELNET");   
  *
  *     Another possibility is to grab a Set of all available property keys by calling getAvailableProperties()
  *
  *
  */

public class StorEdge_PersistentStorage {

    /**
     * Built eagerly when the class loads, so the file is read once; changes made to the file
     * afterwards are not seen until the class is reloaded.
     */
    private static StorEdge_PersistentStorage singleton = new StorEdge_PersistentStorage();
    private static final String CLASSNAME = "StorEdge_PersistentStorage";
    public static final boolean AUTO_SAVE = true;

    /**
     * Separates the decimal byte values of an encoded string; bytes {1, -2, 30} are stored as
     * "1:-2:30".
     */
    private static final String DELIMITER = ":";
 
    /**
      * Convenience boolean to disable persisting to flush the file
      */
    public static final boolean MANUAL_SAVE = false;

    /**
      * Description of master property file 
      */
    private java.util.Properties properties;

    /**
      * Static definition of the Property file to have information persisted in.
      */
  
    private static final String PERSISTENT_FILE = "/opt/se6x20/data";

    /** 
      * This Constructor is private to ensure the singleton nature of the class
      */
    private StorEdge_PersistentStorage() {

        final String METHOD = "constructor";

        // If the file is missing or unreadable, the store starts empty and the next save
        // overwrites the file.
        properties = new java.util.Properties();    

        java.io.File file = new java.io.File(PERSISTENT_FILE);

        if (file.exists()) { 
            InputStream in = null; 
            try {
                in = new java.io.FileInputStream(file);
                // A failure part way through the load keeps any entries read before it.
                properties.load(in);
            } catch (Exception ex) {  
                WBEMDebug.trace1(CLASSNAME+"."+METHOD+
                    " Exception while reading the persistent file "+PERSISTENT_FILE);
            } finally {
                try {
                    if (in != null)
                        in.close();
                } catch (IOException ex) {}
            }
        } 
    }

    public static StorEdge_PersistentStorage getInstance() {

        final String  METHOD = "getInstance";

        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");        
        return singleton;
    }

    /** Retrieve a particular persistent String property
      * @param key the mnemonic key to retrieve the data from
      * @return String that was previously associated with the passed
      * key or null if key is not found.
      */
    public String getPersistentString(String key) {
        
        final String  METHOD = "getPersistentString";

        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");        
        return properties.getProperty(key);
    }

    /** Retrieve a particular persistent encoded String property, stored
      * as colon separated decimal byte values.
      * @param key the mnemonic key to retrieve the data from
      * @return bytes that were previously associated with the passed
      * key or null if key is not found.
      * @throws Exception if the string is not a valid encoded string
      */
    public byte[] getPersistentEncodedString(String key) throws Exception {

        final String  METHOD = "getPersistentEncodedString";

        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");

        // Plain and encoded strings share one key space, so either getter can read a key written
        // by the other setter.
        String strValue = properties.getProperty(key);

        byte[] result = null; 
        if (strValue != null) {
            // StringTokenizer skips empty tokens, so "1::2" decodes to two bytes, not three.
            java.util.StringTokenizer tokenizer = new java.util.StringTokenizer(
                                                            strValue,DELIMITER); 
            int byteNumber = tokenizer.countTokens();
            result = new byte[byteNumber];            
            for (int i =0; i < byteNumber; i++) {
                try {
                    String next = tokenizer.nextToken();
                    // Each token must fit a signed byte from -128 to 127; "200" raises
                    // NumberFormatException and the whole read fails.
                    Byte nextByte = new Byte(next);
                    result[i] = nextByte.byteValue();
                    WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Read encoded value "+nextByte);
                }
                catch (NumberFormatException nfe) 
                {
                    WBEMDebug.trace2(" Persisted encoded string not of " +
                                                               " expected format");
                    throw (new Exception(" Persisted encoded string not valid"));

                }
            }
        }
        return result;        
    }

    /** Retrieve a particular persistent Vector property
      * @param key the mnemonic key to retrieve the data from
      * @return Vector that was previously associated with the passed
      * key or an empty Vector if key is not found.
      */
    public java.util.Vector getPersistentArray(String key) {
        
        final String  METHOD = "getPersistentArray";
        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");

        // Reads key.0, key.1 and so on until the first missing index; a gap ends the array, so
        // with key.0 and key.2 only one element is returned.
        java.util.Vector result = new java.util.Vector();
        // Loop through the arrays persistent entries
        int index = 0;
        boolean searchMore = true;

        while (searchMore) { 
            if (properties.containsKey(key+"."+index)) {
                result.addElement(properties.getProperty(key+"."+index));
                index++;
            } 
            else {
                searchMore = false;
            }
        }

        return result;
    }


    /** 
      * Set a particular persistent String property
      * @param key the mnemonic key to associate the data with
      * @param value String to be persisted
      * @param autoSave tells whether or not to automatically persist the 
      * information to the file.
      */
    public synchronized void setPersistentString(String key, String value,
                                                               boolean autoSave) {
        final String  METHOD = "setPersistentString";
        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");
        // Clears key.0, key.1 and so on under the same name, but not a plain value stored under
        // the key itself.
        removePersistentArray(key,MANUAL_SAVE);
        // A null value is not stored.
       if (value != null){
            properties.setProperty(key, value);
       }

        if (autoSave) {
            save();
        }
    }
 
    /** 
      * Set a particular persistent encoded String property, stored as
      * colon separated decimal byte values.
      * @param key the mnemonic key to associate the data with
      * @param value byte[] to be persisted
      * @param autoSave tells whether or not to automatically persist the
      * information to the file.
      */
    public synchronized void setPersistentEncodedString(String key, byte[] value,
                                                               boolean autoSave) {
        final String  METHOD = "setPersistentEncodedString";
        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");

        // Same clearing of array entries as setPersistentString before writing the plain key.
        removePersistentArray(key, MANUAL_SAVE);
        // A null value is not stored.
        if (value != null){
            // Written in the form getPersistentEncodedString reads; an empty array stores "",
            // which reads back as zero bytes.
            StringBuffer strValue = new StringBuffer("");
            for (int i =0; i < value.length; i++) {
                Byte element = new Byte(value[i]);
  
                strValue.append(element.toString()); 
                if (i != (value.length - 1))
                    strValue.append(DELIMITER);
            }
           WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Persisting encoded value "+strValue);
           if (value != null){
                properties.setProperty(key, strValue.toString());
           }
        }

        if (autoSave) {
            save();
        }
    }


    /** 
      * Remove a particular persistent String property
      * @param key the mnemonic key to remove
      * @param autoSave tells whether or not to automatically persist the 
      * information to the file.
      **/
    public synchronized void removePersistentString(String key, boolean autoSave) {
        final String  METHOD = "setPersistentString";
        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");

        if (properties.containsKey(key))
            properties.remove(key);

        if (autoSave) {
            save();
        }
    }

    /**
      * Remove a particular persistent encoded String property.
      * @param key the mnemonic key to remove
      * @param autoSave tells whether or not to automatically persist the
      * information to the file.
      **/
    public synchronized void removePersistentEncodedString(String key,
                                                  boolean autoSave) {
        final String  METHOD = "setPersistentEncodedString";
        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");

        // Encoded strings are stored under the plain key, so removing one is the same as removing
        // a plain string.
        removePersistentString(key, autoSave);

    }
    /** 
      * Set a particular persistent Vector property
      * @param key the mnemonic key to associate the data with
      * @param values Vector containing the String array to persist
      * @param autoSave tells whether or not to automatically persist the 
      * information to the file.
      **/
    public synchronized void setPersistentArray(String key,
                               Vector values, boolean autoSave) {

        final String  METHOD = "setPersistentArray";
        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");

        // The old entries are removed first; without that, a shorter new array would leave stale
        // trailing elements that the getter still reads.
        removePersistentArray(key,MANUAL_SAVE);
        if (values != null ) {
            int size = values.size();
        
            for (int i = 0; i < values.size(); i++) {
                // Cast to a string, will need to do better than this later
                // on for the general case. 
                String value = (String)values.get(i); 
                properties.setProperty(key+"."+i, value);
            }
        }

        if (autoSave) {
            save();
        }
    }

    /**
      * Remove a particular persistent Vector property
      * @param key the mnemonic key of the array to remove
      * @param autoSave tells whether or not to automatically persist the 
      * information to the file.
      **/
    public synchronized void removePersistentArray(String key, boolean autoSave) { 
        final String  METHOD = "setPersistentArray";
        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");        

        // Loop through the arrays persistent entries
        int index = 0;
        boolean searchMore = true;

        while (searchMore) { 
            // Stops at the first missing index, so entries after a gap are not removed.
            if (properties.containsKey(key+"."+index)) {            
                    properties.remove(key+"."+index);
                      index++;
            } 
            else 
            {
                searchMore = false;
            }
        }
        if (autoSave) {
            save();
        }
    }

   /** 
     * Cause this files current in memory persisted values to be 
     * written to the file.
     */
    public void save() {

        final String METHOD = "save";

        java.io.File file = new java.io.File(PERSISTENT_FILE);
 
        java.io.OutputStream out = null;
        try {
            out = 
                new java.io.FileOutputStream(file);
            properties.store(out,null);
            out.close();
        } catch (Exception ex) {  
            WBEMDebug.trace1(CLASSNAME+"."+METHOD+" Exception trying to store " +
                                 " to a file "+PERSISTENT_FILE);
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException ex) {}
        }     
    }
    /**
      * This routine gives access to all properties as they
      * exist in memory (may or may not be the same as what is
      * on disk).
      */
    public java.util.Set getAvailableProperties() {

        final String  METHOD = "getAvailableProperties";

        WBEMDebug.trace2(CLASSNAME+"."+METHOD+" Method entered. ");
        // This is the live key set of the backing Properties, so it reflects later changes and
        // removing from it removes entries.
        return properties.keySet();

    }


}
