/*
 * Loads the properties file /etc/opt/SUNWrrm/rrmhome.env once, when the class loads, and answers
 * key lookups from it. getRRMHome checks the RRM_HOME system property first and falls back to the
 * file only when that property is unset. If the file is absent or fails to load, isInitialized
 * stays false, and every lookup that reaches the file logs an RRMException and throws it.
 */
package com.sun.netstorage.mgmt.rrm.shared;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class EnvHome {
    private static final String RRM_HOME_PROPERTIES_FILE = "rrmhome.env";
    /**
     * The path is absolute and built with File.separator, so it does not depend on the working
     * directory.
     */
    private static final String RRM_HOME_PROPERTIES_FILE_LOCATION =
            File.separator + "etc" + File.separator +
            "opt" + File.separator + "SUNWrrm" + File.separator +
            RRM_HOME_PROPERTIES_FILE;
    private static final String RRM_HOME_KEY = "RRM_HOME";
    /**
     * Written only by the static initializer; isInitialized becomes true only after the file has
     * been loaded and closed.
     */
    private static Properties props;
    private static boolean isInitialized;

    /**
     * Cached class used as the logging source, filled in lazily on first use.
     */
    static Class envHomeClass;

    /**
     * A missing key returns "" rather than null, so callers cannot tell an absent key from an
     * empty value.
     */
    public static String getPropertyValue(String key) throws RRMException {
        if (!isInitialized) {
            RRMException rrme = new RRMException("rrm.environment.homenotfound.e");
            rrme.logNTrace(envHomeClass == null ? (envHomeClass = classForName("com.sun.netstorage.mgmt.rrm.shared.EnvHome")) : envHomeClass);
            throw rrme;
        }

        String value = props.getProperty(key);

        return value == null ? "" : value;
    }

    public static String getRRMHome() throws RRMException {
        // The system property wins even when the file loaded, and it works when the file never
        // loaded.
        if (null != System.getProperty(RRM_HOME_KEY)) {
            return System.getProperty(RRM_HOME_KEY);
        }

        if (!isInitialized) {
            RRMException rrme = new RRMException("rrm.environment.homenotfound.e");
            rrme.logNTrace(envHomeClass == null ? (envHomeClass = classForName("com.sun.netstorage.mgmt.rrm.shared.EnvHome")) : envHomeClass);
            throw rrme;
        }

        // A file without an RRM_HOME entry yields "" here.
        return getPropertyValue(RRM_HOME_KEY);
    }

    //Static initializer
    static {
        props = new Properties();
        isInitialized = false;
        File rrmHomeFile = new File(RRM_HOME_PROPERTIES_FILE_LOCATION);
        BufferedInputStream bis;

        try {
            // A missing file leaves isInitialized false and logs nothing; only an IOException is
            // logged.
            if (!isInitialized && rrmHomeFile.exists()) {
                FileInputStream fis = new FileInputStream(rrmHomeFile);
                bis = new BufferedInputStream(fis);
                props.load(bis);
                bis.close();
                isInitialized = true;
            }
        } catch (IOException ioe) {
            RRMLog.doLog(envHomeClass == null ? (envHomeClass = classForName("com.sun.netstorage.mgmt.rrm.shared.EnvHome")) : envHomeClass, "rrm.environment.homenotfound.e", null);
        }
    }


    private EnvHome() {
    }


    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so callers need no
     * try block.
     */
    static Class classForName(String classname){try{
	return Class.forName(classname);
	} catch (ClassNotFoundException x) { throw new NoClassDefFoundError(x.getMessage()); }
    }

}
