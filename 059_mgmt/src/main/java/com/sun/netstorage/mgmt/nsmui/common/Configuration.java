/*
 * Loads a properties file named by the nsm.configuration system property into one shared bundle on
 * first lookup, and answers key lookups with null whenever the file or the key is unavailable.
 */
package com.sun.netstorage.mgmt.nsmui.common;

import java.io.FileInputStream;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * This class handles loading and access to the
 * temporary ui configuration stuff
 *
 */
public class Configuration
{
    public static final String CONFIG_PROP = "nsm.configuration";

    /**
     * This is a key looked up in the loaded file, not a host name; Constants.REGISTRY_HOST holds a
     * literal host instead.
     */
    public static final String REGISTRY_HOST = "REGISTRY_HOST";

    public static final String PAM_VERIFIER = "PAM_VERIFIER_DIR";

    private static Configuration instance;

    /**
     * The instance is built on the first getProperty call, and a failed load is never retried,
     * because the instance with a null bundle is kept.
     */
    private static Configuration getConfiguration()
    {
        if (instance == null)
            instance = new Configuration();
        
        return instance;
    }

    private final ResourceBundle configBundle;

    private Configuration()
    {
        String propPath = null;
        ResourceBundle b = null;
        try
        {
            propPath = System.getProperty(CONFIG_PROP);
            FileInputStream in = new FileInputStream(propPath);
            try
            {
                b = new PropertyResourceBundle(in);
            }
            finally
            {
                in.close();
            }
        }
        catch (Exception e)
        {
            System.err.println("Configuration could not be loaded, nsm.configuration = " + propPath);
        }
        this.configBundle = b;
    }

    public static String getProperty(String key)
    {
        String result = null;
        try
        {
            // A null bundle raises NullPointerException and an absent key raises
            // MissingResourceException; both are caught, so callers only ever see null.
            result = getConfiguration().configBundle.getString(key);
        }
        catch (Exception e)
        {
            result = null;
        }
        return result;
    }
}
