package com.sun.nws.junitext;

import com.sun.nws.parameter.Parameter;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.Properties;

/**
 * Configuration utilities for classes implementing Configurable.
 * @see Configurable
 */
public class ConfigUtil {

    // **************************************************************
    // *****************     Constant Fields     ********************
    // **************************************************************

    /** Property name used to get the property file name. */
    public static final String CONFIG_FILE_PROP = "configFile";

    /** Property name to prepend to the Parameter names. */
    public static final String CONFIG_NAME_PROP = "configPrefix";


    // **************************************************************
    // **********************     Methods     ***********************
    // **************************************************************
    /**
     * Configures a Configurable from a hierarchy of properties.
     * First it looks for the following properties passed on the command line:
     * <ul>
     * <li>"configFile" - The location of properties file.
     * <li>"configPrefix" - A prefix name for the Parameter names used to
     * get a specific setting for the Configurable.
     * </ul>
     * If configFile is non-null then the properties will be loaded from
     * this URL.
     * <P>Once this configuration is loaded, the prescribed properties are
     * loaded from the command line.  If a property name exists in both the
     * file and the command line then the command line will have precedence.
     * <P>The method looks for the property names passed by the Parameters
     * given by <code>conf</code>.
     * <P>For instance, if <code>conf</code> had a single Parameter with
     * "myName" as the property name then both the command line and
     * <code>configFile</code> would be checked for the property.
     * The one in the command line would take precedence.  If
     * <code>configPrefix</code> were set to "foo" then the property
     * checked would be "foo.myName".
     */
    public static void configure(final Configurable conf)
    throws IOException, MalformedURLException {

        // Error check.
        if (conf == null) {
            throw new IllegalArgumentException("conf == null");
        }

        // Load the configFile.
        final Properties props = new Properties();
        // Both settings come only from JVM system properties, for example
        // -DconfigFile=file:/tmp/t.properties.
        final String configFile = System.getProperty(CONFIG_FILE_PROP, null);
        final String propertyPrefix = System.getProperty(CONFIG_NAME_PROP, null);
        // With prefix "foo", parameter "myName" is looked up as "foo.myName". With no prefix the
        // bare name is used.
        final String prefix =
            propertyPrefix == null
            ? ""
            : propertyPrefix + ".";

        if (configFile != null) {
            // The value must be a URL, so a bare file path throws MalformedURLException and needs
            // a "file:" scheme.
            final URL url = new URL(configFile);
            final InputStream is = url.openStream();
            // If load throws, the stream is never closed.
            props.load(is);
            is.close();
        }

        // Configure the test from the configFile.

        for (Iterator i = conf.getParameters(); i.hasNext();) {
            Parameter param = (Parameter) i.next();
            String name = prefix + param.getName();

            // First try to find the property.
            String value = System.getProperty(name, props.getProperty(name, null));

            // Not found?  Leave the current value.
            if (value == null) {
                // A missing value leaves the parameter's default in place, and whether it is valid
                // is checked by the caller.
                continue;
            }

            // Found?  Set it.
            param.setCurrentValue(value);
        }
    }
}
