/*
 * Loads rrmapp.properties from the etc directory under the RRM home when the class loads, and
 * answers string lookups from it. The home comes from EnvHome.getRRMHome, so either the RRM_HOME
 * system property or rrmhome.env must supply it before this class is first touched. Any failure
 * along the way is logged, and the class stays uninitialised, so every later lookup throws.
 */
package com.sun.netstorage.mgmt.rrm.shared;

import com.sun.netstorage.mgmt.rrm.shared.exception.RRMException;
import com.sun.netstorage.mgmt.rrm.shared.logging.RRMLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public final class RRMAppProperties {

    private static final String RRM_APP_PROPERTIES_FILE = "rrmapp.properties";
    private static Properties props;
    private static boolean isInitialized;

    static Class rrmAppPropertiesClass;

    /**
     * Throws a logged RRMException if loading failed; otherwise it returns "" for absent keys.
     */
    public static String getPropertyValue(String key) throws RRMException {
        if (!isInitialized) {
            RRMException rrme = new RRMException("rrm.application.propertiesnotfound.e");
            rrme.logNTrace(rrmAppPropertiesClass == null ? (rrmAppPropertiesClass = classForName ("com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties")) : rrmAppPropertiesClass);
            throw rrme;
        }

        String value = props.getProperty(key);
        return value == null ? "" : value;
    }


    //Static initializer
    static {
        props = new Properties();
        isInitialized = false;

        try {
            // If the home resolves to "", the path below becomes /etc/rrmapp.properties on a Unix
            // system.
            String rrmHome = EnvHome.getRRMHome();
            String propLocation = rrmHome + File.separator + "etc" + File.separator +
                                  RRM_APP_PROPERTIES_FILE;

            File rrmFile = new File(propLocation);

            BufferedInputStream bis;

            // A missing file leaves isInitialized false and is not logged.
            if (!isInitialized && rrmFile.exists()) {
                FileInputStream fis = new FileInputStream(rrmFile);
                bis = new BufferedInputStream(fis);
                props.load(bis);
                bis.close();
                isInitialized = true;
            }
        } catch (Exception e) {
            RRMLog.doLog(rrmAppPropertiesClass == null ? (rrmAppPropertiesClass = classForName ("com.sun.netstorage.mgmt.rrm.shared.RRMAppProperties")) : rrmAppPropertiesClass,
                         "rrm.application.propertiesnotfound.e", null);
        }
    }

    private RRMAppProperties() {
    }

    static Class classForName(String classname){try{
	return Class.forName(classname);
	} catch (ClassNotFoundException x) { throw new NoClassDefFoundError(x.getMessage()); }
    }

}
