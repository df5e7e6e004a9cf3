package com.sun.netstorage.mgmt.util.esmproperties;

import com.sun.netstorage.mgmt.util.result.ESMException;
import com.sun.netstorage.mgmt.util.result.InvalidPropertyKeyException;
import com.sun.netstorage.mgmt.util.result.NoSuchFileException;
import com.sun.netstorage.mgmt.util.result.UnhandledException;
import com.sun.netstorage.mgmt.util.tracing.ESMTracer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Level;

public class ESMProperties {
    protected static ESMTracer tracer = new ESMTracer(
        "com.sun.netstorage.mgmt.util.ESMProperties"); // NOI18N

    private static final String PROP_ESM_CONFIG = "esm.config"; // NOI18N
    private static final String ESM_PROPERTIES_FILE = "esm.properties"; // NOI18N
    private static final String ESM_PROPERTIES_FILE_SENSITIVE =
        "esm_sensitive.properties"; // NOI18N
    private static String ESMConfigLocation =
        System.getProperty(PROP_ESM_CONFIG);

    private static final String NO_CONFIG_DEFINED =
"The Value esm.config has not been set!  As of 04/02/03 the OS environmental variable ESM_CONFIG is no longer valid being defined just at the OS level.  The jvm running this class needs to be initialized with the path to the ESM configuration directory. For example if ESM_CONFIG had been used before, the java command should include the following entry -Desm.config=$ESM_CONFIG.";

    private static Properties props = new Properties();

    private static boolean isInitialized = false;

    static {
         if(ESMConfigLocation != null) {
            File propsFile = new File(ESMConfigLocation + File.separator +
                ESM_PROPERTIES_FILE);

            InputStream istr;
            try {
                if(propsFile.exists()) {
                    istr =
                        new BufferedInputStream(new FileInputStream(propsFile));
                        props.load(istr);
                        istr.close();
                        isInitialized = true;
                }
            }
            catch (IOException iofex) {
                tracer.exceptionESM(Level.SEVERE, "ESMProperties", // NOI18N
                    "static initializer", "Couldn't access properties file: " + // NOI18N
                    propsFile.getName(), iofex);
             }

	    File propsFileSensitive = new File(ESMConfigLocation + File.separator +
		ESM_PROPERTIES_FILE_SENSITIVE);
	    // Add values in sensitive properties file
	    InputStream sensistr;
	    try {
		if(propsFileSensitive.exists()) {
                    sensistr =
                        new BufferedInputStream(new FileInputStream(propsFileSensitive));
                        props.load(sensistr);
                        sensistr.close();
                }
            }
            catch (IOException iofex) {
		if(tracer.isInfo()){
		    tracer.exceptionESM(Level.INFO, "ESMProperties", // NOI18N
					"static initializer", "Couldn't access properties file: " + // NOI18N
					propsFileSensitive.getName(), iofex);
		}
            }
        }

    }

    /**
     * Gets a property based on key, from the properties in the ESM wide
     *  properties files.
     * @param key The key used to access the properties
     * @throws IllegalArgumentException The esm.properties file was not loaded.
     * @return The property value associated with the given key, or an empty
     *  string if there is none.
     */
    public static String returnPropertyValue(String key) {
        if(!isInitialized) {
            throw new IllegalArgumentException(NO_CONFIG_DEFINED);
        }
        String retVal = props.getProperty(key);
        return (retVal == null) ? "" : retVal; // NOI18N
    }
    
    /**
     * Sets a property based on key, into the properties in the ESM wide
     * properties held in memory.
     * @param key The key used to access the properties, and to set the
     * property.
     * @param value The value to which this key is to be set.
     * @throws IllegalArgumentException The esm.properties file was not loaded.
     */
    public static void setPropertyValue(String key, String value) {
        if(!isInitialized) {
            throw new IllegalArgumentException(NO_CONFIG_DEFINED);
        }
        
        props.setProperty(key, value);
        
    }

    public static String getESMConfig() {
        return ESMConfigLocation;
    }

    /**
     * Gets a property based on key, from the properties in the ESM wide
     *   properties and converts the string value to a string array.  The property
     *   value left and right tokens maybe trimmed in the array element.
     *
     * @param key The key used to access the properties
     * @throws IllegalArgumentException The esm.properties file was not loaded.
     * @return The tokens of the property value associated with the given key,
     *   or null if the value is empty.
     */
    public static String [] getCSVProperty(String key) {
        return tokenizeString(returnPropertyValue(key), ","); // NOI18N
    }

    /**
     * split the input string into an array of trimmed tokens using the
     * given delimeters.
     * @param inString : input string
     * @param delimeters : a String containing the delimeters.
     * @return String [] : array of tokens or null if inString is null or empty.
     */
    public static String[] tokenizeString(String inString, String delimeters) {
        if(inString == null || "".equals(inString)) { // NOI18N
            return null;
        } else {
            StringTokenizer st =
                new StringTokenizer(inString, delimeters);
            Vector v = new Vector();
            while (st.hasMoreTokens()) {
                v.add(st.nextToken().trim());
            }
            String[] retval = (String[]) v.toArray(new String[0]);
            return retval;
        }
    }

    /**
     * Loads a properties file based on key.  This method allows for
     *   you to get a Properties type object when you know the file has key/value
     *   pairs within that you want all the values from.
     * @param propertiesfilekey The key used to access the properties file
     * @throws NoSuchFileException The file could not be found
     * @throws InvalidPropertyKeyException The property key is not accessible
     *   for the particular properties file being read.
     * @throws UnhandledException The exception is being rethrown from where it
     *   was caught.
     * @return The Properties object built from the file identified by the key.
     */
    public static Properties loadPropertiesFile(String propertiesfilekey)
        throws ESMException
    {
        String propsFileName = ESMProperties.returnPropertyValue(
            propertiesfilekey);
        if ("".equals(propsFileName)) {
            throw new InvalidPropertyKeyException();
        }
        File propsFileObject = new File(ESMProperties.getESMConfig() +
            File.separator + propsFileName + ".properties");
        Properties retval = new Properties();
        InputStream istr;
        try {
            if(!propsFileObject.exists()) {
                throw new NoSuchFileException(propsFileObject.toString());
            }
            istr =
                new BufferedInputStream(new FileInputStream(propsFileObject));
            retval.load(istr);
            istr.close();
        } catch (IOException iofex) {
            throw new UnhandledException(iofex);
        }
        // If this function didn't throw an exception, then it succeeded.
        return retval;
    }
    
    /**
     * Loads a properties file based on absolute path.  This method allows for
     * you to get a Properties type object when you know the file has key/value
     * pairs within that you want all the values from.
     * @param propsFileName The absolute path you want to use to access the
     * properties file
     * @throws NoSuchFileException The file could not be found
     * @throws InvalidPropertyKeyException The given path is empty.
     * @throws UnhandledException The exception is being rethrown from where it
     * was caught.
     * @return The Properties object built from the file at the given path.
     */
    public static Properties loadPropertiesFileFromAbsolutePath(String
        propsFileName) throws ESMException
    {
        
        if (propsFileName == "") {
            throw new InvalidPropertyKeyException();
        }
        File propsFileObject = new File(propsFileName);
        Properties retval = new Properties();
        InputStream istr;
        try {
            if(!propsFileObject.exists()) {
                throw new NoSuchFileException(propsFileName);
            }
            istr =
                new BufferedInputStream(new FileInputStream(propsFileObject));
            retval.load(istr);
            istr.close();
        } catch (IOException iofex) {
            throw new UnhandledException(iofex);
        }
        // If this function didn't throw an exception, then it succeeded.
        return retval;
    }
}
